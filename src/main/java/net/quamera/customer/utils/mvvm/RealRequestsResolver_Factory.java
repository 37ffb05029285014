/*
 * Builds a RealRequestsResolver around a ConnectionHandlerAsync. The create method stores the
 * handler provider, and every get reads it once and passes the result through newInstance to the
 * constructor, so each call returns a new resolver.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.lib.connection.ConnectionHandlerAsync;

public final class RealRequestsResolver_Factory implements Factory<RealRequestsResolver> {
  private final Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider;

  private RealRequestsResolver_Factory(
      Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider) {
    this.connectionHandlerAsyncProvider = connectionHandlerAsyncProvider;
  }

  @Override
  public RealRequestsResolver get() {
    return newInstance(connectionHandlerAsyncProvider.get());
  }

  public static RealRequestsResolver_Factory create(
      Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider) {
    return new RealRequestsResolver_Factory(connectionHandlerAsyncProvider);
  }

  /**
   * Direct constructor path that takes a handler the caller already holds; get shares it, so both
   * ways of building stay identical.
   */
  public static RealRequestsResolver newInstance(ConnectionHandlerAsync connectionHandlerAsync) {
    return new RealRequestsResolver(connectionHandlerAsync);
  }
}
