/*
 * Builds ExploreViewModel instances. On each get call it resolves five providers (entry data,
 * exception logger, processor, businesses pager and currency formatter) and passes the values to
 * the constructor through newInstance. Only provider references are held, so each get yields a new
 * view model together with whatever processor the processor provider supplies at that moment.
 */
package net.quamera.customer.features.explore.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject;
import net.quamera.customer.features.explore.impl.data.BusinessesPager;
import net.quamera.shared.currency.api.CurrencyFormatter;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  private final Provider<ExploreEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExploreProcessor> processorProvider;

  private final Provider<BusinessesPager> businessesPagerProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  /**
   * Private, so create is the only way in. It stores the providers without resolving any of them.
   */
  private ExploreViewModel_Factory(Provider<ExploreEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExploreProcessor> processorProvider,
      Provider<BusinessesPager> businessesPagerProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
    this.businessesPagerProvider = businessesPagerProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public ExploreViewModel get() {
    // Providers are resolved in constructor order. A provider that throws stops construction
    // before the view model exists.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get(), businessesPagerProvider.get(), currencyFormatterProvider.get());
  }

  public static ExploreViewModel_Factory create(
      Provider<ExploreEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExploreProcessor> processorProvider,
      Provider<BusinessesPager> businessesPagerProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    return new ExploreViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider, businessesPagerProvider, currencyFormatterProvider);
  }

  /**
   * Direct construction path for callers that already hold the five values. No providers are
   * consulted.
   */
  public static ExploreViewModel newInstance(ExploreEntryDataObject entryData,
      ExceptionLogger exceptionLogger, ExploreProcessor processor, BusinessesPager businessesPager,
      CurrencyFormatter currencyFormatter) {
    return new ExploreViewModel(entryData, exceptionLogger, processor, businessesPager, currencyFormatter);
  }
}
