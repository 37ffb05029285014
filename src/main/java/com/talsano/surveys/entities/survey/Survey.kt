/*
 * Describes a survey as decoded from workspace JSON. SerialName maps the snake_case keys. Every
 * Survey field except id has a default, so a missing key decodes to an empty list, an empty text
 * or neutral settings. Points go through SurveyPointSerializer, which builds the concrete point
 * class. Targeting holds the triggers and audience rules. Its user filters form a sealed
 * hierarchy, and each filter converts itself into an audience attribute through toAttribute.
 */
package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterBooleanAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterDateTimeAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterNumberAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterStringAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.serialization.SurveyPointSerializer
import com.talsano.surveys.targeting.attributes.AudienceUserFilterAttribute
import com.talsano.surveys.targeting.attributes.AudienceUserFilterBooleanAttribute
import com.talsano.surveys.targeting.attributes.AudienceUserFilterDateTimeAttribute
import com.talsano.surveys.targeting.attributes.AudienceUserFilterNumberAttribute
import com.talsano.surveys.targeting.attributes.AudienceUserFilterStringAttribute
import com.talsano.surveys.targeting.attributes.AudienceUserFilterTimeIntervalAttribute
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A survey of the workspace: its points in display order, texts, presentation and targeting.
 */
@Serializable
internal data class Survey(
    val id: String,
    val name: String = "",
    @SerialName("theme_id") val themeId: Int? = null,
    val points: List<@Serializable(with = SurveyPointSerializer::class) SurveyPoint> = emptyList(),
    val messages: SurveyMessages = SurveyMessages(),
    val languages: List<String> = emptyList(),
    val settings: SurveySettings = SurveySettings(),
    val targeting: SurveyTargeting = SurveyTargeting(),
)

/**
 * With keys missing, the survey is not full screen, the footer is shown and there are no
 * navigation buttons.
 */
@Serializable
internal data class SurveySettings(
    @SerialName("full_screen") val isFullScreen: Boolean = false,
    @SerialName("show_footer") val isFooterVisible: Boolean = true,
    @SerialName("navigation_buttons") val hasNavigationButtons: Boolean = false,
)

/**
 * Which app events and screens start the survey and which users and devices it is for. With no
 * events and no screens the survey starts once the workspace is loaded.
 */
@Serializable
internal data class SurveyTargeting(
    val events: List<SurveyEventTrigger> = emptyList(),
    val screens: List<String> = emptyList(),
    @SerialName("screen_delay_ms") val screenDelayMs: Long = 0,
    val percentage: Double = 100.0,
    val recurring: Boolean = false,
    @SerialName("recurring_period_ms") val recurringPeriodMs: Long = 0,
    val languages: List<String> = emptyList(),
    val platform: SurveyAudienceValues? = null,
    val orientation: SurveyAudienceValues? = null,
    @SerialName("user_filters") val userFilters: List<SurveyUserFilter> = emptyList(),
    @SerialName("backend_targeting") val backendTargeting: Boolean = false,
    val audiences: List<Long> = emptyList(),
)

/**
 * name is required. A trigger without "delay_ms" gets a delay of 0.
 */
@Serializable
internal data class SurveyEventTrigger(
    val name: String,
    @SerialName("delay_ms") val delayMs: Long = 0,
)

/**
 * values has no default, so an object without "values" fails to decode. exclude is false when
 * absent.
 */
@Serializable
internal data class SurveyAudienceValues(
    val values: List<String>,
    val exclude: Boolean = false,
)

/**
 * A condition on one user trait; the JSON object names its value type in "type".
 */
@Serializable
internal sealed class SurveyUserFilter {
    // Each variant builds the attribute class for its value type and passes name, operator and
    // values through unchanged. Only the time-interval variant uses timestampProvider; the others
    // ignore it.
    abstract fun toAttribute(timestampProvider: TimestampProvider): AudienceUserFilterAttribute

    @Serializable
    @SerialName("boolean")
    data class BooleanFilter(val name: String, val operator: AudienceUserFilterBooleanAttributeOperator) : SurveyUserFilter() {
        /**
         * A boolean filter carries no values; its operator alone is passed on.
         */
        override fun toAttribute(timestampProvider: TimestampProvider) = AudienceUserFilterBooleanAttribute(name, operator)
    }

    @Serializable
    @SerialName("string")
    data class StringFilter(
        val name: String,
        val operator: AudienceUserFilterStringAttributeOperator,
        val values: List<String> = emptyList(),
    ) : SurveyUserFilter() {
        /**
         * values is an empty list when "values" is missing, and it is passed on as is.
         */
        override fun toAttribute(timestampProvider: TimestampProvider) = AudienceUserFilterStringAttribute(name, operator, values)
    }

    @Serializable
    @SerialName("number")
    data class NumberFilter(
        val name: String,
        val operator: AudienceUserFilterNumberAttributeOperator,
        val values: List<Double> = emptyList(),
    ) : SurveyUserFilter() {
        /**
         * Number values decode as Double, so JSON integers such as 5 arrive as 5.0.
         */
        override fun toAttribute(timestampProvider: TimestampProvider) = AudienceUserFilterNumberAttribute(name, operator, values)
    }

    @Serializable
    @SerialName("date_time")
    data class DateTimeFilter(
        val name: String,
        val operator: AudienceUserFilterDateTimeAttributeOperator,
        val values: List<String> = emptyList(),
    ) : SurveyUserFilter() {
        /**
         * Date-time values stay raw strings here and are handed to the attribute unparsed.
         */
        override fun toAttribute(timestampProvider: TimestampProvider) = AudienceUserFilterDateTimeAttribute(name, operator, values)
    }

    @Serializable
    @SerialName("time_interval")
    data class TimeIntervalFilter(
        val name: String,
        val operator: AudienceUserFilterTimeIntervalAttributeOperator,
        val values: List<Long> = emptyList(),
    ) : SurveyUserFilter() {
        /**
         * This is the only variant that hands timestampProvider on to its attribute.
         */
        override fun toAttribute(timestampProvider: TimestampProvider) =
            AudienceUserFilterTimeIntervalAttribute(name, operator, values, timestampProvider)
    }
}
