/*
 * Shows a spinner centered horizontally at the top of the area the caller's modifier gives, pushed
 * 48dp down, tinted with the theme's primary content color and labeled for accessibility with a
 * localized loading string.
 */
package net.quamera.customer.features.searchhub.impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

@Composable
internal fun SuggestionsLoading(
    modifier: Modifier = Modifier
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val loadingDescription = stringResource(R.string.loading_without_dots)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 48.dp)
                .semantics {
                    contentDescription = loadingDescription
                },
            color = QuameraTheme.colors.contentPrimary
        )
    }
}
