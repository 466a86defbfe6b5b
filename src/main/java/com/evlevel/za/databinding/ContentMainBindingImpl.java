package com.evlevel.za.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.BR;
import com.evlevel.za.R;

/**
 * Binding for content_main. It has no expressions of its own: it passes the view model down to the
 * included bottom navigation and forwards invalidation, lifecycle and execution to it.
 */
public class ContentMainBindingImpl extends ContentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included bottom_navigation, 2 the HomeFragment host.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lives in the root (index 0) and fills slot 1; the string is the include's
        // layout tag.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_navigation"},
            new int[] {1},
            new int[] {R.layout.bottom_navigation});
        sViewsWithIds = new SparseIntArray();
        // The fragment host takes slot 2, after the include's slot 1.
        sViewsWithIds.put(R.id.homeFragmentContainer, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, included bottom navigation and fragment host.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.evlevel.za.databinding.BottomNavigationBinding) bindings[1]
            );
        // Registers the include as local field 0, so its changes reach case 0 of onFieldChange.
        setContainedBinding(this.mainBottomNav);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so the view model is passed down on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, since its own flags decide what it rebinds.
        mainBottomNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mainBottomNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evlevel.za.ui.views.activities.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evlevel.za.ui.views.activities.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x2 is set; the bottom navigation receives the view model in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Calls super first so this binding is registered with the owner before the include.
        super.setLifecycleOwner(lifecycleOwner);
        // The bottom navigation observes LiveData, so it needs the same owner.
        mainBottomNav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainBottomNav((com.evlevel.za.databinding.BottomNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainBottomNav(com.evlevel.za.databinding.BottomNavigationBinding MainBottomNav, int fieldId) {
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
            mDirtyFlags = 0;
        }
        com.evlevel.za.ui.views.activities.MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {
                // Passed down only when viewModel changes or on a full invalidate.
                this.mainBottomNav.setViewModel(viewModel);
        }
        // Runs after the pass-down, so the bottom navigation binds with the new view model.
        executeBindingsOn(mainBottomNav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainBottomNav
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
