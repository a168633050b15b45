// Plain stand-in for the Fabric SDK (io.fabric.sdk.android), a discontinued crash-reporting
// service that no registry here serves: a component Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
