/*
 * Maps each upstream value to a ScreenStarted result through this flow's own collector; nothing
 * runs until the result is collected.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal fun BirthdayDialogProcessor.screenStartedOutputs(upstream: Flow<Any>): Flow<Output> = flow {
    upstream.collect { value ->
        emitScreenStarted(
            value = value,
            outputFlowCollector = this,
        )
    }
}
