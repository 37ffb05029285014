/*
 * Keeps a single composable lambda that renders a given SnackbarData as a StreamSnackbar, so one
 * fixed instance can be passed wherever snackbar content is needed.
 */
package io.getstream.chat.android.compose.ui.util

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsSnackbarPopupKt {
    /**
     * The first argument is the group key; false marks the block untracked because it uses only
     * its parameter.
     */
    internal val lambda100203581: @Composable (SnackbarData) -> Unit = composableLambdaInstance(
        -100203581,
        false,
        @Composable { snackbarData: SnackbarData ->
            StreamSnackbar(
                snackbarData = snackbarData,
            )
        },
    ) as (@Composable (SnackbarData) -> Unit)
}
