/*
 * Contract for a custom RUM attribute that exposes its string value.
 */
package net.quamera.customer.utils.datadog

interface RumCustomAttribute {
    val value: String
}
