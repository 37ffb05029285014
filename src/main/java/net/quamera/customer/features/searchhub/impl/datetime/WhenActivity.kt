package net.quamera.customer.features.searchhub.impl.datetime

import androidx.compose.runtime.Composable
import net.quamera.customer.features.searchhub.impl.datetime.ui.WhenScreen

/** Content of the when step: [WhenScreen] with its default arguments. */
internal val WhenActivityContent: @Composable () -> Unit = { WhenScreen() }
