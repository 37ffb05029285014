/*
 * Folds each About screen result into a new immutable state: initialization fills in the version,
 * consent-item visibility and token, while the toggle result flips only the token's visibility
 * flag.
 */
package net.quamera.customer.features.about.impl.ui

import net.quamera.customer.features.about.impl.ui.AboutContract.Result
import net.quamera.customer.features.about.impl.ui.AboutContract.State
import net.quamera.shared.lifecycle.redux.Reducer

val AboutReducer = Reducer<State, Result> { state, result ->
    with(state) {
        when (result) {
            is Result.Initialized -> copy(
                appVersion = result.appVersion,
                isConsentItemVisible = result.isConsentItemVisible,
                fcmToken = result.fcmToken,
            )

            Result.FcmTokenVisibilityToggled -> copy(isFcmTokenVisible = !isFcmTokenVisible)
        }
    }
}
