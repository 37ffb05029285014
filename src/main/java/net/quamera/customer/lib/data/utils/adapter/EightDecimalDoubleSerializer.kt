/*
 * Writes numbers to JSON through Gson, rounded to at most eight decimal places. The Any entry
 * point casts the value to Number and passes its Double form to the Double overload, which builds
 * the JSON primitive.
 */
package net.quamera.customer.lib.data.utils.adapter

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import net.quamera.customer.lib.utils.DoubleUtils

class EightDecimalDoubleSerializer : JsonSerializer<Any> {

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val doubleValue = (src as Number).toDouble()
        return serialize(src = doubleValue, typeOfSrc = typeOfSrc, context = context)
    }

    fun serialize(src: Double, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Rounds half up to eight places, then drops trailing zeros: 1.123456789 becomes
        // 1.12345679, and 2.5000 becomes 2.5.
        val rounded = BigDecimal.valueOf(src)
            .setScale(8, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .let { decimal ->
                if (decimal.scale() < 0 || DoubleUtils.areDoublesEqual(src, 0.0))
                    // Stripping turns 100 into 1E+2 (scale −2); setting scale 0 gives back plain
                    // 100.
                    decimal.setScale(0)
                else
                    decimal
            }

        return JsonPrimitive(rounded) // JsonPrimitive accepts BigDecimal
    }
}
