/*
 * Gives typed handles to the four views of the popup_error layout, two buttons and two text views,
 * with no bindable variables. The constructor stores the views it is given. Every inflate or bind
 * overload resolves against R.layout.popup_error, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class PopupErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton errorClose;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatButton errorNo;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * The two buttons share a type, and so do the two text views. Swapping same-typed arguments
   * would compile yet point a field at the wrong view.
   */
  protected PopupErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton errorClose, AppCompatTextView errorMessage, AppCompatButton errorNo,
      AppCompatTextView errorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorClose = errorClose;
    this.errorMessage = errorMessage;
    this.errorNo = errorNo;
    this.errorTitle = errorTitle;
  }

  /**
   * A null root is allowed; attachToRoot only has an effect when root is non-null.
   */
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupErrorBinding>inflateInternal(inflater, R.layout.popup_error, root, attachToRoot, component);
  }

  /**
   * Returns a detached view tree, which the caller must add to a container itself.
   */
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupErrorBinding>inflateInternal(inflater, R.layout.popup_error, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from popup_error, matched through that layout id.
   */
  public static PopupErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupErrorBinding)bind(component, view, R.layout.popup_error);
  }
}
