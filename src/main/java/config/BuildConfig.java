package config;

/**
 * Build constants of the app, in the form the Android build generates them, for the release
 * build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hp.salescentral";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 50;
    public static final String VERSION_NAME = "3.0.0";

    private BuildConfig() {
    }
}
