package com.talsano.surveys.presentation.base

import android.content.Context
import android.content.Intent
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.core.logging.SdkLogger

/**
 * Starts the survey screen from the application context, so it needs a new task.
 */
internal class TalsanoActivityLauncher(
    private val applicationContext: Context,
    private val logger: SdkLogger,
) {
    fun launchSurveyActivity(): Boolean = try {
        applicationContext.startActivity(
            Intent(applicationContext, SurveyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    } catch (e: Exception) {
        logger.error("Presentation", "Failed to start the survey screen", e)
        false
    }
}
