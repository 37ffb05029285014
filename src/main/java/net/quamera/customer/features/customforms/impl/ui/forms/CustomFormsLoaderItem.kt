package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Loader

// Loading indicator item appended to the forms list.
internal val customFormsLoaderItem: @Composable LazyItemScope.() -> Unit = {
    Loader(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 32.dp)
            .fillMaxWidth()
            .size(48.dp)
    )
}
