/*
 * Four layout constants with ordinals 0 to 3 in declared order: Bottom, HardStop, Top, Left.
 */
package com.evlevel.za.models

enum class LayoutName {
    Bottom, HardStop, Top, Left
}
