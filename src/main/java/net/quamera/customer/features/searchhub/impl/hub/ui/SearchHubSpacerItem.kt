package net.quamera.customer.features.searchhub.impl.hub.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Bottom spacing item of the search hub list.
internal val searchHubSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}
