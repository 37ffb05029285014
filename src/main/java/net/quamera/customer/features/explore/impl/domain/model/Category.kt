/*
 * Holds one category; only id and name are required, and every other field defaults to null or
 * false.
 */
package net.quamera.customer.features.explore.impl.domain.model

public data class Category(
    val id: Int,
    val name: String,
    val internalName: String? = null,
    val cover: String? = null,
    val placeholder: String? = null,
    val icon: String? = null,
    val hasSubcategories: Boolean = false,
    val parentId: Int? = null,
)
