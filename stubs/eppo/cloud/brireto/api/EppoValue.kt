// Stand-in for the experiment SDK's attribute value (not served).
package cloud.brireto.api

class EppoValue private constructor(private val value: Any) {
    fun stringValue(): String = value.toString()
    fun booleanValue(): Boolean = value as Boolean
    fun doubleValue(): Double = (value as Number).toDouble()
    override fun toString(): String = value.toString()
    override fun equals(other: Any?): Boolean = other is EppoValue && other.value == value
    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmStatic fun valueOf(value: String) = EppoValue(value)
        @JvmStatic fun valueOf(value: Boolean) = EppoValue(value)
        @JvmStatic fun valueOf(value: Double) = EppoValue(value)
    }
}
