/*
 * Contract to read, observe through a Flow, or replace the current Config, where reads may yield
 * null.
 */
package net.quamera.customer.config.api.domain

import kotlinx.coroutines.flow.Flow
import net.quamera.customer.config.api.model.Config

interface ConfigRepository {
    suspend fun get(): Config?
    val flow: Flow<Config?>
    suspend fun set(config: Config)
}
