/*
 * Renders one gray, medium primary text button per popular service, labelled with the service name
 * and tagged for tests; each button's click runs a remembered PopularServiceClickAction that
 * passes its own service to the shared callback.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

internal class PopularServiceFlowRowContent(
    private val popularServices: ImmutableList<PopularServiceParams>,
    private val onPopularServiceClick: (PopularServiceParams) -> Unit
) {

    @Composable
    fun Content() {
        popularServices.forEach { params ->
            ActionButton(
                params = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(params.name),
                    color = ActionButtonParams.PrimaryColor.Gray,
                    size = ActionButtonParams.Size.Medium,
                    onClick = remember(onPopularServiceClick, params) {
                        PopularServiceClickAction(onPopularServiceClick, params)
                    }
                ),
                modifier = Modifier.testTag("explore_what_popular_service")
            )
        }
    }
}
