/*
 * Gates RUM work only on toggles.isRumEnabled, read on each call, with no dev-server check.
 * Exceptions thrown by the work go to exceptionLogger instead of propagating.
 */
package net.quamera.shared.datadog.impl.policy

import net.quamera.shared.datadog.api.DatadogExecutionPolicy
import net.quamera.shared.datadog.api.DatadogFeatureToggles
import net.quamera.shared.datadog.impl.logging.runSafe
import net.quamera.shared.exceptions.api.ExceptionLogger

class FlagGatedRumExecutionPolicy(
    private val toggles: DatadogFeatureToggles,
    private val exceptionLogger: ExceptionLogger,
) : DatadogExecutionPolicy {

    override fun ifRumEnabled(block: () -> Unit) {
        if (toggles.isRumEnabled) exceptionLogger.runSafe { block() }
    }
}
