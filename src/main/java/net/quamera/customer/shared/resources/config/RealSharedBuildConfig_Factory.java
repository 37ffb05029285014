/*
 * Supplies RealSharedBuildConfig instances, which need no dependencies. create returns one lazily
 * initialized shared factory held in InstanceHolder, while get still constructs a new config on
 * each call.
 */
package net.quamera.customer.shared.resources.config;

import dagger.internal.Factory;

public final class RealSharedBuildConfig_Factory implements Factory<RealSharedBuildConfig> {
  @Override
  public RealSharedBuildConfig get() {
    return newInstance();
  }

  public static RealSharedBuildConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealSharedBuildConfig newInstance() {
    return new RealSharedBuildConfig();
  }

  private static final class InstanceHolder {
    static final RealSharedBuildConfig_Factory INSTANCE = new RealSharedBuildConfig_Factory();
  }
}
