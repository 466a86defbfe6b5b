/*
 * Binds the activity_video_view layout, whose one exposed view is a FrameLayout, to a
 * ViewDataBinding. Callers either inflate the layout through the static inflate overloads or wrap
 * an already inflated root with bind. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work. The constructor receives the
 * FrameLayout already found in the inflated tree and keeps it as mainVideoView.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

public abstract class ActivityVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainVideoView;

  protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and non-null, so the container reference stays fixed for the life of the binding once
    // inflate or bind returns.
    this.mainVideoView = mainVideoView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root with no parent, so the caller must
    // attach it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, null, false, component);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_video_view layout for this cast to be valid.
    return (ActivityVideoViewBinding)bind(component, view, R.layout.activity_video_view);
  }
}
