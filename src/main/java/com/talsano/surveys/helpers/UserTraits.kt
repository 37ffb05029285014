@file:JvmName("UserTraits")
package com.talsano.surveys.helpers

import com.talsano.surveys.traits.UserTrait

fun findUserIdTrait(traits: List<UserTrait>): UserTrait? = traits.firstOrNull { it.key == UserTrait.USER_ID }

fun findUserKeyTrait(traits: List<UserTrait>): UserTrait? = traits.firstOrNull { it.key == UserTrait.USER_KEY }

/**
 * The user id and user key identify the contact; they are never throttled.
 */
fun UserTrait.isCredential(): Boolean = key == UserTrait.USER_ID || key == UserTrait.USER_KEY
