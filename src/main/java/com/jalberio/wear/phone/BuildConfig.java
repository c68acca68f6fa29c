package com.jalberio.wear.phone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.jalberio.wear.phone";
  public static final String APP_WEAR_VERSION = "V1.3.6_20251031_0923";
  public static final int VERSION_CODE = 128;
  public static final String VERSION_NAME = "1.3.6";
  public static final String AUTH_SECRET = "nPPJQCHcfrV1MDbxO3cK9H6fSkenwD2IzqfczuTVqfhq6d6w2DXNWKLlmyWpAL3adCybsgTtbCnGToPsLkyhzuYGNm18wSpTwQGBUuusQs/3HBglMStSPxkcqo2afxltipipgB2y6Vy00AxyYqe0naUaK6uOJoCcywwJZGeRrALo9DgXd9X8+mzi/a4Gnvg9PLWBkcFKtLksVJkF5HeGachM0HVRdqN9ENuCi6PF/jYVgDRmDGJ64KgKxRhLXYOS8k8hTO2NyjM5aQ6FB6M8PUe3RvFsbkpra+axdyst5uGKbuVxrJ8yrE==";
  public static final boolean NeedLogger = true;
  public static final boolean isCMMC = false;
}
