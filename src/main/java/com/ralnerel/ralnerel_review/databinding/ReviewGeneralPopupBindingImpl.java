/*
 * Implements the review popup binding, which recolours the popup title according to the Platform
 * variable. setPlatForm and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings, run later by the library, takes and clears those bits under the same lock and,
 * if either bit is set, chooses the title's text and background colours. Every read and write of
 * mDirtyFlags is synchronized on the binding object.
 */
package com.ralnerel.ralnerel_review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralnerel.ralnerel_review.BR;
import com.ralnerel.ralnerel_review.R;
import com.ralnerel.ralnerel_review.classes.Platform;

public class ReviewGeneralPopupBindingImpl extends ReviewGeneralPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Message and button have ids but no expressions, so they are found by id into slots 2 and
        // 3; the root and title fill slots 0 and 1 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupMessage, 2);
        sViewsWithIds.put(R.id.popupPositive, 3);
    }
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReviewGeneralPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReviewGeneralPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings read to find these two views.
        this.popupContainer.setTag(null);
        this.popupTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests it under the same 0x3 mask
                // as the variable bit, so all expressions are recomputed.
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
        // Any other id returns false so the caller knows this layout lacks the variable; a value
        // that is not a Platform throws ClassCastException at the cast.
        if (BR.platForm == variableId) {
            setPlatForm((Platform) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlatForm(@Nullable Platform PlatForm) {
        this.mPlatForm = PlatForm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.platForm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so no observed field exists whose
        // change could request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding leaves
            // its bit in place for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int platFormColor0 = 0;
        com.ralnerel.ralnerel_review.classes.Platform platForm = mPlatForm;
        int platFormColor1 = 0;

        // Mask 0x3 covers the variable bit and the invalidate-all bit. Example: after setPlatForm
        // with any value other than Platform.Vuvuzela, null included, dirtyFlags is 0x1 and the
        // else branch gives white text on dark grey; with Platform.Vuvuzela the text is dark grey
        // on the heading colour.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (platForm) == (com.ralnerel.ralnerel_review.classes.Platform.Vuvuzela)
                boolean platformVuvuzela = platForm == Platform.Vuvuzela;
            if((dirtyFlags & 0x3L) != 0) {
                if(platformVuvuzela) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (platForm) == (com.ralnerel.ralnerel_review.classes.Platform.Vuvuzela) ? (@color/colorDarkGrey) : (@color/colorWhite)
                platFormColor0 = platformVuvuzela ? getColorFromResource(popupTitle, R.color.colorDarkGrey) : getColorFromResource(popupTitle, R.color.colorWhite);
                // read (platForm) == (com.ralnerel.ralnerel_review.classes.Platform.Vuvuzela) ? (@color/colorHeading) : (@color/colorDarkGrey)
                platFormColor1 = platformVuvuzela ? getColorFromResource(popupTitle, R.color.colorHeading) : getColorFromResource(popupTitle, R.color.colorDarkGrey);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both colours are resolved through popupTitle's context, and the background colour is
            // wrapped in a drawable before it is applied.
            ViewBindingAdapter.setBackground(this.popupTitle, Converters.convertColorToDrawable(platFormColor1));
            this.popupTitle.setTextColor(platFormColor0);
        }
    }
}
