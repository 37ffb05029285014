/*
 * Renders the valid-for section title as a list item. It uses the primary content colour and
 * headingXS style, so it stands out against the secondary description text.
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

internal val ValidForTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(
            id = R.string.packages_package_details_section_components_valid_for_title,
        ),
        modifier = Modifier.datadog("Text")
            .then(
                Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 8.dp,
                ),
            ),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingXS,
    )
}
