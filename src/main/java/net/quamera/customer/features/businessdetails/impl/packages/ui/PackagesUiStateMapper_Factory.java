/*
 * Produces PackagesUiStateMapper objects, each built around a CurrencyFormatter taken from a
 * stored provider when get is called. create wraps the provider, while newInstance builds a mapper
 * directly from a formatter already in hand.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.currency.api.CurrencyFormatter;

public final class PackagesUiStateMapper_Factory implements Factory<PackagesUiStateMapper> {
  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private PackagesUiStateMapper_Factory(Provider<CurrencyFormatter> currencyFormatterProvider) {
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public PackagesUiStateMapper get() {
    // Each call makes a new mapper and fetches the formatter from the provider again.
    return newInstance(currencyFormatterProvider.get());
  }

  public static PackagesUiStateMapper_Factory create(
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    return new PackagesUiStateMapper_Factory(currencyFormatterProvider);
  }

  public static PackagesUiStateMapper newInstance(CurrencyFormatter currencyFormatter) {
    return new PackagesUiStateMapper(currencyFormatter);
  }
}
