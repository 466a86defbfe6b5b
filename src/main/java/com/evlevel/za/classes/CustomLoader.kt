/*
 * Draws a loading indicator of nine dots in a row, enlarging one at a time so the dots appear to
 * bounce. Attaching the view to a window starts an endless 100 ms animation whose
 * applyTransformation invalidates the view on each frame. Each repeat of the animation moves
 * mDotPosition to the next dot, wrapping to 0 after the last one. onDraw reads the colour from
 * Data.activeColor on every draw, and onMeasure gives the view a fixed size regardless of the
 * measure specs.
 */
package com.evlevel.za.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

class CustomLoader : View {
    private val mDotRadius = 5

    private val mBounceDotRadius = 9

    private val mDotAmount = 9
    private var mDotPosition : Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // The colour is read on every frame, so a change to activeColor shows on the next redraw;
        // a malformed non-empty value makes Color.parseColor throw.
        var colour = Data.activeColor.value
        if (colour.isNullOrEmpty()){
            colour = "#439539"
        }

        var mDotPaint = Paint()
        mDotPaint.color = Color.parseColor(colour)
        createDot(canvas, mDotPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    private fun createDot(canvas: Canvas, paint: Paint) {
        var i = 0
        while (i < mDotAmount) {
            if (i == mDotPosition)
                // Centres are 20 px apart starting at x = 10, so dot 0 sits at 10 and dot 8 at
                // 170; y equals the large radius, so the enlarged dot touches the top edge.
                canvas.drawCircle((20 * i + 10).toFloat(), mBounceDotRadius.toFloat(), mBounceDotRadius.toFloat(), paint)
            else
                canvas.drawCircle((20 * i + 10).toFloat(), mBounceDotRadius.toFloat(), mDotRadius.toFloat(), paint)
            i++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 180 px wide, so the last dot (centre 170, radius 9, right edge 179) fits; the height of
        // 18 px is the enlarged dot's diameter.
        val width = 20 * 8 + 10 * 2
        val height = mBounceDotRadius * 2
        try {
            setMeasuredDimension(width, height)
        }catch (e: Exception){

        }

    }

    private fun startAnimation() {
        val mAnimation = BounceAnimation()
        mAnimation.duration = 100
        mAnimation.repeatCount = Animation.INFINITE
        mAnimation.interpolator = LinearInterpolator()
        mAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {
                // With nine dots at 100 ms per repeat, the bounce takes about 900 ms to cross the
                // row.
                mDotPosition++
                if (mDotPosition == mDotAmount) mDotPosition = 0
            }
        })
        startAnimation(mAnimation)
    }
    private inner class BounceAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            invalidate()
        }
    }
}
