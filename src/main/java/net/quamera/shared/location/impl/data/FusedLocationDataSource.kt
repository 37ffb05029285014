/*
 * Fetches device coordinates from the fused location client on the injected dispatcher and turns
 * Play Services failures into LocationException. lastKnown reads the cached fix, while current
 * builds a one-shot request whose accuracy and accepted cache age come from the priority mappers,
 * limited by a fixed duration. Both methods map results through toCoordinates and return null when
 * the provider yields no location.
 */
package net.quamera.shared.location.impl.data

import android.annotation.SuppressLint
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationTokenSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationError
import net.quamera.shared.location.api.model.LocationPriority
import net.quamera.shared.location.impl.model.LocationException

/**
 * Real [LocationDataSource] backed by the Google Play Services Fused Location Provider.
 *
 * Both calls bridge to coroutines via `kotlinx-coroutines-play-services`.
 */
internal class FusedLocationDataSource @Inject constructor(
    private val client: FusedLocationProviderClient,
    private val dispatcher: CoroutineDispatcher,
) : LocationDataSource {

    @SuppressLint("MissingPermission")
    override suspend fun lastKnown(): Coordinates? = withContext(dispatcher) {
        try {
            client.lastLocation.await()?.toCoordinates()
        } catch (securityException: SecurityException) {
            // A missing permission yields null here, so callers cannot tell it apart from having
            // no cached fix.
            null
        } catch (apiException: ApiException) {
            throw LocationException(LocationError.ServicesUnavailable, cause = apiException)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun current(priority: LocationPriority): Coordinates? = withContext(dispatcher) {
        val cancellationTokenSource = CancellationTokenSource()
        try {
            // For example, Balanced accepts a cached fix up to 30000 ms old, while High accepts
            // none and needs a fresh sample.
            val request = CurrentLocationRequest.Builder()
                .setPriority(priority.toPlatformPriority())
                .setMaxUpdateAgeMillis(priority.toMaxUpdateAgeMillis())
                .setDurationMillis(CURRENT_LOCATION_TIMEOUT_MILLIS)
                .build()
            client.getCurrentLocation(request, cancellationTokenSource.token).await()?.toCoordinates()
        } catch (securityException: SecurityException) {
            // Unlike lastKnown, a missing permission is raised as PermissionDenied instead of
            // being folded into null.
            throw LocationException(LocationError.PermissionDenied, cause = securityException)
        } catch (apiException: ApiException) {
            throw LocationException(LocationError.ServicesUnavailable, cause = apiException)
        } finally {
            // Cancelling in finally releases the pending request whether the await finished, threw
            // or was cancelled.
            cancellationTokenSource.cancel()
        }
    }

    private companion object {
        /**
         * Used as the request duration, so each current call asks the provider for a fix within 10
         * seconds.
         */
        const val CURRENT_LOCATION_TIMEOUT_MILLIS: Long = 10_000L
    }
}
