/*
 * Writes a DropDownElement's dropDownValue into the row's text view through a dirty-flag scheme.
 * setValues and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind; executeBindings later copies and clears the flags under the same lock and, if either low
 * bit is set, reads the element and sets the text. Bit 0x1 marks a changed element and bit 0x2
 * forces a full refresh, so the mask 0x3 covers both causes.
 */
package com.evlevel.za.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;
import com.evlevel.za.models.DropDownElement;

public class RecyclerDropDownBindingImpl extends RecyclerDropDownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerDropDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the root; the private constructor reads index 0 as the
        // root layout and index 1 as the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerDropDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.dropDownItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind writes the text even when setValues is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here because bit 0x2 alone triggers every write
                // that executeBindings performs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the lock keeps this read
            // consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.values is reported as not handled by returning false.
        if (BR.values == variableId) {
            setValues((com.evlevel.za.models.DropDownElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValues(@Nullable DropDownElement Values) {
        this.mValues = Values;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so both reasons stay recorded until
            // the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.values);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setValues arriving during the rest of this method
            // sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String valuesDropDownValue = null;
        com.evlevel.za.models.DropDownElement values = mValues;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null element leaves valuesDropDownValue null, so the text view is given null
                // text and shows nothing.
                if (values != null) {
                    // read values.dropDownValue
                    valuesDropDownValue = values.getDropDownValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropDownItem, valuesDropDownValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): values
        flag 1 (0x2L): null
    flag mapping end*/
}
