/*
 * Supplies UserCentricDataSource objects for Dagger from a Context provider. create stores the
 * provider, and each get resolves a Context and hands it to newInstance, which calls the
 * constructor.
 */
package net.quamera.shared.analytics.impl.consent.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserCentricDataSource_Factory implements Factory<UserCentricDataSource> {
  private final Provider<Context> contextProvider;

  private UserCentricDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserCentricDataSource get() {
    // Builds a new data source on every call and fetches the Context again each time.
    return newInstance(contextProvider.get());
  }

  public static UserCentricDataSource_Factory create(Provider<Context> contextProvider) {
    return new UserCentricDataSource_Factory(contextProvider);
  }

  public static UserCentricDataSource newInstance(Context context) {
    return new UserCentricDataSource(context);
  }
}
