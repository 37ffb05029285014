package com.talsano.surveys.infrastructure.environment

import android.content.Context
import com.talsano.surveys.BuildConfig
import com.talsano.surveys.core.logging.SdkLogger

/**
 * The hosts named in BuildConfig, unless the app's "TalsanoHosts" preferences name others under
 * "survey_host" and "respondent_host" (a test setup pointing at a local server).
 */
internal class TalsanoHostProvider(
    context: Context,
    private val logger: SdkLogger,
) : HostProvider {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override val surveyHost: String
        get() = hostOrDefault(SURVEY_HOST_KEY, BuildConfig.BASE_SURVEY_URL)

    override val respondentHost: String
        get() = hostOrDefault(RESPONDENT_HOST_KEY, BuildConfig.BASE_RESPONDENT_URL)

    private fun hostOrDefault(key: String, default: String): String {
        val host = preferences.getString(key, null)?.takeIf { it.isNotBlank() } ?: return default
        logger.info("Environment", "Using $key $host")
        return if (host.endsWith("/")) host else "$host/"
    }

    companion object {
        const val PREFERENCES_NAME = "TalsanoHosts"
        const val SURVEY_HOST_KEY = "survey_host"
        const val RESPONDENT_HOST_KEY = "respondent_host"
    }
}
