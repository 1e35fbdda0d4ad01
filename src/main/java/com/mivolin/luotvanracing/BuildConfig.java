package com.mivolin.luotvanracing;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
