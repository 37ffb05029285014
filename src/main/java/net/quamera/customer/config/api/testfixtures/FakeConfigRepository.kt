/*
 * Keeps one optional Config in memory: set replaces it, get reads it, and flow emits each distinct
 * new value to collectors.
 */
package net.quamera.customer.config.api.testfixtures

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.api.model.Config

class FakeConfigRepository(
    config: Config? = null,
) : ConfigRepository {
    /**
     * Null by default, so get returns null until set is first called.
     */
    private val state = MutableStateFlow(value = config)

    override val flow: Flow<Config?> = state

    override suspend fun get(): Config? = state.value

    override suspend fun set(config: Config) {
        state.value = config
    }
}
