/*
 * Gives typed access to the eight views of the network_error_fail layout, including its root
 * container, through the usual inflate and bind entry points. Overloads without a component fill
 * in the default DataBindingComponent and call ViewDataBinding.inflateInternal or bind with
 * R.layout.network_error_fail. The same layout is also included in fragment_home. There,
 * FragmentHomeBindingImpl creates this binding through its include table instead of these methods,
 * and reaches it as homeNetwork.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for R.layout.network_error_fail; it has no variables, so its texts and listeners are set
 * in code through these fields.
 */
public abstract class NetworkErrorFailBinding extends ViewDataBinding {
  /**
   * This is the root view itself, filled from bindings slot 0, so changing its visibility affects
   * the whole layout.
   */
  @NonNull
  public final ConstraintLayout networkContainerFail;

  @NonNull
  public final AppCompatTextView networkFailDescription;

  @NonNull
  public final AppCompatButton networkFailExit;

  @NonNull
  public final AppCompatTextView networkFailInputTitle;

  @NonNull
  public final AppCompatImageView networkFailLogo;

  @NonNull
  public final AppCompatTextView networkFailSubDescription;

  @NonNull
  public final AppCompatButton networkFailSubmit;

  @NonNull
  public final AppCompatTextView networkFailTitle;

  /**
   * The parameters follow alphabetical field order, and the subclass maps its array into that
   * order; for example, bindings[7] becomes networkFailExit.
   */
  protected NetworkErrorFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout networkContainerFail, AppCompatTextView networkFailDescription,
      AppCompatButton networkFailExit, AppCompatTextView networkFailInputTitle,
      AppCompatImageView networkFailLogo, AppCompatTextView networkFailSubDescription,
      AppCompatButton networkFailSubmit, AppCompatTextView networkFailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkContainerFail = networkContainerFail;
    this.networkFailDescription = networkFailDescription;
    this.networkFailExit = networkFailExit;
    this.networkFailInputTitle = networkFailInputTitle;
    this.networkFailLogo = networkFailLogo;
    this.networkFailSubDescription = networkFailSubDescription;
    this.networkFailSubmit = networkFailSubmit;
    this.networkFailTitle = networkFailTitle;
  }

  @NonNull
  public static NetworkErrorFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given but attachToRoot false, the caller still has to add the returned root to
    // a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static NetworkErrorFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetworkErrorFailBinding>inflateInternal(inflater, R.layout.network_error_fail, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkErrorFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static NetworkErrorFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is neither attached nor given layout params by a container.
    return ViewDataBinding.<NetworkErrorFailBinding>inflateInternal(inflater, R.layout.network_error_fail, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from network_error_fail, with no second
   * inflation.
   */
  public static NetworkErrorFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static NetworkErrorFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a network_error_fail layout for the cast to hold.
    return (NetworkErrorFailBinding)bind(component, view, R.layout.network_error_fail);
  }
}
