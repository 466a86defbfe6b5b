/*
 * Gives typed access to the two views of the review error dialog layout through static inflate and
 * bind entry points. Each overload without a component fills in DataBindingUtil's default
 * component and delegates to its deprecated twin. That twin calls ViewDataBinding.inflateInternal,
 * or the inherited bind, with R.layout.review_dialog_error. The module's DataBinderMapperImpl
 * builds the concrete ReviewDialogErrorBindingImpl, which hands the views to the constructor.
 */
package com.ralnerel.ralnerel_review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.ralnerel_review.R;

/**
 * Binding for R.layout.review_dialog_error; it has no variables, so it only exposes views.
 */
public abstract class ReviewDialogErrorBinding extends ViewDataBinding {
  /**
   * Both view fields are final, set once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatButton errorClose;

  @NonNull
  public final AppCompatTextView errorMessage;

  /**
   * Protected, so only subclasses construct it, handing in the views found in the inflated layout.
   */
  protected ReviewDialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton errorClose, AppCompatTextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorClose = errorClose;
    this.errorMessage = errorMessage;
  }

  @NonNull
  public static ReviewDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent), which inflates without attaching to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ReviewDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewDialogErrorBinding>inflateInternal(inflater, R.layout.review_dialog_error, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ReviewDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes from XML are not applied, and nothing is
    // attached.
    return ViewDataBinding.<ReviewDialogErrorBinding>inflateInternal(inflater, R.layout.review_dialog_error, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ReviewDialogErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ReviewDialogErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a review_dialog_error layout for the cast to hold.
    return (ReviewDialogErrorBinding)bind(component, view, R.layout.review_dialog_error);
  }
}
