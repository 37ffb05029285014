/*
 * Builds RealStreamEngine instances for Dagger from nine dependency providers. create only stores
 * the providers and resolves none of them. Each get call then asks every provider for a value, in
 * the constructor's parameter order, and passes the results to newInstance, which calls the
 * RealStreamEngine constructor directly. The factory does no caching of its own, so whether the
 * context, dispatcher, data sources and other collaborators are shared or fresh depends on how
 * each provider is scoped.
 */
package net.quamera.customer.features.intouchchat.impl.stream;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.features.intouchchat.impl.data.InTouchLocalDataSource;
import net.quamera.customer.features.intouchchat.impl.data.InTouchRemoteDataSource;
import net.quamera.customer.features.intouchchat.impl.pushnotification.navigation.InTouchPushNotificationNavigator;
import net.quamera.shared.coroutines.write.AsyncWriteQueue;
import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class RealStreamEngine_Factory implements Factory<RealStreamEngine> {
  /**
   * Each field holds the provider for one constructor argument. They stay unresolved so that
   * values are fetched only when get runs, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private final Provider<InTouchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<InTouchLocalDataSource> localDataSourceProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private final Provider<InTouchPushNotificationNavigator> pushNotificationNavigatorProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Private, so instances come only through create. It stores the nine providers without resolving
   * any of them.
   */
  private RealStreamEngine_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<InTouchPushNotificationNavigator> pushNotificationNavigatorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
    this.pushNotificationNavigatorProvider = pushNotificationNavigatorProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public RealStreamEngine get() {
    // Calls each provider once per get, left to right in the RealStreamEngine constructor's
    // parameter order. A second get call therefore builds a second engine from whatever the
    // providers return at that time.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), sharedBuildConfigProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get(), asyncWriteQueueProvider.get(), pushNotificationNavigatorProvider.get(), exceptionLoggerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Static entry point for wiring the factory into a component. It forwards the nine providers to
   * the private constructor, so nothing is resolved until get is called.
   */
  public static RealStreamEngine_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<InTouchPushNotificationNavigator> pushNotificationNavigatorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new RealStreamEngine_Factory(contextProvider, ioDispatcherProvider, sharedBuildConfigProvider, remoteDataSourceProvider, localDataSourceProvider, asyncWriteQueueProvider, pushNotificationNavigatorProvider, exceptionLoggerProvider, featureFlagsProvider);
  }

  /**
   * Builds the engine from values that are already resolved. This lets a caller construct it
   * directly with chosen dependencies and bypass the providers.
   */
  public static RealStreamEngine newInstance(Context context, CoroutineDispatcher ioDispatcher,
      SharedBuildConfig sharedBuildConfig, InTouchRemoteDataSource remoteDataSource,
      InTouchLocalDataSource localDataSource, AsyncWriteQueue asyncWriteQueue,
      InTouchPushNotificationNavigator pushNotificationNavigator,
      ExceptionLogger exceptionLogger, FeatureFlags featureFlags) {
    return new RealStreamEngine(context, ioDispatcher, sharedBuildConfig, remoteDataSource, localDataSource, asyncWriteQueue, pushNotificationNavigator, exceptionLogger, featureFlags);
  }
}
