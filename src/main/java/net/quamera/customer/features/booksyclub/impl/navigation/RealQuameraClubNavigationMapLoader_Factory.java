/*
 * Supplies the navigation map loader. The loader needs no dependencies, so one stateless factory
 * instance serves every request.
 */
package net.quamera.customer.features.booksyclub.impl.navigation;

import dagger.internal.Factory;

public final class RealQuameraClubNavigationMapLoader_Factory implements Factory<RealQuameraClubNavigationMapLoader> {
  @Override
  public RealQuameraClubNavigationMapLoader get() {
    return newInstance();
  }

  /**
   * Returns the one shared factory held by InstanceHolder instead of allocating a new one. get()
   * still builds a new loader on every call.
   */
  public static RealQuameraClubNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealQuameraClubNavigationMapLoader newInstance() {
    return new RealQuameraClubNavigationMapLoader();
  }

  /**
   * The holder class delays creating the singleton until create() first touches it. JVM class
   * initialization makes that creation thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    static final RealQuameraClubNavigationMapLoader_Factory INSTANCE = new RealQuameraClubNavigationMapLoader_Factory();
  }
}
