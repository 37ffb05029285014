/*
 * Gson model of one package as it arrives in JSON, later turned into the domain Package by
 * PackagesDataMapper.
 */
package net.quamera.customer.features.packages.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and fields missing from the
 * JSON keep these defaults.
 */
data class PackageDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("item_price")
    val itemPrice: Double = 0.0,
    @SerializedName("sessions_count")
    val sessionsCount: Int = 0,
    @SerializedName("validity_period")
    val validityPeriod: PackageExpirationPeriodDto? = null,
    @SerializedName("service_variants")
    val serviceVariants: List<PackageServiceVariantDto>? = null,
)
