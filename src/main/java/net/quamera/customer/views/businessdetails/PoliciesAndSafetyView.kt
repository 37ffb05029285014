/*
 * Shows a single tappable listing row for the business's policies and safety details, for use in
 * view-based layouts. The view class hosts Compose and forwards taps to a callback that callers
 * assign. The private composable builds the row: a secondary-coloured title line, a
 * booking-policies label, a business-profile icon, a trailing arrow and a Datadog tracking
 * modifier.
 */
package net.quamera.customer.views.businessdetails

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.datadog
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

class PoliciesAndSafetyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Callers may set or replace this at any time, including after the view is shown, because the
     * click lambda reads it on each tap. While it is null, taps do nothing.
     */
    var onClick: (() -> Unit)? = null

    @Composable
    override fun Content() {
        QuameraCustomerTheme {
            // A fresh non-null lambda is passed instead of the property itself. It looks up
            // onClick when the tap happens, so a later assignment takes effect without
            // recomposition. The row is always given a click handler, even when onClick is null.
            PoliciesAndSafety(onClick = { onClick?.invoke() })
        }
    }
}

@Composable
private fun PoliciesAndSafety(
    onClick: (() -> Unit)?,
) {
    // The second text line has no colour set, so it uses the listing's default. onClick is passed
    // through unchanged.
    ListingBasicOption(
        params = ListingBasicOptionParams(
            textsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.business_details_details_policies_title),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
                line2 = TextParams.Basic(
                    text = stringResource(R.string.booking_policies),
                    style = QuameraTextStyle.LabelL,
                ),
            ),
            verticalPadding = ListingVerticalPadding.Dp12,
            icon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.misc_business_profile,
                    iconTint = QuameraColor.ContentPrimary,
                ),
            ),
            arrowVisible = true,
            onClick = onClick,
        ),
        modifier = Modifier.datadog("ListingBasicOption", false),
    )
}

/**
 * Renders the row in the app theme with a no-op click handler.
 */
@Composable
private fun PoliciesAndSafetyPreview() = QuameraCustomerTheme {
    PoliciesAndSafety(
        onClick = {},
    )
}
