/*
 * Wraps a map from staffer id to that staffer's availability; Gson turns each JSON object key into
 * an Int.
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The whole map stays null when the staffers key is absent.
 */
data class ResourcesAvailabilityMapping(
    /**
     * key - staffer id
     * value - staffer availability
     */
    @SerializedName("staffers") val staffersAvailability: HashMap<Int, ResourceAvailability>? = null,
) : Serializable
