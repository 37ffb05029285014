/*
 * Implements the app functions an agent calls to check booking availability, search businesses and
 * service types, read business details and get a booking hand-off intent. Every method follows the
 * same shape. It summarizes the parameters and logs the start, then marks a monotonic clock and
 * validates the parameters. Next it calls one injected repository or factory, maps the answer to
 * an agent-facing model, logs success with the elapsed milliseconds and returns the result. An
 * inner catch logs any failure and rethrows it, and an outer catch turns IllegalArgumentException
 * into the app-functions invalid-argument error. The injected fields are shared by all calls and
 * must be set before any method runs.
 */
package net.quamera.customer.features.assistant.impl

import android.app.PendingIntent

import androidx.appfunctions.AppFunctionElementNotFoundException
import androidx.appfunctions.AppFunctionInvalidArgumentException

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.time.TimeSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.features.assistant.impl.handoff.HandoffPendingIntentFactory
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityParams
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityResult
import net.quamera.customer.features.assistant.impl.model.GetBookingHandoffParams
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsParams
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsResult
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesParams
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesResult
import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesParams
import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesResult
import net.quamera.customer.features.bookingavailability.api.BookingAvailabilityRepository
import net.quamera.customer.features.businessdetails.api.BusinessDetailsRepository
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository

/**
 * BaseQuameraAppFunctionService exposes the agent-facing app functions for the app.
 *
 * Every method logs its start, and then its success (with duration and result summary) or its
 * failure (with duration and error), through [AppFunctionCallLogger].
 *
 * `checkAvailability`, `getBusinessDetails`, `searchServiceTypes` and `searchBusinesses` read
 * backend data and return it; they run on [Dispatchers.IO].
 *
 * `getBookingHandoff` returns the [PendingIntent] built by [HandoffPendingIntentFactory] for the
 * booking flow.
 *
 * Invalid arguments ([IllegalArgumentException]) surface as [AppFunctionInvalidArgumentException].
 */
@AndroidEntryPoint
abstract class BaseQuameraAppFunctionService : Hilt_BaseQuameraAppFunctionService() {
    /**
     * Filled in by Hilt injection; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException. Only checkAvailability uses this one.
     */
    @Inject
    internal lateinit var bookingAvailabilityRepository: BookingAvailabilityRepository

    /**
     * Only getBusinessDetails uses this, and its lookup may return null.
     */
    @Inject
    internal lateinit var businessDetailsRepository: BusinessDetailsRepository

    /**
     * Supplies the currency handed to the searchBusinesses and getBusinessDetails result mappings.
     */
    @Inject
    internal lateinit var cacheResolver: BasicCacheResolver

    /**
     * Builds the PendingIntent returned by getBookingHandoff.
     */
    @Inject
    internal lateinit var handoffPendingIntentFactory: HandoffPendingIntentFactory

    /**
     * Shared by searchBusinesses, through both its location resolver and the search call, and by
     * searchServiceTypes.
     */
    @Inject
    internal lateinit var searchRepository: SearchRepository

    /**
     * Only passed to the location resolver that searchBusinesses creates.
     */
    @Inject
    internal lateinit var locationHintRepository: LocationHintRepository

    /**
     * Checks booking availability for the validated query.
     * Wrapped in [withContext] so all repository I/O runs on [Dispatchers.IO].
     */
    suspend fun checkAvailability(params: CheckAvailabilityParams): CheckAvailabilityResult = withContext(Dispatchers.IO) {
        // The outer try also wraps the parameter summary and the start log. An
        // IllegalArgumentException raised there is still converted, but it gets no failure log
        // because the clock is not marked yet.
        try {
            val functionName = "checkAvailability"
            val paramLines = AppFunctionCallSummaries.checkAvailabilityParamLines(params)
            AppFunctionCallLogger.started(functionName, paramLines)
            // Marked after the start log, so the reported duration covers only validation, the
            // repository call and mapping.
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                // If validation rejects the params with an IllegalArgumentException, the inner
                // catch logs it as failed and the outer catch then converts it.
                val query = params.toValidatedQuery()

                val availability = bookingAvailabilityRepository.getAvailability(query)

                // The success summary is built from the mapped agent result, not from the raw
                // repository data.
                val agentAvailability = availability.toAgentResult()
                AppFunctionCallLogger.succeeded(
                    functionName,
                    startedAt.elapsedNow().inWholeMilliseconds,
                    AppFunctionCallSummaries.checkAvailabilityResultLines(agentAvailability),
                )

                agentAvailability
            } catch (t: Throwable) {
                // Catching Throwable logs every failure, coroutine cancellation included, and
                // rethrowing the same object keeps its type for the outer catch and the caller.
                AppFunctionCallLogger.failed(functionName, startedAt.elapsedNow().inWholeMilliseconds, t)
                throw t
            }
        } catch (e: IllegalArgumentException) {
            // The original exception is attached as suppressed so its stack trace survives the
            // conversion. A null message falls back to a fixed text.
            throw AppFunctionInvalidArgumentException(
                errorMessage = e.message ?: "invalid arguments",
            ).also { it.addSuppressed(e) }
        }
    }

    /**
     * Resolves the search location, then searches businesses from backend data.
     */
    suspend fun searchBusinesses(params: SearchBusinessesParams): SearchBusinessesResult = withContext(Dispatchers.IO) {
        try {
            val functionName = "searchBusinesses"
            val paramLines = AppFunctionCallSummaries.searchBusinessesParamLines(params)
            AppFunctionCallLogger.started(functionName, paramLines)
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                // A new resolver is built from the two injected repositories on every call.
                val resolver = SearchBusinessesLocationResolver(
                    searchRepository = searchRepository,
                    locationHintRepository = locationHintRepository,
                )
                // The resolved location feeds both the backend query and the locationResolved text
                // in the result, so the agent sees which place was actually searched.
                val location = resolver.resolve(params)
                val query = params.toSearchBusinessesQuery(location = location)
                val result = searchRepository.searchBusinesses(query)
                // The page is read from the built query rather than from the raw params, so the
                // result reports the page that was actually requested.
                val agentResult = result.toAgentSearchBusinessesResult(
                    page = query.page,
                    locationResolved = formatLocationResolved(location),
                    currency = cacheResolver.currency,
                )
                AppFunctionCallLogger.succeeded(
                    functionName,
                    startedAt.elapsedNow().inWholeMilliseconds,
                    AppFunctionCallSummaries.searchBusinessesResultLines(agentResult),
                )

                agentResult
            } catch (t: Throwable) {
                AppFunctionCallLogger.failed(functionName, startedAt.elapsedNow().inWholeMilliseconds, t)
                throw t
            }
        } catch (e: IllegalArgumentException) {
            throw AppFunctionInvalidArgumentException(
                errorMessage = e.message ?: "invalid arguments",
            ).also { it.addSuppressed(e) }
        }
    }

    /**
     * Resolves service types (treatments) matching the validated query from backend data.
     */
    suspend fun searchServiceTypes(params: SearchServiceTypesParams): SearchServiceTypesResult = withContext(Dispatchers.IO) {
        try {
            val functionName = "searchServiceTypes"
            val paramLines = AppFunctionCallSummaries.searchServiceTypesParamLines(params)
            AppFunctionCallLogger.started(functionName, paramLines)
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                // This validation method differs in name from the other methods, but it is handled
                // the same way: an IllegalArgumentException is logged, then converted.
                val query = params.validatedQuery()
                // The service types come from the repository's treatment search and are then
                // mapped to the agent model.
                val result = searchRepository.searchTreatments(query)
                val serviceTypesResult = result.toSearchServiceTypesResult()
                AppFunctionCallLogger.succeeded(
                    functionName,
                    startedAt.elapsedNow().inWholeMilliseconds,
                    AppFunctionCallSummaries.searchServiceTypesResultLines(serviceTypesResult),
                )

                serviceTypesResult
            } catch (t: Throwable) {
                AppFunctionCallLogger.failed(functionName, startedAt.elapsedNow().inWholeMilliseconds, t)
                throw t
            }
        } catch (e: IllegalArgumentException) {
            throw AppFunctionInvalidArgumentException(
                errorMessage = e.message ?: "invalid arguments",
            ).also { it.addSuppressed(e) }
        }
    }

    /**
     * Resolves a business's detailed information directly from backend data.
     *
     * Missing details, or details that cannot be mapped to a result, surface as an
     * [AppFunctionElementNotFoundException].
     */
    suspend fun getBusinessDetails(params: GetBusinessDetailsParams): GetBusinessDetailsResult = withContext(Dispatchers.IO) {
        try {
            val functionName = "getBusinessDetails"
            val paramLines = AppFunctionCallSummaries.getBusinessDetailsParamLines(params)
            AppFunctionCallLogger.started(functionName, paramLines)
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                // The id validated here is also the one quoted in the not-found message below.
                val businessId = params.validatedBusinessId()

                val businessDetails = businessDetailsRepository.getBusinessDetails(businessId)

                // The safe call skips mapping when the repository returns null. So either missing
                // details or a mapping that yields null leads to the not-found branch.
                val result = businessDetails?.toAgentGetBusinessDetailsResult(cacheResolver.currency)
                if (result != null) {
                    AppFunctionCallLogger.succeeded(
                        functionName,
                        startedAt.elapsedNow().inWholeMilliseconds,
                        AppFunctionCallSummaries.getBusinessDetailsResultLines(result),
                    )

                    result
                } else {
                    // Thrown inside the inner try, so it is logged as failed with its duration
                    // before it reaches the caller.
                    throw AppFunctionElementNotFoundException(
                        "Business details not found or malformed for id=$businessId",
                    )
                }
            } catch (t: Throwable) {
                AppFunctionCallLogger.failed(functionName, startedAt.elapsedNow().inWholeMilliseconds, t)
                throw t
            }
        } catch (e: IllegalArgumentException) {
            throw AppFunctionInvalidArgumentException(
                errorMessage = e.message ?: "invalid arguments",
            ).also { it.addSuppressed(e) }
        }
    }

    /**
     * Returns the [PendingIntent] routing to the booking flow for the validated business,
     * service variant, optional staffer and optional dateTime.
     */
    fun getBookingHandoff(params: GetBookingHandoffParams): PendingIntent {
        // Not a suspend function and not switched to Dispatchers.IO, so validation and intent
        // creation run on the caller's thread.
        try {
            val functionName = "getBookingHandoff"
            val paramLines = AppFunctionCallSummaries.getBookingHandoffParamLines(params)
            AppFunctionCallLogger.started(functionName, paramLines)
            val startedAt = TimeSource.Monotonic.markNow()
            try {
                val handoff = params.toValidatedHandoff()

                // Staffer and dateTime are passed through as validated, including when the caller
                // left them out.
                val pendingIntent = handoffPendingIntentFactory.create(
                    businessId = handoff.businessId,
                    variantId = handoff.variantId,
                    stafferId = handoff.stafferId,
                    dateTime = handoff.dateTime,
                )
                // The success summary is built from the request params, because there is no mapped
                // result to describe; the PendingIntent itself is not summarized.
                AppFunctionCallLogger.succeeded(
                    functionName,
                    startedAt.elapsedNow().inWholeMilliseconds,
                    AppFunctionCallSummaries.getBookingHandoffResultLines(params),
                )

                // The return sits inside both try blocks, so only a failure before it reaches the
                // catches.
                return pendingIntent
            } catch (t: Throwable) {
                AppFunctionCallLogger.failed(functionName, startedAt.elapsedNow().inWholeMilliseconds, t)
                throw t
            }
        } catch (e: IllegalArgumentException) {
            throw AppFunctionInvalidArgumentException(
                errorMessage = e.message ?: "invalid arguments",
            ).also { it.addSuppressed(e) }
        }
    }
}
