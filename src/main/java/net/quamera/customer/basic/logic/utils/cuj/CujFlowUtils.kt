/*
 * Sends telemetry for a CUJ flow through BasicExternalToolsResolver, reporting views, actions and
 * errors with the flow's name and id merged with attributes the caller supplies. The private
 * prepareCujFlowAttributes builds that merged map for all three, so every event of one flow
 * carries the same FLOW_ID and can be grouped. Error reports also get server error details when
 * the throwable is a RequestConnectionException.
 */
package net.quamera.customer.basic.logic.utils.cuj

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

object CujFlowUtils {

    fun trackView(
        flow: CujFlow,
        view: RumCustomView,
        additionalAttributes: Map<CujFlow.Attribute, Any?> = emptyMap(),
        externalToolsResolver: BasicExternalToolsResolver,
    ) {
        externalToolsResolver.datadogStartRumCustomView(
            view = view,
            attributes = flow.prepareCujFlowAttributes(
                additionalAttributes = additionalAttributes,
            ),
        )
    }

    fun trackAction(
        flow: CujFlow,
        action: RumCustomActionInterface,
        additionalAttributes: Map<CujFlow.Attribute, Any?> = emptyMap(),
        externalToolsResolver: BasicExternalToolsResolver,
    ) {
        externalToolsResolver.datadogReportRumCustomAction(
            action = action,
            attributes = flow.prepareCujFlowAttributes(
                additionalAttributes = additionalAttributes,
            ),
        )
    }

    /**
     * A null throwable reports nothing at all, even when a message is given.
     */
    fun trackError(
        flow: CujFlow,
        throwable: Throwable?,
        message: String? = null,
        additionalAttributes: Map<CujFlow.Attribute, Any?> = emptyMap(),
        externalToolsResolver: BasicExternalToolsResolver,
    ) {
        // The map is copied into a mutable one so the error fields can be added. They are set
        // after the merge, so they overwrite the same keys passed in additionalAttributes.
        val attributes = flow.prepareCujFlowAttributes(
            additionalAttributes = additionalAttributes,
        ).toMutableMap()
        (throwable as? RequestConnectionException)?.let {
            attributes[CommonCujFlowAttribute.ERROR_MESSAGE] = it.message
            attributes[CommonCujFlowAttribute.ERROR_STATUS_CODE] = it.statusCode
            // Only non-null codes are kept and joined with ", ", so codes A, null and B become "A,
            // B".
            attributes[CommonCujFlowAttribute.ERROR_CODES] = it.errors.mapNotNull { error -> error.code }
                .joinToString()
            attributes[CommonCujFlowAttribute.ERROR_FIELDS] = it.errors.mapNotNull { error -> error.field }
                .joinToString()
        }
        throwable?.let {
            externalToolsResolver.datadogReportCustomError(
                throwable = throwable,
                message = message,
                attributes = attributes,
            )
        }
    }

    /**
     * Base attributes go first and the additional map is added with +, so a caller passing
     * FLOW_NAME or FLOW_ID replaces the flow's own value.
     */
    private fun CujFlow.prepareCujFlowAttributes(additionalAttributes: Map<CujFlow.Attribute, Any?>): Map<RumCustomAttribute, Any?> =
        getBaseAttributes() + additionalAttributes

    private fun CujFlow.getBaseAttributes(): Map<CujFlow.Attribute, Any?> = mapOf(
        CommonCujFlowAttribute.FLOW_NAME to name,
        CommonCujFlowAttribute.FLOW_ID to id,
    )
}
