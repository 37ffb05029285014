/*
 * Bundles a check-mark path, a measurer and a drawing path, each created fresh per instance by
 * default.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

internal data class CheckDrawingCache(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
)
