package net.quamera.customer.booking.base

import androidx.compose.runtime.Composable
import net.quamera.customer.booking.base.viewmodel.BaseViewModel

// Empty composable content for a view model in previews.
internal val EmptyViewModelPreviewContent: @Composable BaseViewModel<*>.() -> Unit = {}
