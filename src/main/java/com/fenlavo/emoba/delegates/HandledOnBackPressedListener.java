package com.fenlavo.emoba.delegates;

/**
 * A screen that handles the back key itself.
 */
public interface HandledOnBackPressedListener {
    /**
     * @return true when the back press was consumed
     */
    Boolean onBackPressed();
}
