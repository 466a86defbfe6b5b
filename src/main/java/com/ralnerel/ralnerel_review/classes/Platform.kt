/*
 * Names the two platforms; BindingAdapter picks the close icon from this value.
 */
package com.ralnerel.ralnerel_review.classes

enum class Platform {
    Vuvuzela,
    Synapse
}
