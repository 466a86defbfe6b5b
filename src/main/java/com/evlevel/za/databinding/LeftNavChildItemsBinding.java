/*
 * Gives typed access to the icon and title views of the left_nav_child_items layout. Each inflate
 * overload without a component adds the default DataBindingComponent and forwards to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.left_nav_child_items, and bind wraps an existing root the same way. The concrete
 * subclass supplies the two views.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.left_nav_child_items; it has no variables, so it only exposes views.
 */
public abstract class LeftNavChildItemsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView childIcon;

  @NonNull
  public final AppCompatTextView childTitle;

  /**
   * The parameters follow alphabetical field order; the subclass passes bindings[1] as the icon
   * and bindings[2] as the title.
   */
  protected LeftNavChildItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView childIcon, AppCompatTextView childTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childIcon = childIcon;
    this.childTitle = childTitle;
  }

  @NonNull
  public static LeftNavChildItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the row's parent with attachToRoot false, so the layout params come from
    // it but the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LeftNavChildItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeftNavChildItemsBinding>inflateInternal(inflater, R.layout.left_nav_child_items, root, attachToRoot, component);
  }

  @NonNull
  public static LeftNavChildItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LeftNavChildItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, LayoutInflater drops the root's XML layout_ attributes.
    return ViewDataBinding.<LeftNavChildItemsBinding>inflateInternal(inflater, R.layout.left_nav_child_items, null, false, component);
  }

  /**
   * Returns the binding for a view already built from this layout.
   */
  public static LeftNavChildItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LeftNavChildItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a left_nav_child_items layout for the cast to hold.
    return (LeftNavChildItemsBinding)bind(component, view, R.layout.left_nav_child_items);
  }
}
