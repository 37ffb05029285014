/*
 * Maps weekdays to numeric codes: Sunday is 0 and Monday to Saturday are 1 to 6. Gson reads the
 * numeric strings through SerializedName, and the nested serializer writes the bare number.
 */
package net.quamera.customer.lib.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.lang.reflect.Type

enum class Day(val value: Int, private val label: String) : Serializable {
    @SerializedName("1")
    MONDAY(1, "Monday"),

    @SerializedName("2")
    TUESDAY(2, "Tuesday"),

    @SerializedName("3")
    WEDNESDAY(3, "Wednesday"),

    @SerializedName("4")
    THURSDAY(4, "Thursday"),

    @SerializedName("5")
    FRIDAY(5, "Friday"),

    @SerializedName("6")
    SATURDAY(6, "Saturday"),

    /**
     * Sunday's value is 0, so value differs from ordinal for every constant; Sunday has ordinal 6.
     */
    @SerializedName("0")
    SUNDAY(0, "Sunday");

    /**
     * Returns the English label, so string templates show "Monday" while name() still gives
     * "MONDAY".
     */
    override fun toString(): String {
        return label
    }

    class DayJsonSerializer : JsonSerializer<Day> {
        override fun serialize(
            day: Day,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // Writes a JSON number such as 1, not the quoted "1" from SerializedName, but only
            // once registered as a type adapter.
            return JsonPrimitive(day.value)
        }
    }
}
