/*
 * Holds composable lambdas as object fields, so each one is built once and then reused. There is a
 * full-size background box, a tick overlay for a selected category, and two action blocks that run
 * with a FavouriteCategoriesViewModel as receiver. The preview provider in this package passes the
 * action blocks to its mocked view model supplier as viewModelInit.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel

/**
 * In the tick, modifier order sets the layout: the 2 dp border rings the full area, the 5 dp
 * padding insets the clipped sea-coloured circle inside that ring, and the 12 dp padding shrinks
 * the icon within the circle. selectSecondAndThirdCategory reads indexes 1 and 2 of
 * categories.value, so at least three categories must already be loaded or the list access fails.
 */
object ComposableSingletonsFavouriteCategoriesActivityKt {
    /**
     * Draws no content, only fills all the space it is given with the theme's secondary background
     * colour.
     */
    val backgroundBox: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundSecondary)
        )
    }

    // Tick shown over a selected category
    val selectedCategoryTick: @Composable AnimatedVisibilityScope.() -> Unit = {
        val modifiers = Modifier
            .fillMaxSize()
            .border(2.dp, QuameraTheme.colors.borderSea, CircleShape)
            .padding(5.dp)
            .clip(CircleShape)
            .background(QuameraTheme.colors.contentSea.copy(alpha = 0.8f))
            .padding(12.dp)
        Image(
            painter = painterResource(R.drawable.control_tick_small),
            contentDescription = null,
            modifier = modifiers,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(QuameraTheme.colors.contentWhite),
        )
    }

    // Preview actions: selects the second and third category
    val selectSecondAndThirdCategory: @Composable FavouriteCategoriesViewModel.() -> Unit = {
        categories.value[1].onClick()
        categories.value[2].onClick()
    }

    /**
     * Empty receiver block, used as the default so a preview shows the view model exactly as it
     * starts.
     */
    val noActions: @Composable FavouriteCategoriesViewModel.() -> Unit = {}
}
