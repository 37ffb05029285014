/*
 * Supplies ResumedActivityHolder objects to Dagger: each get call builds a new holder through
 * newInstance, while create always hands back one shared factory.
 */
package net.quamera.shared.activity;

import dagger.internal.Factory;

public final class ResumedActivityHolder_Factory implements Factory<ResumedActivityHolder> {
  @Override
  public ResumedActivityHolder get() {
    return newInstance();
  }

  public static ResumedActivityHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResumedActivityHolder newInstance() {
    return new ResumedActivityHolder();
  }

  /**
   * The INSTANCE field is built when create first touches this nested class, and JVM class
   * initialization runs that setup only once.
   */
  private static final class InstanceHolder {
    static final ResumedActivityHolder_Factory INSTANCE = new ResumedActivityHolder_Factory();
  }
}
