/*
 * Supplies a RequestConfig through one read-only property that callers can depend on.
 */
package net.quamera.shared.resources.config

import net.quamera.shared.resources.config.model.RequestConfig

interface RequestConfigDataSource {
    val config: RequestConfig
}
