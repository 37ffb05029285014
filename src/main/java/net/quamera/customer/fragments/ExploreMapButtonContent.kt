/*
 * Content for an animated-visibility block: a floating action button with a pin icon and the
 * show-map label that notifies the view model when it is clicked.
 */
package net.quamera.customer.fragments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class ExploreMapButtonContent(
    private val viewModel: ExploreViewModel,
) : (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        FAB(
            params = FABParams(
                icon = IconParams(R.drawable.control_pin_outlined),
                label = stringResource(id = R.string.show_map),
                onClick = remember(viewModel) { { viewModel.onMapButtonClicked() } }
            ),
            modifier = Modifier
                .testTag("explore_map_button")
                .padding(horizontal = 16.dp, vertical = 24.dp),
        )
    }
}
