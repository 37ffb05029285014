/*
 * Turns the home screen's data sources and user taps into results for the reducer and navigation
 * side effects. `process` merges two loading flows with six intent handlers, and each handler
 * filters the shared intent stream for one intent type. `loadContent` emits `LoadingStarted` once.
 * It then runs `fetchContent` for every geolocation that `geoLocations` yields, starting with the
 * last-known value and followed by changed live locations. Failures to read a location or fetch
 * content are reported to `exceptionLogger` and turned into values or a quiet end of the stream
 * rather than thrown. The distance flag follows the config stream on its own.
 */
package net.quamera.customer.features.home.impl.ui

import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.api.model.DistanceUnit
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.features.home.api.domain.HomeRepository
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.LocationStatus
import net.quamera.shared.location.api.model.toGeoString

/**
 * `Unavailable` and `Error` both map to null, and `geoLocations` drops nulls after its first
 * emission, so they never trigger a fetch.
 */
internal fun LocationStatus.toGeoLocation(): String? =
    when (this) {
        is LocationStatus.Available -> coordinates.toGeoString()
        LocationStatus.Unavailable, is LocationStatus.Error -> null
    }

/**
 * Processor for the Home MVI module.
 *
 * Responsibilities:
 * - Loads home content (categories + favorites) for the current geolocation, starting with
 *   [HomeResult.LoadingStarted].
 * - On success, emits the new content using [HomeResult.ContentLoaded].
 * - On failure, reports the error and emits [HomeResult.ContentFailed].
 * - Maps user interactions to navigation side effects.
 */
internal class HomeProcessor @Inject constructor(
    private val homeRepository: HomeRepository,
    private val getGender: GetGenderUseCase,
    private val locationRepository: LocationRepository,
    private val configRepository: ConfigRepository,
    val exceptionLogger: ExceptionLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<HomeState, HomeIntent, HomeResult, HomeSideEffect> {

    /**
     * `merge` collects all eight flows concurrently, so results from content loading, the distance
     * unit and the click handlers can interleave in any order; `state` is not read by any branch.
     */
    override fun process(
        intents: Flow<HomeIntent>,
        state: StateFlow<HomeState>,
    ): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return merge(
            loadContent(),
            loadDistanceUnit(),
            handleSearchClick(intents),
            handleCategoryClick(intents),
            handleFavoriteClick(intents),
            handleFavoriteAppointmentClick(intents),
            handleBookAgainClick(intents),
            handleFavoritesInfoClick(intents),
        )
    }

    /**
     * Loads the distance unit from the app config.
     * Emits [HomeResult.DistanceUnitLoaded] whenever the config distance unit changes.
     */
    private fun loadDistanceUnit(): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        // A null config counts as not miles; for example, null gives false, `Miles` gives true,
        // and any other unit gives false. `distinctUntilChanged` stops config updates that leave
        // this flag unchanged from re-emitting.
        return configRepository.flow
            .map { it?.distanceUnit == DistanceUnit.Miles }
            .distinctUntilChanged()
            .map { result(HomeResult.DistanceUnitLoaded(it)) }
    }

    /**
     * Emits [HomeResult.LoadingStarted], then fetches content every time the geolocation stream
     * emits a location.
     */
    private fun loadContent(): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        // The whole block, including location reads and fetches, runs on `ioDispatcher` through
        // `flowOn`. Fetches are sequential, so a new location is handled only after the previous
        // `fetchContent` returns.
        return flow {
            // This is emitted once, before the first location read, so later refetches for a new
            // location do not set `loading` back to true.
            emit(result(HomeResult.LoadingStarted))
            geoLocations().collect { geoLocation ->
                emit(fetchContent(geoLocation))
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Emits the geolocation the home content should be loaded for, starting with an immediate
     * "best available" value so the first fetch fires without waiting for GPS.
     *
     * - **First emission**: the last-known coordinates if present, otherwise null.
     * - **Subsequent emissions**: only non-null locations that differ from the latest emitted one.
     */
    private fun geoLocations(): Flow<String?> = flow {
        // The first value is emitted even when it is null, so the first fetch always happens,
        // possibly without a location.
        var lastKnown = readLastKnownLocation()
        emit(lastKnown)

        // Example: if `lastKnown` is "A", a status mapping to "A" is skipped, "B" is emitted and
        // becomes `lastKnown`, and a later null is skipped while "B" stays.
        locationRepository.observeLocationStatus()
            .map { status -> status.toGeoLocation() }
            .catch { e -> exceptionLogger.reportException(e) }
            .collect { best ->
                if (best != null && best != lastKnown) {
                    lastKnown = best
                    emit(best)
                }
            }
    }

    /** Reads the last known location, returning null if it's unavailable or can't be read. */
    private suspend fun readLastKnownLocation(): String? {
        return try {
            locationRepository.lastKnown()?.toGeoString()
        } catch (e: Throwable) {
            // Catching `Throwable` also catches cancellation, so this rethrows when the coroutine
            // is cancelled instead of reporting it and returning null.
            currentCoroutineContext().ensureActive()
            exceptionLogger.reportException(e)
            null
        }
    }

    /**
     * Fetches content and yields a terminal [Output]: [HomeResult.ContentLoaded] on success, or
     * [HomeResult.ContentFailed] on failure. The failure is reported to [exceptionLogger] here.
     */
    private suspend fun fetchContent(geoLocation: String?): Output<HomeIntent, HomeResult, HomeSideEffect> {
        // Gender is read once per fetch, so a gender change alone does not trigger a reload.
        val gender = getGender().first()

        // `load` returns a `Result`, so failures arrive as values and are folded into an output
        // here rather than thrown; `notificationId` is always null from this screen.
        return homeRepository
            .load(geoLocation = geoLocation, gender = gender, notificationId = null)
            .fold(
                onSuccess = { content ->
                    result(
                        HomeResult.ContentLoaded(
                            categories = content.categories.toImmutableList(),
                            favorites = content.favorites.toImmutableList(),
                        )
                    )
                },
                onFailure = { error ->
                    exceptionLogger.reportException(error)
                    result(HomeResult.ContentFailed)
                },
            )
    }

    /**
     * Each matching intent maps to a one-element flow holding the navigation side effect.
     */
    private fun handleSearchClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.SearchClick>()
            .flatMapFirst { flowOf(sideEffect(HomeSideEffect.NavigateToSearch)) }
    }

    private fun handleCategoryClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.CategoryClick>()
            .flatMapFirst { flowOf(sideEffect(HomeSideEffect.NavigateToCategory(it.category))) }
    }

    /**
     * Favorite and favorite-appointment clicks both open business details through
     * `navigateToBusinessDetails`, so they share the same booking-source rule.
     */
    private fun handleFavoriteClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.FavoriteClick>()
            .flatMapFirst { createIntent -> flowOf(sideEffect(navigateToBusinessDetails(createIntent.business))) }
    }

    private fun handleFavoriteAppointmentClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.FavoriteAppointmentClick>()
            .flatMapFirst { createIntent -> flowOf(sideEffect(navigateToBusinessDetails(createIntent.business))) }
    }

    private fun handleBookAgainClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.BookAgainClick>()
            .flatMapFirst { createIntent -> flowOf(sideEffect(resolveBookAgainNavigation(createIntent.business))) }
    }

    /**
     * Businesses flagged `isSelectedForYou` get `SelectedForYouVisitedLiked`; all others get
     * `VisitedLiked`.
     */
    private fun navigateToBusinessDetails(business: HomeBusiness): HomeSideEffect.NavigateToBusinessDetails =
        HomeSideEffect.NavigateToBusinessDetails(
            business = business,
            bookingSource = if (business.isSelectedForYou) {
                AnalyticsConstants.BookingSource.SelectedForYouVisitedLiked
            } else {
                AnalyticsConstants.BookingSource.VisitedLiked
            },
        )

    private fun resolveBookAgainNavigation(business: HomeBusiness): HomeSideEffect {
        val appointment = business.appointment
        // Book-again navigation needs an appointment with an active service. In that case
        // `VisitedLiked` is passed as `errorBookingSource`; otherwise the user lands on business
        // details.
        return if (appointment != null && appointment.hasActiveService) {
            HomeSideEffect.NavigateToBookAgain(
                businessId = business.id,
                appointment = appointment,
                bookingSource = AnalyticsConstants.BookingSource.BookAgain,
                errorBookingSource = AnalyticsConstants.BookingSource.VisitedLiked,
            )
        } else {
            // This fallback always uses `VisitedLiked`, even for businesses flagged
            // `isSelectedForYou`, unlike `navigateToBusinessDetails`.
            HomeSideEffect.NavigateToBusinessDetails(
                business = business,
                bookingSource = AnalyticsConstants.BookingSource.VisitedLiked,
            )
        }
    }

    /**
     * Like the other handlers, this yields no result and only a side effect, so it never changes
     * `HomeState`.
     */
    private fun handleFavoritesInfoClick(intents: Flow<HomeIntent>): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
        return intents
            .filterIsInstance<HomeIntent.FavoritesInfoClick>()
            .flatMapFirst { flowOf(sideEffect(HomeSideEffect.NavigateToFavoritesInfo)) }
    }
}
