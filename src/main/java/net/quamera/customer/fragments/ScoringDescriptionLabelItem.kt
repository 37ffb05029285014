/*
 * Renders, inside a lazy list item, a column with an optional back button above the businesses
 * label. A tap on the label's scoring description is forwarded to the given callback. Nothing is
 * drawn when labelText is empty, so the back button disappears then as well. BusinessesLabel is an
 * extension defined in the fragment's scope, which is why it is called within with(fragment).
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

internal class ScoringDescriptionLabelItem(
    private val labelText: String,
    private val backButtonVisible: Boolean,
    private val onBackPressed: () -> Unit,
    private val fragment: ExploreFragment,
    private val onResultsScoringDescriptionClicked: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        if (labelText.isNotEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // backButtonVisible only adds the icon button, padded 4dp at the start, and taps
                // go straight to onBackPressed.
                if (backButtonVisible) {
                    TertiaryButton(
                        content = ActionButtonParams.Content.Icon(IconParams(R.drawable.control_back)),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier.padding(start = 4.dp),
                        onClick = onBackPressed,
                    )
                }
                with(fragment) {
                    // Full width, with 16dp side padding and 16dp bottom padding but none on top,
                    // so it sits directly under the back button when that is shown.
                    BusinessesLabel(
                        businessesLabel = labelText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        onBusinessesScoringDescriptionClicked = onResultsScoringDescriptionClicked,
                    )
                }
            }
        }
    }
}
