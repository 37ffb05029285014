package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.Preview

/**
 * A single preview on the default white background.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class QuameraPreview
