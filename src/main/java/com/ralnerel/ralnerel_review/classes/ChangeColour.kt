/*
 * Recolours the first child of a state-list drawable, either its fill or a 2-pixel stroke, using a
 * colour given as an int or a string.
 */
package com.ralnerel.ralnerel_review.classes

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

class ChangeColour {

    fun changeSolidOrStroke(drawable: StateListDrawable, color: Any, forStroke: Boolean) {

        // get the constant state of the drawable
        val stateDrawable = (drawable.constantState as DrawableContainer.DrawableContainerState)
        // get the first child of the drawable
        val drawableItem = (stateDrawable.children[0] as GradientDrawable)

        // change the color accordingly
        val colorInt: Int? = when (color) {
            is Int -> {
                // An Int is taken as an already resolved colour value, not as a resource id.
                color
            }
            is String -> {
                 Color.parseColor(color)
            }
            else -> {
                null
            }
        }
        // color must be an Int or a string that Color.parseColor accepts; any other type leaves
        // colorInt null when it reaches the !! below.
        if(forStroke){
            drawableItem.setStroke(2, colorInt!!)
        } else {
            drawableItem.setColor(colorInt!!)
        }
    }

}
