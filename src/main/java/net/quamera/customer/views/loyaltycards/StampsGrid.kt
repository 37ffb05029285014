/*
 * Lays out a loyalty card's stamps in rows of four, inside the app theme. StampsGridParams
 * supplies the ordered stamp list, and Stamp draws each entry. One counter, stampIndex, walks that
 * list across all rows, so stamps fill left to right, then top to bottom.
 */
package net.quamera.customer.views.loyaltycards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.ui.theme.QuameraCustomerTheme

@Composable
fun StampsGrid(params: StampsGridParams) {
    QuameraCustomerTheme {
        // divide by four as there is only 4 stamps per row
        var rowsCount = ceil(params.stamps.size * 1.0f / 4).toInt()
        // Every row's loop shares this index, and it only goes up. For example, 11 stamps give
        // ceil(11/4) = 3 rows, and the index runs 0..11. The last row therefore shows 3 stamps and
        // one spacer.
        var stampIndex = 0

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // If the stamp list is empty, rowsCount is 0 and the column draws nothing.
            repeat(rowsCount) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    repeat(4) {
                        if (stampIndex < params.stamps.size) {
                            Stamp(params.stamps[stampIndex])
                        } else {
                            // keeps the last row aligned when it has fewer than 4 stamps
                            Spacer(modifier = Modifier.size(StampSize))
                        }

                        // The index also goes up on spacer slots, so every later slot stays past
                        // the end of the list and also becomes a spacer.
                        stampIndex++
                    }
                }
            }
        }
    }
}

/**
 * Here stampNumber is 2 and balance is 11, which gives two stamps that are both stamped. They sit
 * in one row with two spacers.
 */
@Preview
@Composable
private fun StampsGridPreview() {
    StampsGrid(
        params = StampsGridParams.create(
            LoyaltyCard(stampNumber = 2, balance = 11)
        )
    )
}
