/*
 * Three-way biometrics setting, where Skipped is kept separate from Disabled.
 */
package com.evlevel.za.enums

enum class BiometricsEnabled {
    Enabled,
    Disabled,
    Skipped
}
