/*
 * Feeds Compose previews three UpcomingAppointmentParams built from mocked booking boxes. Each
 * value is a composable lambda, not a ready object, because reading LocalContext.current is only
 * allowed during composition, so the preview must call the lambda to get its params.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.mvvm.base.mocks.MyQuameraMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class UpcomingAppointmentPreviewProvider : PreviewParameterProvider<@Composable () -> UpcomingAppointmentParams> {

    /**
     * Cases: an accepted booking without Quamera Pay, then with it, then a finished booking.
     */
    override val values = sequenceOf(
            createParams(),
            createParams(quameraPay = true),
            createParams(status = BookingStatus.FINISHED)
    )

    /**
     * Strings come from the real resources of the preview context, while localization is mocked.
     * The click handlers are empty lambdas, so tapping does nothing in a preview.
     */
    private fun createParams(status: BookingStatus = BookingStatus.ACCEPTED, quameraPay: Boolean = false): @Composable () -> UpcomingAppointmentParams = {
        val box = MyQuameraMocked.getBookingBox(status, quameraPay)
        val context = LocalContext.current

        UpcomingAppointmentParams.create(
                bookingBox = box,
                resourcesResolver = RealResourcesResolver(context),
                localizationHelperResolver = MockLocalizationHelperResolver(),
                onAppointmentClick = {},
                onShowAllAppointmentsClick = {},
                onMyAppointmentsClick = {},
                onQuameraPayClick = {},
        )
    }
}
