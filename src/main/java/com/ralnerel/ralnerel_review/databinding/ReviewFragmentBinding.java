/*
 * Holds the typed views of the review_fragment layout and its two bindable variables, and creates
 * instances through ViewDataBinding. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin loads
 * R.layout.review_fragment through inflateInternal or the base bind and returns the subclass the
 * data binding runtime builds for that layout. The constructor only stores views the subclass has
 * already found. The setters are left abstract, while the getters read the protected fields those
 * setters fill.
 */
package com.ralnerel.ralnerel_review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralnerel.ralnerel_review.R;
import com.ralnerel.ralnerel_review.classes.Platform;
import com.ralnerel.ralnerel_review.ui.RatingViewModel;

/**
 * Binding for R.layout.review_fragment. platForm picks the close icon; ratingModel is only held
 * here for the fragment.
 */
public abstract class ReviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView MessageTextView;

  @NonNull
  public final TextInputEditText descriptionEditView;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatImageView reviewClose;

  @NonNull
  public final AppCompatTextView reviewTitle;

  @NonNull
  public final AppCompatButton submitReview;

  @NonNull
  public final AppCompatTextView writeDescription;

  /**
   * Written by the subclass setter; getPlatForm returns it as is, so it reads null until a
   * platform is set.
   */
  @Bindable
  protected Platform mPlatForm;

  /**
   * Only stored and read back here; the getter returns null until setRatingModel is called.
   */
  @Bindable
  protected RatingViewModel mRatingModel;

  /**
   * Takes views already found in the inflated tree, cast by the subclass from its bindings array;
   * _localFieldCount is how many observable fields the base class tracks.
   */
  protected ReviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView MessageTextView, TextInputEditText descriptionEditView,
      TextInputLayout descriptionTextInputLayout, AppCompatRatingBar ratingBar,
      AppCompatImageView reviewClose, AppCompatTextView reviewTitle, AppCompatButton submitReview,
      AppCompatTextView writeDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MessageTextView = MessageTextView;
    this.descriptionEditView = descriptionEditView;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.ratingBar = ratingBar;
    this.reviewClose = reviewClose;
    this.reviewTitle = reviewTitle;
    this.submitReview = submitReview;
    this.writeDescription = writeDescription;
  }

  /**
   * Each implementation decides whether storing the value also marks the binding dirty and asks
   * for a rebind.
   */
  public abstract void setPlatForm(@Nullable Platform platForm);

  @Nullable
  public Platform getPlatForm() {
    return mPlatForm;
  }

  public abstract void setRatingModel(@Nullable RatingViewModel ratingModel);

  @Nullable
  public RatingViewModel getRatingModel() {
    return mRatingModel;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the new root to root, and root may be null when
   * it is false.
   */
  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates review_fragment into root and returns the binding mapped to the new
    // layout's root view.
    return ViewDataBinding.<ReviewFragmentBinding>inflateInternal(inflater, R.layout.review_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so parent layout params are not applied to the
   * root.
   */
  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation as the parented overload, with null parent and attachToRoot false fixed.
    return ViewDataBinding.<ReviewFragmentBinding>inflateInternal(inflater, R.layout.review_fragment, null, false, component);
  }

  /**
   * For a view already inflated from review_fragment, for example the one a fragment got from its
   * own inflater.
   */
  public static ReviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ReviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a review_fragment layout for the cast to hold.
    return (ReviewFragmentBinding)bind(component, view, R.layout.review_fragment);
  }
}
