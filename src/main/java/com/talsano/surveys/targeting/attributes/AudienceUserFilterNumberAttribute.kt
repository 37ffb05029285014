/*
 * Compares a named trait, parsed as a Double, against configured numbers. Equality operators scan
 * the whole values list, ordered comparisons use only the first value, and the range operators use
 * the first two values as inclusive bounds. A missing trait fails even for ANY. A null or
 * unparsable trait value, or an empty values list, passes only ANY.
 */
package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterNumberAttributeOperator
import com.talsano.surveys.traits.UserTrait

class AudienceUserFilterNumberAttribute(
    private val name: String,
    private val operator: AudienceUserFilterNumberAttributeOperator,
    private val values: List<Double>
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean {
        val userTrait = userTraits.firstOrNull { it.key == name } ?: return false

        // A value such as "3" parses to 3.0, so numeric text compares by value rather than by
        // spelling.
        val traitValueDouble = userTrait.value?.toDoubleOrNull() ?: return when (operator) {
            AudienceUserFilterNumberAttributeOperator.ANY -> true
            else -> false
        }
        val value = values.getOrNull(0) ?: return when (operator) {
            AudienceUserFilterNumberAttributeOperator.ANY -> true
            else -> false
        }

        return when (operator) {
            // For example, trait "3" with values [1.0, 3.0] passes IS_EQUAL because one entry
            // matches. IS_NOT_EQUAL passes only when no entry matches.
            AudienceUserFilterNumberAttributeOperator.IS_EQUAL ->
                values.any { traitValueDouble == it }
            AudienceUserFilterNumberAttributeOperator.IS_NOT_EQUAL ->
                values.none { traitValueDouble == it }
            AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN -> traitValueDouble > value
            AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN_OR_EQUAL -> traitValueDouble >= value
            AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN -> traitValueDouble < value
            AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN_OR_EQUAL -> traitValueDouble <= value
            // For example, values [1.0, 5.0] accept 1 through 5 inclusive, while a reversed pair
            // such as [5.0, 1.0] accepts nothing.
            AudienceUserFilterNumberAttributeOperator.IS_BETWEEN ->
                if (values.getOrNull(1) != null) {
                    value <= traitValueDouble && traitValueDouble <= values[1]
                } else {
                    false
                }
            // Without a second bound this also returns false, so it is not the plain negation of
            // IS_BETWEEN.
            AudienceUserFilterNumberAttributeOperator.IS_NOT_BETWEEN ->
                if (values.getOrNull(1) != null)
                    !(value <= traitValueDouble && traitValueDouble <= values[1]) else false
            AudienceUserFilterNumberAttributeOperator.ANY -> true
        }
    }
}
