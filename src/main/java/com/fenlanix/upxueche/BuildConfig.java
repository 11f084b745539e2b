package com.fenlanix.upxueche;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
