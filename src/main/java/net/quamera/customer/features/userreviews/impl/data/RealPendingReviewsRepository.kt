/*
 * Keeps a stored record of appointment ids awaiting a review, and of which ones the user has seen,
 * and exposes the unseen count as a flow. refresh loads fresh ids from the service when an access
 * token exists and otherwise wipes the store. Every write goes through one mutex, so
 * read-modify-write updates never interleave. clear launches its wipe in the external scope and
 * returns before the wipe completes.
 */
package net.quamera.customer.features.userreviews.impl.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.features.userreviews.impl.data.model.AwaitingAppointmentsResponseDto
import net.quamera.customer.features.userreviews.impl.data.model.PendingReviewsDto
import net.quamera.shared.networking.auth.TokenProvider

@Singleton
class RealPendingReviewsRepository @Inject constructor(
	private val pendingReviewsService: PendingReviewsService,
	private val dataStore: DataStore<PendingReviewsDto?>,
	private val tokenProvider: TokenProvider,
	private val externalScope: CoroutineScope,
) : PendingReviewsRepository {

	private val writeMutex = Mutex()

	/**
	 * Awaiting {1,2,3} with seen {2} emits 2, and an empty store emits 0. A read error emits 0
	 * once, and then the flow ends.
	 */
	override val unseenCount: Flow<Int> = dataStore.data
		.map { it.unseenCount() }
		.distinctUntilChanged()
		.catch { emit(0) } // Fail softly

	override suspend fun refresh() {
		try {
			if (isLoggedIn()) {
				updateAwaitingAppointments()
			} else {
				clear()
			}
		} catch (e: Throwable) {
			// Rethrows only if this coroutine was cancelled, so other failures are ignored but
			// cancellation is not swallowed.
			currentCoroutineContext().ensureActive()
			// Fail softly
		}
	}

	override suspend fun markAllAsSeen(): Unit = writeMutex.withLock {
		dataStore.updateData {
			// When nothing is stored, this stays null.
			it?.copy(seenAppointmentIds = it.awaitingAppointmentIds)
		}
	}

	override suspend fun removeAwaitingAppointment(appointmentId: Int): Unit = writeMutex.withLock {
		dataStore.updateData {
			// Removing the id from both sets keeps seen ids a subset of awaiting ones.
			it?.copy(
				awaitingAppointmentIds = it.awaitingAppointmentIds - appointmentId,
				seenAppointmentIds = it.seenAppointmentIds - appointmentId,
			)
		}
	}

	override fun clear() {
		externalScope.launch {
			writeMutex.withLock {
				dataStore.updateData {
					null
				}
			}
		}
	}

	/**
	 * The network call runs inside the lock, so other writes wait for it.
	 */
	private suspend fun updateAwaitingAppointments(): Unit = writeMutex.withLock {
		val response = pendingReviewsService.getAwaitingAppointments()
		val freshIds = response.toAppointmentIds()
		dataStore.updateData {
			// Seen {2,5} with fresh {2,3} becomes seen {2}.
			PendingReviewsDto(
				awaitingAppointmentIds = freshIds,
				// Drop seen entries that are no longer awaiting.
				seenAppointmentIds = it?.seenAppointmentIds.orEmpty() intersect freshIds,
			)
		}
	}

	private fun isLoggedIn(): Boolean = !tokenProvider.getAccessToken().isNullOrEmpty()

	private fun PendingReviewsDto?.unseenCount(): Int {
		if (this == null) return 0
		return (awaitingAppointmentIds - seenAppointmentIds).size
	}

	private fun AwaitingAppointmentsResponseDto.toAppointmentIds(): Set<Int> {
		return appointmentIds.orEmpty().toSet()
	}
}
