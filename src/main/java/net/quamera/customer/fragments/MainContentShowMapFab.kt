/*
 * Composes the floating show-map button inside an animated-visibility block. It builds FABParams
 * from a pin icon, a localized label and a click action, then renders FAB with a Datadog tag, a
 * test tag and padding.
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
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.fragments.ExploreViewModel

private class MainContentShowMapFab(private val viewModel: ExploreViewModel) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val fabParams = FABParams(
            icon = IconParams(
                iconId = R.drawable.control_pin_outlined,
            ),
            onClick = remember(viewModel) { MainContentShowMapAction(viewModel) },
            text = stringResource(R.string.show_map)
        )
        // UI tests can find the button by the test tag explore_map_button; the padding is 16 dp at
        // the sides and 24 dp at the top and bottom.
        FAB(
            modifier = Modifier
                .datadog("FAB", false)
                .then(
                    Modifier
                        .testTag("explore_map_button")
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                ),
            params = fabParams
        )
    }
}
