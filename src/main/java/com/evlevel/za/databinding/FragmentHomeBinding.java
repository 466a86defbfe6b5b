/*
 * Holds typed references to the views of the fragment_home layout and creates instances of it.
 * Every inflate and bind overload leads to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_home. Where a caller gives no component, the default DataBindingComponent is
 * passed. The concrete subclass that the library returns fills the final fields through the
 * protected constructor.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.fragment_home: the sportsbook WebView, its page-load progress bar and the
 * included network-error layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * This is the binding of the included network_error_fail layout, not a plain view; its own
   * fields reach the buttons and texts of the error screen.
   */
  @NonNull
  public final NetworkErrorFailBinding homeNetwork;

  @NonNull
  public final ProgressBar progressMain;

  @NonNull
  public final WebView sportsBookView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 1 here, for the included binding.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetworkErrorFailBinding homeNetwork, ProgressBar progressMain, WebView sportsBookView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeNetwork = homeNetwork;
    this.progressMain = progressMain;
    this.sportsBookView = sportsBookView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's XML layout_ attributes and the view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home instead of inflating a new one.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_home layout for the cast to hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
