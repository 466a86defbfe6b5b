/*
 * Provides typed handles to the seven views of the popup_notifications layout, two buttons and
 * five text views, together with static factories that create the binding or attach it. The
 * constructor only stores views found elsewhere. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in the inherited bind, both with
 * R.layout.popup_notifications. The shorter forms supply DataBindingUtil.getDefaultComponent(). No
 * bindable variables are declared.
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

public abstract class PopupNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton notificationCancel;

  @NonNull
  public final AppCompatButton notificationGo;

  @NonNull
  public final AppCompatTextView notificationMain;

  @NonNull
  public final AppCompatTextView notificationMessage;

  @NonNull
  public final AppCompatTextView notificationSelect;

  @NonNull
  public final AppCompatTextView notificationSettings;

  @NonNull
  public final AppCompatTextView notificationTitle;

  /**
   * Five text views share one type and the two buttons share another, so the argument order is the
   * only thing tying each field to its view.
   */
  protected PopupNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton notificationCancel, AppCompatButton notificationGo,
      AppCompatTextView notificationMain, AppCompatTextView notificationMessage,
      AppCompatTextView notificationSelect, AppCompatTextView notificationSettings,
      AppCompatTextView notificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationCancel = notificationCancel;
    this.notificationGo = notificationGo;
    this.notificationMain = notificationMain;
    this.notificationMessage = notificationMessage;
    this.notificationSelect = notificationSelect;
    this.notificationSettings = notificationSettings;
    this.notificationTitle = notificationTitle;
  }

  /**
   * A null root is accepted. With attachToRoot true and a non-null root, the popup's root view is
   * added to root.
   */
  @NonNull
  public static PopupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupNotificationsBinding>inflateInternal(inflater, R.layout.popup_notifications, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves attaching the view to the caller.
   */
  @NonNull
  public static PopupNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupNotificationsBinding>inflateInternal(inflater, R.layout.popup_notifications, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from popup_notifications, matched through that layout
   * id.
   */
  public static PopupNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupNotificationsBinding)bind(component, view, R.layout.popup_notifications);
  }
}
