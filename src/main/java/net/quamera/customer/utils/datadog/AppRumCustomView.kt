/*
 * Declares the splash view key, exposed through RumCustomView's key property.
 */
package net.quamera.customer.utils.datadog

import net.quamera.customer.basic.logic.utils.datadog.RumCustomView

enum class AppRumCustomView(override val key: String) : RumCustomView {
    SPLASH("splash")
}
