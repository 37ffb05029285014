/*
 * Adds a gift card's valid services to a lazy list: a heading item, one text item per service
 * name, and, when showServicesNamesType is set, a centered tertiary button flanked by divider
 * lines. The archived flag picks one content color for the heading and the names alike. The
 * optional type supplies the button's label, icon and click handler. Being a LazyListScope
 * extension, it must be called inside a lazy list's content builder.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

fun LazyListScope.giftCardServicesNames(params: GiftCardServicesNamesParams) {
    // The color is chosen once, outside the items, so the heading and every name share it.
    // fontColor() is then invoked inside each composable item.
    val fontColor = if (params.archived) QuameraColor.ContentDisabled else QuameraColor.ContentPrimary

    item {
        Text(
            text = stringResource(R.string.gift_cards_valid_for),
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            color = fontColor(),
            style = QuameraTheme.typography.headingXS,
        )
    }

    // Each entry gets its own lazy item. An empty list yields only the heading and the optional
    // button.
    items(params.servicesNames) { serviceName ->
        Text(
            text = serviceName,
            color = fontColor(),
            style = QuameraTheme.typography.paragraphM,
        )
    }

    // When the type is null, no button row is added at all.
    params.showServicesNamesType?.let { type ->
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both boxes take weight 1f, which splits the leftover width equally, so the
                // button sits centered between two 1 dp lines.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(QuameraTheme.colors.borderPrimary)
                )

                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = type.text,
                        icon = IconParams(
                            iconId = type.icon,
                            iconTint = QuameraColor.ContentPrimary,
                        )
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .wrapContentWidth(),
                    color = ActionButtonParams.TertiaryColor.Black,
                    onClick = type.onClick
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(QuameraTheme.colors.borderPrimary)
                )
            }
        }
    }
}
