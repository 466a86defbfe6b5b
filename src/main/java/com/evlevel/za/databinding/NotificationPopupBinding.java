/*
 * Gives typed access to the eight named views of the notification_popup layout, and offers static
 * ways to get them, either by inflating that layout or by wrapping a view already inflated from
 * it. The constructor only stores the views it receives; finding them in the view tree is left to
 * a subclass. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in the inherited bind, each with R.layout.notification_popup. The shorter forms
 * pass DataBindingUtil.getDefaultComponent() as the component. No bindable variables are declared.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

public abstract class NotificationPopupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat dynamicButtons;

  @NonNull
  public final AppCompatImageView notificationBell;

  @NonNull
  public final AppCompatTextView notificationBody;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final AppCompatImageView notificationImage;

  @NonNull
  public final AppCompatButton notificationOpenLink;

  @NonNull
  public final AppCompatTextView notificationTitle;

  @NonNull
  public final ConstraintLayout notificationTop;

  /**
   * Each argument goes one-to-one into a final field, so callers must pass the views in exactly
   * this order. Swapping two arguments of the same type, such as the two image views or the two
   * constraint layouts, would still compile and would point a field at the wrong view.
   */
  protected NotificationPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat dynamicButtons, AppCompatImageView notificationBell,
      AppCompatTextView notificationBody, ConstraintLayout notificationContainer,
      AppCompatImageView notificationImage, AppCompatButton notificationOpenLink,
      AppCompatTextView notificationTitle, ConstraintLayout notificationTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicButtons = dynamicButtons;
    this.notificationBell = notificationBell;
    this.notificationBody = notificationBody;
    this.notificationContainer = notificationContainer;
    this.notificationImage = notificationImage;
    this.notificationOpenLink = notificationOpenLink;
    this.notificationTitle = notificationTitle;
    this.notificationTop = notificationTop;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. A null root is
   * allowed, and then no parent layout params are applied to the popup's root view.
   */
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationPopupBinding>inflateInternal(inflater, R.layout.notification_popup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a container itself.
   */
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationPopupBinding>inflateInternal(inflater, R.layout.notification_popup, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from notification_popup, matched through the layout id
   * passed below.
   */
  public static NotificationPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationPopupBinding)bind(component, view, R.layout.notification_popup);
  }
}
