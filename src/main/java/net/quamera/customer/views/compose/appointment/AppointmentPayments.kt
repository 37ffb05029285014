/*
 * Renders the payments section of an appointment as a Column: a heading in the secondary content
 * colour, followed by one ListingBasic row for each entry in params.paymentRows. The heading and
 * the rows share the same 16.dp horizontal inset, and the caller's modifier applies only to the
 * outer Column.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

@Composable
fun AppointmentPayments(
    params: AppointmentPaymentsParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.payments),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )

        // Rows keep the order of paymentRows. An empty list leaves only the heading.
        params.paymentRows.forEach { rowParams ->
            ListingBasic(
                params = rowParams,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
            )
        }
    }
}
