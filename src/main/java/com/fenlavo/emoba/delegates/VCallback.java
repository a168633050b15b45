package com.fenlavo.emoba.delegates;

/**
 * A callback with several values. By convention values[0] is the payload (or an error text) and
 * values[1] an error message or null.
 */
public interface VCallback {
    void callback(Object... values);
}
