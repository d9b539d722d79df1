package com.drasalio.android.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_VERSION_NAME = "v1.5.6";
  public static final String LIBRARY_PACKAGE_NAME = "com.drasalio.android.common";
  public static final String VERSION_TYPE = "VERSION_STATUS_RELEASE";
  public static final boolean APP_IS_ONLINE = true;
  public static final boolean APP_IS_DEBUG_MODE = false;
  public static final boolean APP_LOG_ENABLE = true;
  public static final String BUILD_TYPE = "release";
}
