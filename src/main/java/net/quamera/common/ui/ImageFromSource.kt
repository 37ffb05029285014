package net.quamera.common.ui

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
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * Displays an image from flexible source.
 *
 * <p/>
 *
 * Example:
 * <pre>
 *     ImageFromSource(
 *          source = ImageSource.Url(imageUrl),
 *          modifier = Modifier.size(width = 600.dp, height = 250.dp),
 *          contentScale = ContentScale.Crop,
 *     )
 * </pre>
 *
 * @param source the source of the image, required.
 * @param modifier modifier to apply to this layout node.
 * @param contentDescription text used by accessibility services to describe what this image
 * represents.
 * @param placeholder a Composable function that defines the looks of the placeholder - displayed
 * while image is being loaded.
 * Placeholder is displayed also if loading of the image failed somehow.
 * @param animatedPlaceholderVisibility whether to animate placeholder transition while app is in
 * loading state.
 * @param alignment optional alignment parameter used to place the [source] image in the given
 * bounds defined by the width and [contentScale].
 * @param contentScale optional scale parameter used to determine the aspect ratio scaling to be
 * applied to the bounds when the painter's intrinsic size is empty or has at least one unbounded
 * axis.
 *
 * Specifying this value to [ContentScale.Fit] instead for example only affects the content drawn
 * when the available space does not match the intrinsic size of the [Painter] as [ContentScale.Fit]
 * ensures the entire contents of the source image is always visible.
 *
 * Note: Use this value to determine what gets clipped to the bounds in order to avoid having the
 * image to grow larger than what is desired.
 * @param alpha optional opacity to be applied to the [source] image when it is rendered onscreen
 * the default renders the [source] image completely opaque in the event that the opacity is unset.
 * @param colorFilter optional colorFilter to apply for the [source] image when it is rendered
 * onscreen.
 * @param previewPlaceholder optional [DrawableRes] resource ID to be used as placeholder in preview
 * mode, as [Coil] functionality is not available in [Preview] Android Studio feature.
 * @param placeholderAnimations animations used for showing and hiding the placeholder.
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
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    @DrawableRes previewPlaceholder: Int? = null,
    placeholderAnimations: PlaceholderAnimations = PlaceholderAnimations(),
) {
    // Coil takes either a URL string or an Int resource id as the request model.
    val model = when (source) {
        is ImageSource.Url -> source.url
        is ImageSource.Resource -> source.resourceId
    }
    // The painter's state is read below to decide when the placeholder is shown.
    val painter = rememberAsyncImagePainter(model = model)
    // The placeholder is composed after the image, so it draws on top of it at the same size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the Box, so the caller's modifier alone sets its size.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
        // The placeholder stays visible for every state except Success, so it also remains after a
        // failed load.
        if (animatedPlaceholderVisibility) {
            AnimatedVisibility(
                visible = painter.state !is AsyncImagePainter.State.Success,
                enter = placeholderAnimations.enter,
                exit = placeholderAnimations.exit,
            ) {
                // PreviewPlaceholder returns Unit in inspection mode and null otherwise, so the
                // regular placeholder is composed only when no preview drawable was drawn.
                previewPlaceholder?.let { PreviewPlaceholder(it, contentScale) } ?: placeholder()
            }
        } else {
            // This has the same rule without animation. The placeholder shows for Empty, Loading
            // and Error, and nothing is added on Success.
            when (painter.state) {
                is AsyncImagePainter.State.Empty,
                is AsyncImagePainter.State.Loading,
                is AsyncImagePainter.State.Error,
                -> {
                    previewPlaceholder?.let { PreviewPlaceholder(it, contentScale) } ?: placeholder()
                }

                else -> {}
            }
        }
    }
}

/**
 * Shows the given drawable only in inspection mode; returns null otherwise so that the caller
 * can fall back to the regular placeholder.
 */
@Composable
private fun PreviewPlaceholder(@DrawableRes placeholderId: Int, scale: ContentScale): Unit? =
    if (LocalInspectionMode.current) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(placeholderId),
            contentScale = scale,
            contentDescription = null,
        )
    } else {
        // Returning null lets the caller's elvis fall through to placeholder() outside inspection
        // mode.
        null
    }
