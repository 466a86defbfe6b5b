/*
 * Binds the maintenance screen. mapBindings fills thirteen slots, one holding the included
 * progress loader's binding, and the superclass keeps them as fields. The loader is registered as
 * a contained binding and observed as local field 0. When it reports a change to all its fields,
 * flag 0x1 is set, while invalidateAll sets flag 0x2 and also invalidates the loader. A rebind
 * pass clears both flags and then runs the loader's own pending bindings, and hasPendingBindings
 * counts the loader's pending work as this binding's own.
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
 * Binding for ralnerel_maintenance: it has no variables of its own and only forwards invalidation,
 * lifecycle and execution to the included progress loader.
 */
public class RalnerelMaintenanceBindingImpl extends RalnerelMaintenanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root mainMaintenanceView, 1 the included progress_loader, 2 to 12 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The first argument 0 is the slot of the view that holds the include. The include's
        // binding is built from R.layout.progress_loader and stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"progress_loader"},
            new int[] {1},
            new int[] {R.layout.progress_loader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maintenanceContainer, 2);
        sViewsWithIds.put(R.id.maintenanceLogo, 3);
        sViewsWithIds.put(R.id.maintenanceAngle, 4);
        sViewsWithIds.put(R.id.maintenanceTitle, 5);
        sViewsWithIds.put(R.id.maintenanceDescription, 6);
        sViewsWithIds.put(R.id.maintenanceSubDescription, 7);
        sViewsWithIds.put(R.id.maintenanceInputContainer, 8);
        sViewsWithIds.put(R.id.maintentanceInputTitle, 9);
        sViewsWithIds.put(R.id.maintenanceCode, 10);
        sViewsWithIds.put(R.id.maintenanceMobileText, 11);
        sViewsWithIds.put(R.id.maintenanceSubmit, 12);
    }

    public RalnerelMaintenanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indexes 0 to 12: the root, the include and the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RalnerelMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.evlevel.za.databinding.ProgressLoaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mainMaintenanceView.setTag(null);
        // Registers the loader as contained, so its rebind requests go through this binding rather
        // than being scheduled on their own.
        setContainedBinding(this.maintenanceLoader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag. Assigning it also drops any pending 0x1,
                // since a full pass covers the loader anyway.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the loader as well, so its views refresh in the same pass.
        maintenanceLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work while the loader has any, because executeBindings is
        // what runs the loader.
        if (maintenanceLoader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so it is handed the same one.
        maintenanceLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included maintenanceLoader, the one field declared in the
            // constructor.
            case 0 :
                return onChangeMaintenanceLoader((com.evlevel.za.databinding.ProgressLoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMaintenanceLoader(com.evlevel.za.databinding.ProgressLoaderBinding MaintenanceLoader, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true. Any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the work runs, so a change arriving during the pass sets
            // them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs whichever flag was set. For example, after invalidateAll (0x2) the loader's pass
        // runs too.
        executeBindingsOn(maintenanceLoader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): maintenanceLoader
        flag 1 (0x2L): null
    flag mapping end*/
}
