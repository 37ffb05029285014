/*
 * Declares the logout screen's contract types: one stateless State, a screen-open Intent, and
 * toast or main-navigation side effects.
 */
package net.quamera.customer.features.logout.impl.ui

internal interface LogoutContract {

    sealed interface Result

    data object State

    sealed interface Intent {
        data object ScreenOpen : Intent
    }

    sealed interface SideEffect {
        data object ShowToast : SideEffect
        data object NavigateToMain : SideEffect
    }
}
