// Plain stand-in for Crashlytics (com.crashlytics.android), a discontinued crash-reporting kit
// that no registry here serves. Started through Fabric.with, it sends no reports.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
