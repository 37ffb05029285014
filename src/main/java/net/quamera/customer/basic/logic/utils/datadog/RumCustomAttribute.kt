/*
 * Key type for custom telemetry attributes, where value is the key string.
 */
package net.quamera.customer.basic.logic.utils.datadog

interface RumCustomAttribute {
    val value: String
}
