/*
 * Merges several flows into one subheader. On every emission it emits the additional info
 * subheader when any latest value is non-null, and null otherwise. combine emits nothing until
 * each source flow has produced at least one value.
 */
package net.quamera.customer.mvvm.appointment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import net.quamera.common.ui.SubheaderParams
import net.quamera.customer.R

internal class CombinedSubheaderFlow(
    private val flowArray : Array<Flow<Any?>>,
    private val viewModel : AppointmentDetailsViewModel
) : Flow<SubheaderParams?> {

    override suspend fun collect(collector : FlowCollector<SubheaderParams?>) {
        combine(*flowArray) { objects ->
            //will call code below whenever there is change in any of the flows
            if (objects.any { it != null }) {
                SubheaderParams.create(viewModel.resourcesResolver.getString(R.string.additional_info), false)
            } else null
        }.collect(collector)
    }
}
