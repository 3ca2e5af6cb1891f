package com.lorvotor.samplesbrowser;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
