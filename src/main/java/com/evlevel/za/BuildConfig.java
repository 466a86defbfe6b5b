package com.evlevel.za;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evlevel.za.pep";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralnerelZAPep";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "3.3.7";
}
