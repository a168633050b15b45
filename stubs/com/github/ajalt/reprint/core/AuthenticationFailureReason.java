// Stand-in for the Reprint fingerprint library (com.github.ajalt.reprint:core), which no registry
// here serves: why a fingerprint authentication did not succeed.
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    NO_FINGERPRINTS_REGISTERED,
    SENSOR_FAILED,
    AUTHENTICATION_FAILED
}
