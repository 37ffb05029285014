/*
 * Checks a user's date trait against an audience rule. It finds the trait by name, cuts it and the
 * configured dates down to their date part, then compares them using the operator. A missing
 * trait, an unparsable date or a missing first value makes the rule fail.
 */
package com.talsano.surveys.core.targeting.audience.attributes

import com.talsano.surveys.core.traits.CoreUserTrait
import com.talsano.surveys.core.utils.getDateOnlyPart

class AudienceUserFilterDateTimeAttribute(
    private val name: String,
    private val operator: AudienceUserFilterDateTimeAttributeOperator,
    private val values: List<String>
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<CoreUserTrait>): Boolean {
        // Only the first trait whose key equals name is used.
        val userTraitValue = userTraits.firstOrNull { it.key == name }?.value ?: return false
        val userTraitDateWithNoTime = getDateOnlyPart(userTraitValue) ?: return false
        val dateWithNoTime = getDateOnlyPart(values.getOrNull(0) ?: return false) ?: return false
        // The second value is only read by the two range operators. If it is missing or
        // unparsable, both of them return false.
        val secondDate = values.getOrNull(1)?.let { getDateOnlyPart(it) }
        return when (operator) {
            AudienceUserFilterDateTimeAttributeOperator.IS_EARLIER_THAN -> userTraitDateWithNoTime < dateWithNoTime
            AudienceUserFilterDateTimeAttributeOperator.IS_LATER_THAN -> userTraitDateWithNoTime > dateWithNoTime
            AudienceUserFilterDateTimeAttributeOperator.IS_ON_THE_DATE -> userTraitDateWithNoTime == dateWithNoTime
            // Both ends are inclusive. With values of day 1 and day 10, a trait on day 10 passes
            // IS_BETWEEN and fails IS_NOT_BETWEEN.
            AudienceUserFilterDateTimeAttributeOperator.IS_BETWEEN -> secondDate != null
                    && userTraitDateWithNoTime >= dateWithNoTime
                    && userTraitDateWithNoTime <= secondDate
            AudienceUserFilterDateTimeAttributeOperator.IS_NOT_BETWEEN -> secondDate != null
                    && (userTraitDateWithNoTime < dateWithNoTime
                    || userTraitDateWithNoTime > secondDate)
        }
    }

}
