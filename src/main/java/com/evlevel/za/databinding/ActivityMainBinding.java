/*
 * Gives typed access to the activity_main layout: a drawer, navigation view, expandable nav list,
 * fragment container, three balance tiles (cash, bonus, free), each with a title and total,
 * language and odds selectors, and four included sub-layout bindings. It also declares four
 * bindable variables: a drop-down adapter, a balance response, the main view model and a betslip
 * flag. Their setters are abstract, so a subclass stores each value and schedules the matching
 * rebind. Their getters just return the stored field, which is null until set. As in the other
 * base class, every static inflate and bind overload ends in activity_main's layout id.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.evlevel.za.R;
import com.evlevel.za.models.BalanceResponse;
import com.evlevel.za.ui.adapters.DropDownAdapter;
import com.evlevel.za.ui.views.activities.MainViewModel;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarMainBinding activityMainBar;

  @NonNull
  public final ConstraintLayout bonusContainer;

  @NonNull
  public final AppCompatTextView bonusTitle;

  @NonNull
  public final AppCompatTextView bonusTotal;

  @NonNull
  public final ConstraintLayout cashContainer;

  @NonNull
  public final AppCompatTextView cashTitle;

  @NonNull
  public final AppCompatTextView cashTotal;

  @NonNull
  public final FragmentContainerView chatFragmentMaintenance;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GeneralPickerBinding drop;

  @NonNull
  public final ConstraintLayout freeContainer;

  @NonNull
  public final AppCompatTextView freeTitle;

  @NonNull
  public final AppCompatTextView freeTotal;

  @NonNull
  public final LinearLayoutCompat languageContainer;

  @NonNull
  public final AppCompatTextView languageSelector;

  @NonNull
  public final AppCompatTextView languageSelectorTitle;

  @NonNull
  public final ExpandableListView leftNavItems;

  @NonNull
  public final CoordinatorLayout mainFullScreen;

  @NonNull
  public final RalnerelMaintenanceBinding mainMaintenanceContainer;

  @NonNull
  public final NetworkErrorFailBinding mainNetwork;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView oddSelectorTitle;

  @NonNull
  public final LinearLayoutCompat oddsContainer;

  @NonNull
  public final AppCompatTextView oddsSelector;

  // The four bindable fields are protected so the subclass's setters can write them, while the
  // getters below only read them.
  @Bindable
  protected DropDownAdapter mAdapter;

  @Bindable
  protected BalanceResponse mBalance;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected Boolean mShowBetslip;

  // The argument order must match the subclass's super call exactly, because the views and
  // bindings are passed by position, not by name.
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMainBinding activityMainBar, ConstraintLayout bonusContainer,
      AppCompatTextView bonusTitle, AppCompatTextView bonusTotal, ConstraintLayout cashContainer,
      AppCompatTextView cashTitle, AppCompatTextView cashTotal,
      FragmentContainerView chatFragmentMaintenance, DrawerLayout drawerLayout,
      GeneralPickerBinding drop, ConstraintLayout freeContainer, AppCompatTextView freeTitle,
      AppCompatTextView freeTotal, LinearLayoutCompat languageContainer,
      AppCompatTextView languageSelector, AppCompatTextView languageSelectorTitle,
      ExpandableListView leftNavItems, CoordinatorLayout mainFullScreen,
      RalnerelMaintenanceBinding mainMaintenanceContainer, NetworkErrorFailBinding mainNetwork,
      NavigationView navView, AppCompatTextView oddSelectorTitle, LinearLayoutCompat oddsContainer,
      AppCompatTextView oddsSelector) {
    // The subclass decides how many observable fields to track, and that count passes straight to
    // the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainBar = activityMainBar;
    this.bonusContainer = bonusContainer;
    this.bonusTitle = bonusTitle;
    this.bonusTotal = bonusTotal;
    this.cashContainer = cashContainer;
    this.cashTitle = cashTitle;
    this.cashTotal = cashTotal;
    this.chatFragmentMaintenance = chatFragmentMaintenance;
    this.drawerLayout = drawerLayout;
    this.drop = drop;
    this.freeContainer = freeContainer;
    this.freeTitle = freeTitle;
    this.freeTotal = freeTotal;
    this.languageContainer = languageContainer;
    this.languageSelector = languageSelector;
    this.languageSelectorTitle = languageSelectorTitle;
    this.leftNavItems = leftNavItems;
    this.mainFullScreen = mainFullScreen;
    this.mainMaintenanceContainer = mainMaintenanceContainer;
    this.mainNetwork = mainNetwork;
    this.navView = navView;
    this.oddSelectorTitle = oddSelectorTitle;
    this.oddsContainer = oddsContainer;
    this.oddsSelector = oddsSelector;
  }

  // Abstract so the concrete binding can record the value and mark its own dirty bit before
  // requesting a rebind.
  public abstract void setAdapter(@Nullable DropDownAdapter adapter);

  @Nullable
  public DropDownAdapter getAdapter() {
    // Returns whatever was last set, or null if setAdapter has not been called.
    return mAdapter;
  }

  public abstract void setBalance(@Nullable BalanceResponse balance);

  @Nullable
  public BalanceResponse getBalance() {
    // Returns the last balance set, which may be null.
    return mBalance;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    // Returns the last view model set, or null before it is assigned.
    return mMainViewModel;
  }

  // Boxed Boolean, so callers may pass null as well as true or false.
  public abstract void setShowBetslip(@Nullable Boolean showBetslip);

  @Nullable
  public Boolean getShowBetslip() {
    // Returns the stored flag without unboxing, so a caller must check for null before using it as
    // a primitive.
    return mShowBetslip;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same as the explicit-component overload with
    // that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout parameters, and the new tree is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, treating it as an instance of the activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
