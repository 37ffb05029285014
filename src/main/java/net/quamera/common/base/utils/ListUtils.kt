package net.quamera.common.base.utils

object ListUtils {

    /**
     * Block runs only for a non-null, non-empty list; otherwise the result is null.
     */
    fun <R, T> List<T>?.letNotEmpty(block: (List<T>) -> R): R? {
        return if (!this.isNullOrEmpty()) {
            block(this)
        } else {
            null
        }
    }

    /**
     * The same as the extension, for callers that pass the list as an argument.
     */
    @JvmName("letNotEmptyList")
    fun <R, T> letNotEmpty(list: List<T>?, block: (List<T>) -> R): R? = list.letNotEmpty(block)
}
