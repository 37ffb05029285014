package net.quamera.customer.features.booksyclub.impl.data

import dagger.Lazy

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment
import net.quamera.customer.lib.data.cust.booksyclub.ClubStatus
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

// Enrollment is read once per user and cached until clear() is called.
@Singleton
internal class RealQuameraClubEnrollmentRepository @Inject constructor(
    private val service: Lazy<QuameraClubEnrollmentService>,
    private val exceptionLogger: ExceptionLogger,
    private val featureFlags: FeatureFlags,
) : QuameraClubEnrollmentRepository {

    /**
     * Cached enrollment for at most one user, where null means nothing is cached; it is written
     * only under lock.
     */
    private val state = MutableStateFlow<QuameraClubEnrollment?>(null)
    /**
     * Never written, so while the entry banner flag is off, collectors only ever see null.
     */
    private val hiddenEnrollment = MutableStateFlow<QuameraClubEnrollment?>(null)

    /** Guards [state] and [generation] against races between concurrent loads and clears. */
    private val lock = Any()

    /**
     * Bumped on every [clear]; a load whose generation no longer matches discards its fetch
     * result.
     */
    private var generation = 0

    /**
     * The flag is read on each access, so a collector stays on the flow it got even if the flag
     * later changes.
     */
    override val enrollment: StateFlow<QuameraClubEnrollment?>
        get() = if (isEntryBannerEnabled()) state else hiddenEnrollment

    override fun isEnrolled(userId: Int): Boolean =
        enrollment.value.isEnrolled(userId)

    /**
     * Overwrites any cached entry, even another user's; generation is untouched, so an in-flight
     * load for this user keeps this value.
     */
    override fun setEnrolled(userId: Int, isEnrolled: Boolean) {
        synchronized(lock) {
            state.value = QuameraClubEnrollment(userId = userId, isEnrolled = isEnrolled)
        }
    }

    override fun clear() {
        synchronized(lock) {
            // The bump and the reset happen under one lock, so every load started before this call
            // drops its result.
            generation++
            state.value = null
        }
    }

    // Fetches from the network only when nothing is cached for this user; returns null without
    // loading when the flag hides the entry banner.
    override suspend fun loadIfAbsent(userId: Int): Boolean? =
        if (isEntryBannerEnabled()) readEnrollment(userId) else null

    private suspend fun readEnrollment(userId: Int): Boolean? {
        val startGeneration = synchronized(lock) {
            // A cache hit, including a cached false, returns without a network request.
            storedEnrollment(userId)?.let { return it }
            generation
        }
        // The fetch runs outside the lock, so a slow request never blocks setEnrolled or clear.
        return when (val isEnrolled = fetchIsEnrolled(userId)) {
            null -> synchronized(lock) {
                // The fetch failed: fall back to whatever was stored for this user meanwhile,
                // unless the cache was cleared since the load began.
                if (generation == startGeneration) storedEnrollment(userId) else null
            }
            else -> synchronized(lock) {
                // Only write when nothing was cleared since the load began; a result stored
                // for this user in the meantime wins over the fetched one.
                if (generation == startGeneration) {
                    storedEnrollment(userId)
                        ?: run {
                            state.value = QuameraClubEnrollment(userId = userId, isEnrolled = isEnrolled)
                            isEnrolled
                        }
                } else {
                    // The cache was cleared during the load: the result is dropped and the caller
                    // gets null.
                    null
                }
            }
        }
    }

    // null on any failure, which is reported; cancellation is rethrown.
    private suspend fun fetchIsEnrolled(userId: Int): Boolean? =
        try {
            // Any status other than ENROLLED counts as not enrolled.
            service.get().getEnrollment(userId).status == ClubStatus.ENROLLED
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is neither reported nor treated as a failed fetch.
            throw e
        } catch (e: Exception) {
            exceptionLogger.reportException(e)
            null
        }

    // The cached answer for this user, or a miss (null). A cached `false` counts as a hit.
    private fun storedEnrollment(userId: Int): Boolean? {
        val cached = state.value
        return if (cached?.userId == userId) cached.isEnrolled else null
    }

    private fun isEntryBannerEnabled(): Boolean =
        featureFlags.isEnabled(CustomerFeatureFlags.QuameraClubEntryBanner)
}

/**
 * True only for a matching userId with isEnrolled set; a null state or another user's entry gives
 * false.
 */
private fun QuameraClubEnrollment?.isEnrolled(userId: Int): Boolean =
    this?.userId == userId && this.isEnrolled
