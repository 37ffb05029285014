/*
 * Wraps a callback as a function object that passes each BLIK code string straight through.
 */
package net.quamera.customer.activities.giftcards

private class BlikCodeChangedListener(
    private val onBlikCodeChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(code: String) = onBlikCodeChanged(code)
}
