// Stand-in for the Reprint fingerprint library (com.github.ajalt.reprint:core), which no registry
// here serves: receives the outcome of Reprint.authenticate, on the main thread.
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {

    void onSuccess(int moduleTag);

    /**
     * fatal is false when the sensor keeps listening (an unrecognised finger, a hint).
     */
    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage,
                   int moduleTag, int errorCode);
}
