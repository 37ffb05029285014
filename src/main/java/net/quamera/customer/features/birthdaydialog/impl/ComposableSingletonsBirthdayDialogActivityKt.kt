/*
 * Keeps a single composable lambda that draws BirthdayDialogScreen with no arguments, stored once
 * in an object.
 */
package net.quamera.customer.features.birthdaydialog.impl

import androidx.compose.runtime.Composable

import net.quamera.customer.features.birthdaydialog.impl.ui.BirthdayDialogScreen

internal object `ComposableSingletons$BirthdayDialogActivityKt` {

    internal val `lambda$_2075348964`: @Composable () -> Unit = {
        BirthdayDialogScreen()
    }
}
