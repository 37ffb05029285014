/*
 * Keeps the latest backend targeting result in memory together with the time it was saved. It
 * answers eligibility questions only while that result is younger than fifteen minutes. saveResult
 * stamps the time. isSurveyEligible and hasFreshResult both read through freshResult, which hides
 * a stale result without deleting it.
 */
package com.talsano.surveys.core.targeting.backend

import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.utils.TimestampProvider

/**
 * The last backend targeting evaluation. A result older than RESULT_TTL_MS counts as missing.
 */
interface BackendTargetingResultStore {
    fun saveResult(result: BackendTargetingResult)

    /**
     * Null when no fresh result names the survey.
     */
    fun isSurveyEligible(surveyId: String): Boolean?

    fun hasFreshResult(): Boolean

    fun clear()
}

internal class TalsanoBackendTargetingResultStore(
    private val timestampProvider: TimestampProvider,
) : BackendTargetingResultStore {
    @Volatile
    private var result: BackendTargetingResult? = null

    @Volatile
    private var savedAtMs: Long = 0

    override fun saveResult(result: BackendTargetingResult) {
        this.result = result
        savedAtMs = timestampProvider.currentTimeMillis()
    }

    /**
     * Returns null in two cases: there is no fresh result, or the fresh result lists no survey
     * with this id. If ids repeat, the first match wins.
     */
    override fun isSurveyEligible(surveyId: String): Boolean? =
        freshResult()?.surveys?.firstOrNull { it.id == surveyId }?.eligible

    override fun hasFreshResult(): Boolean = freshResult() != null

    /**
     * A result is fresh while now minus savedAtMs is below 900000. For example, a result saved at
     * 1000 and read at 901000 differs by exactly 900000, so it already counts as missing.
     */
    private fun freshResult(): BackendTargetingResult? =
        result?.takeIf { timestampProvider.currentTimeMillis() - savedAtMs < RESULT_TTL_MS }

    override fun clear() {
        result = null
    }

    private companion object {
        const val RESULT_TTL_MS = 15 * 60 * 1000L
    }
}
