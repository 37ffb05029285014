/*
 * Draws a full-width tertiary text button with a chevron icon that toggles whether the categories
 * are expanded. The expanded flag picks both the label and the icon, and a click only calls the
 * supplied onToggle. The flag is fixed for each instance, so showing the new state needs a new
 * instance built with the updated value.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

class ExpandCategoriesButtonItem(
    private val expanded: Boolean,
    private val onToggle: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            // When expanded is true, the button shows the collapse text with an up chevron;
            // otherwise it shows the expand text with a down chevron. The Box gives 16dp side
            // padding and the button adds 16dp below itself.
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(
                        id = if (expanded)
                            R.string.explore_categories_button_collapse
                        else
                            R.string.explore_categories_button_expand
                    ),
                    icon = IconParams(
                        iconId = if (expanded)
                            R.drawable.control_chevron_up_small
                        else
                            R.drawable.control_chevron_down_small,
                    )
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = onToggle
            )
        }
    }
}
