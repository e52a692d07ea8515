package com.smart.swkey.themehd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
