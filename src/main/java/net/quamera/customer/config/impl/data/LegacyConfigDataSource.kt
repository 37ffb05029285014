package net.quamera.customer.config.impl.data

import net.quamera.customer.config.api.model.Config

interface LegacyConfigDataSource {
    /**
     * Returns null when the legacy cache holds no config.
     */
    fun get(): Config?
}
