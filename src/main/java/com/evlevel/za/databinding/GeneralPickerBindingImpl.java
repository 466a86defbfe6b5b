/*
 * Concrete general_picker binding with one expression: during executeBindings it hands the stored
 * adapter to the RecyclerView. setVariable routes BR.adapter to setAdapter, which sets bit 0,
 * notifies listeners and requests a rebind. The constructor's invalidateAll sets bit 1 to force a
 * full first pass. executeBindings copies and clears the mask under the lock, then applies
 * mAdapter if either bit was set.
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
 * Binding for general_picker. Its one expression sets the adapter variable on the drop-down list.
 */
public class GeneralPickerBindingImpl extends GeneralPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root generalDropdown and slot 1 the tagged dropDownRecycler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dropDownContainer, 2);
        sViewsWithIds.put(R.id.dropDownInnerContainer, 3);
        sViewsWithIds.put(R.id.dropDownTitle, 4);
    }

    public GeneralPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root and the tagged recycler at 0 and 1, and the three id-mapped
        // views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GeneralPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Both views were found by layout tags, and those tags are cleared once their slots are
        // filled.
        this.dropDownRecycler.setTag(null);
        this.generalDropdown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending adapter bit, but bit 1 alone still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Any other id returns false, which tells a caller that this layout does not declare that
        // variable.
        if (BR.adapter == variableId) {
            setAdapter((com.evlevel.za.ui.adapters.DropDownAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.evlevel.za.ui.adapters.DropDownAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0 is set even when the same adapter is passed again, so RecyclerView.setAdapter
            // runs again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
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
            mDirtyFlags = 0;
        }
        // If setAdapter is called after this read, it sets bit 0 again, so its value is applied on
        // the following pass.
        com.evlevel.za.ui.adapters.DropDownAdapter adapter = mAdapter;

        // 0x3 covers the adapter bit and the full-invalidate bit. For example, after construction
        // the flags are 0x2, so the adapter is applied even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            // The list's LayoutManager comes from the layout XML; only the adapter is bound here.
            this.dropDownRecycler.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
