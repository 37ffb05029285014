/*
 * Plays a Lottie animation loaded from the raw resource in params, repeating it params.iterations
 * times.
 */
package net.quamera.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AnimationFromSource(
    params: AnimationFromSourceParams,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions; the composition is null while loading, so nothing is drawn
    // until it resolves.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(params.source)
    )
    LottieAnimation(
        composition = composition,
        iterations = params.iterations,
        modifier = modifier,
    )
}
