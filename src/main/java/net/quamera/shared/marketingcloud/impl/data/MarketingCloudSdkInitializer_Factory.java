/*
 * Supplies MarketingCloudSdkInitializer instances for Dagger from four providers: the Android
 * Context, the shared build configuration, the in-app event listener and the URL handler. create
 * stores the providers, and they are read only when get is called.
 */
package net.quamera.shared.marketingcloud.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.impl.inapp.MarketingCloudInAppEventListener;
import net.quamera.shared.marketingcloud.impl.inapp.MarketingCloudUrlHandler;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class MarketingCloudSdkInitializer_Factory implements Factory<MarketingCloudSdkInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private final Provider<MarketingCloudInAppEventListener> inAppEventListenerProvider;

  private final Provider<MarketingCloudUrlHandler> urlHandlerProvider;

  private MarketingCloudSdkInitializer_Factory(Provider<Context> contextProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<MarketingCloudInAppEventListener> inAppEventListenerProvider,
      Provider<MarketingCloudUrlHandler> urlHandlerProvider) {
    this.contextProvider = contextProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.inAppEventListenerProvider = inAppEventListenerProvider;
    this.urlHandlerProvider = urlHandlerProvider;
  }

  @Override
  public MarketingCloudSdkInitializer get() {
    // Arguments are evaluated left to right, so the Context is fetched first and the URL handler
    // last. Each call returns a new initializer.
    return newInstance(contextProvider.get(), sharedBuildConfigProvider.get(), inAppEventListenerProvider.get(), urlHandlerProvider.get());
  }

  public static MarketingCloudSdkInitializer_Factory create(Provider<Context> contextProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<MarketingCloudInAppEventListener> inAppEventListenerProvider,
      Provider<MarketingCloudUrlHandler> urlHandlerProvider) {
    return new MarketingCloudSdkInitializer_Factory(contextProvider, sharedBuildConfigProvider, inAppEventListenerProvider, urlHandlerProvider);
  }

  /**
   * Lets code that already holds the four dependencies build an initializer without providers. get
   * delegates here as well, so this is the only place the constructor is called and the only call
   * to update if its parameters change.
   */
  public static MarketingCloudSdkInitializer newInstance(Context context,
      SharedBuildConfig sharedBuildConfig, MarketingCloudInAppEventListener inAppEventListener,
      MarketingCloudUrlHandler urlHandler) {
    return new MarketingCloudSdkInitializer(context, sharedBuildConfig, inAppEventListener, urlHandler);
  }
}
