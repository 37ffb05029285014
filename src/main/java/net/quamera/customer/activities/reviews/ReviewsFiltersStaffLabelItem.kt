/*
 * Renders the staff section heading of the reviews filters list, styled like the rating label but
 * with extra space above it.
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
 * The extra 24dp top padding separates this heading from the rating items before it; the
 * horizontal 16dp matches the rating label.
 */
internal val ReviewsFiltersStaffLabelItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        text = stringResource(R.string.reviews_filters_staff_label),
        style = QuameraTheme.typography.labelM,
        color = QuameraTheme.colors.contentSecondary,
    )
}
