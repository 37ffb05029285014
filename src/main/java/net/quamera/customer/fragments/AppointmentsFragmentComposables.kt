/*
 * Provides two lazy-list item bodies: a loading indicator and a closing label for the bookings
 * list. Each tags its modifier with a Datadog name and calls animateItem, which needs the
 * LazyItemScope receiver, so both must run inside a lazy list item.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.Loader
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * size comes before padding, so the item is 80dp square and the 16dp vertical padding is taken
 * from inside it, which leaves the loader 80dp wide and 48dp (80 − 2 × 16) tall.
 */
internal val loaderItem: @Composable (LazyItemScope.() -> Unit) = {
    Loader(
        modifier = Modifier
            .datadog("Loader")
            .animateItem()
            .size(80.dp)
            .padding(vertical = 16.dp),
    )
}

/**
 * The background comes before padding, so the tinted shape also covers the 16dp padding, and only
 * the top two corners are rounded.
 */
internal val bookingsFinishedItem: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        modifier = Modifier
            .datadog("Text")
            .animateItem()
            .fillMaxWidth()
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            )
            .padding(16.dp),
        text = stringResource(id = R.string.bookings_finished),
        style = QuameraTheme.typography.labelM,
        color = QuameraTheme.colors.contentSecondary,
    )
}
