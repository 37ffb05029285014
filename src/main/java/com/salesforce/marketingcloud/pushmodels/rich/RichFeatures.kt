package com.salesforce.marketingcloud.pushmodels.rich

import com.salesforce.marketingcloud.pushmodels.exceptions.InvalidJsonException
import org.json.JSONException
import org.json.JSONObject

/**
 * The rich part of a push (the "_rf" payload): kept as its JSON object, so it round-trips through
 * storage and parcels unchanged.
 */
class RichFeatures private constructor(val json: JSONObject) {

    /** The JSON text form, the one [fromJson] reads. */
    fun toJson(): String = json.toString()

    override fun equals(other: Any?): Boolean = other is RichFeatures && other.toJson() == toJson()

    override fun hashCode(): Int = toJson().hashCode()

    override fun toString(): String = "RichFeatures(${toJson()})"

    companion object {
        /**
         * Null for blank text or an empty object; text that isn't a JSON object throws
         * [InvalidJsonException].
         */
        @JvmStatic
        @Throws(InvalidJsonException::class)
        fun fromJson(json: String?): RichFeatures? {
            if (json.isNullOrBlank()) return null
            val obj = try {
                JSONObject(json)
            } catch (e: JSONException) {
                throw InvalidJsonException("_rf")
            }
            return if (obj.length() == 0) null else RichFeatures(obj)
        }
    }
}
