/*
 * Holds six shared composable lambdas, each created once when the object loads. One renders a
 * given SnackbarData as a StreamSnackbar, and each of the other five calls one StreamSnackbar
 * variant that takes no arguments. composableLambdaInstance wraps each block with its own key and
 * with tracking off, since none reads captured state.
 */
package io.getstream.chat.android.compose.ui.util

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsStreamSnackbarKt {
    /**
     * Its body matches the popup file's snackbar lambda, but it has a different key, so the two
     * are separate instances.
     */
    internal val lambda269638538: @Composable (SnackbarData) -> Unit = composableLambdaInstance(
        -269638538,
        false,
        @Composable { snackbarData: SnackbarData ->
            StreamSnackbar(
                snackbarData = snackbarData,
            )
        },
    ) as (@Composable (SnackbarData) -> Unit)

    /**
     * This lambda and the four below take no input, and each forwards to one StreamSnackbar
     * variant function.
     */
    internal val lambda1718309156: @Composable () -> Unit = composableLambdaInstance(
        -1718309156,
        false,
        @Composable {
            StreamSnackbarDefault()
        },
    ) as (@Composable () -> Unit)

    internal val lambda678058255: @Composable () -> Unit = composableLambdaInstance(
        -678058255,
        false,
        @Composable {
            StreamSnackbarWithAction()
        },
    ) as (@Composable () -> Unit)

    internal val lambda853186653: @Composable () -> Unit = composableLambdaInstance(
        -853186653,
        false,
        @Composable {
            StreamSnackbarError()
        },
    ) as (@Composable () -> Unit)

    internal val lambda2015419422: @Composable () -> Unit = composableLambdaInstance(
        2015419422,
        false,
        @Composable {
            StreamSnackbarSuccess()
        },
    ) as (@Composable () -> Unit)

    internal val lambda784221929: @Composable () -> Unit = composableLambdaInstance(
        -784221929,
        false,
        @Composable {
            StreamSnackbarLoading()
        },
    ) as (@Composable () -> Unit)
}
