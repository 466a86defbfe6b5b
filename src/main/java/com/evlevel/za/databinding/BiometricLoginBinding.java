/*
 * Exposes the biometric login layout's allow and skip buttons and offers static factories that
 * inflate the layout or wrap an existing root. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated overload, which hands
 * R.layout.biometric_login to ViewDataBinding's inflateInternal or bind.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.biometric_login; it has no variables, so it only exposes the two buttons.
 */
public abstract class BiometricLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton biometricAllow;

  @NonNull
  public final AppCompatButton biometricSkip;

  /**
   * The buttons are assigned once here and are final, so a reference taken from the binding stays
   * valid for its lifetime.
   */
  protected BiometricLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton biometricAllow, AppCompatButton biometricSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricAllow = biometricAllow;
    this.biometricSkip = biometricSkip;
  }

  @NonNull
  public static BiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only fixes the cast; the object returned is the concrete subclass
    // created for this layout id.
    return ViewDataBinding.<BiometricLoginBinding>inflateInternal(inflater, R.layout.biometric_login, root, attachToRoot, component);
  }

  @NonNull
  public static BiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied, and the
    // caller must attach the root itself.
    return ViewDataBinding.<BiometricLoginBinding>inflateInternal(inflater, R.layout.biometric_login, null, false, component);
  }

  public static BiometricLoginBinding bind(@NonNull View view) {
    // Same as inflate, but reuses views that already exist.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static BiometricLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a biometric_login layout for the cast to hold.
    return (BiometricLoginBinding)bind(component, view, R.layout.biometric_login);
  }
}
