/*
 * Finds the views of notification_popup once, at construction, and afterwards has no data to push
 * into them. A static table maps view ids to slots 1 to 8 of a bindings array whose slot 0 is the
 * root FrameLayout. mapBindings fills that array, and the private constructor hands the slots to
 * the parent. The dirty-flag cycle still runs: invalidateAll sets the single flag and
 * executeBindings clears it, but no view is written.
 */
package com.evlevel.za.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.R;

@SuppressWarnings("unchecked")
public class NotificationPopupBindingImpl extends NotificationPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Values are indices into the bindings array, so the size 9 passed to mapBindings must stay
     * one above the largest index, 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationContainer, 1);
        sViewsWithIds.put(R.id.notification_top, 2);
        sViewsWithIds.put(R.id.notification_bell, 3);
        sViewsWithIds.put(R.id.notification_title, 4);
        sViewsWithIds.put(R.id.notification_image, 5);
        sViewsWithIds.put(R.id.notification_body, 6);
        sViewsWithIds.put(R.id.notification_open_link, 7);
        sViewsWithIds.put(R.id.dynamicButtons, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NotificationPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NotificationPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is tracked. Slots are reordered to
        // match the parent's parameters: for example, slot 4, registered for notification_title,
        // becomes the seventh view argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags; 0x1 is the only flag this binding defines.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Reports every id as set while storing nothing; no member of this class reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so an invalidateAll that arrives during a
     * pass raises the flag again and schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
