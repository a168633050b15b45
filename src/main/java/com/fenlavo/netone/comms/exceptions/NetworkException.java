/*
 * Checked exception carrying a caller-supplied message together with its underlying cause.
 */
package com.fenlavo.netone.comms.exceptions;

public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
