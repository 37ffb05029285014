/*
 * Describes one resource mapped from JSON by Gson, with its type telling a staff member apart from
 * another resource.
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key position fills jobPosition, and bookmarked fills isBookmarked, which stays false
 * when the key is absent.
 */
data class Resource(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("type")
    val type: ResourceType? = null,

    @SerializedName("bookmarked")
    val isBookmarked: Boolean = false,

    @SerializedName("position")
    val jobPosition: String? = null,
    ) : Serializable
