/*
 * Marks whether a service uses variants; Gson maps the JSON strings variant and no-variant to
 * these constants.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ServiceVariantMode : Serializable {
    @SerializedName("variant")
    VARIANT,
    @SerializedName("no-variant")
    NO_VARIANT
}
