package com.evlevel.za.classes

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.evlevel.za.classes.Data.Companion.activeColor

/**
 * Every helper calls Color.parseColor, which throws if the colour string is null or not a valid
 * colour.
 */
class KitKatSupport {
    fun handleProgressTint(view: ProgressBar){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(activeColor.value))
        } else {

            // Below Lollipop the tint-list property is unavailable. The drawable is wrapped,
            // tinted, and the tinted wrapper is set back on the view.
            val wrapDrawable = DrawableCompat.wrap(view.indeterminateDrawable)
            DrawableCompat.setTint(wrapDrawable, Color.parseColor(activeColor.value))
            view.indeterminateDrawable = wrapDrawable
        }
    }

    fun handleBackgroundTint(view: View){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(activeColor.value))
        }

        else {
            // Only these AppCompat types expose supportBackgroundTintList. Any other view stays
            // untinted below Lollipop.
            when(view){
                is AppCompatButton -> {
                    view.supportBackgroundTintList = ColorStateList.valueOf(Color.parseColor(activeColor.value))
                }

                is AppCompatImageButton -> {
                    view.supportBackgroundTintList = ColorStateList.valueOf(Color.parseColor(activeColor.value))
                }

                is AppCompatTextView -> {
                    view.supportBackgroundTintList = ColorStateList.valueOf(Color.parseColor(activeColor.value))
                }
            }


        }
    }

    fun handleKitkatCompDrawable(view: AppCompatTextView, color: String){
        // compoundDrawableTintList needs API 23. On older versions each drawable is tinted one by
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.compoundDrawableTintList = ColorStateList.valueOf(Color.parseColor(color))
        }

        else {
            // The array holds start, top, end and bottom. Empty slots are null and are skipped;
            // the tinted wrappers are set back on the view.
            val drawables = view.compoundDrawablesRelative
            for ((i, drawable) in drawables.withIndex()) {
                if (drawable != null) {
                    val wrappedDrawable = DrawableCompat.wrap(drawable)
                    //mutate so only this view's drawable is changed (tint)
                    DrawableCompat.setTint(wrappedDrawable.mutate(), Color.parseColor(color))
                    drawables[i] = wrappedDrawable
                }
            }
            view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
        }
    }
}
