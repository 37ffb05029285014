/*
 * Lays out a card's stamps in rows of four inside the app theme, taking each stamp's look from the
 * ordered list in StampsGridParams and drawing it with Stamp. A counter shared across all rows
 * walks that list, and any slot past its end gets a stamp-sized spacer, so SpaceBetween keeps the
 * last row's stamps in the same columns as the rows above.
 */
package net.quamera.customer.views.compose.loyaltycards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard

@Composable
fun StampsGrid(
    params: StampsGridParams,
) {
    QuameraCustomerTheme {
        val stampsPerRow = 4
        // Rounds up so a partial last row still gets drawn: 11 stamps give 11 / 4 = 2.75, so 3
        // rows; 0 stamps give 0 rows and an empty column.
        val numberOfRows = ceil(params.stamps.size.toFloat() / stampsPerRow.toFloat()).toInt()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Runs across all rows rather than restarting per row, so row r begins at list index r
            // * 4.
            var stampIndex = 0
            repeat(numberOfRows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    repeat(stampsPerRow) {
                        if (stampIndex < params.stamps.size) {
                            Stamp(
                                params = params.stamps[stampIndex]
                            )
                        } else {
                            // Keeps the last row aligned when it has fewer stamps
                            Spacer(modifier = Modifier.requiredSize(StampSize))
                        }
                        // Advances on spacer slots too, which is harmless because once past the
                        // end every later slot is also past it.
                        stampIndex++
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun StampsGridPreview() {
    // Eleven stamps with a balance of 2 give rows of 4, 4 and 3 plus one spacer, with the first
    // two stamps collected.
    StampsGrid(
        params = StampsGridParams.create(
            card = LoyaltyCard(
                balance = 2,
                stampNumber = 11,
            ),
        )
    )
}
