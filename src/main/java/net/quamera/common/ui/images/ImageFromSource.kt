package net.quamera.common.ui.images

import androidx.compose.runtime.Composable

// Composable content that renders nothing
internal val emptyImageContent: @Composable () -> Unit = {}
