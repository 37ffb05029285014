/*
 * Base fragment for micro survey points. It gives subclasses the SurveyViewModel held by the
 * hosting SurveyActivity. It also colors the status bar when the view is created.
 */
package com.talsano.surveys.presentation.base.micro

import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorInt

import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.base.SurveyViewModel

internal abstract class MicroSurveyPointFragment(
    layoutId: Int,
) : SurveyPointFragment(layoutId) {

    protected val surveyViewModel: SurveyViewModel
        get() = requireSurveyViewModel()

    private fun requireSurveyViewModel(): SurveyViewModel {
        // The cast throws if the host is not a SurveyActivity, and error() throws
        // IllegalStateException when its view model is null; each property read repeats this
        // lookup.
        val activity = requireActivity() as SurveyActivity
        return activity.surveyViewModel ?: error("SurveyViewModel is not initialized")
    }

    override fun onViewCreated(
        view: View,
        viewDependencies: ViewDependencies,
        displayEngine: DisplayEngine,
        colorScheme: ColorScheme,
    ) {
        // A full-screen survey uses the answer color; otherwise the status bar is transparent.
        val statusColor = if (displayEngine.isSurveyFullScreen) colorScheme.answer else Color.TRANSPARENT
        drawStatusBarColor(statusColor)
    }

    private fun drawStatusBarColor(@ColorInt statusColor: Int) {
        requireActivity().window.apply {
            // Without this flag the window does not draw the status bar color that is set next.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = statusColor
        }
    }
}
