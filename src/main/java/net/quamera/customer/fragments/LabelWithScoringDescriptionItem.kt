/*
 * Draws a header for a lazy list item: an optional back button above a businesses label. Nothing
 * is drawn when labelText is empty. The label is drawn by ExploreFragment.BusinessesLabel, which
 * gets the text and the scoring description callback. A click on the back button calls
 * onBackPressed.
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

class LabelWithScoringDescriptionItem(
    private val labelText: String,
    private val backButtonVisible: Boolean,
    private val onBackPressed: () -> Unit,
    private val fragment: ExploreFragment,
    private val onResultsScoringDescriptionClicked: () -> Unit

) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // backButtonVisible has an effect only when labelText is non-empty, because the whole
        // column, back button included, sits under this check.
        if (labelText.isNotEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The column aligns the back button to the start, and its 4dp start padding sets
                // it apart from the label's 16dp inset.
                if (backButtonVisible) {
                    TertiaryButton(
                        content = ActionButtonParams.Content.Icon(
                            iconParams = IconParams(
                                iconId = R.drawable.control_back
                            )
                        ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier.padding(start = 4.dp),
                        onClick = onBackPressed,
                    )
                }

                // The label fills the width with 16dp side padding and 16dp below, so the gap to
                // the next list item comes from here.
                fragment.BusinessesLabel(
                    businessesLabel = labelText,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
                    onResultsScoringDescriptionClicked = onResultsScoringDescriptionClicked
                )
            }
        }
    }
}
