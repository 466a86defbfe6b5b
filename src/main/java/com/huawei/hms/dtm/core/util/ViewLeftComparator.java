/*
 * Sorts views from left to right by their left edge.
 */
package com.huawei.hms.dtm.core.util;

import android.view.View;

import java.util.Comparator;

/**
 * ViewLeftComparator
 */
final class ViewLeftComparator implements Comparator<View> {

    @Override
    public int compare(View first, View second) {
        // Negative when first lies further left, e.g. 10 - 30 = -20.
        return first.getLeft() - second.getLeft();
    }
}
