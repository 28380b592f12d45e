package com.misator.ninisd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
