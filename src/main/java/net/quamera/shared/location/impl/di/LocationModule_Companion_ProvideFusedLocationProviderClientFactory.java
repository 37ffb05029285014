/*
 * Supplies the fused location client to the injection graph by calling the location module's
 * companion provider with the context that contextProvider yields.
 */
package net.quamera.shared.location.impl.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationModule_Companion_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  private LocationModule_Companion_ProvideFusedLocationProviderClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Each call resolves the context and asks the module for a client again; nothing is cached
    // here.
    return provideFusedLocationProviderClient(contextProvider.get());
  }

  public static LocationModule_Companion_ProvideFusedLocationProviderClientFactory create(Provider<Context> contextProvider) {
    return new LocationModule_Companion_ProvideFusedLocationProviderClientFactory(contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(Context context) {
    // A null from the module provider becomes an exception here instead of reaching the class that
    // injects the client.
    return Preconditions.checkNotNullFromProvides(LocationModule.Companion.provideFusedLocationProviderClient(context));
  }
}
