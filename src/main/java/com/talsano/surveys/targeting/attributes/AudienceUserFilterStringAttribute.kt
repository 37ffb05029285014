/*
 * Matches a named trait's string value against a list of configured strings, by exact equality or
 * by substring containment. A missing trait fails even for ANY, and a null value passes only ANY.
 */
package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterStringAttributeOperator
import com.talsano.surveys.traits.UserTrait

class AudienceUserFilterStringAttribute(
    private val name: String,
    private val operator: AudienceUserFilterStringAttributeOperator,
    private val values: List<String>
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean {
        val userTrait = userTraits.firstOrNull { it.key == name } ?: return false

        val traitValue = userTrait.value ?: return when (operator) {
            AudienceUserFilterStringAttributeOperator.ANY -> true
            else -> false
        }

        // All checks are case-sensitive.
        return when (operator) {
            AudienceUserFilterStringAttributeOperator.IS_EQUAL ->
                values.any { traitValue == it }
            AudienceUserFilterStringAttributeOperator.IS_NOT_EQUAL ->
                values.none { traitValue == it }
            // With an empty values list, CONTAINS and IS_EQUAL fail while DOES_NOT_CONTAIN and
            // IS_NOT_EQUAL pass.
            AudienceUserFilterStringAttributeOperator.CONTAINS -> values.any { traitValue.contains(it) }
            AudienceUserFilterStringAttributeOperator.DOES_NOT_CONTAIN -> values.none { traitValue.contains(it) }
            AudienceUserFilterStringAttributeOperator.ANY -> true
        }
    }
}
