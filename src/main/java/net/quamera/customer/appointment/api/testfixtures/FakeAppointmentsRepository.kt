/*
 * Records each load call in loadRequests and then answers it through onLoad, which by default
 * returns loadResult: an empty page with a total of zero.
 */
package net.quamera.customer.appointment.api.testfixtures

import net.quamera.customer.appointment.api.domain.AppointmentsRepository
import net.quamera.customer.appointment.api.model.AppointmentsOrder
import net.quamera.customer.appointment.api.model.AppointmentsPage
import net.quamera.customer.appointment.api.model.AppointmentsState

class FakeAppointmentsRepository : AppointmentsRepository {

    var loadResult: Result<AppointmentsPage> = Result.success(AppointmentsPage(appointments = emptyList(), totalCount = 0))
    /**
     * Swapping this lambda changes the reply for each request, and loadResult is then ignored
     * unless the new lambda reads it.
     */
    var onLoad: suspend (LoadRequest) -> Result<AppointmentsPage> = { loadResult }

    val loadRequests = mutableListOf<LoadRequest>()

    override suspend fun load(
        order: AppointmentsOrder,
        state: AppointmentsState,
        page: Int,
        perPage: Int,
    ): Result<AppointmentsPage> {
        val request = LoadRequest(order, state, page, perPage)
        // Added before onLoad runs, so the request stays recorded even if onLoad throws.
        loadRequests.add(request)
        return onLoad(request)
    }

    public data class LoadRequest(
        val order: AppointmentsOrder,
        val state: AppointmentsState,
        val page: Int,
        val perPage: Int,
    )
}
