/*
 * Declares the abstract binding for the review popup layout: the four views it exposes and the
 * Platform variable whose setter a generated subclass supplies. Its static inflate and bind
 * methods all end in the library's inflateInternal or bind for this same layout, with the shorter
 * forms filling in DataBindingUtil's default component.
 */
package com.ralnerel.ralnerel_review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.ralnerel_review.R;
import com.ralnerel.ralnerel_review.classes.Platform;

public abstract class ReviewGeneralPopupBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout popupContainer;

    @NonNull
    public final AppCompatTextView popupMessage;

    @NonNull
    public final AppCompatButton popupPositive;

    @NonNull
    public final AppCompatTextView popupTitle;

    /**
     * Written by the subclass's setPlatForm and returned by getPlatForm; it stays null until a
     * value is set.
     */
    @Bindable
    protected Platform mPlatForm;

    /**
     * Stores the view arguments exactly as given, so the subclass decides which located view fills
     * each field; _localFieldCount is passed straight to the base class.
     */
    protected ReviewGeneralPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout popupContainer, AppCompatTextView popupMessage, AppCompatButton popupPositive, AppCompatTextView popupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popupContainer = popupContainer;
        this.popupMessage = popupMessage;
        this.popupPositive = popupPositive;
        this.popupTitle = popupTitle;
    }

    public abstract void setPlatForm(@Nullable Platform platForm);

    @Nullable
    public Platform getPlatForm() {
        return mPlatForm;
    }

    @NonNull
    public static ReviewGeneralPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewGeneralPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewGeneralPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReviewGeneralPopupBinding>inflateInternal(inflater, R.layout.review_general_popup, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReviewGeneralPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is not attached and receives no layout params from
        // a parent.
        return ViewDataBinding.<ReviewGeneralPopupBinding>inflateInternal(inflater, R.layout.review_general_popup, null, false, component);
    }

    public static ReviewGeneralPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewGeneralPopupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReviewGeneralPopupBinding)bind(component, view, R.layout.review_general_popup);
    }
}
