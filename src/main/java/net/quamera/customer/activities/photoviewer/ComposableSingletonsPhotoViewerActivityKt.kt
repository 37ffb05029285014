/*
 * Holds three composable lambdas, each created once and handed out by its getter as the same
 * stored instance on every call. Two of them take the photo viewer view model as receiver and
 * forward to onContainerClicked and onExpandClicked. The third draws the users-group icon with a
 * white background, 4 dp of padding and the tertiary content tint.
 */
package net.quamera.customer.activities.photoviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.photoviewer.PhotoViewerViewModel

object `ComposableSingletons$PhotoViewerActivityKt` {
    private var lambda_1998199697: @Composable PhotoViewerViewModel.() -> Unit = {
        onContainerClicked()
    }

    private var lambda_1451297164: @Composable PhotoViewerViewModel.() -> Unit = {
        onExpandClicked()
    }

    /**
     * The background comes before the padding, so the white fills the whole padded box around the
     * icon. The null content description leaves the icon without any spoken label.
     */
    private var lambda_1674529041: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.users_group_user),
            contentDescription = null,
            modifier = Modifier
                .background(QuameraTheme.colors.contentWhite)
                .padding(4.dp),
            tint = QuameraTheme.colors.contentTertiary
        )
    }

    /**
     * This getter and the two below only read the stored fields. Callers therefore get identical
     * lambda objects rather than new ones each time.
     */
    fun `getLambda$_1998199697$app`(): @Composable PhotoViewerViewModel.() -> Unit = lambda_1998199697

    fun `getLambda$1451297164$app`(): @Composable PhotoViewerViewModel.() -> Unit =
        lambda_1451297164

    fun `getLambda$1674529041$app`(): @Composable () -> Unit = lambda_1674529041
}
