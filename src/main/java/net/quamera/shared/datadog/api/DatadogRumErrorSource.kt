/*
 * Lists the error source categories that reportRumError accepts.
 */
package net.quamera.shared.datadog.api

enum class DatadogRumErrorSource {
    CUSTOM,
    SOURCE,
}
