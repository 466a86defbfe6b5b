/*
 * Turns two LiveData booleans from MainViewModel into visibility for the sign-up and FICA tabs,
 * after mapping the inflated views into twelve slots. Three paths set dirty bits and request a
 * rebind: invalidateAll, setViewModel, and the LiveData observers reaching onFieldChange.
 * executeBindings then snapshots and clears the bits under the binding's lock, re-registers each
 * LiveData it reads so later changes come back through onFieldChange, and writes visibility only
 * for tabs whose mask matched. LiveData is observed only while the binding has a lifecycle owner,
 * so without one only setViewModel and invalidateAll refresh the tabs.
 */
package com.evlevel.za.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;
import com.evlevel.za.R;

/**
 * Binding for bottom_navigation. mDirtyFlags: 0x1 isLoggedIn, 0x2 hasFica, 0x4 viewModel and 0x8
 * everything. The sign-up tab shows only while logged out, the FICA tab only while hasFica is true.
 */
public class BottomNavigationBindingImpl extends BottomNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no nested bindings to build.
        sIncludes = null;
        // Slots 1 and 2 are the tagged tabs bottomSignUp and bottomFica; the rest are found by id.
        sViewsWithIds = new SparseIntArray();
        // The values are slot indices in the bindings array, not view ids; the constructor's casts
        // must use the same numbers.
        sViewsWithIds.put(R.id.bottomNavigationContainer, 3);
        sViewsWithIds.put(R.id.bottomNavContainer, 4);
        sViewsWithIds.put(R.id.bottomPromos, 5);
        sViewsWithIds.put(R.id.bottomDeposit, 6);
        sViewsWithIds.put(R.id.bottomMyBets, 7);
        sViewsWithIds.put(R.id.bottomInbox, 8);
        sViewsWithIds.put(R.id.bottomChat, 9);
        sViewsWithIds.put(R.id.bottomInboxCount, 10);
        sViewsWithIds.put(R.id.bottomChatDot, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one; adding a view to the table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the abstract constructor's parameter order, not slot order: bindings[9] is
     * bottomChat, bindings[1] is bottomSignUp.
     */
    private BottomNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is viewModel.isLoggedIn and slot 1 is viewModel.hasFica.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags that let mapBindings find these views are cleared once they are mapped.
        this.bottomFica.setTag(null);
        this.bottomSignUp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later getBinding on that root returns this
        // instance.
        setRootTag(root);
        // Runs before any view model is set; with none, the first pass shows sign-up and hides
        // FICA.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both executeBindings masks, so both tabs are bound on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, even a lone 0x1 from a LiveData change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if something other than a MainViewModel comes
            // under this id.
            setViewModel((com.evlevel.za.ui.views.activities.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evlevel.za.ui.views.activities.MainViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns both LiveData blocks (masks 0xd and 0xe).
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's viewModel property, then schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes; returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasFica((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoggedIn, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so each new isLoggedIn value sets 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFica(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasFica, int fieldId) {
        // Same rule for hasFica, setting 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change during the pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false and 0; each block below overwrites only those it needs.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoggedIn = null;
        java.lang.Boolean viewModelIsLoggedInGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInGetValue = false;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasFica = null;
        java.lang.Boolean viewModelHasFicaGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasFicaGetValue = false;
        int viewModelHasFicaViewVISIBLEViewGONE = 0;
        com.evlevel.za.ui.views.activities.MainViewModel viewModel = mViewModel;

        // 0xd is 0x1|0x4|0x8. A hasFica change alone sets 0x2, which 0xd lacks, so this block and
        // the sign-up write are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoggedIn
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
                // Observes the current LiveData in slot 0; null drops the old observer.
                updateLiveDataRegistration(0, viewModelIsLoggedIn);

                // A null view model, or a null LiveData from it, leaves the value null, which
                // safeUnbox makes false.
                if (viewModelIsLoggedIn != null) {
                    // read viewModel.isLoggedIn.getValue()
                    viewModelIsLoggedInGetValue = viewModelIsLoggedIn.getValue();
                }

                // read safeUnbox(viewModel.isLoggedIn.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoggedInGetValue);
                // read safeUnbox(viewModel.isLoggedIn.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // 0xe is 0x2|0x4|0x8. An isLoggedIn change alone sets 0x1, which 0xe lacks, so FICA is
        // left as it is.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasFica
                    viewModelHasFica = viewModel.getHasFica();
                }
                // Same observer bookkeeping as slot 0, for the read-only hasFica LiveData.
                updateLiveDataRegistration(1, viewModelHasFica);

                // Example: a value of true gives VISIBLE; false or null gives GONE.
                if (viewModelHasFica != null) {
                    // read viewModel.hasFica.getValue()
                    viewModelHasFicaGetValue = viewModelHasFica.getValue();
                }

                // read safeUnbox(viewModel.hasFica.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasFicaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFicaGetValue);
                // read safeUnbox(viewModel.hasFica.getValue()) ? View.VISIBLE : View.GONE
                viewModelHasFicaViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelHasFicaGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Views are written after both values are computed, and only for the matched masks, so an
        // unchanged tab keeps its visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            this.bottomSignUp.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.bottomFica.setVisibility(viewModelHasFicaViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoggedIn
        flag 1 (0x2L): viewModel.hasFica
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
