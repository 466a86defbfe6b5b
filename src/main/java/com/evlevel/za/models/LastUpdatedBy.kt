/*
 * Enum with exactly one constant, so values() returns a single element.
 */
package com.evlevel.za.models

enum class LastUpdatedBy {
    Jkapuku
}
