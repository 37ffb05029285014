/*
 * Supplies CustomFormSigningProcessor objects for Dagger and has no dependencies. create returns
 * one shared factory, built lazily by the holder class on first use, while get and newInstance
 * build a new processor on every call.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

import dagger.internal.Factory;

public final class CustomFormSigningProcessor_Factory implements Factory<CustomFormSigningProcessor> {
  @Override
  public CustomFormSigningProcessor get() {
    return newInstance();
  }

  public static CustomFormSigningProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomFormSigningProcessor newInstance() {
    return new CustomFormSigningProcessor();
  }

  private static final class InstanceHolder {
    static final CustomFormSigningProcessor_Factory INSTANCE = new CustomFormSigningProcessor_Factory();
  }
}
