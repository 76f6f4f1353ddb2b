package com.app.moneyscratch;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host only: the JVM gives the app no native library directory for SoLoader to scan, and
 * the app ships no native code, so SoLoader's start-up is skipped here.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * Empty on purpose: every init call returns at once, whatever context or flag is passed.
     */
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }
}
