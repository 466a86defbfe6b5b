package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evlevel.za.R;
import com.evlevel.za.ui.views.activities.MainViewModel;

/**
 * Binding for R.layout.content_main: the HomeFragment host and the included bottom navigation,
 * to which the view model is passed down.
 */
public abstract class ContentMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  /**
   * Nested binding of the included bottom_navigation layout, not a plain view.
   */
  @NonNull
  public final BottomNavigationBinding mainBottomNav;

  /**
   * Kept here for getViewModel; the included bottom navigation gets its own copy during the bind
   * pass.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass passes 1 for the included binding, which is observed as local field 0.
   */
  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView homeFragmentContainer, BottomNavigationBinding mainBottomNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeFragmentContainer = homeFragmentContainer;
    this.mainBottomNav = mainBottomNav;
  }

  /**
   * The subclass hands the value to the bottom navigation only in its next bind pass, not at once.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.content_main together with its included bottom navigation.
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params until it is added.
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, null, false, component);
  }

  /**
   * The view must be a content_main root that was inflated or bound earlier.
   */
  public static ContentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ContentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a content_main layout for the cast to hold.
    return (ContentMainBinding)bind(component, view, R.layout.content_main);
  }
}
