package com.fenlavo.emoba.delegates;

/**
 * A single-value callback. What value carries depends on the caller: a web result, the clicked
 * view, the dialog a button belongs to, or null.
 */
public interface Callback {
    void callback(Object value);
}
