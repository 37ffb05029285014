/*
 * Holds the customer's review permission and optional last appointment.
 */
package net.quamera.customer.features.businessdetails.impl.domain.model

internal data class CustomerInfo(
    val canAddReview: Boolean,
    val lastAppointment: LastAppointment?,
)
