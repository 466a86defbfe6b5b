/*
 * Implements AppBarMainBinding in three steps: map the inflated app_bar_main tree into view
 * fields, track changed inputs in a bit set, and push the balance text, betslip visibility and
 * login-state visibility into the toolbar views on each binding pass. Setters and observer
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and updates only the views whose inputs changed. The
 * included contentLayout binding is registered as a child, so invalidation, pending-state checks,
 * the lifecycle owner and the view model flow down to it, and its own bindings run at the end of
 * each pass.
 */
package com.evlevel.za.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;
import com.evlevel.za.R;

public class AppBarMainBindingImpl extends AppBarMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the total number of binding slots, matching the count given to mapBindings. Slots
        // 0 to 8 are tagged views with expressions, slot 9 is the include, and slots 10 to 21 are
        // views with an id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1, mboundView1, contains the content_main include, whose binding is
        // stored in slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"content_main"},
            new int[] {9},
            new int[] {R.layout.content_main});
        // Views that carry an id but no expression are located by id and placed in slots 10 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topMainNavigation, 10);
        sViewsWithIds.put(R.id.countryFlag, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.mainToolbarView, 13);
        sViewsWithIds.put(R.id.mainLogo, 14);
        sViewsWithIds.put(R.id.toolbarCashTitle, 15);
        sViewsWithIds.put(R.id.toolbarBonusTitle, 16);
        sViewsWithIds.put(R.id.toolbarSearch, 17);
        sViewsWithIds.put(R.id.topVerticalContainer, 18);
        sViewsWithIds.put(R.id.topNavigation, 19);
        sViewsWithIds.put(R.id.topNavMoreItems, 20);
        sViewsWithIds.put(R.id.chatFragment, 21);
    }
    @NonNull
    private final ConstraintLayout mboundView1;

    public AppBarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 22-slot array; the private constructor
        // then casts the slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the cases in onFieldChange: slot 0 observes the view
        // model's isLoggedIn LiveData and slot 1 observes contentLayout.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (com.evlevel.za.databinding.ContentMainBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.appBarMain.setTag(null);
        this.betslipCounter.setTag(null);
        // Registers the included binding as a child, so its changes reach onFieldChange with id 1.
        setContainedBinding(this.contentLayout);
        // mboundView1 has no public field; it is kept here only so its tag can be cleared.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarBetslip.setTag(null);
        this.toolbarCash.setTag(null);
        this.toolbarCashContainer.setTag(null);
        this.toolbarFreeContainer.setTag(null);
        this.toolbarLogin.setTag(null);
        this.toolbarRegister.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Forces a first full pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 alone matches every mask in executeBindings
                // (0x24, 0x28, 0x31, 0x30), so every view is recomputed.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, because 0x20 only covers this binding's own expressions.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has some, so a check on
        // hasPendingBindings covers the whole app bar.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false rather than throwing.
        if (BR.balance == variableId) {
            setBalance((com.evlevel.za.models.BalanceResponse) variable);
        }
        else if (BR.showBetslip == variableId) {
            setShowBetslip((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evlevel.za.ui.views.activities.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBalance(@Nullable com.evlevel.za.models.BalanceResponse Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            // 0x4 only meets the 0x24 mask, so the next pass recomputes the cash text and nothing
            // else. requestRebind schedules that pass rather than running it now.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.balance);
        super.requestRebind();
    }
    @Override
    public void setShowBetslip(@Nullable java.lang.Boolean ShowBetslip) {
        this.mShowBetslip = ShowBetslip;
        synchronized(this) {
            // 0x8 only meets the 0x28 mask, which drives the betslip button and counter
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showBetslip);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evlevel.za.ui.views.activities.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31 and 0x30. A new view model therefore makes the next pass
            // re-read isLoggedIn, move the LiveData observer and pass the model to contentLayout.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData used inside content_main is observed as well. LiveData
        // registered through updateLiveDataRegistration is only observed while a lifecycle owner
        // is set.
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots from the constructor: 0 is isLoggedIn and 1 is
        // contentLayout. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeContentLayout((com.evlevel.za.databinding.ContentMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoggedIn, int fieldId) {
        // BR._all means the whole object changed, so any other property change is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentLayout(com.evlevel.za.databinding.ContentMainBinding ContentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is in none of the masks in executeBindings. A change in contentLayout
                    // therefore only leads to a pass whose final executeBindingsOn runs the
                    // child's bindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears under the lock. A setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoggedIn = null;
        com.evlevel.za.models.Data balanceData = null;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn = null;
        boolean javaLangStringBalanceDataCashBalanceNull = false;
        double javaLangStringBalanceDataCashBalance = 0.0;
        com.evlevel.za.models.BalanceResponse balance = mBalance;
        java.lang.String javaLangStringBalanceDataCashBalanceToolbarCashAndroidStringStringsBalance = null;
        int showBetslipViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowBetslip = false;
        java.lang.Boolean showBetslip = mShowBetslip;
        com.evlevel.za.ui.views.activities.MainViewModel viewModel = mViewModel;
        java.lang.String javaLangStringBalanceDataCashBalance1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn1 = false;
        int viewModelIsLoggedInViewModelVISIBLEViewModelGONE1 = 0;

        // Runs when 0x4 (balance) or 0x20 (full invalidation) is set. Example: a null balance
        // gives a null balanceData, cashBalance stays 0.0 and the text becomes "0.0"; a
        // cashBalance of 12.5 gives "12.5".
        if ((dirtyFlags & 0x24L) != 0) {

                if (balance != null) {
                    // read Balance.data
                    balanceData = balance.getData();
                }

                if (balanceData != null) {
                    // read Balance.data.cashBalance
                    javaLangStringBalanceDataCashBalance = balanceData.getCashBalance();
                }

                // read String.valueOf(Balance.data.cashBalance)
                javaLangStringBalanceDataCashBalance1 = java.lang.String.valueOf(javaLangStringBalanceDataCashBalance);

                // read String.valueOf(Balance.data.cashBalance) == null
                javaLangStringBalanceDataCashBalanceNull = (javaLangStringBalanceDataCashBalance1) == (null);
            if((dirtyFlags & 0x24L) != 0) {
                if(javaLangStringBalanceDataCashBalanceNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read String.valueOf(Balance.data.cashBalance) == null ? @string/_0_00 : String.valueOf(Balance.data.cashBalance)
                javaLangStringBalanceDataCashBalanceToolbarCashAndroidStringStringsBalance = ((javaLangStringBalanceDataCashBalance1) == (null)) ? (toolbarCash.getResources().getString(R.string._0_00)) : (javaLangStringBalanceDataCashBalance1);
        }
        // Runs when 0x8 (showBetslip) or 0x20 is set. safeUnbox turns a null Boolean into false,
        // so null and false both give View.GONE.
        if ((dirtyFlags & 0x28L) != 0) {

                // read safeUnbox(showBetslip)
                androidxDatabindingViewDataBindingSafeUnboxShowBetslip = androidx.databinding.ViewDataBinding.safeUnbox(showBetslip);
            if((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowBetslip) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read safeUnbox(showBetslip) ? View.VISIBLE : View.GONE
                showBetslipViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxShowBetslip) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Runs when 0x1 (the isLoggedIn value changed), 0x10 (a new view model) or 0x20 is set.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isLoggedIn
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
                // Moves the slot 0 observer to the current LiveData. A later value change on it
                // then sets 0x1 through onFieldChange and brings this block back.
                updateLiveDataRegistration(0, viewModelIsLoggedIn);

                if (viewModelIsLoggedIn != null) {
                    // read ViewModel.isLoggedIn.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn = viewModelIsLoggedIn.getValue();
                }

                // read safeUnbox(ViewModel.isLoggedIn.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn);
            if((dirtyFlags & 0x31L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn1) {
                        dirtyFlags |= 0x80L | 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x1000L;
                }
            }
                // read safeUnbox(ViewModel.isLoggedIn.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLoggedInViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(ViewModel.isLoggedIn.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewModelVISIBLEViewModelGONE1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedIn1) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // Only 0x4 or 0x20 reach this, so a change in login state alone leaves the cash text as it
        // is.
        if ((dirtyFlags & 0x24L) != 0) {
            // Uses the app's own binding adapter rather than setText, so the string goes through
            // the setBalanceText handling.
            com.evlevel.za.classes.CustomViewBindingKt.setBalanceText(this.toolbarCash, javaLangStringBalanceDataCashBalanceToolbarCashAndroidStringStringsBalance);
        }
        // The counter and the button share one value, so they always appear or hide together.
        if ((dirtyFlags & 0x28L) != 0) {
            this.betslipCounter.setVisibility(showBetslipViewVISIBLEViewGONE);
            this.toolbarBetslip.setVisibility(showBetslipViewVISIBLEViewGONE);
        }
        // When logged in, the cash and free containers are VISIBLE and login and register are
        // GONE. False, null or no view model gives the reverse, so exactly one of the two groups
        // shows.
        if ((dirtyFlags & 0x31L) != 0) {
            this.toolbarCashContainer.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
            this.toolbarFreeContainer.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
            this.toolbarLogin.setVisibility(viewModelIsLoggedInViewModelVISIBLEViewModelGONE1);
            this.toolbarRegister.setVisibility(viewModelIsLoggedInViewModelVISIBLEViewModelGONE1);
        }
        // The child gets the view model only when it is replaced or on full invalidation, not when
        // isLoggedIn alone changes.
        if ((dirtyFlags & 0x30L) != 0) {
                this.contentLayout.setViewModel(viewModel);
        }
        // Runs the child's pending bindings now, after setViewModel above, so content_main binds
        // with the current view model in the same pass.
        executeBindingsOn(contentLayout);
    }
    /**
     * Bits: 0x1 isLoggedIn changed, 0x2 contentLayout changed, 0x4 balance, 0x8 showBetslip, 0x10
     * viewModel, 0x20 full invalidation. The all-ones start value is replaced by 0x20 when the
     * constructor calls invalidateAll. Every read and write takes synchronized(this), so a setter
     * and a binding pass never overwrite each other's bits.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
