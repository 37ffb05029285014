/*
 * Holds one Gson-mapped treatment entry; a missing "id" leaves 0 and a missing "name" leaves null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal data class TreatmentDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
)
