/*
 * Renders the try-something-new gallery from mock data through two composable lambdas.
 * galleryContent builds gallery params from the mock gallery businesses, the mock category cache
 * and mock resolvers, with no-op callbacks, then passes them to TrySomethingNewGalleryContent.
 * galleryOnBlackSurface places that same lambda inside a Surface tinted with the theme's black
 * background.
 */
package net.quamera.customer.views.compose.trysomethingnew

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver

object ComposableSingletonsTrySomethingNewGalleryComposablesKt {
    // Gallery content built from mock data
    internal val galleryContent: @Composable () -> Unit =
        @Composable {
            // requireNotNull throws IllegalArgumentException if createFromGalleryBusiness returns
            // null, so bad mock data fails during composition instead of drawing an empty gallery.
            val params =
                requireNotNull(
                    TrySomethingNewGalleryParams.createFromGalleryBusiness(
                        galleryBusinesses = TrySomethingNewGalleryMockData.mockGalleryBusinesses,
                        categories = BasicMockCacheResolver().categories.orEmpty(),
                        cacheResolver = MockCacheResolver(),
                        utilsResolver = MockUtilsResolver(),
                        onBusinessCardClick = { _, _ -> },
                        onDisplayed = {},
                        onPromotedLabelClick = {},
                        onTermsClick = {},
                    ),
                )

            TrySomethingNewGalleryContent(
                params = params,
            )
        }

    // The focus requester is not used; the gallery is drawn on a black surface
    internal val galleryOnBlackSurface: @Composable (FocusRequester) -> Unit =
        @Composable {
            // galleryContent is passed as the Surface content slot, so any change to it shows in
            // both lambdas.
            Surface(
                color = QuameraTheme.colors.backgroundBlack,
                content = galleryContent,
            )
        }
}
