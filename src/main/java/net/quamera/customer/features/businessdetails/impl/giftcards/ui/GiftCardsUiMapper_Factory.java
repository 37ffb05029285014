package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.currency.api.CurrencyFormatter;

/**
 * Each get() builds a new GiftCardsUiMapper around the formatter the provider returns.
 */
public final class GiftCardsUiMapper_Factory implements Factory<GiftCardsUiMapper> {
  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private GiftCardsUiMapper_Factory(Provider<CurrencyFormatter> currencyFormatterProvider) {
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public GiftCardsUiMapper get() {
    return newInstance(currencyFormatterProvider.get());
  }

  public static GiftCardsUiMapper_Factory create(
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    return new GiftCardsUiMapper_Factory(currencyFormatterProvider);
  }

  /**
   * Takes an already resolved CurrencyFormatter; no provider lookup happens.
   */
  public static GiftCardsUiMapper newInstance(CurrencyFormatter currencyFormatter) {
    return new GiftCardsUiMapper(currencyFormatter);
  }
}
