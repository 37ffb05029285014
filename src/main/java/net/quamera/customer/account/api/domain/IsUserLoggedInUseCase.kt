package net.quamera.customer.account.api.domain

interface IsUserLoggedInUseCase {
    /**
     * The invoke operator lets callers write useCase() from a coroutine, suspending until the
     * Boolean is ready.
     */
    suspend operator fun invoke(): Boolean
}
