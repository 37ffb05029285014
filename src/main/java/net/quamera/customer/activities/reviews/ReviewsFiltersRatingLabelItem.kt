/*
 * Renders the rating section heading of the reviews filters list as a secondary-colored label,
 * inset horizontally to line up with the other filter rows.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * Needs a LazyItemScope receiver, so it can only be emitted as an item of a lazy list.
 */
internal val ReviewsFiltersRatingLabelItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.reviews_filters_rating_label),
        style = QuameraTheme.typography.labelM,
        color = QuameraTheme.colors.contentSecondary,
    )
}
