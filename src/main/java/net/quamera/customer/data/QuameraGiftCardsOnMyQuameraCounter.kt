/*
 * Gson stores a counter with its last shown date and optional reset date under snake_case keys.
 */
package net.quamera.customer.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * The counter is a var defaulting to 1, so it can be changed in place.
 */
data class QuameraGiftCardsOnMyQuameraCounter(@SerializedName("last_time_shown") val lastDateShown: Date,
                                            @SerializedName("counter") var counter: Int = 1,
                                            @SerializedName("last_reset_date") val lastResetDate: Date? = null) : Serializable
