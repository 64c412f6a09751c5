package com.norvero.tsqt.ly;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norvero.tsqt.ly";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2023.05.26";
  public static final int VERSION_CODE = 20230526;
}
