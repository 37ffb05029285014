package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.compose.runtime.Composable

// Content shown by the custom forms activity.
internal val customFormsActivityContent: @Composable () -> Unit = {
    CustomFormsScreen()
}
