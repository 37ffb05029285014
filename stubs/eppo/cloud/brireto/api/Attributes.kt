// Stand-in for the experiment SDK's subject attributes (not served).
package cloud.brireto.api

class Attributes : HashMap<String, EppoValue>() {
    fun put(key: String, value: String): EppoValue? = put(key, EppoValue.valueOf(value))
    fun put(key: String, value: Boolean): EppoValue? = put(key, EppoValue.valueOf(value))
    fun put(key: String, value: Int): EppoValue? = put(key, EppoValue.valueOf(value.toDouble()))
}
