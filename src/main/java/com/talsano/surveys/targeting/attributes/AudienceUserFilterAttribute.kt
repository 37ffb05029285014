package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.traits.UserTrait

/**
 * A condition on one user trait.
 */
interface AudienceUserFilterAttribute {
    fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean
}
