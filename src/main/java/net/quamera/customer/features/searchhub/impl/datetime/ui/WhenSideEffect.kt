package net.quamera.customer.features.searchhub.impl.datetime.ui

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject

/** One-shot side effects of the When screen. */
sealed interface WhenSideEffect {

    /** Finish the screen with the selected [result]. */
    data class FinishWithResult(val result: WhenExitDataObject) : WhenSideEffect

    /** Navigate back without a result. */
    data object NavigateBack : WhenSideEffect
}
