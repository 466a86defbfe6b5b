/*
 * Implements the review_fragment binding: it finds the nine views once, keeps a long of dirty bits
 * under the instance lock, and updates the close icon in executeBindings. setVariable routes BR
 * ids to the two setters. setPlatForm marks the platform dirty, notifies observers and requests a
 * rebind, while the constructor ends with invalidateAll. executeBindings copies and zeroes the
 * bits under the lock, then works on the copy, so a setter running during a pass marks the next
 * pass instead of being lost.
 */
package com.ralnerel.ralnerel_review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.ralnerel_review.BR;
import com.ralnerel.ralnerel_review.R;
import com.ralnerel.ralnerel_review.classes.Platform;
import com.ralnerel.ralnerel_review.ui.RatingViewModel;

/**
 * Binding for review_fragment. Its one expression is app:setSrcCompat="@{platForm}" on reviewClose.
 * Bit 0x1 means the platform changed and bit 0x2 means everything is invalid. ratingModel is used
 * by no expression, so its setter only stores it.
 */
public class ReviewFragmentBindingImpl extends ReviewFragmentBinding  {

    /**
     * No included layouts, so mapBindings goes only by tags and by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the tagged reviewClose; the rest are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array the constructor reads, with nine slots in
        // all, 0 through 8.
        sViewsWithIds.put(R.id.reviewTitle, 2);
        sViewsWithIds.put(R.id.MessageTextView, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
        sViewsWithIds.put(R.id.writeDescription, 5);
        sViewsWithIds.put(R.id.descriptionTextInputLayout, 6);
        sViewsWithIds.put(R.id.descriptionEditView, 7);
        sViewsWithIds.put(R.id.submitReview, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * All bits set until invalidateAll narrows it to 0x2 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ReviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills 9 slots, by tag for the root and reviewClose
        // and by sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers: for example, slot 3 is MessageTextView and slot 7
        // descriptionEditView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewClose.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pass applies platForm if it has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 already satisfies the 0x3 test in
                // executeBindings.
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
        // Any other BR id returns false, telling the caller the variable is not part of this
        // layout.
        if (BR.platForm == variableId) {
            // A value of another type throws ClassCastException here, while null passes and clears
            // the platform.
            setPlatForm((Platform) variable);
        }
        else if (BR.ratingModel == variableId) {
            setRatingModel((RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlatForm(@Nullable Platform PlatForm) {
        // Stored before the flag is raised, so the requested rebind reads the new value.
        this.mPlatForm = PlatForm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.platForm);
        super.requestRebind();
    }
    @Override
    public void setRatingModel(@Nullable RatingViewModel RatingModel) {
        // No dirty bit and no rebind, because no expression reads ratingModel.
        this.mRatingModel = RatingModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can mark the binding dirty this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a flag set during the pass survives for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnerel.ralnerel_review.classes.Platform platForm = mPlatForm;

        // The adapter takes a non-null Platform, so the icon is left as it is until platForm is
        // set; RatingFragment sets it right after inflating, before the first pass runs.
        if ((dirtyFlags & 0x3L) != 0 && platForm != null) {

            // Example: setPlatForm(p) gives flags 0x1, and 0x1 & 0x3 is not 0, so setSrc runs; a
            // later pass with flags 0 skips it.
            com.ralnerel.ralnerel_review.classes.BindingAdapterKt.setSrc(this.reviewClose, platForm);
        }
    }
}
