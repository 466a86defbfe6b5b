/*
 * Holds typed references to the three views of the progress_loader layout and offers static ways
 * to either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which hands R.layout.progress_loader to ViewDataBinding. The class declares no
 * variables or setters, so callers only read the final view fields and drive the loader
 * themselves.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;
import com.evlevel.za.classes.CustomLoader;

public abstract class ProgressLoaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLoader;

  @NonNull
  public final CustomLoader progressLoader;

  @NonNull
  public final AppCompatImageView progressLogo;

  /**
   * The three views are stored exactly as passed; the base constructor receives the root view and
   * the count of observed local fields, which are kept for change tracking.
   */
  protected ProgressLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLoader, CustomLoader progressLoader, AppCompatImageView progressLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLoader = mainLoader;
    this.progressLoader = progressLoader;
    this.progressLogo = progressLogo;
  }

  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attachment returns a detached layout whose root has no parent
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<ProgressLoaderBinding>inflateInternal(inflater, R.layout.progress_loader, null, false, component);
  }

  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params for the returned views.
    return ViewDataBinding.<ProgressLoaderBinding>inflateInternal(inflater, R.layout.progress_loader, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be the root of a
    // progress_loader layout.
    return (ProgressLoaderBinding)bind(component, view, R.layout.progress_loader);
  }
}
