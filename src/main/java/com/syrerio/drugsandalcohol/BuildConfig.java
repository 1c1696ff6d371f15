package com.syrerio.drugsandalcohol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
  public final static String APPLICATION_ID = "com.syrerio.drugsandalcohol";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "updating";
  public final static int VERSION_CODE = 3;
  public final static String VERSION_NAME = "";
  // Fields from product flavor: updating
  public final static boolean NON_UPDATING = false;
  @Deprecated
  public final static String PACKAGE_NAME = "com.syrerio.drugsandalcohol";
}
