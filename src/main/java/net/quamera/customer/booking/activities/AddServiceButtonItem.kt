/*
 * Renders one lazy-list row that either offers a button for adding another service or keeps a 24
 * dp gap in its place. The servicesState's click handler decides which one appears: null gives the
 * gap, and a handler gives the button, which calls it on click.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

@Composable
internal fun LazyItemScope.AddServiceButtonItem(
    servicesState: StreamlinedTimeSlotsViewModel.ServicesState
) {
    // animateItem sits on the outer Box so both the button and the gap animate when the row moves
    // in the list.
    Box(modifier = Modifier.animateItem()) {
        // Copying the handler into a local val lets the null check smart-cast it, so the non-null
        // lambda can go straight to onClick.
        val onClickAddService = servicesState.onClickAddService
        if (onClickAddService == null) {
            Spacer(Modifier.height(24.dp))
        } else {
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(R.string.time_slot_add_another_service),
                    icon = IconParams(
                        iconId = R.drawable.control_plus_small,
                    ),
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("streamlined_time_slots_add_service_button"),
                onClick = onClickAddService,
            )
        }
    }
}
