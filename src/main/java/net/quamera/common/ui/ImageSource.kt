package net.quamera.common.ui

import androidx.annotation.AnyRes
import java.io.Serializable

/**
 * Describes possible source of the [ImageFromSource] composable.
 */
sealed interface ImageSource : Serializable {

    /**
     * Image source from which image is loaded by [Coil] from local app resources.
     *
     * Note that [resourceId] have to reference [AnyRes], thus proper value can be obtained
     * for example with R.drawable.image
     *
     * @property resourceId valid Android resource identifier starting with "R."
     */
    data class Resource(@AnyRes val resourceId: Int) : ImageSource

    /**
     * Image source from which image is loaded by [Coil] from network via request on given [url].
     *
     * @property url a URL pointing to network image address.
     */
    data class Url(val url: String) : ImageSource
}
