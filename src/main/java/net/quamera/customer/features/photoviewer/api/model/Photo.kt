/*
 * Immutable photo records, optionally with their review, where every nested type is also
 * Serializable so a whole Photo can be Java-serialized.
 */
package net.quamera.customer.features.photoviewer.api.model

import java.io.Serializable
import java.util.Date

/**
 * Only id and url are required; description, title and review default to null.
 */
data class Photo(
    val id: Int,
    val url: String,
    val description: String? = null,
    val title: String? = null,
    val review: Review? = null
) : Serializable {

    /**
     * Rank and createdDate may be null; the service and staff lists are non-null but may be empty.
     */
    data class Review(
        val id: Int,
        val rank: Int?,
        val reviewText: String,
        val author: String,
        val avatar: String,
        val createdDate: Date?,
        val services: List<Service>,
        val staff: List<Staff>
    ) : Serializable {

        data class Service(
            val id: Int,
            val name: String,
            val variantId: Int?
        ) : Serializable

        data class Staff(
            val id: Int,
            val name: String
        ) : Serializable
    }
}
