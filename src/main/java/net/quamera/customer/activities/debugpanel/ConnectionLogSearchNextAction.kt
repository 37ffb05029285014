/*
 * Keyboard action callback that calls the supplied onSearchNext function and does not use the
 * KeyboardActionScope it is given.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.text.KeyboardActionScope

internal class ConnectionLogSearchNextAction(
    private val onSearchNext: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(thisKeyboardActions: KeyboardActionScope) {
        onSearchNext()
    }
}
