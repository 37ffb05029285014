/*
 * Lists the alert kinds for micro surveys. Each kind has a numeric id plus background and text
 * color resources.
 */
package com.talsano.surveys.entities.attributes

import androidx.annotation.ColorRes
import com.talsano.surveys.R

internal enum class MicroSurveyAlertType(
    val id: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
) {
    ERROR(
        0,
        R.color.talsano_micro_survey_alert_error_background,
        R.color.talsano_micro_survey_alert_error_text,
    ),
    WARNING(
        1,
        R.color.talsano_micro_survey_alert_warning_background,
        R.color.talsano_micro_survey_alert_warning_text,
    ),
    INFO(
        2,
        R.color.talsano_micro_survey_alert_info_background,
        R.color.talsano_micro_survey_alert_info_text,
    );

    companion object {
        /**
         * Maps a stored id back to its kind. An unknown id, such as 7, falls back to ERROR instead
         * of failing.
         */
        fun fromId(id: Int): MicroSurveyAlertType {
            return entries.firstOrNull { it.id == id } ?: ERROR
        }
    }
}
