/*
 * Identifies a custom telemetry view by its key string, as started by trackView.
 */
package net.quamera.customer.basic.logic.utils.datadog

interface RumCustomView {
    val key: String
}
