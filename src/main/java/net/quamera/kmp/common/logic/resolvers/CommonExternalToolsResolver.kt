/*
 * Declares start and stop calls for a RUM custom action, both taking the same action type so one
 * object can be passed to each.
 */
package net.quamera.kmp.common.logic.resolvers

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

interface CommonExternalToolsResolver {
    fun datadogStartRumCustomAction(action: RumCustomActionInterface)
    fun datadogStopRumCustomAction(action: RumCustomActionInterface)
}
