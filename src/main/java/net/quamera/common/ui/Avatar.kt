package net.quamera.common.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val avatarEmptyLambda: @Composable () -> Unit = {}
/**
 * Top-level, so the same lambda instance survives recompositions.
 */
internal val avatarImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.example_avatar_image),
        contentDescription = null,
    )
}
/**
 * Same drawable as avatarImageLambda, but a distinct lambda instance.
 */
internal val avatarSecondImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.example_avatar_image),
        contentDescription = null,
    )
}
