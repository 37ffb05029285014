package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level booking category shown as a "Categories" chip on Home.
 *
 * Entries with [hideOnHome] set are skipped when mapping to the domain model.
 */
data class HomeCategoryDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("hide_on_home") val hideOnHome: Boolean = false,
)
