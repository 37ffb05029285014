/*
 * Pairs one explore filter with the label string, icon drawable and test tag that its chip shows,
 * so the UI can render it without further lookups.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

@Immutable
internal data class FilterChip(
    val filter: ExploreFilter,
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
    val testTag: String,
)
