/*
 * Holds the views of the ralnerel_maintenance layout. The layout is a screen with logo, angle
 * image, title, code, description and sub-description texts, an input area with a title, an edit
 * text and a submit button, and an included progress loader. The constructor receives each view
 * already located in the inflated tree and keeps it in a final field. inflate and bind are the
 * entry points; the component-free overloads delegate to the deprecated ones with
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

/**
 * Binding for the ralnerel_maintenance layout. It declares no variables, so its contents are set in
 * code through these fields.
 */
public abstract class RalnerelMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainMaintenanceView;

  @NonNull
  public final AppCompatImageView maintenanceAngle;

  @NonNull
  public final AppCompatTextView maintenanceCode;

  @NonNull
  public final ConstraintLayout maintenanceContainer;

  @NonNull
  public final AppCompatTextView maintenanceDescription;

  @NonNull
  public final ConstraintLayout maintenanceInputContainer;

  /**
   * This is a nested binding for the included loader layout, not a View. Its root view is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final ProgressLoaderBinding maintenanceLoader;

  @NonNull
  public final AppCompatImageView maintenanceLogo;

  /**
   * No variable is bound to this edit text, so the text typed into it can only be reached through
   * this field.
   */
  @NonNull
  public final AppCompatEditText maintenanceMobileText;

  @NonNull
  public final AppCompatTextView maintenanceSubDescription;

  @NonNull
  public final AppCompatButton maintenanceSubmit;

  @NonNull
  public final AppCompatTextView maintenanceTitle;

  @NonNull
  public final AppCompatTextView maintentanceInputTitle;

  protected RalnerelMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainMaintenanceView, AppCompatImageView maintenanceAngle,
      AppCompatTextView maintenanceCode, ConstraintLayout maintenanceContainer,
      AppCompatTextView maintenanceDescription, ConstraintLayout maintenanceInputContainer,
      ProgressLoaderBinding maintenanceLoader, AppCompatImageView maintenanceLogo,
      AppCompatEditText maintenanceMobileText, AppCompatTextView maintenanceSubDescription,
      AppCompatButton maintenanceSubmit, AppCompatTextView maintenanceTitle,
      AppCompatTextView maintentanceInputTitle) {
    // _localFieldCount tells the base class how many observable slots to track; the value is
    // supplied by the implementing subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMaintenanceView = mainMaintenanceView;
    this.maintenanceAngle = maintenanceAngle;
    this.maintenanceCode = maintenanceCode;
    this.maintenanceContainer = maintenanceContainer;
    this.maintenanceDescription = maintenanceDescription;
    this.maintenanceInputContainer = maintenanceInputContainer;
    this.maintenanceLoader = maintenanceLoader;
    this.maintenanceLogo = maintenanceLogo;
    this.maintenanceMobileText = maintenanceMobileText;
    this.maintenanceSubDescription = maintenanceSubDescription;
    this.maintenanceSubmit = maintenanceSubmit;
    this.maintenanceTitle = maintenanceTitle;
    this.maintentanceInputTitle = maintentanceInputTitle;
  }

  @NonNull
  public static RalnerelMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static RalnerelMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to ralnerel_maintenance, so ids removed from that XML break the
    // generated constructor.
    return ViewDataBinding.<RalnerelMaintenanceBinding>inflateInternal(inflater, R.layout.ralnerel_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static RalnerelMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static RalnerelMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back unattached, ready for setContentView or for adding to a
    // container.
    return ViewDataBinding.<RalnerelMaintenanceBinding>inflateInternal(inflater, R.layout.ralnerel_maintenance, null, false, component);
  }

  @NonNull
  public static RalnerelMaintenanceBinding bind(@NonNull View view) {
    // Wraps an already inflated ralnerel_maintenance root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RalnerelMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of ralnerel_maintenance for the cast to hold.
    return (RalnerelMaintenanceBinding)bind(component, view, R.layout.ralnerel_maintenance);
  }
}
