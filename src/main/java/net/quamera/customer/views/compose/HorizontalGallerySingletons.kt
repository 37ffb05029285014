/*
 * Holds reusable composable lambdas for previewing the map gallery with mocked params.
 * surfacePreview wraps mapHorizontalGalleryPreview in a themed Surface, so both share one
 * rendering path. Each modifier is tagged with a Datadog name.
 */
package net.quamera.customer.views.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.utils.mvvm.RealResourcesResolver

object HorizontalGallerySingletons {

    /**
     * Builds fresh mocked params on every composition from the current context's resources. The 12
     * dp padding sits inside the tagged modifier chain.
     */
    internal val mapHorizontalGalleryPreview: @Composable () -> Unit = {
        MapHorizontalGallery(
            params = getMockedHorizontalGalleryParams(RealResourcesResolver(LocalContext.current)),
            modifier = Modifier
                .datadog("MapHorizontalGallery")
                .padding(12.dp),
        )
    }

    /**
     * Passes the mapHorizontalGalleryPreview lambda itself as the Surface content, drawn over the
     * theme's primary background color.
     */
    internal val surfacePreview = @Composable { focusRequester: FocusRequester ->
        Surface(
            color = QuameraTheme.colors.backgroundPrimary,
            modifier = Modifier.datadog("Surface"),
            content = mapHorizontalGalleryPreview
        )
    }
}
