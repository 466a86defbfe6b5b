/*
 * Connects the splash screen layout: a logo plus the network-error and maintenance layouts
 * included under its root ConstraintLayout. It has no variables or expressions of its own. Its
 * dirty bits only record that an include changed or that everything was invalidated, and
 * executeBindings clears them and then flushes the two includes. Invalidation, pending checks and
 * the lifecycle owner are forwarded to both includes in network-then-maintenance order.
 */
package com.evlevel.za.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevel.za.BR;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the network-error include at 1, the maintenance include at 2,
        // and the logo found by id at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"network_error_fail", "ralnerel_maintenance"},
            new int[] {1, 2},
            new int[] {com.evlevel.za.R.layout.network_error_fail,
                com.evlevel.za.R.layout.ralnerel_maintenance});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evlevel.za.R.id.splashLogo, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four slots, and the private constructor casts them into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed ids, 0 for maintenance and 1 for network, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.evlevel.za.databinding.RalnerelMaintenanceBinding) bindings[2]
            , (com.evlevel.za.databinding.NetworkErrorFailBinding) bindings[1]
            );
        // The root has no typed field in the superclass call, so it is kept here and its marker
        // tag cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.splashMaintenance);
        setContainedBinding(this.splashNetwork);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate bit. No view here reads it; it only makes
                // hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x4L;
        }
        splashNetwork.invalidateAll();
        splashMaintenance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own bits are checked first, then each include; the first with work returns true.
        if (splashNetwork.hasPendingBindings()) {
            return true;
        }
        if (splashMaintenance.hasPendingBindings()) {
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
        splashNetwork.setLifecycleOwner(lifecycleOwner);
        splashMaintenance.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the maintenance include and 1 is the network include; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSplashMaintenance((com.evlevel.za.databinding.RalnerelMaintenanceBinding) object, fieldId);
            case 1 :
                return onChangeSplashNetwork((com.evlevel.za.databinding.NetworkErrorFailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeSplashMaintenance(com.evlevel.za.databinding.RalnerelMaintenanceBinding SplashMaintenance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashNetwork(com.evlevel.za.databinding.NetworkErrorFailBinding SplashNetwork, int fieldId) {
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
        synchronized(this) {
            // The bits are cleared but not tested, since this layout binds nothing itself; the
            // pass only forwards to the two includes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(splashNetwork);
        executeBindingsOn(splashMaintenance);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashMaintenance
        flag 1 (0x2L): splashNetwork
        flag 2 (0x4L): null
    flag mapping end*/
}
