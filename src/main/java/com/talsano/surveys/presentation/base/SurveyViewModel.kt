/*
 * Holds survey-wide UI state across pages and hands navigation and submission on to DisplayEngine.
 * It keeps the chosen language, saved Bundles per point and page-level state. enterPage builds a
 * SurveyPageViewModel for a point from DisplayEngine's factory, resolved texts and configuration,
 * passing restored state and a rebuild flag. The other methods derive header, submit button and
 * theme data, or forward user actions.
 */
package com.talsano.surveys.presentation.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.presentation.page.SurveyPageAnswer
import com.talsano.surveys.presentation.page.SurveyPageViewModel
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration
import com.talsano.surveys.presentation.widget.SurveyHeaderBindingData
import com.talsano.surveys.utils.LocaleUtils

internal class SurveyViewModel(
    private val localeProvider: LocaleProvider,
    private val displayEngine: DisplayEngine,
) : BaseViewModel() {

    /**
     * Null until the user picks a language; after that it overrides the app language.
     */
    private var selectedLanguage: String? = null
    /**
     * Keyed by point id, and nothing here removes entries, so a revisited point gets its last
     * saved state back.
     */
    private val surveyPointUiState = mutableMapOf<Long, Bundle>()

    val preferredLanguage: String
        get() = selectedLanguage ?: localeProvider.getAppLanguage()

    /**
     * Computed on each read, so it follows a language change.
     */
    val layoutDirection: Int
        get() = LocaleUtils.getLayoutDirection(preferredLanguage)

    fun savePointState(pointId: Long, state: Bundle) {
        surveyPointUiState[pointId] = state
    }

    fun restorePointState(pointId: Long): Bundle? {
        return surveyPointUiState[pointId]
    }

    fun onLanguageSelected(langCode: String) {
        selectedLanguage = langCode
    }

    /**
     * The point whose file picker is open; its result is delivered to that question.
     */
    var pendingFilePickerPointId: Long? = null

    /**
     * Page-level state (the disclaimer checkbox) under the page's first point id.
     */
    private val pageUiState = mutableMapOf<Long, Bundle>()

    /**
     * Last point passed to enterPage; enterPage compares against it to detect a rebuild.
     */
    private var enteredPointId: Long? = null

    /**
     * Builds the page of the point. Entering the same point again without navigating is a rebuild
     * (language change or a recreated screen), which keeps pending uploads linked.
     */
    fun enterPage(surveyPoint: SurveyPoint): SurveyPageViewModel {
        // For example, entering point 5 twice in a row is a rebuild, while 5, then 6, then 5 again
        // is not.
        val isRebuild = enteredPointId == surveyPoint.id
        enteredPointId = surveyPoint.id
        // The direction is set before the factory and question view model are created.
        displayEngine.setLayoutDirection(layoutDirection)
        val factory = displayEngine.createQuestionViewModelFactory()
        val questionViewModel = factory.create(
            surveyPoint = surveyPoint,
            resolvedTexts = displayEngine.resolveTexts(surveyPoint),
            languageCode = preferredLanguage,
            savedState = restorePointState(surveyPoint.id),
            isRebuild = isRebuild,
        )
        return SurveyPageViewModel(
            surveyViewModel = this,
            pageConfiguration = displayEngine.getPageConfiguration(surveyPoint),
            viewDependencies = displayEngine.viewDependencies,
            logger = displayEngine.logger,
            questionViewModels = listOf(questionViewModel),
            currentLanguageCode = preferredLanguage,
            surveyMessages = displayEngine.surveyMessages,
            disclaimerSettings = displayEngine.disclaimerSettingsOf(surveyPoint),
            initialDisclaimerAccepted = pageUiState[surveyPoint.id]?.getBoolean(PAGE_DISCLAIMER_ACCEPTED) == true,
        )
    }

    /**
     * A survey without languages gives an empty language list.
     */
    fun getSurveyHeaderBindingData(context: Context, surveyPoint: SurveyPoint, languageCode: String?) = SurveyHeaderBindingData(
        logoUrl = displayEngine.getSurveyTheme(context)?.settings?.companyLogo,
        languageCodes = displayEngine.currentSurvey?.languages.orEmpty(),
        selectedLanguageCode = languageCode,
    )

    /**
     * A call to action shows its own button text.
     */
    fun getSubmitViewConfiguration(
        context: Context,
        surveyPoint: SurveyPoint,
        surveyMessages: SurveyMessages,
        hasMultipleQuestions: Boolean,
    ) = SubmitViewConfiguration(
        submitText = (surveyPoint as? SurveyCtaSurveyPoint)?.ctaSettings?.text?.takeIf { it.isNotBlank() && !hasMultipleQuestions }
            ?: surveyMessages.submitText,
        backText = surveyMessages.backText,
        isBackVisible = displayEngine.canNavigateBack(),
    )

    /**
     * Throws IllegalStateException when the survey has no theme.
     */
    fun getSurveyTheme(context: Context): Theme = checkNotNull(displayEngine.getSurveyTheme(context)) { "The survey has no theme" }

    fun onPoweredByClick(activity: Activity) {
        // Without a URL the click does nothing.
        val url = displayEngine.poweredByUrl() ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            displayEngine.logger.error("Presentation", "No activity can open $url", e)
        }
    }

    fun onPageBack() = displayEngine.navigateBack()

    fun onSurveyClosed() = displayEngine.surveyClosed()

    fun wasQuestionAlreadySubmitted(surveyPoint: SurveyPoint): Boolean = displayEngine.wasQuestionSubmitted(surveyPoint.id)

    /**
     * The answer is submitted with the currently preferred language.
     */
    fun onPageSubmit(answer: SurveyPageAnswer) = displayEngine.onPageSubmitted(answer, preferredLanguage)

    /**
     * Stored by point id; enterPage reads the PAGE_DISCLAIMER_ACCEPTED flag from it.
     */
    fun savePageState(pointId: Long, state: Bundle) {
        pageUiState[pointId] = state
    }

    private companion object {
        const val PAGE_DISCLAIMER_ACCEPTED = "PAGE_DISCLAIMER_ACCEPTED"
    }
}
