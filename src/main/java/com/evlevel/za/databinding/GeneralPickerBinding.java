/*
 * Gives typed access to the general_picker views plus one bindable variable, the DropDownAdapter.
 * Callers set it through the abstract setAdapter, which the concrete subclass implements by
 * storing it in mAdapter, flagging it dirty and scheduling a rebind. getAdapter only reads the
 * stored value back. Inflation and bind go through ViewDataBinding with R.layout.general_picker
 * and the default component.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevel.za.R;
import com.evlevel.za.ui.adapters.DropDownAdapter;

/**
 * Binding for R.layout.general_picker. The adapter variable is bound to the drop-down list.
 */
public abstract class GeneralPickerBinding extends ViewDataBinding {
  /**
   * The field is typed as plain View, so only View methods are reachable through it.
   */
  @NonNull
  public final View dropDownContainer;

  @NonNull
  public final ConstraintLayout dropDownInnerContainer;

  @NonNull
  public final RecyclerView dropDownRecycler;

  @NonNull
  public final AppCompatTextView dropDownTitle;

  /**
   * This is the layout's root; the subclass fills it from bindings slot 0.
   */
  @NonNull
  public final ConstraintLayout generalDropdown;

  @Bindable
  protected DropDownAdapter mAdapter;

  protected GeneralPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dropDownContainer, ConstraintLayout dropDownInnerContainer,
      RecyclerView dropDownRecycler, AppCompatTextView dropDownTitle,
      ConstraintLayout generalDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownContainer = dropDownContainer;
    this.dropDownInnerContainer = dropDownInnerContainer;
    this.dropDownRecycler = dropDownRecycler;
    this.dropDownTitle = dropDownTitle;
    this.generalDropdown = generalDropdown;
  }

  /**
   * Implementations have to update mAdapter and schedule a rebind, since executeBindings reads the
   * field and not this argument.
   */
  public abstract void setAdapter(@Nullable DropDownAdapter adapter);

  @Nullable
  public DropDownAdapter getAdapter() {
    // Returns the last value given to setAdapter, or null before any call; the RecyclerView does
    // not have it until a rebind has run.
    return mAdapter;
  }

  @NonNull
  public static GeneralPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static GeneralPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneralPickerBinding>inflateInternal(inflater, R.layout.general_picker, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static GeneralPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GeneralPickerBinding>inflateInternal(inflater, R.layout.general_picker, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from general_picker, with no second inflation.
   */
  public static GeneralPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static GeneralPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a general_picker layout for the cast to hold.
    return (GeneralPickerBinding)bind(component, view, R.layout.general_picker);
  }
}
