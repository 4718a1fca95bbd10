package com.norranex.nursetabsfull;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
