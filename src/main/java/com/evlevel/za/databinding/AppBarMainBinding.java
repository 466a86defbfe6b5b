/*
 * Declares the view references and bindable variables for the app_bar_main layout. That layout
 * holds a toolbar with logo, cash and bonus areas, login and register texts, and a betslip button
 * with counter, plus a top navigation RecyclerView, a chat fragment container and an included
 * ContentMainBinding. Three variables drive it: a BalanceResponse, a MainViewModel and a Boolean
 * for the betslip. Their setters are abstract and implemented in AppBarMainBindingImpl, which
 * records the change and schedules a rebind; the getters here only return the last value set.
 * Instances come from the static inflate overloads or from bind on an existing root.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevel.za.R;
import com.evlevel.za.models.BalanceResponse;
import com.evlevel.za.ui.views.activities.MainViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarMainBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout appBarMain;

  @NonNull
  public final AppCompatTextView betslipCounter;

  @NonNull
  public final FragmentContainerView chatFragment;

  /**
   * This is a binding for the included content_main layout, not a View. The implementation
   * forwards invalidation, the lifecycle owner and the view model to it.
   */
  @NonNull
  public final ContentMainBinding contentLayout;

  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final AppCompatImageView mainLogo;

  @NonNull
  public final ConstraintLayout mainToolbarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBetslip;

  @NonNull
  public final AppCompatTextView toolbarBonusTitle;

  @NonNull
  public final AppCompatTextView toolbarCash;

  @NonNull
  public final ConstraintLayout toolbarCashContainer;

  @NonNull
  public final AppCompatTextView toolbarCashTitle;

  @NonNull
  public final ConstraintLayout toolbarFreeContainer;

  @NonNull
  public final AppCompatTextView toolbarLogin;

  @NonNull
  public final AppCompatTextView toolbarRegister;

  @NonNull
  public final AppCompatImageView toolbarSearch;

  @NonNull
  public final AppBarLayout topMainNavigation;

  @NonNull
  public final AppCompatTextView topNavMoreItems;

  @NonNull
  public final RecyclerView topNavigation;

  @NonNull
  public final ConstraintLayout topVerticalContainer;

  /**
   * Last value passed to setBalance, null until set. It is read during binding to fill the
   * toolbarCash text.
   */
  @Bindable
  protected BalanceResponse mBalance;

  /**
   * Its isLoggedIn LiveData chooses between showing the cash and free containers or the login and
   * register texts. The same object is also handed on to contentLayout.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Boxed so it may be null. During binding a null value is unboxed to false, which hides the
   * betslip button and its counter.
   */
  @Bindable
  protected Boolean mShowBetslip;

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout appBarMain, AppCompatTextView betslipCounter,
      FragmentContainerView chatFragment, ContentMainBinding contentLayout,
      AppCompatImageView countryFlag, AppCompatImageView mainLogo,
      ConstraintLayout mainToolbarView, Toolbar toolbar, AppCompatImageButton toolbarBetslip,
      AppCompatTextView toolbarBonusTitle, AppCompatTextView toolbarCash,
      ConstraintLayout toolbarCashContainer, AppCompatTextView toolbarCashTitle,
      ConstraintLayout toolbarFreeContainer, AppCompatTextView toolbarLogin,
      AppCompatTextView toolbarRegister, AppCompatImageView toolbarSearch,
      AppBarLayout topMainNavigation, AppCompatTextView topNavMoreItems,
      RecyclerView topNavigation, ConstraintLayout topVerticalContainer) {
    // _localFieldCount is the number of observable slots the base class tracks. The implementation
    // passes 2: one for the view model's isLoggedIn LiveData and one for contentLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.betslipCounter = betslipCounter;
    this.chatFragment = chatFragment;
    this.contentLayout = contentLayout;
    this.countryFlag = countryFlag;
    this.mainLogo = mainLogo;
    this.mainToolbarView = mainToolbarView;
    this.toolbar = toolbar;
    this.toolbarBetslip = toolbarBetslip;
    this.toolbarBonusTitle = toolbarBonusTitle;
    this.toolbarCash = toolbarCash;
    this.toolbarCashContainer = toolbarCashContainer;
    this.toolbarCashTitle = toolbarCashTitle;
    this.toolbarFreeContainer = toolbarFreeContainer;
    this.toolbarLogin = toolbarLogin;
    this.toolbarRegister = toolbarRegister;
    this.toolbarSearch = toolbarSearch;
    this.topMainNavigation = topMainNavigation;
    this.topNavMoreItems = topNavMoreItems;
    this.topNavigation = topNavigation;
    this.topVerticalContainer = topVerticalContainer;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies property observers and requests
   * a rebind. The toolbar text therefore changes on the next binding pass, not inside this call.
   */
  public abstract void setBalance(@Nullable BalanceResponse balance);

  @Nullable
  public BalanceResponse getBalance() {
    return mBalance;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setShowBetslip(@Nullable Boolean showBetslip);

  @Nullable
  public Boolean getShowBetslip() {
    return mShowBetslip;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot true adds the inflated root
    // to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no parent layout params are applied, and the caller must attach the
    // returned root.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }

  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an app_bar_main layout for the cast to hold.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
