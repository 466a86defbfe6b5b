/*
 * Gathers dialog and rating-bar styling helpers plus a foreground check. dialogSizeChanger
 * prepares a dialog window and plays a grow animation. The two colour helpers tint a rating bar's
 * layers, and isAppIsInBackground inspects running processes or tasks. The styling helpers live in
 * the companion object, while isAppIsInBackground needs a Utils instance.
 */
package com.ralnerel.ralnerel_review.classes

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ralnerel.ralnerel_review.R

class Utils {

    companion object {


        /**
         * dialog.window must be non-null. The dialog is made non-cancelable, keeps the soft
         * keyboard hidden and gets a transparent background inset 20 pixels on each side, so its
         * content sits away from the screen edges. Phones stretch to full width while tablets wrap
         * content.
         */
        fun dialogSizeChanger(dialog: Dialog, isTablet: Boolean){
            dialog.setCancelable(false)
            val decorView = dialog.window!!.decorView.rootView
            animateGrow(decorView)
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20))
            if(isTablet) dialog.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
            else dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }

        /**
         * Scales the view from half size to full size on both axes together over 200 ms.
         */
        private fun animateGrow(view: View) {
            val scaleYAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
            val scaleXAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)
            val set = AnimatorSet()
            set.playTogether(scaleXAnimator, scaleYAnimator)
            set.duration = 200
            set.start()
        }

        /**
         * Unlike ChangeColour, an Int here is a colour resource id resolved through the rating
         * bar's context, while a String is parsed as a colour. Other types leave colorInt null
         * when it reaches the !!.
         */
        fun handleColorStateList(ratingBar: AppCompatRatingBar, color: Any) {
            val colorInt: Int? = when (color) {
                is Int -> {
                    ContextCompat.getColor(ratingBar.context, color)
                }
                is String -> {
                    Color.parseColor(color)
                }
                else -> {
                    null
                }
            }
            ratingBar.progressTintList = ColorStateList.valueOf(colorInt!!)
        }


        fun handleColorsOnRatingBar(ratingBar: AppCompatRatingBar) {
            // Expects the progress drawable to be a LayerDrawable with at least three layers, read
            // as background, secondary progress and progress. Each layer is wrapped before it is
            // tinted.
            val stars: LayerDrawable = ratingBar.progressDrawable as LayerDrawable
            // Background
            DrawableCompat.setTint(
                DrawableCompat.wrap(stars.getDrawable(0)),
                ContextCompat.getColor(ratingBar.context, R.color.colorMedGrey)
            )
            // Secondary progress, same colour as the background
            DrawableCompat.setTint(
                DrawableCompat.wrap(stars.getDrawable(1)),
                ContextCompat.getColor(ratingBar.context, R.color.colorMedGrey)
            )
            // Change progress colour
            DrawableCompat.setTint(
                DrawableCompat.wrap(stars.getDrawable(2)),
                ContextCompat.getColor(ratingBar.context, R.color.colorAccent)
            )
        }
    }

    /**
     * Starts from true and turns false only if this package is found in the foreground.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var runningProcesses: List<ActivityManager.RunningAppProcessInfo>
        // Above KITKAT_WATCH, any foreground process that lists this package name marks the app as
        // foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            runningProcesses = am.runningAppProcesses
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {
            // Otherwise the top activity of the first task decides; the [0] and !! require at
            // least one task with a top activity.
            val componentInfo: ComponentName = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                am.appTasks[0].taskInfo.topActivity!!
            } else{
                am.getRunningTasks(1)[0].topActivity!!
            }
            if (componentInfo.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }
    }
