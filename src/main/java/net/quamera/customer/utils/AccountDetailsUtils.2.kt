package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Null gives the plain label with no badge, since the count step is skipped for null and the badge
 * needs exactly 0.
 */
@Composable
fun FavouriteCategoriesButton(favouriteCategoriesAmount: Int?, onClick: () -> Unit) {
    var buttonText = stringResource(id = R.string.categories_you_like)
    // Any count is put after the label in brackets, per BRACKETS_WITH_SPACE.
    favouriteCategoriesAmount?.letMoreThanZero {
        buttonText = StringUtils.format2Values(
            buttonText,
            it.toString(),
            StringUtils.Format2Values.BRACKETS_WITH_SPACE
        )
    }
    ListingBasic(params = ListingBasicParams(
        mainText = TextsParams(
            text1 = TextParams.Basic(
                text = buttonText,
                textStyle = QuameraTextStyle.ParagraphL,
            )
        ),
        // badge is shown only when no favourite categories are chosen yet
        secondaryTag = BadgeParams(
            title = stringResource(id = R.string.new_badge),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Large()
        ).takeIf { favouriteCategoriesAmount == 0 },
        postContent = ClickableContent(
            leadingIcon = IconParams(
                resId = R.drawable.control_chevron_right_small
            )
        ),
        onClick = onClick,
    ))
}

/**
 * An amount of 3 gives the count variant; the badge stays hidden because it is not 0.
 */
@Composable
private fun FavouriteCategoriesButtonPreview() {
    QuameraCustomerTheme {
        FavouriteCategoriesButton(
            favouriteCategoriesAmount = 3,
            onClick = {},
        )
    }
}

/**
 * Text and chevron both use ContentNegative; keep the two tints in step.
 */
@Composable
fun DeleteAccountButton(onClick: () -> Unit) {
    ListingBasic(params = ListingBasicParams(
        mainText = TextsParams(
            text1 = TextParams.Basic(
                text = stringResource(id = R.string.account_deletion_button),
                textStyle = QuameraTextStyle.ParagraphL,
                textColor = QuameraColor.ContentNegative,
            )
        ),
        postContent = ClickableContent(
            leadingIcon = IconParams(
                resId = R.drawable.control_chevron_right_small,
                tint = QuameraColor.ContentNegative
            )
        ),
        onClick = onClick,
    ))
}

@Composable
private fun DeleteAccountButtonPreview() {
    QuameraCustomerTheme {
        DeleteAccountButton(
            onClick = {},
        )
    }
}
