/*
 * Creates a fresh mutable Boolean state that starts false each time it is invoked.
 */
package net.quamera.common.ui.reviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ReviewExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
