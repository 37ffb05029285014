/*
 * Mock base whose datadog custom-action start and stop calls do nothing. Any other
 * CommonExternalToolsResolver members are left to subclasses.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

abstract class CommonMockExternalToolsResolver : CommonExternalToolsResolver {

    // Override

    override fun datadogStartRumCustomAction(action: RumCustomActionInterface) {
        // no-op
    }

    override fun datadogStopRumCustomAction(action: RumCustomActionInterface) {
        // no-op
    }
}
