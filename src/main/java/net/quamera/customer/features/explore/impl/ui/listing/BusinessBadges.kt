/*
 * Turns the listing's badge models (highlight, business-service and service badges) into
 * BadgeParams and draws them, along with a variant discount badge and a promoted label. The
 * toBadgeParams mappers are composable because they read string resources, so they must be called
 * during composition. Their results are shown by BadgeRow, which wraps badges onto several lines.
 * When a parent describes the row for accessibility, BadgeRow strips the semantics of badges
 * without a click handler, and informationalLabels returns the texts of those same badges so the
 * parent can read them out.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.utils.strings.formatValues
import java.util.Locale

/**
 * Renders the badges in list order. With describedByParent false, every badge keeps its own
 * semantics.
 */
@Composable
internal fun BadgeRow(badges: ImmutableList<BadgeParams>, modifier: Modifier = Modifier, describedByParent: Boolean = false) {
    // FlowRow wraps badges onto new lines when space runs out, with 8dp between badges and 4dp
    // between lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only badges with no onClick are hidden from accessibility, so clickable badges stay
        // reachable. For example, with describedByParent true and one clickable and one
        // non-clickable badge, only the non-clickable one is cleared. Its label is then expected
        // to come from informationalLabels, which uses the same onClick == null test.
        badges.forEach { params -> Badge(params = params, modifier = Modifier.conditional(describedByParent && params.onClick == null, ifTrue = Modifier.clearAndSetSemantics {})) }
    }
}

/**
 * Collects the labels of the badges that lose their semantics in BadgeRow, so a parent can
 * announce them itself. It drops badges without text and keeps list order.
 */
internal fun List<BadgeParams>.informationalLabels() = filter { it.onClick == null }.mapNotNull { it.text }

/**
 * The discount string is used as given, and no percent sign is added here, unlike discountText.
 */
@Composable
internal fun VariantDiscountBadge(discount: String, modifier: Modifier = Modifier) =
    Badge(
        params = BadgeParams(
            text = formatValues("-", discount),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Small,
        ),
        modifier = modifier.testTag(tag = "business_listing_variant_discount"),
    )

/**
 * Discount and SelectedForYou never receive onClick. GiftCards, QuameraPay, QuameraPayCashback and
 * Klarna always do. Recommended gets it only when its hint is non-null, so a Recommended badge
 * without a hint stays informational.
 */
@Composable
internal fun HighlightBadge.toBadgeParams(onClick: () -> Unit) =
    when (this) {
        is HighlightBadge.Discount -> BadgeParams(
            text = discountText(rate),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_discount,
        )

        HighlightBadge.GiftCards -> BadgeParams(
            text = stringResource(R.string.quamera_gift_cards),
            style = BadgeParams.Style.Boost,
            size = BadgeParams.Size.Large(onClick),
            startIcon = R.drawable.payments_gift,
        )

        HighlightBadge.QuameraPay -> BadgeParams(
            text = stringResource(R.string.quamera_pay_badge),
            style = BadgeParams.Style.QuameraPay,
            size = BadgeParams.Size.Large(onClick),
            startIcon = R.drawable.payments_cards_quamera_pay,
        )

        HighlightBadge.QuameraPayCashback -> BadgeParams(
            text = stringResource(R.string.quamera_pay_cashback_badge),
            style = BadgeParams.Style.Positive,
            size = BadgeParams.Size.Large(onClick),
            startIcon = R.drawable.misc_reverse,
        )

        HighlightBadge.Klarna -> BadgeParams(
            text = stringResource(R.string.klarna),
            style = BadgeParams.Style.Klarna,
            size = BadgeParams.Size.Large(onClick),
            startIcon = R.drawable.misc_klarna,
        )

        is HighlightBadge.Recommended -> BadgeParams(
            text = label.asString(),
            style = BadgeParams.Style.White,
            size = BadgeParams.Size.Large(if (hint != null) onClick else null),
            startIcon = R.drawable.control_thumb_up_fill_on,
        )

        // Locale.ROOT makes the uppercasing independent of the device locale, so letters such as i
        // are not changed by locale-specific rules.
        HighlightBadge.SelectedForYou -> BadgeParams(
            text = stringResource(R.string.suggested_businesses_for_you_badge).uppercase(Locale.ROOT),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_magic_stars,
        )
    }

/**
 * The when is used as an expression over an enum, so it must cover every constant; adding a
 * constant fails compilation until it is mapped here and in iconRes.
 */
private val BusinessServiceBadge.text
    @Composable
    get() =
        when (this) {
            BusinessServiceBadge.MOBILE -> stringResource(R.string.traveling_to_clients)
            BusinessServiceBadge.ONLINE -> stringResource(R.string.online_services)
        }

/**
 * Unlike text, this needs no composition because it returns only a drawable id.
 */
private val BusinessServiceBadge.iconRes @DrawableRes get() =
    when (this) {
        BusinessServiceBadge.MOBILE -> R.drawable.users_groups_mobile_services
        BusinessServiceBadge.ONLINE -> R.drawable.misc_video
    }

/**
 * Always Small and Raw, with no click handler. MOBILE shares its string and icon with
 * ServiceBadge.Mobile but uses a different style.
 */
@Composable
internal fun BusinessServiceBadge.toBadgeParams() =
    BadgeParams(
        text = this.text,
        style = BadgeParams.Style.Raw,
        size = BadgeParams.Size.Small,
        startIcon = iconRes,
    )

/**
 * All variants are Small and none takes a click handler. SaveUpTo passes its discount straight
 * into the format string, whereas discountText first converts an Int rate.
 */
@Composable
internal fun ServiceBadge.toBadgeParams() =
    when (this) {
        is ServiceBadge.SaveUpTo -> BadgeParams(
            text = stringResource(R.string.discount_save_up_to, discount),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Small,
            startIcon = R.drawable.misc_discount,
        )

        ServiceBadge.Online -> BadgeParams(
            text = stringResource(R.string.online_service),
            style = BadgeParams.Style.Basic,
            size = BadgeParams.Size.Small,
            startIcon = R.drawable.misc_video,
        )

        ServiceBadge.Mobile -> BadgeParams(
            text = stringResource(R.string.traveling_to_clients),
            style = BadgeParams.Style.Basic,
            size = BadgeParams.Size.Small,
            startIcon = R.drawable.users_groups_mobile_services,
        )

        ServiceBadge.AddOns -> BadgeParams(
            text = stringResource(R.string.add_ons),
            style = BadgeParams.Style.Basic,
            size = BadgeParams.Size.Small,
            startIcon = R.drawable.payments_shopping_bag,
        )
    }

/**
 * The row is clickable only when params.hint is non-null; otherwise onClick is never called.
 * Role.Button lets accessibility services announce it as a button.
 */
@Composable
internal fun PromotedLabel(params: PromotedLabelParams, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .testTag(tag = "business_listing_promoted_label")
            .conditional(params.hint != null, Modifier.clickable(role = Role.Button, onClick = onClick)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same colour is used for the text and the icon tint so they match.
        val textColor = QuameraTheme.colors.contentPrimary
        Text(text = params.label, color = textColor, style = QuameraTheme.typography.paragraphXS)
        // The icon has no content description because the label text carries the meaning. Its size
        // is given in sp and converted, so it follows the text's unit rather than a fixed dp.
        Icon(
            painter = painterResource(id = R.drawable.control_info_circle_fill_off),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(12.sp.toDp()),
            tint = textColor,
        )
    }
}

/**
 * For rate 15, "15" fills the discount_save_up_to placeholder, and "%" is passed to formatValues
 * as a separate value. It is composable because stringResource needs composition.
 */
@Composable
private fun discountText(rate: Int) = formatValues(stringResource(R.string.discount_save_up_to, rate.toString()), "%")
