/*
 * Exposes the container, icon and text view of the top_nav_items layout and static ways to inflate
 * or bind it. Overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to deprecated versions that pass R.layout.top_nav_items to ViewDataBinding. No bindable
 * variables exist, so callers fill the icon and label and attach listeners themselves through the
 * public fields.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

public abstract class TopNavItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topNavContainer;

  @NonNull
  public final AppCompatImageView topNavIcon;

  @NonNull
  public final AppCompatTextView topNavMenuItems;

  /**
   * The container, icon and label views are stored as passed, after the base constructor has
   * recorded the root view.
   */
  protected TopNavItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topNavContainer, AppCompatImageView topNavIcon,
      AppCompatTextView topNavMenuItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topNavContainer = topNavContainer;
    this.topNavIcon = topNavIcon;
    this.topNavMenuItems = topNavMenuItems;
  }

  @NonNull
  public static TopNavItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopNavItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attachment returns a detached item the caller must add to a
    // layout itself.
    return ViewDataBinding.<TopNavItemsBinding>inflateInternal(inflater, R.layout.top_nav_items, null, false, component);
  }

  @NonNull
  public static TopNavItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopNavItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<TopNavItemsBinding>inflateInternal(inflater, R.layout.top_nav_items, root, attachToRoot, component);
  }

  @NonNull
  public static TopNavItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopNavItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a top_nav_items layout.
    return (TopNavItemsBinding)bind(component, view, R.layout.top_nav_items);
  }
}
