/*
 * Describes an alert in one of two forms: a custom AlertSubview with its model object, or plain
 * content text. The shorter constructors pass a null cancel button text. cancelButtonColor and
 * allowCloseToExecuteCancelAction are not set by any constructor and stay null unless assigned
 * directly.
 */
package com.fenlavo.netone.models.fragment;

import android.support.annotation.Nullable;

import com.fenlavo.netone.fragments.base.AlertSubview;

public class AlertViewModel {
    public AlertSubview subview;
    public Object subviewModel;
    public String title;
    public String contentText;
    public String buttonText;
    public String cancelButtonText;
    public Integer cancelButtonColor;
    public Boolean allowCloseToExecuteCancelAction;

    public AlertViewModel(String title, AlertSubview subview, Object model, String buttonText) {
        this(title, subview, model, buttonText, null);
    }

    /**
     * contentText stays null in this form.
     */
    public AlertViewModel(String title, AlertSubview subview, Object model, String buttonText, @Nullable String cancelButtonText) {
        this.subview = subview;
        this.subviewModel = model;
        this.title = title;
        this.buttonText = buttonText;
        this.cancelButtonText = cancelButtonText;
    }

    public AlertViewModel(String title, String contentText, String buttonText) {
        this(title, contentText, buttonText, null);
    }

    /**
     * subview and subviewModel stay null in this form, and cancelButtonText may be null.
     */
    public AlertViewModel(String title, String contentText, String buttonText, String cancelButtonText) {
        this.title = title;
        this.contentText = contentText;
        this.buttonText = buttonText;
        this.cancelButtonText = cancelButtonText;
    }
}
