package net.quamera.customer.shared.datadog

/**
 * A custom RUM attribute, exposed by its value.
 */
interface RumCustomAttribute {
    /**
     * Implementations supply the string; this interface enforces no format.
     */
    val value: String
}
