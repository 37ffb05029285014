/*
 * Dagger factory for GiftCardsUiMapper, combining a CurrencyFormatter with an Android Context,
 * both pulled from providers on each get() call.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.currency.api.CurrencyFormatter;

public final class GiftCardsUiMapper_Factory implements Factory<GiftCardsUiMapper> {
  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  /**
   * Whichever Context the graph binds is passed on; this factory does not distinguish an
   * application context from any other.
   */
  private final Provider<Context> contextProvider;

  private GiftCardsUiMapper_Factory(Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<Context> contextProvider) {
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GiftCardsUiMapper get() {
    // Formatter first, then context, matching the GiftCardsUiMapper constructor.
    return newInstance(currencyFormatterProvider.get(), contextProvider.get());
  }

  public static GiftCardsUiMapper_Factory create(
      Provider<CurrencyFormatter> currencyFormatterProvider, Provider<Context> contextProvider) {
    return new GiftCardsUiMapper_Factory(currencyFormatterProvider, contextProvider);
  }

  public static GiftCardsUiMapper newInstance(CurrencyFormatter currencyFormatter,
      Context context) {
    return new GiftCardsUiMapper(currencyFormatter, context);
  }
}
