/*
 * Contract for asking whether Google Pay can be used, reported as a Result.
 */
package net.quamera.customer.features.googlepay.api.domain

interface GooglePayRepository {
    suspend fun isAvailable(): Result<Boolean>
}
