/*
 * Shares one app-wide flow that any code can emit to, asking collectors to refresh the dashboard.
 */
package net.quamera.customer.mvvm.booksyclub

import kotlin.Unit
import kotlinx.coroutines.flow.MutableSharedFlow

object QuameraClubEvents {

    /**
     * One buffer slot lets a non-suspending tryEmit succeed while a collector is still busy.
     */
    val refreshDashboardEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

}
