/*
 * Reports each appointment-change RUM action to Datadog at most once, using a process-wide list of
 * the actions already sent. resetDatadogAppointmentChangeActions clears that list, and only then
 * can the same actions be reported again. The success-after-error action is sent only if an error
 * action was reported since the last reset. The object also maps combo types to plural string
 * resources.
 */
package net.quamera.customer.utils

import kotlin.jvm.JvmStatic
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

object AppointmentUtils {

    /**
     * Shared by all callers for the life of the process. Only reset empties it.
     */
    private val datadogAppointmentChangeActionsReported: MutableList<RumCustomActionInterface> = mutableListOf()

    @JvmStatic
    fun resetDatadogAppointmentChangeActions() = datadogAppointmentChangeActionsReported.clear()

    @JvmStatic
    fun reportDatadogAppointmentChangeStartAction(externalToolsResolver: ExternalToolsResolver) =
        reportDatadogAppointmentChangeAction(
            rumCustomAction = AppRumCustomAction.APPOINTMENT_CHANGE_START,
            externalToolsResolver = externalToolsResolver
        )

    @JvmStatic
    fun reportDatadogAppointmentChangeErrorAction(externalToolsResolver: ExternalToolsResolver) =
        reportDatadogAppointmentChangeAction(
            rumCustomAction = AppRumCustomAction.APPOINTMENT_CHANGE_ERROR,
            externalToolsResolver = externalToolsResolver
        )

    @JvmStatic
    fun reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver: ExternalToolsResolver) {
        // Example: start, then error, then success reports SUCCESS_AFTER_ERROR once. Start
        // followed directly by success reports nothing extra.
        if (datadogAppointmentChangeActionsReported.contains(AppRumCustomAction.APPOINTMENT_CHANGE_ERROR)) {
            reportDatadogAppointmentChangeAction(
                rumCustomAction = AppRumCustomAction.APPOINTMENT_CHANGE_SUCCESS_AFTER_ERROR,
                externalToolsResolver = externalToolsResolver
            )
        }
    }

    private fun reportDatadogAppointmentChangeAction(
        rumCustomAction: RumCustomActionInterface,
        externalToolsResolver: ExternalToolsResolver
    ) {
        // Duplicates are recognised by equality, so repeated calls for the same action send one
        // event.
        if (!datadogAppointmentChangeActionsReported.contains(rumCustomAction)) {
            datadogAppointmentChangeActionsReported.add(rumCustomAction)
            externalToolsResolver.datadogReportRumCustomAction(
                action = rumCustomAction
            )
        }
    }

    @JvmStatic
    fun getPluralForComboType(comboType: ComboType?) =
        when (comboType) {
            // Null or any other combo type gives null, so callers must handle a missing plural
            // resource.
            ComboType.SEQUENCE -> R.plurals.plural_service
            ComboType.PARALLEL -> R.plurals.plural_parallel_service
            else -> null
        }
}
