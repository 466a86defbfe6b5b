/*
 * Draws a row of nine dots and enlarges one at a time, moving the large dot along in an endless
 * loop as a loading indicator. Attaching the view starts a BounceAnimation. Every frame of it
 * invalidates the view, and each repeat advances mDotPosition, so onDraw paints the current
 * position. The dot colour is read from Data.userData on every draw.
 */
package com.ralnerel.ralnerel_review.classes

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

    /**
     * Index of the enlarged dot, kept within 0 until mDotAmount by the wrap in onAnimationRepeat.
     */
    private var mDotPosition: Int = 0
    private val mDotRadius = 5
    private val mBounceDotRadius = 9
    private val mDotAmount = 9

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Falls back to a fixed colour string when no player colour is set; a non-empty value that
        // Color.parseColor cannot read throws here.
        val color = if(Data.userData?.colorChange?.value.isNullOrEmpty()) {
            "#439539"
        } else {
            Data.userData?.colorChange?.value
        }
        val paint = Paint()
        paint.color = Color.parseColor(color)
        createDot(canvas, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    /**
     * Each dot i is centred at x = i * 20 + 10 and y = mBounceDotRadius, so the nine centres run
     * from 10 to 170. For example, position 3 draws a radius-9 dot at x = 70.
     */
    private fun createDot(canvas: Canvas, paint: Paint) {
        // dots are spaced 20px apart, the current one is drawn larger
        (0 until mDotAmount).forEach { i ->
            if (i == mDotPosition) {
                canvas.drawCircle(
                    (i * 20 + 10).toFloat(),
                    mBounceDotRadius.toFloat(),
                    mBounceDotRadius.toFloat(),
                    paint
                )
            } else {
                canvas.drawCircle(
                    (i * 20 + 10).toFloat(),
                    mBounceDotRadius.toFloat(),
                    mDotRadius.toFloat(),
                    paint
                )
            }
        }
    }


    /**
     * The measure specs are ignored and the size is fixed at 180 by 18 pixels. That width fits the
     * last centre, 170, plus radius 9, and the height fits the large dot's diameter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = 180

        val height = mBounceDotRadius * 2
        setMeasuredDimension(desiredWidth, height)
    }

    private inner class BounceAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)

            invalidate()
        }
    }

    private fun startAnimation() {
        val bounceAnimation = BounceAnimation().apply {
            duration = 100
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                    // With 100 ms per repeat the large dot steps every 100 ms and returns to the
                    // first dot after 900 ms.
                    mDotPosition++
                    if (mDotPosition == mDotAmount) {
                        mDotPosition = 0
                    }
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationStart(animation: Animation) {

                }

            })
        }

        startAnimation(bounceAnimation)
    }



}
