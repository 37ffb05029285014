/*
 * A configurable test double that returns a stored Result, a success when a value is set and a
 * failure otherwise. Switches let a test make getMe suspend until it is cancelled, or yield once
 * before answering. Hanging takes precedence over yielding, and neither switch can be turned off.
 */
package net.quamera.customer.features.booksyclub.api.testfixtures

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.yield

import net.quamera.customer.features.booksyclub.api.domain.QuameraClubMeRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMe

class FakeQuameraClubMeRepository(
    me: QuameraClubMe? = null,
) : QuameraClubMeRepository {
    /**
     * A null value becomes a failure holding an IllegalStateException, so getMe never returns a
     * null result.
     */
    private var result: Result<QuameraClubMe> = me.toResult()
    private var hangUntilCancelled = false
    private var yieldBeforeResult = false
    var wasCancelled: Boolean = false
        private set

    fun hangUntilCancelled() {
        hangUntilCancelled = true
    }

    fun yieldBeforeResult() {
        yieldBeforeResult = true
    }

    fun setMe(me: QuameraClubMe?) {
        result = me.toResult()
    }

    override suspend fun getMe(userId: Int): Result<QuameraClubMe> =
        when {
            hangUntilCancelled -> {
                try {
                    // This never returns normally; the finally block runs on cancellation, so
                    // wasCancelled becomes true.
                    awaitCancellation()
                } finally {
                    wasCancelled = true
                }
            }
            yieldBeforeResult -> {
                // Other coroutines can run here before result is read, so a setMe call made
                // meanwhile is seen.
                yield()
                result
            }
            else -> result
        }

    private fun QuameraClubMe?.toResult(): Result<QuameraClubMe> =
        this?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("Quamera Club me is unavailable"))
}
