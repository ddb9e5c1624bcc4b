package cn.valritor.familyTool;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.valritor.familyTool";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 225;
    public static final String VERSION_NAME = "2.2.5";
}
