/*
 * Declares a suspending source of appointment pages, chosen by order, state, page and perPage.
 */
package net.quamera.customer.appointment.api.domain

import net.quamera.customer.appointment.api.model.AppointmentsOrder
import net.quamera.customer.appointment.api.model.AppointmentsPage
import net.quamera.customer.appointment.api.model.AppointmentsState

interface AppointmentsRepository {
    /**
     * Returns a Result, so callers must check success or failure; a success carries one
     * AppointmentsPage.
     */
    suspend fun load(
        order: AppointmentsOrder,
        state: AppointmentsState,
        page: Int,
        perPage: Int
    ): Result<AppointmentsPage>
}
