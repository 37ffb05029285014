/*
 * Builds a RealCurrencyFormatter for Dagger from a CurrencySpecProvider held behind a Provider.
 * Each get() asks that provider for a spec provider and constructs a new formatter, so this
 * factory caches no instance.
 */
package net.quamera.shared.currency.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.currency.api.CurrencySpecProvider;

public final class RealCurrencyFormatter_Factory implements Factory<RealCurrencyFormatter> {
  private final Provider<CurrencySpecProvider> currencySpecProvider;

  private RealCurrencyFormatter_Factory(Provider<CurrencySpecProvider> currencySpecProvider) {
    this.currencySpecProvider = currencySpecProvider;
  }

  @Override
  public RealCurrencyFormatter get() {
    return newInstance(currencySpecProvider.get());
  }

  public static RealCurrencyFormatter_Factory create(
      Provider<CurrencySpecProvider> currencySpecProvider) {
    return new RealCurrencyFormatter_Factory(currencySpecProvider);
  }

  /**
   * Static construction path for callers that already hold the dependency; get() uses it too, so
   * both paths build the formatter the same way.
   */
  public static RealCurrencyFormatter newInstance(CurrencySpecProvider currencySpecProvider) {
    return new RealCurrencyFormatter(currencySpecProvider);
  }
}
