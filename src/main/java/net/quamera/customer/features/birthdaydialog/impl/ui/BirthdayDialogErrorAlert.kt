/*
 * Supplies the birthday dialog's warning alert as lambda content for an animated-visibility block,
 * so the caller decides when it appears and how it animates.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.basic.R

/**
 * The text is read with stringResource during composition, so it follows the current locale; the
 * alert spans full width below 36dp of top padding.
 */
internal val birthdayDialogErrorAlert: @Composable AnimatedVisibilityScope.() -> Unit = {
    Alert(
        params = AlertParams(
            text = stringResource(R.string.user_birthday_error),
            type = AlertParams.Type.Warning,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 36.dp)
    )
}
