/*
 * Exposes the eleven views of the bottom navigation layout and a bindable MainViewModel, and
 * offers static factories that inflate the layout or wrap an existing root. Only the subclass's
 * setViewModel writes mViewModel, and getViewModel reads it back; the subclass then observes the
 * model's LiveData and sets tab visibility during its binding pass. Factories without a component
 * argument forward to deprecated overloads with DataBindingUtil's default component.
 */
package com.evlevel.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;
import com.evlevel.za.ui.views.activities.MainViewModel;

/**
 * Binding for R.layout.bottom_navigation. The view model's isLoggedIn hides the sign-up tab once
 * the player is logged in, and its hasFica shows the FICA tab.
 */
public abstract class BottomNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bottomChat;

  /**
   * Typed as a plain View; no binding expression sets its visibility or content.
   */
  @NonNull
  public final View bottomChatDot;

  @NonNull
  public final AppCompatTextView bottomDeposit;

  @NonNull
  public final AppCompatTextView bottomFica;

  @NonNull
  public final AppCompatTextView bottomInbox;

  /**
   * No binding expression writes this view's text or visibility.
   */
  @NonNull
  public final AppCompatTextView bottomInboxCount;

  @NonNull
  public final AppCompatTextView bottomMyBets;

  /**
   * Its direct children are exactly the seven tabs; the badge and the dot sit outside it.
   */
  @NonNull
  public final LinearLayoutCompat bottomNavContainer;

  /**
   * A ConstraintLayout distinct from the layout's root, which the subclass holds separately as
   * mboundView0.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationContainer;

  @NonNull
  public final AppCompatTextView bottomPromos;

  @NonNull
  public final AppCompatTextView bottomSignUp;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass passes 2 here, one local field per observed LiveData.
   */
  protected BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bottomChat, View bottomChatDot, AppCompatTextView bottomDeposit,
      AppCompatTextView bottomFica, AppCompatTextView bottomInbox,
      AppCompatTextView bottomInboxCount, AppCompatTextView bottomMyBets,
      LinearLayoutCompat bottomNavContainer, ConstraintLayout bottomNavigationContainer,
      AppCompatTextView bottomPromos, AppCompatTextView bottomSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomChat = bottomChat;
    this.bottomChatDot = bottomChatDot;
    this.bottomDeposit = bottomDeposit;
    this.bottomFica = bottomFica;
    this.bottomInbox = bottomInbox;
    this.bottomInboxCount = bottomInboxCount;
    this.bottomMyBets = bottomMyBets;
    this.bottomNavContainer = bottomNavContainer;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomPromos = bottomPromos;
    this.bottomSignUp = bottomSignUp;
  }

  /**
   * Storing the model marks it dirty and schedules a rebind. Passing null is allowed: both
   * LiveData reads become null and safeUnbox turns them into false, so sign-up becomes VISIBLE and
   * FICA GONE.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, null, false, component);
  }

  /**
   * Wraps an existing bottom_navigation root instead of inflating one.
   */
  public static BottomNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static BottomNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bottom_navigation layout for the cast to hold.
    return (BottomNavigationBinding)bind(component, view, R.layout.bottom_navigation);
  }
}
