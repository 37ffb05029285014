/*
 * Holds morning, afternoon and evening lists of strings mapped by Gson, and each list defaults to
 * null.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DaytimeThresholds(
    @SerializedName("morning")
    val morning: List<String>? = null,
    @SerializedName("afternoon")
    val afternoon: List<String>? = null,
    @SerializedName("evening")
    val evening: List<String>? = null,
) : Serializable
