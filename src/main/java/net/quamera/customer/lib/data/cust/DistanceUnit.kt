/*
 * Distance units km and mi, mapped by Gson from those codes and parsed from text ignoring case.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

enum class DistanceUnit(private val value: String) {

    @SerializedName("km")
    KM("km"),

    @SerializedName("mi")
    MILE("mi");

    /**
     * Returns the code, so string templates print km or mi, not the constant name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(distanceUnitString: String?): DistanceUnit? {
            entries.forEach { distanceUnit ->
                if (distanceUnit.value.equals(distanceUnitString, ignoreCase = true)) {
                    return distanceUnit
                }
            }

            return null
        }
    }
}
