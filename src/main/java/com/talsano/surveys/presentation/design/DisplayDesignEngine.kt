package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.presentation.page.SurveyPageFragment

/**
 * Picks the screen that shows a survey point in the survey's theme.
 */
internal interface DisplayDesignEngine {
    fun createSurveyPointFragment(answerType: SurveyAnswerType, themeType: ThemeType): SurveyPageFragment
}

/**
 * Every answer type of the micro theme is shown on a page.
 */
internal class TalsanoDisplayDesignEngine : DisplayDesignEngine {
    override fun createSurveyPointFragment(answerType: SurveyAnswerType, themeType: ThemeType): SurveyPageFragment =
        when (themeType) {
            ThemeType.MICRO -> SurveyPageFragment()
        }
}
