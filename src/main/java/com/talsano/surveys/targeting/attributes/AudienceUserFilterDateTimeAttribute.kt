/*
 * Matches a named trait's date against one or two configured dates. A missing trait fails even for
 * ANY. The comparisons use whatever getDateOnlyPart returns, so ordering follows that result's
 * natural order.
 */
package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterDateTimeAttributeOperator
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.getDateOnlyPart

/**
 * Checks date time condition against values.
 * Only the date parts of the trait value and of the values are compared.
 */
class AudienceUserFilterDateTimeAttribute(
    private val name: String,
    private val operator: AudienceUserFilterDateTimeAttributeOperator,
    private val values: List<String>
) : AudienceUserFilterAttribute {

    override fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean {
        val userTrait = userTraits.firstOrNull { it.key == name } ?: return false

        val attributeDateTime = userTrait.value?.getDateOnlyPart()
        val value = values.getOrNull(0)?.getDateOnlyPart()
        val rangeEnd = values.getOrNull(1)?.getDateOnlyPart()

        // Reached for a null trait value or an empty values list, where no comparison is possible;
        // only ANY still passes.
        if (attributeDateTime == null || value == null) {
            return when (operator) {
                AudienceUserFilterDateTimeAttributeOperator.ANY -> true
                else -> false
            }
        }

        return when (operator) {
            AudienceUserFilterDateTimeAttributeOperator.IS_EARLIER_THAN -> attributeDateTime < value
            AudienceUserFilterDateTimeAttributeOperator.IS_LATER_THAN -> attributeDateTime > value
            AudienceUserFilterDateTimeAttributeOperator.IS_ON_THE_DATE -> attributeDateTime == value
            // Both range operators need a second value. Without it, IS_BETWEEN and IS_NOT_BETWEEN
            // both return false, so one is not simply the negation of the other.
            AudienceUserFilterDateTimeAttributeOperator.IS_BETWEEN ->
                if (rangeEnd != null) attributeDateTime in value..rangeEnd else false
            AudienceUserFilterDateTimeAttributeOperator.IS_NOT_BETWEEN ->
                if (rangeEnd != null) attributeDateTime !in value..rangeEnd else false
            AudienceUserFilterDateTimeAttributeOperator.ANY -> true
        }
    }
}
