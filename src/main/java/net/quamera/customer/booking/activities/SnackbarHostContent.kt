/*
 * Draws each snackbar as the app's SnackBar component, with an info icon, the message text and a
 * close button. invoke receives the SnackbarData of the snackbar being shown. The close button
 * goes through DismissSnackbarAction, which dismisses the current snackbar and then notifies the
 * view model.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.banners.SnackBar
import net.quamera.common.ui.banners.SnackBarParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

internal class SnackbarHostContent(
    private val viewModel: StreamlinedTimeSlotsViewModel,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(snackBarData: SnackbarData) {
        SnackBar(
            params = SnackBarParams(
                null,
                snackBarData.message,
                headerIcon = ClickableContent(
                    content = R.drawable.control_info_circle_fill_off,
                ),
                close = ClickableItem.Show(
                    onClick = remember(viewModel) { DismissSnackbarAction(snackbarHostState, viewModel) },
                ),
            ),
            modifier = Modifier
                .height(76.dp)
                .fillMaxWidth(),
        )
    }
}
