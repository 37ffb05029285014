package net.quamera.kmp.common.logic

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

/**
 * Default preview content that renders nothing for the given view model.
 */
val commonPreviewProviderDefaultContentCallback: @Composable CommonViewModel.() -> Unit = { }
