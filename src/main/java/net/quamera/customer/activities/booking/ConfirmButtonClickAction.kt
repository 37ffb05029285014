package net.quamera.customer.activities.booking

/**
 * Shared no-op used where a click callback is required.
 */
internal object ConfirmButtonClickAction : () -> Unit {
    override fun invoke() {
        // No action on click
    }
}
