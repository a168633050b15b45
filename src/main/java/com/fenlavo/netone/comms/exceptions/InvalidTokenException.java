/*
 * Checked exception whose message is always the fixed text "invalid token".
 */
package com.fenlavo.netone.comms.exceptions;

public class InvalidTokenException extends Exception {
    public InvalidTokenException() {
        super("invalid token");
    }
}
