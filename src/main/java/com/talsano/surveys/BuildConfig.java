package com.talsano.surveys;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talsano.surveys";
  public static final String BUILD_TYPE = "release";

  public static final String BASE_SURVEY_URL = "https://survey.talsano.com/";

  public static final String BASE_RESPONDENT_URL = "https://respondent.talsano.com/";

  public static final String TALSANO_SDK_VERSION = "7.3.0";
}
