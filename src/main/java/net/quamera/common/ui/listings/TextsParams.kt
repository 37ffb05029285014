package net.quamera.common.ui.listings

import androidx.compose.ui.Alignment

/**
 * @property line1 main text
 * @property line2 additional text
 * @property alignment text alignment
 **/
data class TextsParams(
    val line1: TextParams? = null,
    val line2: TextParams? = null,
    val alignment: Alignment.Horizontal = Alignment.Start
) {
    /**
     * Empty companion lets extension functions be called as TextsParams.name().
     */
    companion object
}
