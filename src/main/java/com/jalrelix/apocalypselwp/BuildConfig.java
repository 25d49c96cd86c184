package com.jalrelix.apocalypselwp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
