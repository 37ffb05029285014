package net.quamera.customer.appointment.impl.data

import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.appointment.api.domain.AppointmentsRepository
import net.quamera.customer.appointment.api.model.AppointmentsOrder
import net.quamera.customer.appointment.api.model.AppointmentsPage
import net.quamera.customer.appointment.api.model.AppointmentsState
import net.quamera.customer.appointment.impl.data.model.toDomain
import net.quamera.shared.exceptions.api.ExceptionLogger

internal class RealAppointmentsRepository @Inject constructor(
    private val service: AppointmentsService,
    private val exceptionLogger: ExceptionLogger,
) : AppointmentsRepository {

    override suspend fun load(
        order: AppointmentsOrder,
        state: AppointmentsState,
        page: Int,
        perPage: Int,
    ): Result<AppointmentsPage> = try {
        val response = service.get(
            order = order.toDto(),
            state = state.toDto(),
            page = page,
            perPage = perPage,
        )
        // If 3 bookings arrive and one maps to null, the page holds 2 while totalCount keeps the
        // server's bookingsCount; null bookings or a null count give an empty list and 0.
        Result.success(
            AppointmentsPage(
                appointments = response.bookings.orEmpty().mapNotNull { dto ->
                    dto.toDomain(report = exceptionLogger::reportException)
                },
                totalCount = response.bookingsCount ?: 0,
            )
        )
    } catch (e: Throwable) {
        // Rethrows cancellation instead of wrapping it in a failure.
        coroutineContext.ensureActive()
        Result.failure(e)
    }
}
