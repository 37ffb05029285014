/*
 * Builds a callback that writes each reported overflow flag straight into the given mutable state.
 */
package net.quamera.common.ui.reviews

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private fun ReviewHasDescriptionOverflowSetter(
    hasDescriptionOverflowState: MutableState<Boolean>
): (Boolean) -> Unit {
    return { hasOverflow ->
        hasDescriptionOverflowState.value = hasOverflow
    }
}
