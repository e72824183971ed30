package com.alsario.phone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brightview.phone";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.7.17";
  public static final int VERSION_CODE = 2717;
  public static final String STREAM_BASE_URL = "https://backend.example/stream/";
  public static final String API_BASE_URL = "https://backend.example/api/";
  public static final String DEFAULT_LANGUAGE = "system";
  public static final String API_ENCRYPTION_KEY = "";
  public static final String BRANDING_NAME = "Brightview";
  public static final String SECURITY_PINNED_HOSTS = "backend.example";
  public static final String SECURITY_PINNED_SHA256 = "";
  public static final String SECURITY_SIGNATURE_SHA256 = "";
  public static final boolean SECURITY_BLOCK_ON_DEBUGGER = true;
  public static final boolean SECURITY_BLOCK_ON_PROXY = true;
  public static final boolean DEBUG_MODE = false;
}
