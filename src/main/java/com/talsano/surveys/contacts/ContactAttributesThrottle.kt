/*
 * Contract for throttling trait updates: stamping throttle deadlines, filtering sendable traits,
 * and forcing out held ones.
 */
package com.talsano.surveys.contacts

import com.talsano.surveys.traits.UserTrait

internal interface ContactAttributesThrottle {
    fun updateThrottleTimestamps(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): List<UserTrait>
    fun getTraitsReadyToSend(traits: List<UserTrait>): List<UserTrait>
    fun flush()
}
