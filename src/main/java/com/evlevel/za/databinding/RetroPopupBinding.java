/*
 * Gives typed access to the two buttons and two text views of the retro_popup layout, plus static
 * ways to obtain that binding. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions, which pass
 * R.layout.retro_popup to ViewDataBinding for inflation or binding. No bindable variables are
 * declared, so any title, message or button handling is done by callers through the public fields.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

public abstract class RetroPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton apiClose;

  @NonNull
  public final AppCompatTextView apiMessage;

  @NonNull
  public final AppCompatButton apiRetry;

  @NonNull
  public final AppCompatTextView apiTitle;

  /**
   * The four views arrive in the order close, message, retry, title and are stored unchanged.
   */
  protected RetroPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton apiClose, AppCompatTextView apiMessage, AppCompatButton apiRetry,
      AppCompatTextView apiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiClose = apiClose;
    this.apiMessage = apiMessage;
    this.apiRetry = apiRetry;
    this.apiTitle = apiTitle;
  }

  @NonNull
  public static RetroPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the popup content comes back detached for a dialog or window
    // to host.
    return ViewDataBinding.<RetroPopupBinding>inflateInternal(inflater, R.layout.retro_popup, null, false, component);
  }

  @NonNull
  public static RetroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<RetroPopupBinding>inflateInternal(inflater, R.layout.retro_popup, root, attachToRoot, component);
  }

  @NonNull
  public static RetroPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetroPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a retro_popup layout.
    return (RetroPopupBinding)bind(component, view, R.layout.retro_popup);
  }
}
