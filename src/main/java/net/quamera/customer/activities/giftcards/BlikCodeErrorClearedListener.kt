/*
 * Wraps a no-argument callback as a function object that forwards each call unchanged.
 */
package net.quamera.customer.activities.giftcards

private class BlikCodeErrorClearedListener(
    private val onBlikCodeErrorCleared: () -> Unit
) : () -> Unit {
    override fun invoke() = onBlikCodeErrorCleared()
}
