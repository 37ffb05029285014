/*
 * Declares one source for the current list of core user traits.
 */
package com.talsano.surveys.core.targeting.provider

import com.talsano.surveys.core.traits.CoreUserTrait

interface CoreUserTraitsProvider {
    fun provideCoreUserTraits(): List<CoreUserTrait>
}
