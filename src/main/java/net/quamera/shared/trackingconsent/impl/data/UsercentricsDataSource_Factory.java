/*
 * Makes UsercentricsDataSource objects for Dagger, taking the Android Context they need from a
 * provider.
 */
package net.quamera.shared.trackingconsent.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsercentricsDataSource_Factory implements Factory<UsercentricsDataSource> {
  private final Provider<Context> contextProvider;

  private UsercentricsDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsercentricsDataSource get() {
    // The Context is fetched when get() runs and passed straight to the constructor, so each call
    // yields a separate data source.
    return newInstance(contextProvider.get());
  }

  public static UsercentricsDataSource_Factory create(Provider<Context> contextProvider) {
    return new UsercentricsDataSource_Factory(contextProvider);
  }

  public static UsercentricsDataSource newInstance(Context context) {
    return new UsercentricsDataSource(context);
  }
}
