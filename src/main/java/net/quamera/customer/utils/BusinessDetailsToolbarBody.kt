package net.quamera.customer.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * Toolbar body drawn with a fixed alpha; the same alpha tints the background and goes on to the
 * toolbar.
 */
internal class BusinessDetailsToolbarBody(
    private val alpha: Float,
    private val helper: RedesignedBusinessDetailsHelper,
    private val businessInfoParams: State<BusinessDetailsViewModel.BusinessInfoParams?>,
    private val stafferInfoParams: State<BusinessDetailsViewModel.StafferInfoParams?>,
    private val isBookmarked: State<Boolean>,
) {

    @Composable
    operator fun invoke(requester: FocusRequester) {
        // The background fades with alpha: 0f is transparent, 1f is opaque.
        val toolbarBackground = QuameraTheme.colors.backgroundPrimary.copy(alpha = alpha)
        // The inset is stored in pixels and converted with the current density, e.g. 84px at
        // density 2.0 gives 42dp.
        val topDrawerPadding: Dp = with(LocalDensity.current) { helper.topInsetWithMarginInPx.toDp() }
        val modifier = Modifier
            .background(toolbarBackground)
            .padding(top = topDrawerPadding, bottom = 4.dp)
            .padding(horizontal = 16.dp)
        // The name falls back to empty while params are null; the staffer name stays null.
        val name = businessInfoParams.value?.name ?: ""
        val stafferName = stafferInfoParams.value?.name
        val isBookmarked = isBookmarked.value
        val listener = helper.listener
        // Callbacks are remembered per listener, so recomposition passes the same references.
        BusinessDetailsToolbar(
            businessName = name,
            stafferName = stafferName,
            isBookmarked = isBookmarked,
            titleAlpha = alpha,
            modifier = modifier,
            onBackClick = remember(listener) { listener::onBackClick },
            onShareClick = remember(listener) { listener::onShareClick },
            onBookmarkClick = remember(listener) { listener::onBookmarkClick },
        )
    }
}
