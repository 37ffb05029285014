package net.quamera.common.ui.images

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

// Composable content that renders nothing
internal val emptyImageContent: @Composable () -> Unit = {}

/**
 * Composable that loads and displays an image from any supported [ImageSource] type using Coil.
 *
 * A [placeholder] slot is shown while the image is loading or in an error state. In Android
 * Studio previews the [previewPlaceholder] drawable is shown instead.
 *
 * To control how placeholder transitions are animated see [placeholderAnimations].
 *
 * @param source The image source to load — see [ImageSource] for supported types.
 * @param modifier Modifier applied to the containing [Box].
 * @param contentDescription Accessibility description; `null` hides the image from accessibility services.
 * @param placeholder Composable shown while the image is loading or in an error state.
 * @param animatedPlaceholderVisibility When `true`, placeholder transitions are animated using
 * [placeholderAnimations]. When `false`, the placeholder appears/disappears instantly.
 * @param alignment Alignment of the image within its bounds.
 * @param contentScale How the image should be scaled to fit its bounds.
 * @param alpha Opacity applied to the image.
 * @param colorFilter Optional color filter applied to the image (e.g. tinting).
 * @param previewPlaceholder Drawable resource shown in Android Studio previews instead of [placeholder].
 * @param placeholderAnimations Enter/exit animations for the placeholder transition.
 * Only used when [animatedPlaceholderVisibility] is `true`.
 */
@Composable
fun ImageFromSource(
    source: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = {},
    animatedPlaceholderVisibility: Boolean = true,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    @DrawableRes
    previewPlaceholder: Int? = null,
    placeholderAnimations: PlaceholderAnimations = PlaceholderAnimations(),
) {
    // Coil accepts a plain URL, resource id or byte array directly as the model. Only requests
    // that need headers require a built ImageRequest.
    val model: Any = when (source) {
        is ImageSource.Url -> source.url

        is ImageSource.AuthenticatedUrl -> {
            // Need LocalContext to build ImageRequest with headers
            val context = LocalContext.current
            // The ImageRequest is rebuilt on every recomposition, and its headers apply only to
            // this request.
            ImageRequest.Builder(context)
                .data(source.url)
                .apply {
                    source.headers.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }
                .build()
        }

        is ImageSource.Resource -> source.resourceId

        is ImageSource.Bytes -> source.bytes
    }

    val painter = rememberAsyncImagePainter(model = model)

    // Children stack in order, so the placeholder draws over the image until loading succeeds.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )

        if (animatedPlaceholderVisibility) {
            // The placeholder stays visible through Empty, Loading and Error, and animates out
            // only on Success.
            AnimatedVisibility(
                visible = painter.state !is AsyncImagePainter.State.Success,
                enter = placeholderAnimations.enter,
                exit = placeholderAnimations.exit,
            ) {
                // PreviewPlaceholder returns null outside a preview, so this elvis calls
                // placeholder() on a device even when previewPlaceholder is set.
                previewPlaceholder?.let {
                    PreviewPlaceholder(it, contentScale)
                } ?: placeholder()
            }
        } else {
            val state = painter.state
            // These three states are every painter state except Success, matching the animated
            // branch's visibility condition. Keep the two branches in step.
            if (state is AsyncImagePainter.State.Empty
                || state is AsyncImagePainter.State.Loading
                || state is AsyncImagePainter.State.Error
            ) {
                previewPlaceholder?.let {
                    PreviewPlaceholder(it, contentScale)
                } ?: placeholder()
            }
        }

    }
}

/**
 * Renders the [previewPlaceholder] drawable only when rendering inside an Android Studio preview.
 * Returns `null` when nothing was rendered.
 */
@Composable
private fun PreviewPlaceholder(previewPlaceholder: Int, contentScale: ContentScale): Unit? {
    // Outside a preview nothing is drawn and null is returned, so the caller's elvis falls back to
    // the regular placeholder.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(id = previewPlaceholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )
        // Returning a non-null value stops the caller's elvis from also drawing the regular
        // placeholder.
        return Unit
    }
    return null
}
