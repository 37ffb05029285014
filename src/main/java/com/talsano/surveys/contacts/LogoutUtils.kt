/*
 * Decides, by comparing updated with saved user traits, whether to log out and whether to also
 * clear user data. A changed user id triggers both, while a cleared user key triggers only logout.
 */
package com.talsano.surveys.contacts

import com.talsano.surveys.helpers.findUserIdTrait
import com.talsano.surveys.helpers.findUserKeyTrait
import com.talsano.surveys.traits.UserTrait

object LogoutUtils {

    fun shouldLogout(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean {
        return isUserIdChanged(updatedTraits, savedTraits) || isUserKeyCleared(updatedTraits, savedTraits)
    }

    fun shouldClearUserData(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean {
        return isUserIdChanged(updatedTraits, savedTraits)
    }

    /**
     * True only when a non-empty saved id exists and the update carries an id trait with another
     * value, e.g. saved "a" and updated "b". A missing updated trait counts as no change.
     */
    private fun isUserIdChanged(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean {
        val userIdUpdatedTrait = findUserIdTrait(updatedTraits)
        val userIdSavedTrait = findUserIdTrait(savedTraits)

        return userIdSavedTrait?.let {
            !it.value.isNullOrEmpty()
                    && userIdUpdatedTrait != null && userIdUpdatedTrait.value != userIdSavedTrait.value
        } ?: false
    }

    /**
     * An absent updated key trait is not a clear, because it has to be present with an empty
     * value.
     */
    private fun isUserKeyCleared(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean {
        val userKeyUpdatedTrait = findUserKeyTrait(updatedTraits)
        val userKeySavedTrait = findUserKeyTrait(savedTraits)

        return userKeySavedTrait?.let {
            !it.value.isNullOrEmpty()
                    && userKeyUpdatedTrait != null && userKeyUpdatedTrait.value.isEmpty()
        } ?: false
    }
}
