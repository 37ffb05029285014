/*
 * Supplies sample gallery rows for Compose previews. Each value is a composable factory that
 * builds a mocked gallery response and takes one gallery from it. It passes that gallery to
 * MyQuameraGalleryParams.create with mock resolvers, except for resources, which use the real
 * resolver on the preview's context.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.mvvm.base.mocks.MyQuameraMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class MyQuameraGalleryPreviewProvider :
    PreviewParameterProvider<@Composable () -> MyQuameraGalleryParams?> {
    /**
     * First sample: two businesses at index 0, so no divider and position 1. Second sample: one
     * business at index 1, so a divider and position 2.
     */
    override val values: Sequence<@Composable () -> MyQuameraGalleryParams?> = sequenceOf(
        createParams(businessesCount = 2, index = 0),
        createParams(businessesCount = 1, index = 1),
    )
    private fun createParams(businessesCount: Int,
                             index: Int): @Composable () -> MyQuameraGalleryParams? {
        // A composable lambda is returned because LocalContext.current may only be read during
        // composition.
        return {
            // If getGallery returns null, let is skipped and the factory yields null.
            MyQuameraMocked.getGalleryResponse(businessesCount = businessesCount)
                .getGallery(1)?.let { gallery ->
                    val context = LocalContext.current
                    MyQuameraGalleryParams.create(
                        galleryBusinesses = gallery,
                        index = index,
                        utilsResolver = MockUtilsResolver(),
                        cacheResolver = MockCacheResolver(),
                        resourcesResolver = RealResourcesResolver(context = context),
                        externalToolsResolver = MockExternalToolsResolver(),
                        onBusinessClick = { _, _ -> },
                        onPromotedLabelClick = { },
                        onQuameraGiftCardBadgeClicked = { },
                    )
                }
        }
    }
}
