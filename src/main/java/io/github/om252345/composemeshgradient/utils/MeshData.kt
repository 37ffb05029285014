/*
 * Holds the control points and their colors for one mesh frame.
 */
package io.github.om252345.composemeshgradient.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

data class MeshData(val points: Array<Offset>, val colors: Array<Color>)
