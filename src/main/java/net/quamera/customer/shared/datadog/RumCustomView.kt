package net.quamera.customer.shared.datadog

/**
 * A custom RUM view, exposed by its key.
 */
interface RumCustomView {
    /**
     * Implementations supply the key; no uniqueness or format is enforced.
     */
    val key: String
}
