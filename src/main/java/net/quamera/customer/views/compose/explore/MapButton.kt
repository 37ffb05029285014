/*
 * Shows a floating action button with a pin icon and the show-map label, and forwards taps to the
 * caller.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

/** Floating "show map" button of the explore listing. */
@Composable
fun MapButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The test tag is added after the caller's modifier, so tests can find the button by
    // explore_map_button whatever the caller passes.
    FAB(
        params = FABParams(
            icon = IconParams(R.drawable.control_pin_outlined),
            text = stringResource(id = R.string.show_map),
            onClick = onClick,
        ),
        modifier = modifier.testTag("explore_map_button"),
    )
}
