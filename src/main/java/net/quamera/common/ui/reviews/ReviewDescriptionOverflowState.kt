/*
 * Supplies a new Compose mutable Boolean state, starting as false, on each invocation.
 */
package net.quamera.common.ui.reviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ReviewDescriptionOverflowState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
