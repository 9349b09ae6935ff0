package com.dalretec.appskin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dalretec.appskin";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 509;
  public static final String VERSION_NAME = "5.4.0";
}
