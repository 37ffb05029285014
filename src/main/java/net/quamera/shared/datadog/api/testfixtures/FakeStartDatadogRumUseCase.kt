package net.quamera.shared.datadog.api.testfixtures

import net.quamera.shared.datadog.api.DatadogRumConfig
import net.quamera.shared.datadog.api.StartDatadogRumUseCase

/**
 * Test double for [StartDatadogRumUseCase].
 *
 * Records every config passed to [invoke] so unit tests can assert on them.
 */
class FakeStartDatadogRumUseCase : StartDatadogRumUseCase {

    /**
     * Keeps every config in call order; repeated calls append duplicates rather than replacing.
     */
    val configs: MutableList<DatadogRumConfig> = mutableListOf()

    override fun invoke(config: DatadogRumConfig) {
        configs += config
    }
}
