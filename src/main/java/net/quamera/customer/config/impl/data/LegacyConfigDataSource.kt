package net.quamera.customer.config.impl.data

import net.quamera.customer.config.api.model.Config

interface LegacyConfigDataSource {
    /**
     * Returns a non-null Config, unlike ConfigRepository.get, which may return null.
     */
    fun get(): Config
}
