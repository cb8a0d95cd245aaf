package com.quabedor.checker.corrector;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quabedor.checker.corrector";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "1.2.1";
}
