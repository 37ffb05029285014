/*
 * Holds two lazy-list item lambdas that read no screen state: an in-store packages banner and a
 * loading indicator.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.customer.ui.packages.PackagesInStoreBanner

/**
 * Lazy list items of the packages screen that capture no state.
 */
object ComposableSingletonsPackagesScreenKt {

    /**
     * As an object-level val, the same lambda instance is reused each time the list adds this
     * item.
     */
    val inStoreBannerItem: @Composable LazyItemScope.() -> Unit = {
        PackagesInStoreBanner()
    }

    /**
     * The loader spans the row width with 16 dp padding around a 32 dp indicator.
     */
    val loaderItem: @Composable LazyItemScope.() -> Unit = {
        Loader(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .size(32.dp),
        )
    }
}
