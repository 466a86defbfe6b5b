/*
 * Concrete fragment_home binding that finds its views once, links the included network-error
 * binding as a child and tracks pending work in a bit mask. The constructor ends with
 * invalidateAll, which marks everything dirty, invalidates the child and schedules a rebind.
 * executeBindings later takes and clears the mask under the lock, then runs the child's pass. A
 * whole-object change reported by the child sets bit 0, so hasPendingBindings answers true until
 * the next pass.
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
 * Binding for fragment_home: it has no variables of its own and only forwards invalidation,
 * lifecycle and execution to the included network-error binding.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included network_error_fail, 2 the WebView, 3 the progress bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the root at index 0, and its binding is stored at bindings index
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"network_error_fail"},
            new int[] {1},
            new int[] {R.layout.network_error_fail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sportsBookView, 2);
        sViewsWithIds.put(R.id.progressMain, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 4 entries, indexed as the static block
        // sets them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (com.evlevel.za.databinding.NetworkErrorFailBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.homeNetwork);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: bit 1 marks everything dirty and drops
                // any finer bit.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so one call refreshes both layouts.
        homeNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the included binding also counts: flags of 0 here with child flags
        // of 0x1 still return true.
        if (homeNetwork.hasPendingBindings()) {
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
        homeNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeNetwork((com.evlevel.za.databinding.NetworkErrorFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeNetwork(com.evlevel.za.databinding.NetworkErrorFailBinding HomeNetwork, int fieldId) {
        // Only a whole-object change (BR._all) is tracked; any other field id returns false and
        // leaves the flags unchanged.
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
            // Copying and clearing inside one lock means a flag set by another thread after this
            // point waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass, which is the only work this layout has.
        executeBindingsOn(homeNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeNetwork
        flag 1 (0x2L): null
    flag mapping end*/
}
