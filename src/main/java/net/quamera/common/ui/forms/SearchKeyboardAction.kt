/*
 * Forwards a press of the keyboard's action key to params.onSearchActionClicked and ignores the
 * KeyboardActionScope it receives.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActionScope

private class SearchKeyboardAction(
    private val params: SearchParams
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        params.onSearchActionClicked()
    }
}
