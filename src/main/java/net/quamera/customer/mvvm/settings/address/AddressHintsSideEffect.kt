/*
 * Declares a sealed hierarchy of side effects, so a `when` over it can cover every case.
 */
package net.quamera.customer.mvvm.settings.address

sealed class AddressHintsSideEffect {
    /**
     * Carries no data, so every emission is the same singleton instance.
     */
    data object RegisterLocationReceiver : AddressHintsSideEffect()
}
