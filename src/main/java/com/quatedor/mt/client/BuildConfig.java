package com.quatedor.mt.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.quatedor.mt.client";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 248;

  public static final String VERSION_NAME = "2.26.1";

  public static final String CLIENT_ID = "YOUR_CLIENT_ID";

  public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
}
