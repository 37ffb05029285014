package net.quamera.customer.features.logout.api.domain

/**
 * Performs a logout.
 */
interface LogoutUseCase {

    /**
     * Performs a logout with the given [reason].
     */
    suspend operator fun invoke(reason: String)
}
