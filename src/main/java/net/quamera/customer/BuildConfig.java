package net.quamera.customer;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.quamera.customer";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 573;

  public static final String VERSION_NAME = "26.06.1500";

  public static final String QUAMERA_SCHEME = "quamera";

  public static final String QUAMERA_HOST = "app-host.example";

  public static final String QUAMERA_GENERIC_LINK_PATH = "link";

  public static final String RESERVE_WITH_GOOGLE_PATH = "rwg";
}
