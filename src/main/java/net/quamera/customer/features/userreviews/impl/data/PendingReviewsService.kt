/*
 * Retrofit interface that fetches the appointments awaiting a review; the data module creates it
 * from the shared Retrofit instance.
 */
package net.quamera.customer.features.userreviews.impl.data

import net.quamera.customer.features.userreviews.impl.data.model.AwaitingAppointmentsResponseDto

import retrofit2.http.GET

/**
 * Awaiting-reviews endpoint for the pending-reviews feature.
 */
interface PendingReviewsService {

    @GET("me/reviews/awaiting_appointments/")
    suspend fun getAwaitingAppointments(): AwaitingAppointmentsResponseDto
}
