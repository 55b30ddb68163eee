// Stand-in for the Crashlytics crash-reporting kit: a plain kit object that Fabric.with takes.
package com.crashlytics.android;

/**
 * Empty here, while the library's Crashlytics is a Fabric kit with its own logging methods.
 */
public class Crashlytics {
}
