/*
 * Supplies a LicencesDataSource built from a Context by calling the companion provider method of
 * LicencesDataModule. The factory keeps a Context provider and resolves it again on every get
 * before delegating to the static method, which callers holding a Context can also use directly.
 */
package net.quamera.customer.features.licences.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LicencesDataModule_Companion_ProvideLicencesDataSourceFactory implements Factory<LicencesDataSource> {
  private final Provider<Context> contextProvider;

  private LicencesDataModule_Companion_ProvideLicencesDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LicencesDataSource get() {
    return provideLicencesDataSource(contextProvider.get());
  }

  public static LicencesDataModule_Companion_ProvideLicencesDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new LicencesDataModule_Companion_ProvideLicencesDataSourceFactory(contextProvider);
  }

  public static LicencesDataSource provideLicencesDataSource(Context context) {
    // If the companion method returns null, an exception is thrown here instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(LicencesDataModule.Companion.provideLicencesDataSource(context));
  }
}
