/*
 * A single condition on the user's traits, tested against the full trait list. The enums list the
 * operators for boolean and date-time traits.
 */
package com.talsano.surveys.core.targeting.audience.attributes

import com.talsano.surveys.core.traits.CoreUserTrait

/**
 * A condition on one user trait.
 */
interface AudienceUserFilterAttribute {
    fun isSatisfiedBy(userTraits: List<CoreUserTrait>): Boolean
}

/**
 * The two operators for boolean traits.
 */
enum class AudienceUserFilterBooleanAttributeOperator {
    IS_TRUE,
    IS_FALSE,
}

enum class AudienceUserFilterDateTimeAttributeOperator {
    IS_EARLIER_THAN,
    IS_LATER_THAN,
    IS_ON_THE_DATE,
    IS_BETWEEN,
    IS_NOT_BETWEEN,
}
