/*
 * Renders a separator, then a row with an optional last-visit date block and an add-review button.
 * The caller supplies the date text and the click handler. When the date text is empty, the row
 * shows only the button. A preview shows it with a sample date inside the customer theme.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * The modifier applies only to the outer column; the separator and inner row use their own fixed
 * padding.
 */
@Composable
fun BusinessReviewsLastVisit(
    lastVisitDateText: String,
    modifier: Modifier = Modifier,
    onAddReviewClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Separator(
            modifier = Modifier.padding(bottom = 16.dp),
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // An empty string hides the whole date block, including its label. The button then
            // sits at the row's start with no 16 dp gap before it.
            if (lastVisitDateText.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(
                            end = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label sits above the date in the secondary color, so the date itself
                    // carries the primary emphasis.
                    Text(
                        text = stringResource(R.string.business_details_business_no_reviews_rate_last),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.labelS,
                    )
                    Text(
                        text = lastVisitDateText,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingXS,
                    )
                }
            }
            // Shown whether or not a date exists; tapping it calls onAddReviewClick directly with
            // no arguments.
            PrimaryButton(
                text = stringResource(R.string.review_add_review),
                onClick = onAddReviewClick
            )
        }
    }
}

@Preview
@Composable
private fun BusinessReviewsLastVisitPreview() {
    QuameraCustomerTheme {
        // Passes a non-empty date, so the preview shows both the date block and the button.
        BusinessReviewsLastVisit(
            lastVisitDateText = "Dec 12, 2023",
            modifier = Modifier,
            onAddReviewClick = {}
        )
    }
}
