/*
 * Renders the package description as a list item: localized text in the theme's secondary content
 * colour and labelM style.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

internal val DescriptionItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(
            id = R.string.business_details_packages_package_details_description_non_personalized_cards,
        ),
        modifier = Modifier.datadog("Text")
            .then(
                Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                ),
            ),
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.labelM,
    )
}
