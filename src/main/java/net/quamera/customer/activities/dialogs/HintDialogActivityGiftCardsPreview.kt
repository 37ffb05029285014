/*
 * Starts a HintDialogViewModel with a hint whose body is a Markdown document rather than plain
 * text, chosen through the HintDialogHintType.Markdown variant.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogHintType
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogActivityGiftCardsPreview(
    viewModel: HintDialogViewModel
) {
    // Every argument is named, so title and hintType match by name, not position. The body is one
    // string joined with +, and each piece ends in a newline. Blank lines separate the parts,
    // giving two level-three headings, a five-step numbered list and a four-item bullet list,
    // which the Markdown hint type is given to render.
    viewModel.start(
        HintDialogEntryDataObject(
            title = "About gift cards",
            hintType = HintDialogHintType.Markdown(
                "### How to use?\n" +
                        "1. Log in or sign up to Quamera.\n" +
                        "2. Select a service provider that accepts Quamera gift cards. Use the Quamera gift cards filter in search.\n" +
                        "3. Select a service and the date you'd like to book your appointment.\n" +
                        "4. On the booking confirmation screen, you will see the option to add your gift card.\n" +
                        "5. Enter the code, confirm and complete your booking.\n\n" +
                        " ### Important information\n\n" +
                        "- The card can be used only when booking through Quamera.\n" +
                        "- The card can be redeemed only at businesses that accept this payment method.\n" +
                        "- Booking must be made before the card expiration date. Date of the appointment can be scheduled after the card expiration date.\n" +
                        "- You can find more information in the Terms & Conditions of Quamera Gift Cards or in our FAQ.\n"
            )
        )
    )
}
