/*
 * Exposes the nine views of the fragment_login layout as typed final fields and offers the ways to
 * obtain the binding. The inflate calls without a component add the default DataBindingComponent
 * and forward to their deprecated forms. Those forms call ViewDataBinding.inflateInternal with
 * R.layout.fragment_login, and bind works the same way for an existing view. The library then
 * builds the concrete subclass, whose constructor hands the found views to the protected
 * constructor here.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.fragment_login; it has no variables, so it only exposes views.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView loginBiometric;

  @NonNull
  public final AppCompatImageView loginClose;

  @NonNull
  public final AppCompatTextView loginForgotPassword;

  /**
   * Text is read from these input fields in code; nothing in the binding copies it anywhere.
   */
  @NonNull
  public final AppCompatEditText loginMobileNumber;

  @NonNull
  public final AppCompatTextView loginNoAccountTitle;

  @NonNull
  public final AppCompatEditText loginPassword;

  @NonNull
  public final AppCompatTextView loginPasswordShow;

  @NonNull
  public final AppCompatButton loginSignIn;

  @NonNull
  public final AppCompatButton loginSignUp;

  /**
   * Each view argument must be the view found for that slot. The parameters follow alphabetical
   * field order, not layout order, so the subclass reorders its array when it calls this
   * constructor.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView loginBiometric, AppCompatImageView loginClose,
      AppCompatTextView loginForgotPassword, AppCompatEditText loginMobileNumber,
      AppCompatTextView loginNoAccountTitle, AppCompatEditText loginPassword,
      AppCompatTextView loginPasswordShow, AppCompatButton loginSignIn,
      AppCompatButton loginSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBiometric = loginBiometric;
    this.loginClose = loginClose;
    this.loginForgotPassword = loginForgotPassword;
    this.loginMobileNumber = loginMobileNumber;
    this.loginNoAccountTitle = loginNoAccountTitle;
    this.loginPassword = loginPassword;
    this.loginPasswordShow = loginPasswordShow;
    this.loginSignIn = loginSignIn;
    this.loginSignUp = loginSignUp;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout_ attributes are not applied until a caller adds the
    // view to a container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Use for a view already inflated from fragment_login, instead of inflating it again.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_login layout for the cast to hold.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
