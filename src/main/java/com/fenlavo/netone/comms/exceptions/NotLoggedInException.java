/*
 * Checked exception whose message is always the fixed text "not logged in".
 */
package com.fenlavo.netone.comms.exceptions;

public class NotLoggedInException extends Exception {
    public NotLoggedInException() {
        super("not logged in");
    }
}
