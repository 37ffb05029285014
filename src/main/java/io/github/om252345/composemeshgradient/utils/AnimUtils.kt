/*
 * Provides composable helpers that animate the control points of a mesh gradient. animateOffset
 * runs x and y as two float animations that share one spec and joins them into a derived Offset.
 * rememberSimplexAnimatedMesh builds a width-by-height grid of points and starts a per-frame loop.
 * The loop displaces the interior points with noise, eases them toward those targets and snaps
 * them into the mesh state, which is then exposed with the colors as MeshData.
 */
package io.github.om252345.composemeshgradient.utils

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import io.github.om252345.composemeshgradient.rememberMeshGradientState
import kotlinx.coroutines.launch

@Composable
fun InfiniteTransition.animateOffset(
    initialValue: Offset,
    targetValue: Offset,
    animationSpec: InfiniteRepeatableSpec<Float>
): State<Offset> {
    // Both components use the same spec, so x and y stay in step.
    val x by animateFloat(initialValue.x, targetValue.x, animationSpec)
    val y by animateFloat(initialValue.y, targetValue.y, animationSpec)
    return derivedStateOf { Offset(x, y) }
}

@Composable
fun rememberSimplexAnimatedMesh(
    width: Int,
    height: Int,
    colors: List<Color>,
    animationSpeed: Float = 0.3f,
    noiseIntensity: Float = 0.2f
): AnimatedMeshState {
    // Keyed on width and height, so the grid is rebuilt only when the dimensions change.
    val initialPoints = remember(width, height) {
        generateMeshPoints(width, height, 0f)
    }

    val meshState = rememberMeshGradientState(
        initialPoints,
        colors.toTypedArray()
    )

    // The effect restarts, with time reset to zero, whenever the dimensions, speed or intensity
    // change.
    LaunchedEffect(width, height, animationSpeed, noiseIntensity) {
        var time = 0f
        var lastTime = 0L
        val originalPoints = initialPoints.toList()
        val targetPoints = initialPoints.toMutableList()
        val currentPoints = initialPoints.toMutableList()

        while (true) {
            withFrameNanos { nanos ->
                val timeNow = nanos
                // On the first frame the delta is zero, which avoids a huge jump from the absolute
                // nanosecond timestamp.
                if (lastTime == 0L) lastTime = timeNow
                // Example: frames 16,666,667 ns apart give deltaSeconds of about 0.0167.
                val deltaSeconds = (timeNow - lastTime) / 1_000_000_000f
                lastTime = timeNow
                time += deltaSeconds

                for (i in targetPoints.indices) {
                    // The index is read as row-major with width columns; with width 4, i=6 is row
                    // 1, col 2.
                    val row = i / width
                    val col = i % width

                    // Border points stay fixed
                    if (row == 0 || row == height - 1 || col == 0 || col == width - 1) {
                        targetPoints[i] = originalPoints[i]
                        continue
                    }

                    val original = originalPoints[i]
                    val nx = original.x
                    val ny = original.y
                    
                    // Noise frequency
                    val freq = 1.5f
                    // Adding i shifts each point's time input so that points do not move in
                    // unison, and the extra 100f separates the y sample from the x sample.
                    val nX = SimplexNoise.noise(nx * freq, time * animationSpeed + i) * noiseIntensity
                    val nY = SimplexNoise.noise(ny * freq, time * animationSpeed + i + 100f) * noiseIntensity

                    targetPoints[i] = Offset(original.x + nX, original.y + nY)
                }

                // Ease the current points towards the targets
                val lerpFactor = (8f * deltaSeconds).coerceIn(0f, 1f)
                // At 60 fps, lerpFactor is about 0.13, so each frame closes roughly 13% of the
                // remaining gap to the target.
                for (i in currentPoints.indices) {
                    currentPoints[i] = lerp(currentPoints[i], targetPoints[i], lerpFactor)
                }

                // A fresh copy of the list is passed, so the next frame's edits to currentPoints
                // do not reach it.
                launch {
                    meshState.snapAllPoints(currentPoints.toList())
                }
            }
        }
    }

    return remember(meshState, colors) {
        // MeshData is rebuilt as an array copy of the current points and colors.
        val dataState = derivedStateOf {
            MeshData(
                points = meshState.points.toTypedArray(),
                colors = colors.toTypedArray()
            )
        }
        object : AnimatedMeshState {
            override val meshData: MeshData
                get() = dataState.value
        }
    }
}
