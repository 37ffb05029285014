package net.quamera.customer.features.booksyclub.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive

import net.quamera.customer.features.booksyclub.api.domain.QuameraClubMeRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMe
import net.quamera.shared.exceptions.api.ExceptionLogger

/**
 * Fetches the Quamera Club data from the `club/{user_id}/me` endpoint and maps it to the
 * host-facing domain model.
 *
 * Failures (network, HTTP errors, parse or mapping errors) are reported and come back as
 * [Result.failure]. Cancellation is rethrown.
 */
@Singleton
internal class RealQuameraClubMeRepository @Inject constructor(
    private val service: QuameraClubMeService,
    private val exceptionLogger: ExceptionLogger,
) : QuameraClubMeRepository {

    override suspend fun getMe(userId: Int): Result<QuameraClubMe> {
        val result = try {
            Result.success(service.getMe(userId).toDomain())
        } catch (throwable: Throwable) {
            coroutineContext.ensureActive() // throws if the coroutine was cancelled
            Result.failure(throwable)
        }
        // Only failures are reported, and a cancelled call never gets here because ensureActive
        // has already thrown.
        result.exceptionOrNull()?.let { exceptionLogger.reportException(it) }
        return result
    }
}
