/*
 * Gates RUM work on two checks made on every call: isDevServer() must be false and
 * toggles.isRumEnabled must be true, and the toggle is not read for a dev server. Exceptions
 * thrown by the work are reported through runSafe rather than rethrown.
 */
package net.quamera.shared.datadog.impl.policy

import net.quamera.shared.datadog.api.DatadogExecutionPolicy
import net.quamera.shared.datadog.api.DatadogFeatureToggles
import net.quamera.shared.datadog.impl.logging.runSafe
import net.quamera.shared.exceptions.api.ExceptionLogger

class DevAndFlagGatedRumExecutionPolicy(
    private val toggles: DatadogFeatureToggles,
    private val exceptionLogger: ExceptionLogger,
    private val isDevServer: () -> Boolean,
) : DatadogExecutionPolicy {

    override fun ifRumEnabled(block: () -> Unit) {
        if (!isDevServer() && toggles.isRumEnabled) exceptionLogger.runSafe { block() }
    }
}
