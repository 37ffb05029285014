/*
 * Renders one clickable button per popular service into the caller's FlowRow, so the buttons wrap
 * across lines, and a click hands that button's service to the supplied handler.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

/**
 * Popular service chips inside a FlowRow: one gray, medium [ActionButton] per service.
 */
@Composable
internal fun FlowRowScope.PopularServiceButtons(
    popularServices: List<PopularServiceParams>,
    onPopularServiceClick: (PopularServiceParams) -> Unit,
) {
    // An empty list renders nothing; buttons appear in list order and all share the same test tag,
    // so tests must tell them apart by position or text.
    popularServices.forEach { service ->
        ActionButton(
            params = ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text(text = service.name),
                color = ActionButtonParams.PrimaryColor.Gray,
                size = ActionButtonParams.Size.Medium,
                onClick = remember(onPopularServiceClick, service) {
                    // Keyed on both handler and service, the same callback instance is reused
                    // across recompositions and rebuilt only when either key changes.
                    PopularServiceClickCallback(onPopularServiceClick, service)
                },
            ),
            modifier = Modifier.testTag("search_hub_popular_service"),
        )
    }
}
