package com.fenlavo.netone.fragments.base;

/**
 * Subviews used as forms set isFormView.
 */
public abstract class AlertSubview extends BaseNOFragment {
    /**
     * False unless a subclass marks itself as a form view.
     */
    public boolean isFormView = false;

    /**
     * Override to perform any actions for the form view.
     * @return boolean success of the action
     */
    public abstract boolean submitFormView();
}
