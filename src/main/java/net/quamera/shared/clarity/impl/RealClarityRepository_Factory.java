/*
 * Creates RealClarityRepository objects from an Android Context and a ClarityDataSource. The
 * factory keeps only providers and resolves them on every get, so each repository receives the
 * bindings as they stand at that moment. newInstance takes values that are already resolved and
 * calls the constructor in the same order that get uses: context first, then the data source.
 */
package net.quamera.shared.clarity.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.clarity.impl.data.ClarityDataSource;

public final class RealClarityRepository_Factory implements Factory<RealClarityRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ClarityDataSource> clarityDataSourceProvider;

  private RealClarityRepository_Factory(Provider<Context> contextProvider,
      Provider<ClarityDataSource> clarityDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.clarityDataSourceProvider = clarityDataSourceProvider;
  }

  @Override
  public RealClarityRepository get() {
    return newInstance(contextProvider.get(), clarityDataSourceProvider.get());
  }

  public static RealClarityRepository_Factory create(Provider<Context> contextProvider,
      Provider<ClarityDataSource> clarityDataSourceProvider) {
    return new RealClarityRepository_Factory(contextProvider, clarityDataSourceProvider);
  }

  public static RealClarityRepository newInstance(Context context,
      ClarityDataSource clarityDataSource) {
    return new RealClarityRepository(context, clarityDataSource);
  }
}
