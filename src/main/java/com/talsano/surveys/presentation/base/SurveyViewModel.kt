package com.talsano.surveys.presentation.base

import android.os.Bundle

import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.utils.LocaleUtils

internal class SurveyViewModel(
    private val localeProvider: LocaleProvider,
) : BaseViewModel() {

    private var selectedLanguage: String? = null
    /**
     * UI state per survey point id; saving again for the same id replaces it.
     */
    private val surveyPointUiState = mutableMapOf<Long, Bundle>()

    /**
     * A language the user picked overrides the app's locale language.
     */
    val preferredLanguage: String
        get() = selectedLanguage ?: localeProvider.getAppLanguage()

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
}
