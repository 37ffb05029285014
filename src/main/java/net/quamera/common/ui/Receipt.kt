package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalReceiptAmountText
import net.quamera.common.ui.theme.LocalReceiptItemText
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Modifier order matters: drawBottomLine follows the 16dp horizontal inset, so the line spans only
 * the inset width, and precedes the bottom padding, so its bounds include the 16dp gap under the
 * text.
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
        // With SpaceBetween the item text sits at the start and the amount at the end.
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
 * TileMode.Decal leaves everything below one image height transparent, so if the footer grows past
 * the image the outer backgroundSecondary shows through; the shader draws the bitmap at its pixel
 * size.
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
                            tileX = TileMode.Repeated,
                            tileY = TileMode.Decal,
                        ),
                    ),
                ),
        )
    }
}
