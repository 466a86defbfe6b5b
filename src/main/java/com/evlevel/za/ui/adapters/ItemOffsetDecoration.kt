package com.evlevel.za.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same offset, read from a dimension resource, on every side of each item.
 */
class ItemOffsetDecoration(context: Context, @DimenRes itemOffsetId: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * The pixel size is read once here, so a later configuration change needs a new decoration to
     * pick up a different value.
     */
    private val itemOffset = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // set replaces whatever super wrote. Neighbouring items end up two itemOffsets apart,
        // while the list edges get one.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
