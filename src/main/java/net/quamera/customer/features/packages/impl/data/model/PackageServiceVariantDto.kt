/*
 * Gson model of one service variant, holding only a nullable name.
 */
package net.quamera.customer.features.packages.impl.data.model

import com.google.gson.annotations.SerializedName

data class PackageServiceVariantDto(@SerializedName("name") val name: String? = null)
