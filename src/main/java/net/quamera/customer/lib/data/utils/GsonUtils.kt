/*
 * Builds Gson instances that share lenient parsing and adapters for Day, the java.time types and
 * Double, all through createBaseGsonBuilder. createGsonSerializer adds underscore field naming.
 * When nulls should be sent, it also adds an AppointmentParams serializer backed by a separate
 * null-writing Gson that is built lazily. Doubles are written after rounding through BigDecimal.
 */
package net.quamera.customer.lib.data.utils

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import net.quamera.customer.lib.data.Day
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.utils.adapter.LocalDateAdapter
import net.quamera.customer.lib.data.utils.adapter.LocalDateTimeAdapter
import net.quamera.customer.lib.data.utils.adapter.LocalTimeAdapter
import net.quamera.customer.lib.utils.DoubleUtils

object GsonUtils {

    /**
     * Built once, on first use. It has only the base adapters plus serializeNulls, with no naming
     * policy, and is handed to the AppointmentParams serializer.
     */
    private val defaultSerializeNullsGson by lazy {
        createBaseGsonBuilder().serializeNulls().create()
    }

    // Writes doubles rounded to at most 8 fractional digits, without trailing zeros.
    private val doubleSerializer by lazy {
        JsonSerializer<Double> { doubleValue, _, _ ->
            val bigDecimalValue = BigDecimal.valueOf(doubleValue.toDouble())
                .setScale(8, RoundingMode.HALF_UP)
                .stripTrailingZeros()
            JsonPrimitive(
                if (bigDecimalValue.scale() < 0 || DoubleUtils.areDoublesEqual(doubleValue, 0.0)) {
                    bigDecimalValue.setScale(0)
                } else {
                    bigDecimalValue
                }
            )
        }
    }

    @JvmStatic
    fun createGsonSerializer(sendNullFields: Boolean): Gson = createBaseGsonBuilder().apply {
        if (sendNullFields) {
            registerTypeAdapter(
                AppointmentParams::class.java,
                AppointmentParams.AppointmentParamsSerializer(
                    defaultSerializeNullsGson,
                )
            )
            serializeNulls()
        }
        // Maps property names without @SerializedName, such as stafferId, to staffer_id.
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    }.create()


    private fun createBaseGsonBuilder(): GsonBuilder = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(Day::class.java, Day.DayJsonSerializer())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter())
        .registerTypeAdapter(Double::class.java, doubleSerializer)
        .registerTypeAdapter(Double::class.javaObjectType, doubleSerializer)
}
