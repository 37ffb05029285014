/*
 * Streams the home screen's top active appointments for the current customer. Customer ids are
 * deduplicated, and transformLatest cancels the work for the previous customer whenever the id
 * changes. For each customer, one load runs at once and another runs on each refresh signal. When
 * a newer refresh arrives, mapLatest drops the load still in flight.
 */
package net.quamera.customer.features.home.impl.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.appointment.api.domain.AppointmentsRepository
import net.quamera.customer.appointment.api.model.AppointmentsOrder
import net.quamera.customer.appointment.api.model.AppointmentsState
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.features.home.impl.domain.model.HomeUpcomingAppointment
import net.quamera.customer.features.home.impl.domain.model.toHomeUpcomingAppointment

/**
 * Observes customer's most important active appointments.
 *
 * Re-emits whenever the active customer changes or refresh is requested.
 */
internal class ObserveHomeUpcomingAppointmentsUseCase @Inject constructor(
    private val appointmentsRepository: AppointmentsRepository,
    private val customerRepository: CustomerRepository,
) {
    /** Each value is a fresh load result, or [Result.success] with an empty list when there is no customer. */
    operator fun invoke(refreshes: Flow<Unit>): Flow<Result<List<HomeUpcomingAppointment>>> =
        customerRepository.flow
            .map { it?.id }
            .distinctUntilChanged()
            .transformLatest { customerId ->
                if (customerId == null) {
                    // A null customer skips the repository and emits a single empty success.
                    emit(Result.success(emptyList()))
                } else {
                    // onStart adds an initial trigger, so the list loads without waiting for the
                    // first refresh.
                    val loadOnStart = refreshes.onStart { emit(Unit) }
                    emitAll(loadOnStart.mapLatest { load() })
                }
            }

    /**
     * Asks for the first page of active appointments ordered by importance, capped at three, and
     * maps them to home models. A failed Result passes through map unchanged.
     */
    private suspend fun load(): Result<List<HomeUpcomingAppointment>> =
        appointmentsRepository.load(
            order = AppointmentsOrder.IMPORTANCE,
            state = AppointmentsState.ACTIVE,
            page = FIRST_PAGE,
            perPage = APPOINTMENTS_LIMIT,
        ).map { appointments ->
            appointments.appointments.map { appointment ->
                appointment.toHomeUpcomingAppointment()
            }
        }

    private companion object {
        private const val FIRST_PAGE = 1
        /**
         * The home list never shows more than three appointments, since only one page of this size
         * is requested.
         */
        private const val APPOINTMENTS_LIMIT = 3
    }
}
