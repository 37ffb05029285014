/*
 * Renders a traveling appointment's address block as one top-aligned, start-aligned Column: a
 * secondary label, the address from params, a separator, then a secondary note, both text labels
 * coming from string resources. The caller's modifier applies only to the outer Column, while each
 * Text builds its own fresh Modifier for spacing.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

@Composable
internal fun TravelingServiceAddress(
    params: TravelingServiceAddressParams,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.business_details_address),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.labelM,
            modifier = Modifier
                .padding(bottom = 16.dp)
        )

        // params.address is printed as given with no formatting here, and its 12dp bottom padding
        // is the gap above the separator.
        Text(
            text = params.address,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
            modifier = Modifier
                .padding(bottom = 12.dp)
        )
        Separator()

        // The 2dp top padding keeps this note close under the separator rather than spaced like
        // the label above.
        Text(
            text = stringResource(id = R.string.traveling_contact_business_to_update),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
            modifier = Modifier
                .padding(top = 2.dp)
        )
    }
}
