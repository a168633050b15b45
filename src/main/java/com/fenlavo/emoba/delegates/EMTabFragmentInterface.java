package com.fenlavo.emoba.delegates;

/**
 * A page of a tab pager, told when it becomes the visible tab and when it stops being it.
 */
public interface EMTabFragmentInterface {
    void becameVisible();

    void becameHidden();
}
