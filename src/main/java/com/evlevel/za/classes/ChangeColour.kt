package com.evlevel.za.classes

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.evlevel.za.R

class ChangeColour{
    /// Sets the stroke or solid color of the drawable's first state
    fun changeSolidOrStroke(drawable: StateListDrawable, color: String, forStroke: Boolean){
        var colour = color
        if (colour.isEmpty() || colour == "null"){
            colour = "#439539"
        }

        // Assumes the first child of the state list is a GradientDrawable; otherwise the cast
        // throws.
        val shape = drawable.constantState as DrawableContainer.DrawableContainerState?
        val shapeItem = shape!!.children[0] as GradientDrawable

        if (forStroke) {
            shapeItem.setStroke(2, Color.parseColor(colour))
        }
        else{
            shapeItem.setColor(Color.parseColor(colour))
        }
    }


//    Set the top nav color
    fun setTopNavActiveColor(view: View){
        // get the LayerDrawable
        val shape = view.background as LayerDrawable?
        //Find the drawable with the specified ID
        val shapeDrawable: GradientDrawable = shape!!.findDrawableByLayerId(R.id.active_link_background) as GradientDrawable

        // set border stroke color and width
        shapeDrawable.setStroke(7, Color.parseColor("#00FFFFFF"))
        //Set the background color
        shapeDrawable.setColor(Color.parseColor("#00FFFFFF"))
    }

}
