/*
 * Concrete binding for activity_datafree. It maps the inflated tree into four slots: the root
 * ConstraintLayout at 0, the two included layouts at 1 and 2, and the WebView at 3. It passes them
 * to the base constructor and registers the two included bindings as children, so invalidation,
 * pending-binding checks, lifecycle owner and execution all reach them. A dirty-flag mask, read
 * and written while synchronized on this, records what needs rebinding; the bit meanings are
 * listed at the end. Because the layout declares no variables, executeBindings only runs the two
 * children.
 */
package com.evlevel.za.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;

public class ActivityDatafreeBindingImpl extends ActivityDatafreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total; index 0 holds the includes, and slots 1 and 2 receive the bindings
        // for the progress_loader and network_error_fail layouts, in matching array order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"progress_loader", "network_error_fail"},
            new int[] {1, 2},
            new int[] {com.evlevel.za.R.layout.progress_loader,
                com.evlevel.za.R.layout.network_error_fail});
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its id rather than by a binding tag and goes into slot 3, the
        // index cast in the private constructor.
        sViewsWithIds.put(com.evlevel.za.R.id.dataFreeView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDatafreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an Object array of length 4 using the include
        // and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDatafreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two included bindings, watched as field ids 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.evlevel.za.databinding.ProgressLoaderBinding) bindings[1]
            , (com.evlevel.za.databinding.NetworkErrorFailBinding) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        // Both included bindings are attached as children of this binding before any invalidation
        // runs.
        setContainedBinding(this.dataFreeLoader);
        setContainedBinding(this.dataFreeNetwork);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag marks root with
        // this binding so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers run before the constructor body, so the all-ones initial mask is
        // replaced here by 0x4 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the invalidate-all bit; bits 0 and 1 are set only by change
                // notices from the children.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind so that the scheduled pass finds them
        // dirty too.
        dataFreeLoader.invalidateAll();
        dataFreeNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding's own mask is non-zero or if either child still has work;
        // it checks the loader before the network panel.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dataFreeLoader.hasPendingBindings()) {
            return true;
        }
        if (dataFreeNetwork.hasPendingBindings()) {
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
        // Passes the same lifecycle owner to both children so their observers follow this
        // activity's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dataFreeLoader.setLifecycleOwner(lifecycleOwner);
        dataFreeNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the loader and network bindings, in the order given by the
        // included-layout slots; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataFreeLoader((com.evlevel.za.databinding.ProgressLoaderBinding) object, fieldId);
            case 1 :
                return onChangeDataFreeNetwork((com.evlevel.za.databinding.NetworkErrorFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataFreeLoader(com.evlevel.za.databinding.ProgressLoaderBinding DataFreeLoader, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true, so a rebind follows;
        // a change to one specific property of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataFreeNetwork(com.evlevel.za.databinding.NetworkErrorFailBinding DataFreeNetwork, int fieldId) {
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
        // Takes the mask and clears it under the lock, so changes arriving during execution set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child executes its own pending bindings, the loader first and then the network
        // panel.
        executeBindingsOn(dataFreeLoader);
        executeBindingsOn(dataFreeNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataFreeLoader
        flag 1 (0x2L): dataFreeNetwork
        flag 2 (0x4L): null
    flag mapping end*/
}
