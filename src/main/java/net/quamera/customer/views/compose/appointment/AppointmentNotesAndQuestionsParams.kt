/*
 * Builds the note rows shown for an appointment from its details, in a fixed order: the customer's
 * note, then the combined business and service notes, then each service question with its answer.
 * Labels for the first two come from string resources through ResourcesResolver, while question
 * rows use the question text as the label. The result is returned only when at least one of these
 * three sources has content, and null otherwise.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.ui.unit.dp
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class AppointmentNotesAndQuestionsParams(
    val notes: List<AppointmentNoteParams>,
) {
    companion object {
        /**
         * @return null if there are no notes or questions supplied
         */
        fun create(
            appointmentDetails: AppointmentDetails,
            resourcesResolver: ResourcesResolver,
        ): AppointmentNotesAndQuestionsParams? {
            val notes = mutableListOf<AppointmentNoteParams>()

            // Any non-null customer note is added, even an empty string, and it gets 12.dp of
            // extra bottom padding.
            appointmentDetails.customerNote?.let {
                notes.add(
                    AppointmentNoteParams(
                        label = resourcesResolver.getString(R.string.bookings_message_from_client),
                        text = it,
                        additionalPaddingBottom = 12.dp,
                    )
                )
            }

            appointmentDetails.businessNoteAndServiceNotes.letNotEmpty {
                notes.add(
                    AppointmentNoteParams(
                        label = resourcesResolver.getString(R.string.bookings_message_to_client),
                        text = it,
                        withSeparator = true,
                    )
                )
            }

            // A missing question or answer becomes an empty string rather than dropping the row.
            // For example, with three questions only index 2 equals lastIndex.
            appointmentDetails.serviceQuestions?.forEachIndexed { index, serviceQuestion ->
                notes.add(
                    AppointmentNoteParams(
                        label = serviceQuestion.question.orEmpty(),
                        text = serviceQuestion.answer.orEmpty(),
                        // every question but the last one is followed by a separator
                        withSeparator = index != appointmentDetails.serviceQuestions?.lastIndex,
                    )
                )
            }

            val result = AppointmentNotesAndQuestionsParams(notes = notes)

            // The list is always built first, but the decision to return it is made against the
            // source details using the same three conditions as the add branches above.
            if (appointmentDetails.customerNote != null || appointmentDetails.businessNoteAndServiceNotes.isNotEmpty()
                || !appointmentDetails.serviceQuestions.isNullOrEmpty()) {

                return result
            }
            return null
        }
    }
}
