/*
 * Lists the comparison operators a user filter can use, with one enum per value type. SerialName
 * gives the snake_case string the survey JSON carries. Every enum includes ANY as "any". With
 * default Json settings, an operator string missing from the matching enum makes the whole filter
 * fail to decode.
 */
package com.talsano.surveys.entities.survey.audience.attributes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AudienceUserFilterBooleanAttributeOperator {
    @SerialName("is_true") IS_TRUE,
    @SerialName("is_false") IS_FALSE,
    @SerialName("any") ANY,
}

/**
 * Strings such as "is_between" and "any" recur across enums. Each one decodes into the enum of the
 * filter type it appears in.
 */
@Serializable
enum class AudienceUserFilterDateTimeAttributeOperator {
    @SerialName("is_earlier_than") IS_EARLIER_THAN,
    @SerialName("is_later_than") IS_LATER_THAN,
    @SerialName("is_on_the_date") IS_ON_THE_DATE,
    @SerialName("is_between") IS_BETWEEN,
    @SerialName("is_not_between") IS_NOT_BETWEEN,
    @SerialName("any") ANY,
}

@Serializable
enum class AudienceUserFilterNumberAttributeOperator {
    @SerialName("is_equal") IS_EQUAL,
    @SerialName("is_not_equal") IS_NOT_EQUAL,
    @SerialName("is_greater_than") IS_GREATER_THAN,
    @SerialName("is_greater_than_or_equal") IS_GREATER_THAN_OR_EQUAL,
    @SerialName("is_less_than") IS_LESS_THAN,
    @SerialName("is_less_than_or_equal") IS_LESS_THAN_OR_EQUAL,
    @SerialName("is_between") IS_BETWEEN,
    @SerialName("is_not_between") IS_NOT_BETWEEN,
    @SerialName("any") ANY,
}

@Serializable
enum class AudienceUserFilterStringAttributeOperator {
    @SerialName("is_equal") IS_EQUAL,
    @SerialName("is_not_equal") IS_NOT_EQUAL,
    @SerialName("contains") CONTAINS,
    @SerialName("does_not_contain") DOES_NOT_CONTAIN,
    @SerialName("any") ANY,
}

@Serializable
enum class AudienceUserFilterTimeIntervalAttributeOperator {
    @SerialName("is_greater_than") IS_GREATER_THAN,
    @SerialName("is_less_than") IS_LESS_THAN,
    @SerialName("any") ANY,
}
