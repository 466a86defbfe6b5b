/*
 * Exposes the views of the popup_balance layout, plus one bindable BalanceResponse. The views are
 * a title, a close image, a deposit button, and a container, title and total text for each of the
 * cash, free-bet and bonus amounts. setBalance is abstract, so storing the balance and refreshing
 * the totals belong to the subclass, while getBalance reads the shared mBalance field back. All
 * inflate and bind factories resolve against R.layout.popup_balance, and the shorter overloads
 * supply DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;
import com.evlevel.za.models.BalanceResponse;

public abstract class PopupBalanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView balancesClose;

  @NonNull
  public final AppCompatButton balancesDeposit;

  @NonNull
  public final AppCompatTextView balancesTitle;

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
  public final ConstraintLayout freeContainer;

  @NonNull
  public final AppCompatTextView freeTitle;

  @NonNull
  public final AppCompatTextView freeTotal;

  @Bindable
  protected BalanceResponse mBalance;

  /**
   * Twelve views are stored in parameter order. Nine of them are text views, so a swapped argument
   * would still compile yet put, say, a title where a total belongs.
   */
  protected PopupBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView balancesClose, AppCompatButton balancesDeposit,
      AppCompatTextView balancesTitle, ConstraintLayout bonusContainer,
      AppCompatTextView bonusTitle, AppCompatTextView bonusTotal, ConstraintLayout cashContainer,
      AppCompatTextView cashTitle, AppCompatTextView cashTotal, ConstraintLayout freeContainer,
      AppCompatTextView freeTitle, AppCompatTextView freeTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balancesClose = balancesClose;
    this.balancesDeposit = balancesDeposit;
    this.balancesTitle = balancesTitle;
    this.bonusContainer = bonusContainer;
    this.bonusTitle = bonusTitle;
    this.bonusTotal = bonusTotal;
    this.cashContainer = cashContainer;
    this.cashTitle = cashTitle;
    this.cashTotal = cashTotal;
    this.freeContainer = freeContainer;
    this.freeTitle = freeTitle;
    this.freeTotal = freeTotal;
  }

  /**
   * Null is an accepted value. An implementation must store it in mBalance for getBalance to
   * return it.
   */
  public abstract void setBalance(@Nullable BalanceResponse Balance);

  /**
   * Returns the last value given to setBalance, or null before any call.
   */
  @Nullable
  public BalanceResponse getBalance() {
    return mBalance;
  }

  /**
   * With a null root, the layout is inflated without parent layout params; attachToRoot only takes
   * effect when root is non-null.
   */
  @NonNull
  public static PopupBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupBalanceBinding>inflateInternal(inflater, R.layout.popup_balance, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static PopupBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupBalanceBinding>inflateInternal(inflater, R.layout.popup_balance, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from popup_balance, matched through that layout id.
   */
  public static PopupBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupBalanceBinding)bind(component, view, R.layout.popup_balance);
  }
}
