package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel
import net.quamera.customer.utils.datadog.BookingCujFlow

// Starts the mocked view model with sample questions and answers.
val serviceQuestionsPreview: @Composable (ServiceQuestionsViewModel) -> Unit = { viewModel ->
    val appointmentParams = AppointmentParams(
        questionsAndAnswers = listOf(
            ServiceQuestion(question = "Question 1"),
            ServiceQuestion(
                question = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque et turpis quam. Quisque vitae odio nunc.\u2028" +
                        "Curabitur metus velit, tincidunt et tortor vel, dignissim semper erat?",
                answer = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aenean commodo ligula eget dolor. Aenean massa. " +
                        "Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Donec qu"
            ),
            ServiceQuestion(
                question = "Question 3",
                answer = "Answer"
            )
        )
    )

    viewModel.start(
        entryData = ServiceQuestionsViewModel.EntryDataObject(
            bookingNavigationParams = BookingNavigationParams(bookingCUJFlow = BookingCujFlow.createNew(), startAppointmentParams = appointmentParams),
        )
    )
}
