/*
 * Turns the BalanceResponse held in mBalance into the texts of the three total views in
 * popup_balance. setBalance stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object
 * lock. When either bit is set, it reads balance.data, converts the cash, free-bet and bonus
 * amounts to strings and passes each one to CustomViewBindingKt.setBalanceText. Views are looked
 * up once, at construction, through mapBindings and a static id-to-slot table.
 */
package com.evlevel.za.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;
import com.evlevel.za.R;
import com.evlevel.za.classes.CustomViewBindingKt;
import com.evlevel.za.models.BalanceResponse;
import com.evlevel.za.models.Data;

@SuppressWarnings("unchecked")
public class PopupBalanceBindingImpl extends PopupBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 4 to 12. Slot 0, the root, and slots 1 to 3, the three
     * totals, have no entry here. The size 13 passed to mapBindings must stay one above the
     * highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.balancesTitle, 4);
        sViewsWithIds.put(R.id.balancesClose, 5);
        sViewsWithIds.put(R.id.cashContainer, 6);
        sViewsWithIds.put(R.id.cashTitle, 7);
        sViewsWithIds.put(R.id.freeContainer, 8);
        sViewsWithIds.put(R.id.freeTitle, 9);
        sViewsWithIds.put(R.id.bonusContainer, 10);
        sViewsWithIds.put(R.id.bonusTitle, 11);
        sViewsWithIds.put(R.id.balancesDeposit, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PopupBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in index order: bonusTotal takes
        // slot 3, cashTotal slot 1 and freeTotal slot 2. A local field count of 0 means no
        // observable object is tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.bonusTotal.setTag(null);
        this.cashTotal.setTag(null);
        this.freeTotal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Even if setBalance is never called, each total then gets "0.0"
        // from the null balance.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of ORing it, which drops any other pending bits. 0x2 alone still passes
     * the 0x3 test in executeBindings, so every total is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while a flag raised by setBalance or invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.balance is not handled and returns false.
        if (BR.balance == variableId) {
            // The value must be a BalanceResponse or null; any other type fails this cast with a
            // ClassCastException.
            setBalance((BalanceResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is raised, so the pass that the flag triggers reads the
     * new value. Null is accepted, and the following pass then passes "0.0" for each total to
     * setBalanceText.
     */
    @Override
    public void setBalance(@Nullable BalanceResponse Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the balance property, then schedules the view update.
        notifyPropertyChanged(BR.balance);
        super.requestRebind();
    }

    /**
     * No field is observed, so changing the amounts inside a BalanceResponse that is already set
     * does not refresh the totals; calling setBalance again does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setBalance that arrives during the pass
     * raises a new flag and schedules another pass instead of being cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when balance or its data is null: bonus stays a
        // null Double, and cash and free-bet stay 0.
        Data balanceData = null;
        boolean balanceDataFreeBetBalanceToStringJavaLangStringNull = false;
        boolean balanceDataCashBalanceToStringJavaLangStringNull = false;
        String balanceDataBonusBalanceToString = null;
        String balanceDataCashBalanceToString = null;
        Double balanceDataBonusBalance = null;
        String balanceDataCashBalanceToStringJavaLangStringNullCashBalanceToString = null;
        String balanceDataFreeBetBalanceToString = null;
        BalanceResponse balance = mBalance;
        String balanceDataBonusBalanceToStringJavaLangStringNullBonusBalanceToString = null;
        double balanceDataCashBalance = 0;
        boolean balanceDataBonusBalanceToStringJavaLangStringNull = false;
        double balanceDataFreeBetBalance = 0;
        String balanceDataFreeBetBalanceToStringJavaLangStringNullFreeBetBalanceToString = null;

        // The 0x3 mask covers both a new balance (0x1) and a full invalidate (0x2). Example: data
        // with cashBalance 250.0, freeBetBalance 0.0 and bonusBalance null gives the strings
        // "250.0", "0.0" and "0.0", because safeUnbox turns the null bonus into 0.0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (balance != null) {
                    // read balance.data
                    balanceData = balance.getData();
                }
                // Cash and free-bet are read into primitive doubles, while bonus stays boxed until
                // safeUnbox handles a possible null.
                if (balanceData != null) {
                    // read balance.data.bonusBalance
                    balanceDataBonusBalance = balanceData.getBonusBalance();
                    // read balance.data.cashBalance
                    balanceDataCashBalance = balanceData.getCashBalance();
                    // read balance.data.freeBetBalance
                    balanceDataFreeBetBalance = balanceData.getFreeBetBalance();
                }

                // read safeUnbox(balance.data.bonusBalance)
                double balanceDataBonusBalanceJavaLangDoubleDoubleUnboxed = ViewDataBinding.safeUnbox(balanceDataBonusBalance);
                // read String.valueOf(balance.data.cashBalance)
                balanceDataCashBalanceToString = String.valueOf(balanceDataCashBalance);
                // read String.valueOf(balance.data.freeBetBalance)
                balanceDataFreeBetBalanceToString = String.valueOf(balanceDataFreeBetBalance);
                // read String.valueOf(safeUnbox(balance.data.bonusBalance))
                balanceDataBonusBalanceToString = String.valueOf(balanceDataBonusBalanceJavaLangDoubleDoubleUnboxed);

                // read (String.valueOf(balance.data.cashBalance)) == (null)
                balanceDataCashBalanceToStringJavaLangStringNull = (balanceDataCashBalanceToString) == (null);
                // read (String.valueOf(balance.data.freeBetBalance)) == (null)
                balanceDataFreeBetBalanceToStringJavaLangStringNull = (balanceDataFreeBetBalanceToString) == (null);
                // These bits change only the local copy of the flags and record which side of each
                // null test held; mDirtyFlags is not touched here.
                if((dirtyFlags & 0x3L) != 0) {
                    if(balanceDataCashBalanceToStringJavaLangStringNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(balanceDataFreeBetBalanceToStringJavaLangStringNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read (String.valueOf(safeUnbox(balance.data.bonusBalance))) == (null)
                balanceDataBonusBalanceToStringJavaLangStringNull = (balanceDataBonusBalanceToString) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(balanceDataBonusBalanceToStringJavaLangStringNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // Each total takes its fallback text from its own view's resources, so the three choices
        // are made independently.
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to R.string._0_00 when a balance string is missing
            balanceDataCashBalanceToStringJavaLangStringNullCashBalanceToString = ((balanceDataCashBalanceToStringJavaLangStringNull) ? (cashTotal.getResources().getString(R.string._0_00)) : (balanceDataCashBalanceToString));
            balanceDataBonusBalanceToStringJavaLangStringNullBonusBalanceToString = ((balanceDataBonusBalanceToStringJavaLangStringNull) ? (bonusTotal.getResources().getString(R.string._0_00)) : (balanceDataBonusBalanceToString));
            balanceDataFreeBetBalanceToStringJavaLangStringNullFreeBetBalanceToString = ((balanceDataFreeBetBalanceToStringJavaLangStringNull) ? (freeTotal.getResources().getString(R.string._0_00)) : (balanceDataFreeBetBalanceToString));
        }
        // All three totals are rewritten together on every pass, each through setBalanceText.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view is paired with its own amount: bonus, then cash, then free-bet. How the
            // string is finally formatted and shown is decided inside setBalanceText.
            CustomViewBindingKt.setBalanceText(this.bonusTotal, balanceDataBonusBalanceToStringJavaLangStringNullBonusBalanceToString);
            CustomViewBindingKt.setBalanceText(this.cashTotal, balanceDataCashBalanceToStringJavaLangStringNullCashBalanceToString);
            CustomViewBindingKt.setBalanceText(this.freeTotal, balanceDataFreeBetBalanceToStringJavaLangStringNullFreeBetBalanceToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balance
        flag 1 (0x2L): null
        flag 2 (0x4L): (String.valueOf(balance.data.cashBalance)) != (null)
        flag 3 (0x8L): (String.valueOf(balance.data.cashBalance)) == (null)
        flag 4 (0x10L): (String.valueOf(safeUnbox(balance.data.bonusBalance))) != (null)
        flag 5 (0x20L): (String.valueOf(safeUnbox(balance.data.bonusBalance))) == (null)
        flag 6 (0x40L): (String.valueOf(balance.data.freeBetBalance)) != (null)
        flag 7 (0x80L): (String.valueOf(balance.data.freeBetBalance)) == (null)
    flag mapping end*/
}
