/*
 * Holds the splash layout's logo view and its two nested include bindings, and provides static
 * factories that either inflate the layout or wrap a root that is already inflated. Each factory
 * without a component argument fetches DataBindingUtil's default component and delegates to its
 * deprecated twin. That twin passes R.layout.activity_splash to ViewDataBinding's inflateInternal
 * or bind. The object returned is the concrete subclass built for that layout id, and its
 * constructor fills the final fields once.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.activity_splash: the logo plus the included maintenance and network-error
 * layouts, which are nested bindings rather than plain views.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView splashLogo;

  @NonNull
  public final RalnerelMaintenanceBinding splashMaintenance;

  @NonNull
  public final NetworkErrorFailBinding splashNetwork;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, which sizes its per-slot observer
   * storage from it; the subclass decides the count.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView splashLogo, RalnerelMaintenanceBinding splashMaintenance,
      NetworkErrorFailBinding splashNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashLogo = splashLogo;
    this.splashMaintenance = splashMaintenance;
    this.splashNetwork = splashNetwork;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Wraps an existing hierarchy instead of inflating a new one.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_splash layout for the cast to hold.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
