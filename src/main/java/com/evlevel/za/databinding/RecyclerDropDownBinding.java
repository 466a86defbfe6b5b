/*
 * Binds one drop-down row from the recycler_drop_down layout: it exposes the row's text view and
 * holds a DropDownElement variable whose content a concrete subclass writes into that view.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated versions, which pass the row layout to ViewDataBinding. setValues is
 * abstract, so the subclass decides how and when the element reaches the view, while getValues
 * only returns whatever was last stored.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;
import com.evlevel.za.models.DropDownElement;

public abstract class RecyclerDropDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dropDownItem;

  @Bindable
  protected DropDownElement mValues;

  protected RecyclerDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dropDownItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownItem = dropDownItem;
  }

  /**
   * Implementations are expected to store the element and schedule a rebind; null is accepted and
   * clears the row's data.
   */
  public abstract void setValues(@Nullable DropDownElement values);

  @Nullable
  public DropDownElement getValues() {
    return mValues;
  }

  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and no attachment returns a detached row, ready for a list adapter
    // to place.
    return ViewDataBinding.<RecyclerDropDownBinding>inflateInternal(inflater, R.layout.recycler_drop_down, null, false, component);
  }

  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerDropDownBinding>inflateInternal(inflater, R.layout.recycler_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a recycler_drop_down layout.
    return (RecyclerDropDownBinding)bind(component, view, R.layout.recycler_drop_down);
  }
}
