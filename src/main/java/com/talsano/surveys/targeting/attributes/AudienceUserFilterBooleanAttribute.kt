/*
 * Checks whether the user's trait with the given name holds a strict boolean that fits the
 * operator. A missing trait fails outright, even for ANY.
 */
package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterBooleanAttributeOperator
import com.talsano.surveys.traits.UserTrait

class AudienceUserFilterBooleanAttribute(
    private val name: String,
    private val operator: AudienceUserFilterBooleanAttributeOperator
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean {
        // Only the first trait with a matching key is checked; later duplicates are ignored.
        val userTrait = userTraits.firstOrNull { it.key == name } ?: return false

        // Only exact "true" or "false" parses. Other text or a null value leaves null, which fails
        // IS_TRUE and IS_FALSE but passes ANY.
        val traitValueBoolean = userTrait.value?.toBooleanStrictOrNull()

        return when (operator) {
            AudienceUserFilterBooleanAttributeOperator.IS_TRUE -> traitValueBoolean == true
            AudienceUserFilterBooleanAttributeOperator.IS_FALSE -> traitValueBoolean == false
            AudienceUserFilterBooleanAttributeOperator.ANY -> true
        }
    }
}
