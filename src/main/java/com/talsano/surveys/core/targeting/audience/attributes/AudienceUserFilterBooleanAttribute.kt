/*
 * Decides whether a user's traits satisfy a boolean audience filter. It takes the first trait
 * whose key equals the configured name, reads its value strictly as true or false, and compares
 * that with the operator.
 */
package com.talsano.surveys.core.targeting.audience.attributes

import com.talsano.surveys.core.traits.CoreUserTrait

class AudienceUserFilterBooleanAttribute(
    private val name: String,
    private val operator: AudienceUserFilterBooleanAttributeOperator,
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<CoreUserTrait>): Boolean {
        // The filter fails for any operator when the trait is missing or its value is not exactly
        // "true" or "false" (for example "True" or "1"), so IS_FALSE does not match users who lack
        // the trait. Later traits with the same key are ignored.
        val value = userTraits
            .firstOrNull { it.key == name }
            ?.value
            ?.toBooleanStrictOrNull()
            ?: return false

        return when (operator) {
            AudienceUserFilterBooleanAttributeOperator.IS_TRUE -> value == true
            AudienceUserFilterBooleanAttributeOperator.IS_FALSE -> value == false
        }
    }
}
