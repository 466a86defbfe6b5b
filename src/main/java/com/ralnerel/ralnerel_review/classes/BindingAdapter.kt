/*
 * Lets layouts set an image view's close icon from a Platform value through the setSrcCompat
 * data-binding attribute.
 */
package com.ralnerel.ralnerel_review.classes

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.ralnerel.ralnerel_review.R

@BindingAdapter("setSrcCompat")
fun setSrc(view: AppCompatImageView, platform: Platform){
    view.setImageResource(if (platform == Platform.Vuvuzela) R.drawable.ic_close_review else  R.drawable.ic_close_white_review)
}
