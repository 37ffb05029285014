/*
 * Serializable holder that maps integer staffer keys to their ResourceAvailability, read from the
 * staffers JSON field and null when that field is absent.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

import net.quamera.customer.lib.data.business.resource.ResourceAvailability

class ResourcesAvailabilityMapping(
    @SerializedName("staffers") val staffersAvailability: HashMap<Int, ResourceAvailability>? = null
) : Serializable
