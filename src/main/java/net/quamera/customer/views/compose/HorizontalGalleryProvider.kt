/*
 * Supplies Compose previews with two mocked HorizontalGalleryParams variants, each built inside a
 * composable lambda.
 */
package net.quamera.customer.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class HorizontalGalleryProvider : PreviewParameterProvider<@Composable () -> HorizontalGalleryParams> {
    /**
     * The first entry passes true to getMockedHorizontalGalleryParams and the second relies on its
     * default, so previews appear in that order. Each lambda builds its params during composition,
     * where LocalContext.current is readable.
     */
    override val values: Sequence<@Composable () -> HorizontalGalleryParams> =
        sequenceOf<@Composable () -> HorizontalGalleryParams>({ getMockedHorizontalGalleryParams(RealResourcesResolver(LocalContext.current), true) },
            { getMockedHorizontalGalleryParams(RealResourcesResolver(LocalContext.current)) })
}
