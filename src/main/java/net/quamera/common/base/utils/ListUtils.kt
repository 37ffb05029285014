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
}
