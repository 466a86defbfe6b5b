/*
 * Connects the main screen layout to a MainViewModel, a show-betslip flag, a DropDownAdapter and a
 * BalanceResponse, and passes state into four included layouts. Each setter stores its value, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose masks intersect them. The logged-in LiveData is
 * registered as observed field 4, so its changes come back through onFieldChange and set their own
 * bit. Every pass ends by flushing the four included bindings, so they update in the same pass as
 * this one.
 */
package com.evlevel.za.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevel.za.BR;
import com.evlevel.za.R;

/**
 * Typed view fields come from the Object[] that mapBindings fills. Their slot numbers are fixed by
 * the two tables below, so the layout and these tables must change together.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 slots are split as follows: 0 to 7 for tagged views (0 is the root
        // CoordinatorLayout, 1 the DrawerLayout), 8 to 11 for the included layouts, and 12 to 23
        // for views found by resource id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Slot 0, the root, directly contains the picker, maintenance and network-error layouts,
        // placed at slots 9, 10 and 11.
        sIncludes.setIncludes(0, 
            new String[] {"general_picker", "ralnerel_maintenance", "network_error_fail"},
            new int[] {9, 10, 11},
            new int[] {com.evlevel.za.R.layout.general_picker,
                com.evlevel.za.R.layout.ralnerel_maintenance,
                com.evlevel.za.R.layout.network_error_fail});
        // Slot 1, the DrawerLayout, contains the app bar layout at slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_main"},
            new int[] {8},
            new int[] {com.evlevel.za.R.layout.app_bar_main});
        // Views located by resource id, each mapped to its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evlevel.za.R.id.nav_view, 12);
        sViewsWithIds.put(com.evlevel.za.R.id.cashTitle, 13);
        sViewsWithIds.put(com.evlevel.za.R.id.freeTitle, 14);
        sViewsWithIds.put(com.evlevel.za.R.id.bonusTitle, 15);
        sViewsWithIds.put(com.evlevel.za.R.id.leftNavItems, 16);
        sViewsWithIds.put(com.evlevel.za.R.id.languageContainer, 17);
        sViewsWithIds.put(com.evlevel.za.R.id.languageSelectorTitle, 18);
        sViewsWithIds.put(com.evlevel.za.R.id.languageSelector, 19);
        sViewsWithIds.put(com.evlevel.za.R.id.oddsContainer, 20);
        sViewsWithIds.put(com.evlevel.za.R.id.oddSelectorTitle, 21);
        sViewsWithIds.put(com.evlevel.za.R.id.oddsSelector, 22);
        sViewsWithIds.put(com.evlevel.za.R.id.chatFragmentMaintenance, 23);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 24-slot array that the private
        // constructor casts into typed fields; a wrong slot number would surface there as a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed field ids, 0 to 4, that onFieldChange dispatches on; the
        // remaining arguments hand each slot to the superclass in its field order.
        super(bindingComponent, root, 5
            , (com.evlevel.za.databinding.AppBarMainBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.evlevel.za.databinding.GeneralPickerBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.ExpandableListView) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.evlevel.za.databinding.RalnerelMaintenanceBinding) bindings[10]
            , (com.evlevel.za.databinding.NetworkErrorFailBinding) bindings[11]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Each include is registered as contained by this binding, so invalidateAll,
        // hasPendingBindings and executeBindings below can act on them together.
        setContainedBinding(this.activityMainBar);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.bonusContainer.setTag(null);
        this.bonusTotal.setTag(null);
        this.cashContainer.setTag(null);
        this.cashTotal.setTag(null);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.drop);
        this.freeContainer.setTag(null);
        this.freeTotal.setTag(null);
        this.mainFullScreen.setTag(null);
        setContainedBinding(this.mainMaintenanceContainer);
        setContainedBinding(this.mainNetwork);
        // The root is tagged with this binding so it can be found from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: only flag 9 is left. Since 0x200 is part of
                // every mask that executeBindings tests, the next pass recomputes every view.
                mDirtyFlags = 0x200L;
        }
        // Each include is invalidated too, because its own dirty bits decide what
        // executeBindingsOn redraws inside it.
        activityMainBar.invalidateAll();
        drop.invalidateAll();
        mainMaintenanceContainer.invalidateAll();
        mainNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters and executeBindings use; then the
        // includes are checked in order, and the first one with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityMainBar.hasPendingBindings()) {
            return true;
        }
        if (drop.hasPendingBindings()) {
            return true;
        }
        if (mainMaintenanceContainer.hasPendingBindings()) {
            return true;
        }
        if (mainNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * An id not listed returns false and sets nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts are unchecked, so a value of the wrong type for a known id throws
        // ClassCastException.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.evlevel.za.ui.views.activities.MainViewModel) variable);
        }
        else if (BR.showBetslip == variableId) {
            setShowBetslip((java.lang.Boolean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.evlevel.za.ui.adapters.DropDownAdapter) variable);
        }
        else if (BR.balance == variableId) {
            setBalance((com.evlevel.za.models.BalanceResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.evlevel.za.ui.views.activities.MainViewModel MainViewModel) {
        // The field is written before the bit is set. Bit 0x20 feeds masks 0x220, 0x230 and 0x330:
        // the app bar view model and the login-dependent containers.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setShowBetslip(@Nullable java.lang.Boolean ShowBetslip) {
        // Bit 0x40 is tested only by mask 0x240, which forwards the flag to the app bar include.
        this.mShowBetslip = ShowBetslip;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showBetslip);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.evlevel.za.ui.adapters.DropDownAdapter Adapter) {
        // Bit 0x80 is tested only by mask 0x280, which hands the adapter to the picker include.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setBalance(@Nullable com.evlevel.za.models.BalanceResponse Balance) {
        // Bit 0x100 feeds mask 0x300 (the three balance texts and the app bar) and mask 0x330
        // (bonus container visibility).
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.balance);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps the includes' LiveData observed under the same lifecycle;
        // the isLoggedIn LiveData registered in executeBindings is observed through this owner as
        // well.
        super.setLifecycleOwner(lifecycleOwner);
        activityMainBar.setLifecycleOwner(lifecycleOwner);
        drop.setLifecycleOwner(lifecycleOwner);
        mainMaintenanceContainer.setLifecycleOwner(lifecycleOwner);
        mainNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the includes and 4 is the isLoggedIn LiveData registered in
        // executeBindings. Each handler sets the matching low bit, and returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMainMaintenanceContainer((com.evlevel.za.databinding.RalnerelMaintenanceBinding) object, fieldId);
            case 1 :
                return onChangeDrop((com.evlevel.za.databinding.GeneralPickerBinding) object, fieldId);
            case 2 :
                return onChangeActivityMainBar((com.evlevel.za.databinding.AppBarMainBinding) object, fieldId);
            case 3 :
                return onChangeMainNetwork((com.evlevel.za.databinding.NetworkErrorFailBinding) object, fieldId);
            case 4 :
                return onChangeMainViewModelIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids report no change.
        return false;
    }
    /**
     * Only BR._all (a change to the whole object) marks the flag; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeMainMaintenanceContainer(com.evlevel.za.databinding.RalnerelMaintenanceBinding MainMaintenanceContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrop(com.evlevel.za.databinding.GeneralPickerBinding Drop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMainBar(com.evlevel.za.databinding.AppBarMainBinding ActivityMainBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainNetwork(com.evlevel.za.databinding.NetworkErrorFailBinding MainNetwork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsLoggedIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 is part of masks 0x230 and 0x330, so a login change refreshes the
                    // cash, free and bonus containers but not the balance texts.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running meanwhile sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals, so the whole pass works from one set of values even if
        // a setter runs mid-pass.
        com.evlevel.za.ui.views.activities.MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean showBetslip = mShowBetslip;
        com.evlevel.za.ui.adapters.DropDownAdapter adapter = mAdapter;
        com.evlevel.za.models.BalanceResponse balance = mBalance;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mainViewModelIsLoggedIn = null;
        java.lang.Boolean mainViewModelIsLoggedInValue = null;
        boolean loggedIn = false;
        int loggedInContainerVisibility = 0;
        boolean showBonusContainer = false;
        int bonusContainerVisibility = 0;
        com.evlevel.za.models.Data balanceData = null;
        double freeBetBalance = 0.0;
        java.lang.Double bonusBalance = null;
        double cashBalance = 0.0;
        boolean bonusBalanceNotNull = false;
        java.lang.String freeBetBalanceString = null;
        java.lang.String bonusBalanceString = null;
        java.lang.String cashBalanceString = null;
        boolean freeBetBalanceStringNull = false;
        boolean bonusBalanceStringNull = false;
        boolean cashBalanceStringNull = false;
        java.lang.String freeBetText = null;
        java.lang.String bonusText = null;
        java.lang.String cashText = null;

        // Runs when the view model, its login flag, the balance or everything changed, because the
        // bonus container depends on both login state and balance.
        if ((dirtyFlags & 0x330L) != 0) {

                // read mainViewModel.isLoggedIn
                mainViewModelIsLoggedIn = (mainViewModel != null) ? mainViewModel.isLoggedIn() : null;
                // Registering slot 4 on every pass moves the observer to the current model's
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(4, mainViewModelIsLoggedIn);

                if (mainViewModelIsLoggedIn != null) {
                    // read mainViewModel.isLoggedIn.getValue()
                    mainViewModelIsLoggedInValue = mainViewModelIsLoggedIn.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isLoggedIn.getValue())
                loggedIn = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelIsLoggedInValue);
            // Bits 0x4000 to 0x20000 record which way loggedIn went; 0x20000 later decides whether
            // the bonus balance is read.
            if((dirtyFlags & 0x230L) != 0) {
                if(loggedIn) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x330L) != 0) {
                if(loggedIn) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x230L) != 0) {

                    // read loggedIn ? View.VISIBLE : View.GONE
                    loggedInContainerVisibility = ((loggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

                // read balance.getData()
                balanceData = (balance != null) ? balance.getData() : null;
                if (balanceData != null) {
                    // read balance.getData().getFreeBetBalance()
                    freeBetBalance = balanceData.getFreeBetBalance();
                    // read balance.getData().getBonusBalance()
                    bonusBalance = balanceData.getBonusBalance();
                    // read balance.getData().getCashBalance()
                    cashBalance = balanceData.getCashBalance();
                }

                freeBetBalanceString = String.valueOf(freeBetBalance);
                cashBalanceString = String.valueOf(cashBalance);
                freeBetBalanceStringNull = (freeBetBalanceString == null);
                // safeUnbox turns a null bonus into 0.0, so the text shows 0.0 while the
                // visibility check below still looks at the raw Double.
                bonusBalanceString = String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(bonusBalance));
                cashBalanceStringNull = (cashBalanceString == null);
            if((dirtyFlags & 0x300L) != 0) {
                if(freeBetBalanceStringNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x300L) != 0) {
                if(cashBalanceStringNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                bonusBalanceStringNull = (bonusBalanceString == null);
            if((dirtyFlags & 0x300L) != 0) {
                if(bonusBalanceStringNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

                // fall back to the 0.00 text when a balance string is missing
                bonusText = ((bonusBalanceStringNull) ? (bonusTotal.getResources().getString(R.string._0_00)) : (bonusBalanceString));
                cashText = ((cashBalanceStringNull) ? (cashTotal.getResources().getString(R.string._0_00)) : (cashBalanceString));
                freeBetText = ((freeBetBalanceStringNull) ? (freeTotal.getResources().getString(R.string._0_00)) : (freeBetBalanceString));
        }
        // Set only when logged in: the bonus balance is fetched again to learn whether it is
        // non-null. For example, logged in with a bonus of 12.5 gives true, and logged in with a
        // null bonus gives false.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read balance.getData()
                balanceData = (balance != null) ? balance.getData() : null;
                if (balanceData != null) {
                    // read balance.getData().getBonusBalance()
                    bonusBalance = balanceData.getBonusBalance();
                }
                bonusBalanceNotNull = (bonusBalance != null);
        }
        if ((dirtyFlags & 0x330L) != 0) {

                // the bonus container is only shown to logged in users that have a bonus balance
                showBonusContainer = ((loggedIn) ? (bonusBalanceNotNull) : (false));
            if((dirtyFlags & 0x330L) != 0) {
                if(showBonusContainer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                bonusContainerVisibility = ((showBonusContainer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each write below runs only when one of its inputs or the full-invalidate bit 0x200 is
        // set, so an unrelated setter call leaves these views untouched.
        if ((dirtyFlags & 0x220L) != 0) {
            this.activityMainBar.setViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The same balance is passed down to the app bar, and the three totals take their text
            // through setBalanceText.
            this.activityMainBar.setBalance(balance);
            com.evlevel.za.classes.CustomViewBindingKt.setBalanceText(this.bonusTotal, bonusText);
            com.evlevel.za.classes.CustomViewBindingKt.setBalanceText(this.cashTotal, cashText);
            com.evlevel.za.classes.CustomViewBindingKt.setBalanceText(this.freeTotal, freeBetText);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.activityMainBar.setShowBetslip(showBetslip);
        }
        if ((dirtyFlags & 0x330L) != 0) {
            this.bonusContainer.setVisibility(bonusContainerVisibility);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            // Cash and free containers depend only on login state, unlike the bonus container,
            // which also needs a bonus balance.
            this.cashContainer.setVisibility(loggedInContainerVisibility);
            this.freeContainer.setVisibility(loggedInContainerVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.drop.setAdapter(adapter);
        }
        // Flushing the includes last lets them bind the values just pushed into them; for example,
        // the app bar sees a new view model in this same pass.
        executeBindingsOn(activityMainBar);
        executeBindingsOn(drop);
        executeBindingsOn(mainMaintenanceContainer);
        executeBindingsOn(mainNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainMaintenanceContainer
        flag 1 (0x2L): drop
        flag 2 (0x4L): activityMainBar
        flag 3 (0x8L): mainNetwork
        flag 4 (0x10L): mainViewModel.isLoggedIn
        flag 5 (0x20L): mainViewModel
        flag 6 (0x40L): showBetslip
        flag 7 (0x80L): adapter
        flag 8 (0x100L): balance
        flag 9 (0x200L): null
        flag 10 (0x400L): loggedIn ? bonusBalance != null : false == false
        flag 11 (0x800L): loggedIn ? bonusBalance != null : false == true
        flag 12 (0x1000L): String.valueOf(bonusBalance) == null == false
        flag 13 (0x2000L): String.valueOf(bonusBalance) == null == true
        flag 14 (0x4000L): loggedIn == false (cash and free containers)
        flag 15 (0x8000L): loggedIn == true (cash and free containers)
        flag 16 (0x10000L): loggedIn == false (bonus container)
        flag 17 (0x20000L): loggedIn == true (bonus container)
        flag 18 (0x40000L): String.valueOf(cashBalance) == null == false
        flag 19 (0x80000L): String.valueOf(cashBalance) == null == true
        flag 20 (0x100000L): String.valueOf(freeBetBalance) == null == false
        flag 21 (0x200000L): String.valueOf(freeBetBalance) == null == true
    flag mapping end*/
}
