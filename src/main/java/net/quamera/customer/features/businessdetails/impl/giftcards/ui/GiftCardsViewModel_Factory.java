/*
 * Dagger factory for GiftCardsViewModel. It combines an ExceptionLogger, the business details
 * session, a GiftCardsProcessor and a GiftCardsUiMapper, all taken from providers at get() time.
 * Because the processor and mapper have their own factories, building a view model can in turn
 * build a fresh processor and mapper on each call.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class GiftCardsViewModel_Factory implements Factory<GiftCardsViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<GiftCardsProcessor> processorProvider;

  /**
   * Named uiStateMapper but typed as GiftCardsUiMapper; it is the same dependency under a
   * different name.
   */
  private final Provider<GiftCardsUiMapper> uiStateMapperProvider;

  private GiftCardsViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<GiftCardsProcessor> processorProvider,
      Provider<GiftCardsUiMapper> uiStateMapperProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.processorProvider = processorProvider;
    this.uiStateMapperProvider = uiStateMapperProvider;
  }

  @Override
  public GiftCardsViewModel get() {
    // Resolves the four providers in constructor order: logger, session, processor, mapper.
    return newInstance(exceptionLoggerProvider.get(), businessDetailsSessionProvider.get(), processorProvider.get(), uiStateMapperProvider.get());
  }

  public static GiftCardsViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<GiftCardsProcessor> processorProvider,
      Provider<GiftCardsUiMapper> uiStateMapperProvider) {
    // The constructor is private, so component wiring obtains the factory only through this
    // method.
    return new GiftCardsViewModel_Factory(exceptionLoggerProvider, businessDetailsSessionProvider, processorProvider, uiStateMapperProvider);
  }

  /**
   * Builds the view model directly from instances the caller already holds, with no provider
   * lookup.
   */
  public static GiftCardsViewModel newInstance(ExceptionLogger exceptionLogger,
      BusinessDetailsSession businessDetailsSession, GiftCardsProcessor processor,
      GiftCardsUiMapper uiStateMapper) {
    return new GiftCardsViewModel(exceptionLogger, businessDetailsSession, processor, uiStateMapper);
  }
}
