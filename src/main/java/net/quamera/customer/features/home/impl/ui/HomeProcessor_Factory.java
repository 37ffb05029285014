/*
 * Assembles HomeProcessor for Dagger from six dependencies: the home repository, a gender use
 * case, location and config repositories, an exception logger and a coroutine dispatcher. create
 * captures one provider for each dependency. get resolves them in constructor order and delegates
 * to newInstance, which calls the HomeProcessor constructor. Manual wiring can call newInstance
 * directly with concrete objects.
 */
package net.quamera.customer.features.home.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.config.api.domain.ConfigRepository;
import net.quamera.customer.customer.api.domain.GetGenderUseCase;
import net.quamera.customer.features.home.api.domain.HomeRepository;
import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.location.api.LocationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeProcessor_Factory implements Factory<HomeProcessor> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<GetGenderUseCase> getGenderProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  // Supplies the CoroutineDispatcher handed to HomeProcessor; which dispatcher arrives is decided
  // by the binding behind this provider.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Private; instances come only from create.
  private HomeProcessor_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.getGenderProvider = getGenderProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeProcessor get() {
    // Providers are resolved left to right, and the argument order must match newInstance's
    // parameters. Adding a dependency therefore means updating the field, the constructor, create
    // and newInstance together.
    return newInstance(homeRepositoryProvider.get(), getGenderProvider.get(), locationRepositoryProvider.get(), configRepositoryProvider.get(), exceptionLoggerProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeProcessor_Factory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeProcessor_Factory(homeRepositoryProvider, getGenderProvider, locationRepositoryProvider, configRepositoryProvider, exceptionLoggerProvider, ioDispatcherProvider);
  }

  // Public and static, so a processor can be built without any provider by passing the six objects
  // directly.
  public static HomeProcessor newInstance(HomeRepository homeRepository,
      GetGenderUseCase getGenderUseCase, LocationRepository locationRepository,
      ConfigRepository configRepository, ExceptionLogger exceptionLogger,
      CoroutineDispatcher ioDispatcher) {
    return new HomeProcessor(homeRepository, getGenderUseCase, locationRepository, configRepository, exceptionLogger, ioDispatcher);
  }
}
