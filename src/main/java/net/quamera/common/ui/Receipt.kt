/*
 * Lays out a receipt as one scrolling list over a column painted in the secondary color. Receipt
 * appends fixed header entries, one row per purchased item, summary line and payment row, then the
 * total paid and the optional refund, footer and disclaimer texts. The rows share PriceText, so
 * amounts line up in a right-aligned column at least 80dp wide. Most rows share a 16dp side inset
 * with a line drawn under them. The top-level LazyItemScope lambdas are reusable list entries: a
 * header row, spacers, dividers and a tiled image footer.
 */
package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.LocalReceiptDiscountText
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalReceiptAmountText
import net.quamera.common.ui.theme.LocalReceiptItemText
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Puts the item-column text at the start and the amount-column text at the end, both read from
 * composition locals. drawBottomLine sits between the two paddings, so its bounds are inset 16dp
 * at the sides and include the 16dp bottom padding.
 */
internal val receiptRowLambda: @Composable LazyItemScope.() -> Unit = {
    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .padding(bottom = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        TopReceiptItemsText(LocalReceiptItemText.current)
        TopReceiptItemsText(LocalReceiptAmountText.current)
    }
}

internal val receiptSpacer16Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height = 16.dp))
}

internal val receiptDividerWithPaddingLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier
            .padding(top = 4.dp)
            .padding(horizontal = 16.dp),
    )
}

internal val receiptDividerLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(modifier = Modifier.padding(horizontal = 16.dp))
}

internal val receiptSpacer40Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height = 40.dp))
}

/**
 * The outer Box paints the secondary color behind the tiled image, so transparent parts of the
 * drawable show that color. The strip spans the full width and is at least 30dp tall.
 */
internal val receiptFooterLambda: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.background(color = QuameraTheme.colors.backgroundSecondary)) {
        // Footer image repeated horizontally, drawn once vertically
        Box(
            Modifier
                .defaultMinSize(minHeight = 30.dp)
                .fillMaxWidth()
                .background(
                    brush = ShaderBrush(
                        ImageShader(
                            image = ImageBitmap.imageResource(id = R.drawable.receipt_dialog_footer),
                            tileModeX = TileMode.Repeated,
                            tileModeY = TileMode.Decal,
                        ),
                    ),
                ),
        )
    }
}

@Composable
fun Receipt(params: ReceiptParams, modifier: Modifier = Modifier) {
    // The list gets no fill modifier, so when it is shorter than the column, the secondary
    // background shows below it.
    Column(
        modifier =
            modifier
                .background(QuameraTheme.colors.backgroundSecondary)
                .fillMaxSize(),
    ) {
        // Entries appear in the order they are appended here.
        LazyColumn(
            modifier =
                Modifier
                    .background(QuameraTheme.colors.backgroundPrimary),
        ) {
            item(ReceiptStatusBadgeItem(params))
            item(ReceiptHeaderRowItem(params))
            item(ReceiptBusinessItem(params))
            item(content = receiptDividerLambda)
            // Each list adds one entry per element. An empty list adds nothing, but the dividers
            // around it are still added.
            items(params.receiptItems) { ReceiptItem(it) }
            item(content = receiptDividerLambda)
            items(params.summaryItems) { Summary(it) }
            item(content = receiptDividerLambda)
            item(ReceiptSummaryItem(params.total))
            item(content = receiptSpacer16Lambda)
            items(params.paymentRowItems) { PaymentRow(it) }
            item(ReceiptSummaryFooterItem(params.totalPaid))
            // The 24dp gap is added only when at least one of footer, disclaimer or refundInfo is
            // non-null and non-empty.
            if (!params.footer.isNullOrEmpty() ||
                !params.disclaimer.isNullOrEmpty() ||
                !params.refundInfo.isNullOrEmpty()
            ) {
                item { Spacer(modifier = Modifier.height(height = 24.dp)) }
            }
            // Each optional text gets its entry whenever it is non-null, in refund, footer,
            // disclaimer order.
            params.refundInfo?.let {
                item(ReceiptLineItem(it))
            }
            params.footer?.let {
                item(ReceiptFooterItem(it))
            }
            params.disclaimer?.let {
                item(ReceiptDisclaimerItem(it))
            }
            // This bottom spacer is always added, so the last entry keeps a 24dp gap at the list's
            // end.
            item { Spacer(modifier = Modifier.height(height = 24.dp)) }
        }
    }
}

@Composable
private fun TopReceiptItemsText(text: String) {
    Text(
        text = text,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphS
    )
}

/**
 * Two stacked lines: the first in the label style with 2dp below it, the second in the paragraph
 * style.
 */
@Composable
internal fun ReceiptInfo(
    firstLine: String,
    secondLine: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = firstLine,
            modifier = Modifier.padding(bottom = 2.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM
        )
        Text(
            text = secondLine,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphS
        )
    }
}

/**
 * The name and optional date take all leftover width through weight, so a long name wraps instead
 * of pushing the quantity and price out of the row.
 */
@Composable
private fun ReceiptItem(params: ReceiptParams.Item) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = params.name,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )

            params.date?.let { date ->
                Text(
                    text = date,
                    modifier = Modifier.padding(top = 2.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                )
            }
        }
        // The quantity is prefixed with x, e.g. a count of 3 shows as x3.
        Text(
            text = "x${params.count}",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
        Column {
            PriceText(
                price = params.price,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary,
            )
            // The discount line puts the localized discount text and a space before the value,
            // e.g. a prefix of Discount and a value of 2.00 give Discount 2.00.
            params.discount?.let { discount ->
                PriceText(
                    price = "${LocalReceiptDiscountText.current} $discount",
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
        }
    }
}

/**
 * Right-aligned label and amount pair with 16dp at the end and 12dp below. isForTotal only
 * switches the amount to labelXL; the label keeps paragraphM.
 */
@Composable
internal fun Summary(
    params: ReceiptParams.Summary,
    modifier: Modifier = Modifier,
    isForTotal: Boolean = false,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = params.summaryText,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
        val style = if (isForTotal) QuameraTheme.typography.labelXL else QuameraTheme.typography.paragraphM
        PriceText(
            price = params.summaryValue,
            style = style,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}

/**
 * Shows an optional secondary button, then the info text filling the remaining width and aligned
 * to its end, then the amount colored by the row's amountColor.
 */
@Composable
private fun PaymentRow(
    params: ReceiptParams.PaymentRow,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A button without an onClick still renders, with an empty handler substituted.
        params.button?.let { button ->
            ActionButton(
                ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Text(button.content),
                    color = ActionButtonParams.SecondaryColor.White,
                    size = ActionButtonParams.Size.Medium,
                    onClick = button.onClick ?: {},
                ),
                modifier =
                    Modifier
                        .align(Alignment.Top)
                        .padding(end = 12.dp),
            )
        }

        Text(
            text = params.info,
            modifier =
                Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
            textAlign = TextAlign.End,
        )

        PriceText(
            price = params.amount,
            style = QuameraTheme.typography.paragraphM,
            color = params.amountColor(),
            modifier = Modifier.align(Alignment.Top),
        )
    }
}

/**
 * Every amount goes through here. The 80dp minimum width, end alignment and single line make
 * amounts in different rows share a right edge. The caller's modifier comes first and the minimum
 * width is appended after it.
 */
@Composable
private fun PriceText(
    price: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = price,
        modifier = modifier.defaultMinSize(minWidth = 80.dp),
        color = color,
        textAlign = TextAlign.End,
        maxLines = 1,
        style = style,
    )
}

/**
 * Emits a divider and a full-width text with no container of its own, so the caller's layout
 * arranges them, e.g. stacked when called inside a Column.
 */
@Composable
internal fun AdditionalNote(text: String) {
    Divider(modifier = Modifier.padding(horizontal = 16.dp))
    Text(
        text = text,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphS,
    )
}

/**
 * Renders a full Receipt with params supplied by ReceiptPreviewProvider.
 */
@Composable
private fun ReceiptPreview(
    @PreviewParameter(ReceiptPreviewProvider::class) params: ReceiptParams,
) {
    Receipt(params)
}
