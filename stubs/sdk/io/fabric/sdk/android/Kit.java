// Stand-in for Fabric's Kit (not served).
package io.fabric.sdk.android;

/**
 * Declares no abstract methods, unlike Fabric's Kit, whose subclasses must supply an identifier,
 * version and background task.
 */
public abstract class Kit {
}
