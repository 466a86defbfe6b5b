/*
 * Gives typed access to the views of the activity_datafree layout: a WebView plus two included
 * sub-layout bindings, one for a progress loader and one for a network error panel. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that single
 * layout id. The shorter overloads fill in DataBindingUtil's default component. A concrete
 * subclass finds the views and passes them up, and the three fields are then fixed for the life of
 * the binding.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityDatafreeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressLoaderBinding dataFreeLoader;

  @NonNull
  public final NetworkErrorFailBinding dataFreeNetwork;

  @NonNull
  public final WebView dataFreeView;

  // _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
  // to the base class; the three views must already be resolved by the caller.
  protected ActivityDatafreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressLoaderBinding dataFreeLoader, NetworkErrorFailBinding dataFreeNetwork,
      WebView dataFreeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataFreeLoader = dataFreeLoader;
    this.dataFreeNetwork = dataFreeNetwork;
    this.dataFreeView = dataFreeView;
  }

  @NonNull
  public static ActivityDatafreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default one from DataBindingUtil is used, so this overload and
    // the one below behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatafreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout parameters, and the inflated tree is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityDatafreeBinding>inflateInternal(inflater, R.layout.activity_datafree, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatafreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatafreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, so no parent layout parameters
    // are applied.
    return ViewDataBinding.<ActivityDatafreeBinding>inflateInternal(inflater, R.layout.activity_datafree, null, false, component);
  }

  public static ActivityDatafreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatafreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, treating it as an instance of the activity_datafree layout.
    return (ActivityDatafreeBinding)bind(component, view, R.layout.activity_datafree);
  }
}
