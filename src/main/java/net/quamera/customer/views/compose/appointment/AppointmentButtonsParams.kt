/*
 * Builds the button layout for an appointment details screen from the appointment's data: at most
 * one large top button, an ordered list of bottom buttons, and a disclaimer flag. The create
 * function reads the available actions and status, gives accept and book again each a variant, and
 * picks the top button from those variants and the Quamera Pay availability. Local helper
 * functions then append bottom buttons in a fixed order. Every helper that adds a button, and the
 * top-button step, sets a shared local flag. The result is null when the business is null or when
 * that flag stays false.
 */
package net.quamera.customer.views.compose.appointment

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

/**
 * Result handed to the UI; nspDisclaimerVisible mirrors the appointment's isChangeTimeOrNote
 * action flag, not whether a change button is actually listed.
 */
data class AppointmentButtonsParams(
    val nspDisclaimerVisible: Boolean,
    val topLargeButton: TopLargeButton?,
    val bottomButtons: List<AppointmentButtonParams>,
) {
    /**
     * Top button variants carry a string resource id rather than resolved text, unlike bottom
     * buttons whose text is resolved through ResourcesResolver; of the three subclasses only
     * QuameraPay sets a test tag.
     */
    sealed class TopLargeButton(val textResId: Int, val testTag: String? = null) {
        /**
         * As a data class property of each subclass, equality of two top buttons depends on
         * whether they hold the same lambda instance.
         */
        abstract val onClick: () -> Unit

        data class Accept(override val onClick: () -> Unit) : TopLargeButton(
            textResId = R.string.accept
        )

        data class QuameraPay(override val onClick: () -> Unit) : TopLargeButton(
            textResId = R.string.introducing_quamera_pay_proceed_button_text,
            testTag = "appointment_buttons_quamera_pay_button"
        )
        data class BookAgain(override val onClick: () -> Unit) : TopLargeButton(
            textResId = R.string.book_again
        )
    }

    /**
     * Only the cancel and book again bottom buttons are given a test tag; the others keep null.
     */
    data class AppointmentButtonParams(
        val buttonParams: ActionButtonParams,
        val testTag: String? = null,
    )

    /**
     * LARGE means the top slot, BOTTOM means the bottom list, NONE means not shown at all.
     */
    private enum class ButtonVariant {
        LARGE, BOTTOM, NONE
    }

    companion object {
        /**
         * Returns AppointmentButtonsParams?, because the safe-call run yields null whenever
         * appointmentDetails.business is null; inside run, this is the non-null Business.
         */
        fun create(
            appointmentDetails: AppointmentDetails,
            standaloneTipButtonParams: AppointmentDetailsViewModel.StandaloneTipParams.Button?,
            resourcesResolver: ResourcesResolver,
            onAcceptClicked: () -> Unit,
            onQuameraPayClicked: () -> Unit,
            onAddReviewClicked: () -> Unit,
            onBookAgainClicked: () -> Unit,
            onCancelClicked: () -> Unit,
            onChangeClicked: () -> Unit,
        ) = appointmentDetails.business?.run {
            // Each flag compares with true, so a null availableActions or a null field counts as
            // false.
            val availableActions = appointmentDetails.availableActions
            val acceptActionAvailable = availableActions?.accept == true
            val cancelActionAvailable = availableActions?.cancel == true
            val changeActionAvailable = availableActions?.change == true
            val changeActionVisible = availableActions?.isChangeTimeOrNote == true
            // A null status gives false, so book again gets variant NONE.
            val bookAgainAvailable = appointmentDetails.status?.isBookAgainStatus() ?: false

            // Accept goes to the top only when both change and cancel are also available
            val acceptVariant = when {
                // Example: accept, change and cancel all true gives LARGE; accept true with change
                // false gives BOTTOM.
                !acceptActionAvailable -> ButtonVariant.NONE
                changeActionAvailable && cancelActionAvailable -> ButtonVariant.LARGE
                else -> ButtonVariant.BOTTOM
            }
            // Book again goes to the top only when the standalone tip button is shown
            val bookAgainVariant = when {
                !bookAgainAvailable -> ButtonVariant.NONE
                // Example: book again status plus a non-null tip button gives LARGE; without the
                // tip button the same status gives BOTTOM.
                standaloneTipButtonParams != null -> ButtonVariant.LARGE
                else -> ButtonVariant.BOTTOM
            }
            // Shared by all local functions below through closure; it must be set by every path
            // that produces a button, or the final takeIf drops the whole result.
            var anyButtonNotNull = false

            // Used only for the top slot, so a chosen top button alone is enough to make the
            // result non-null.
            fun createLargeButtonAndMarkButtonVisible(
                button: TopLargeButton,
            ): TopLargeButton {
                anyButtonNotNull = true
                return button
            }

            fun addCancelButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                cancelActionAvailable: Boolean,
                acceptActionAvailable: Boolean,
                resourcesResolver: ResourcesResolver,
                onCancelClicked: () -> Unit,
            ) {
                // Accept being available also shows this button even when cancel is not; it still
                // calls onCancelClicked.
                if (cancelActionAvailable || acceptActionAvailable) {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            buttonParams = ActionButtonParams.createSecondary(
                                text = resourcesResolver.getString(
                                    if (acceptActionAvailable) {
                                        R.string.reject
                                    } else {
                                        R.string.bookings_cancel
                                    }),
                                color = ActionButtonParams.SecondaryColor.Cancel,
                                onClick = onCancelClicked
                            ),
                            testTag = "appointment_buttons_cancel_button"
                        )
                    )
                }
            }

            fun addChangeButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                changeActionAvailable: Boolean,
                changeActionVisible: Boolean,
                resourcesResolver: ResourcesResolver,
                onChangeClicked: () -> Unit
            ) {
                // Either the change action or the isChangeTimeOrNote flag is enough to show the
                // button.
                if (changeActionAvailable || changeActionVisible) {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            buttonParams = ActionButtonParams.createSecondary(
                                text = resourcesResolver.getString(R.string.change),
                                onClick = onChangeClicked
                            )
                        )
                    )
                }
            }

            fun addBookAgainButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                bookAgainButtonVariant: ButtonVariant,
                resourcesResolver: ResourcesResolver,
                onBookAgainClicked: () -> Unit,
            ) {
                // A LARGE book again is handled by the top slot, so only BOTTOM adds it here.
                if (bookAgainButtonVariant == ButtonVariant.BOTTOM) {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            buttonParams = ActionButtonParams.createPrimary(
                                text = resourcesResolver.getString(R.string.book_again),
                                color = ActionButtonParams.PrimaryColor.Sea,
                                onClick = onBookAgainClicked
                            ),
                            testTag = "appointment_buttons_book_again_button"
                        )
                    )
                }
            }

            fun addAcceptButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                acceptButtonVariant: ButtonVariant,
                resourcesResolver: ResourcesResolver,
                onAcceptClicked: () -> Unit
            ) {
                // Mirrors book again: a LARGE accept lives in the top slot and is not repeated in
                // the list.
                if (acceptButtonVariant == ButtonVariant.BOTTOM) {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            buttonParams = ActionButtonParams.createSecondary(
                                text = resourcesResolver.getString(R.string.accept),
                                onClick = onAcceptClicked
                            )
                        )
                    )
                }
            }

            fun addTipTheStafferButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                standaloneTipButtonParams: AppointmentDetailsViewModel.StandaloneTipParams.Button?,
                resourcesResolver: ResourcesResolver
            ) {
                // The tip button's own onClick from the passed params is used, not a callback from
                // create.
                standaloneTipButtonParams?.let {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            buttonParams = ActionButtonParams.createSecondary(
                                text = resourcesResolver.getString(R.string.payments_standalone_tipping_button_tip_staffer),
                                onClick = standaloneTipButtonParams.onClick
                            )
                        )
                    )
                }
            }

            fun addReviewButtonIfNeeded(
                buttons: MutableList<AppointmentButtonParams>,
                appointmentDetails: AppointmentDetails,
                business: Business,
                resourcesResolver: ResourcesResolver,
                onAddReviewClicked: () -> Unit,
            ) = appointmentDetails.run {
                // All three must hold: a review can be added, the booking is FINISHED and the
                // business is bookable.
                if (canAddReview && status == BookingStatus.FINISHED && business.isBookable) {
                    anyButtonNotNull = true
                    buttons.add(
                        AppointmentButtonParams(
                            ActionButtonParams.createSecondary(
                                text = resourcesResolver.getString(R.string.review_add_your_review),
                                onClick = onAddReviewClicked
                            )
                        )
                    )
                }
            }

            // The first matching branch wins, so accept outranks book again, and when both are
            // LARGE the book again button appears in neither the top slot nor the list.
            val topLargeButton = when {
                acceptVariant == ButtonVariant.LARGE -> createLargeButtonAndMarkButtonVisible(
                    TopLargeButton.Accept(onAcceptClicked)
                )
                bookAgainVariant == ButtonVariant.LARGE -> createLargeButtonAndMarkButtonVisible(
                    TopLargeButton.BookAgain(onBookAgainClicked)
                )
                // Quamera Pay is used only when neither accept nor book again takes the top slot.
                appointmentDetails.isQuameraPayAvailable -> createLargeButtonAndMarkButtonVisible(
                    TopLargeButton.QuameraPay(onQuameraPayClicked)
                )
                else -> null
            }
            // The calls below fix the on-screen order: tip, review, book again, cancel or reject,
            // accept, change.
            val bottomButtons = buildList {
                addTipTheStafferButtonIfNeeded(this, standaloneTipButtonParams, resourcesResolver)
                // this@run is the Business receiver of the outer run, passed to check isBookable.
                addReviewButtonIfNeeded(this, appointmentDetails, this@run, resourcesResolver, onAddReviewClicked)
                addBookAgainButtonIfNeeded(this, bookAgainVariant, resourcesResolver, onBookAgainClicked)
                // Example: accept and cancel true with change false gives variant BOTTOM for
                // accept, so the list holds reject followed by accept.
                addCancelButtonIfNeeded(this, cancelActionAvailable, acceptActionAvailable, resourcesResolver, onCancelClicked)
                addAcceptButtonIfNeeded(this, acceptVariant, resourcesResolver, onAcceptClicked)
                // Change is added last, after accept, whenever the change action or the
                // change-time-or-note flag is set.
                addChangeButtonIfNeeded(this, changeActionAvailable, changeActionVisible, resourcesResolver, onChangeClicked)
            }

            // No params at all when not a single button is shown
            AppointmentButtonsParams(
                nspDisclaimerVisible = changeActionVisible,
                topLargeButton = topLargeButton,
                bottomButtons = bottomButtons
            ).takeIf { anyButtonNotNull }
        }
    }
}
