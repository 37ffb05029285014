/*
 * Turns channel-screen intents into redux outputs: reducer results, one-shot side effects and
 * follow-up intents, with analytics sent along the way. process merges one handler per intent
 * type, and each handler reads the current state through state.value when its intent arrives.
 * ScreenOpen feeds ObserveChannelBlocked back as a next intent, which starts the repository
 * subscription that keeps isBlocked in state. The block flow runs in order: the header more menu,
 * then a confirm dialog, then a BlockChannel or UnblockChannel side effect. Attachment clicks are
 * mapped to navigation effects by attachment type.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchBlockUserAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelMoreAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchUnblockUserAnalytics
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.CUSTOM_ATTACHMENT_BUSINESS_LOCATION_BUTTON
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentType
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.nextIntent
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

/**
 * entryData supplies the channelId used in every side effect and the entrySource sent with every
 * analytics event, while analytics channel ids come from state.value.channelId.
 */
internal class InTouchChannelProcessor @Inject constructor(
    private val entryData: InTouchChannelEntryDataObject,
    private val repository: InTouchInternalRepository,
    private val analytics: InTouchChannelAnalytics,
    private val moreAnalytics: InTouchChannelMoreAnalytics,
    private val blockUserAnalytics: InTouchBlockUserAnalytics,
    private val unblockUserAnalytics: InTouchUnblockUserAnalytics,
) : Processor<InTouchChannelIntent, InTouchChannelResult, InTouchChannelState, InTouchChannelSideEffect> {

    /**
     * Each of the twelve merged handlers filters a different intent type, so an intent is
     * processed only by its own handler, and all handlers are collected concurrently.
     */
    override fun process(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = merge(
        screenOpen(intents),
        observeChannelBlocked(intents, state),
        backClick(intents, state),
        headerClick(intents, state),
        headerMoreClick(intents, state),
        moreDialogBlockButtonClick(intents, state),
        moreDialogDismiss(intents, state),
        blockConfirmDialogButtonClick(intents, state),
        blockConfirmDialogDismiss(intents, state),
        blockedInputUnblockClick(intents, state),
        messageSend(intents, state),
        customAttachmentClick(intents, state),
    )

    private fun screenOpen(
        intents: Flow<InTouchChannelIntent>,
    ): Flow<Output<InTouchChannelIntent.ObserveChannelBlocked, InTouchChannelResult, InTouchChannelSideEffect>> = intents
        .filterIsInstance<InTouchChannelIntent.ScreenOpen>()
        .map { nextIntent(InTouchChannelIntent.ObserveChannelBlocked) }
        .transform {
            emit(it)
            emit(sideEffect(InTouchChannelSideEffect.RefreshChannels))
        }

    private fun observeChannelBlocked(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> {
        // One flag per process call, declared outside flatMapLatest, so a later
        // ObserveChannelBlocked that restarts the subscription does not make its first status
        // skipped again.
        var isFirstStatus = true
        return intents
            .filterIsInstance<InTouchChannelIntent.ObserveChannelBlocked>()
            .flatMapLatest { repository.observeChannelBlocked(channelId = entryData.channelId) }
            .distinctUntilChanged()
            .map { isBlocked ->
                // The first status emitted by the repository is not reported
                if (!isFirstStatus) {
                    // Analytics uses the channel id from state, whereas the subscription above
                    // uses the id from entryData.
                    analytics.reportBlockedStatus(
                        entrySource = entryData.entrySource,
                        channelId = state.value.channelId,
                        isBlocked = isBlocked,
                    )
                }
                // Cleared only after the check, so the very first distinct value still becomes a
                // ChannelBlockedChanged result without an analytics event.
                isFirstStatus = false
                result(InTouchChannelResult.ChannelBlockedChanged(isBlocked = isBlocked))
            }
    }

    private fun backClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.BackClick>()
        .flatMapFirst {
            // showMessage is true only for a non-null, non-empty preview; null gives null == true,
            // which is false, and "" gives false.
            flowOf(
                sideEffect(
                    InTouchChannelSideEffect.NavigateBack(
                        showMessage = state.value.preview?.isNotEmpty() == true
                    )
                )
            )
        }

    private fun headerClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.HeaderClick>()
        .flatMapFirst {
            flowOf(sideEffect(InTouchChannelSideEffect.NavigateToStream))
        }
        .onEach {
            analytics.reportHeaderClicked(
                entrySource = entryData.entrySource,
                channelId = state.value.channelId,
                isBlocked = state.value.isBlocked,
            )
        }

    private fun headerMoreClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.HeaderMoreClick>()
        .flatMapFirst {
            // The menu-opened event carries isBlocked as it stands at click time, before
            // MoreDialogOpened reaches the reducer.
            moreAnalytics.reportMenuOpened(
                entrySource = entryData.entrySource,
                channelId = state.value.channelId,
                isBlocked = state.value.isBlocked,
            )
            flowOf(result(InTouchChannelResult.MoreDialogOpened))
        }

    private fun moreDialogDismiss(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.MoreDialogDismiss>()
        .flatMapFirst {
            moreAnalytics.reportMenuDismiss(
                entrySource = entryData.entrySource,
                channelId = state.value.channelId,
                isBlocked = state.value.isBlocked,
            )
            flowOf(result(InTouchChannelResult.MoreDialogDismissed))
        }

    private fun moreDialogBlockButtonClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.MoreDialogBlockButtonClick>()
        .flatMapFirst {
            // Both reports and the dialog texts read the same state.isBlocked, so a blocked
            // channel produces unblock events and unblock texts throughout.
            reportMoreDialogActionClicked(
                isBlocked = state.value.isBlocked,
                channelId = state.value.channelId,
            )
            reportConfirmDialogViewOpened(
                isBlocked = state.value.isBlocked,
                channelId = state.value.channelId,
            )
            // The more dialog is closed first and the confirm dialog opened second, as two results
            // in that order.
            flowOf(
                result(InTouchChannelResult.MoreDialogDismissed),
                result(
                    createBlockConfirmDialogOpened(
                        isBlocked = state.value.isBlocked,
                        channelName = state.value.channelName,
                    )
                )
            )
        }

    private fun blockConfirmDialogDismiss(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.BlockConfirmDialogDismiss>()
        .flatMapFirst {
            // Cancel is reported to the unblock or block analytics, picked by the current
            // isBlocked.
            reportConfirmDialogCancelClicked(
                isBlocked = state.value.isBlocked,
                channelId = state.value.channelId,
            )
            flowOf(result(InTouchChannelResult.BlockConfirmDialogDismissed))
        }

    private fun blockConfirmDialogButtonClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.BlockConfirmDialogButtonClick>()
        .flatMapFirst {
            reportConfirmDialogProceedClicked(
                isBlocked = state.value.isBlocked,
                channelId = state.value.channelId,
            )
            // The dialog is dismissed before the block action is requested; isBlocked true yields
            // UnblockChannel, false yields BlockChannel.
            flowOf(
                result(InTouchChannelResult.BlockConfirmDialogDismissed),
                sideEffect(
                    if (state.value.isBlocked) {
                        InTouchChannelSideEffect.UnblockChannel(channelId = entryData.channelId)
                    } else {
                        InTouchChannelSideEffect.BlockChannel(channelId = entryData.channelId)
                    }
                )
            )
        }

    private fun blockedInputUnblockClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.BlockedInputUnblockClick>()
        .flatMapFirst {
            // Emits nothing when the channel is not blocked, so the click then has no effect.
            flow {
                if (state.value.isBlocked) {
                    emit(sideEffect(InTouchChannelSideEffect.UnblockChannel(channelId = entryData.channelId)))
                }
            }
        }

    private fun customAttachmentClick(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = intents
        .filterIsInstance<InTouchChannelIntent.CustomAttachmentClick>()
        .flatMapFirst { click ->
            flow {
                // The custom payload sits two levels down in the clicked attachment.
                val data = click.attachment.attachment.data

                when (data.getType()) {
                    InTouchCustomAttachmentType.BUSINESS_INFO -> {
                        // BUSINESS_INFO attachments share one type, so the button text decides the
                        // target: the location button opens the external link, and any other text
                        // opens business details.
                        if (data.buttonText == CUSTOM_ATTACHMENT_BUSINESS_LOCATION_BUTTON) {
                            handleLocationLinkClick(data)
                        } else {
                            handleListOfServicesLinkClick(data)
                        }
                    }

                    InTouchCustomAttachmentType.REVIEW -> handleReviewLinkClick(data)
                    InTouchCustomAttachmentType.UPCOMING_BOOKING -> handleUpcomingBookingLinkClick(data)
                    // An attachment whose type cannot be resolved emits nothing.
                    null -> Unit
                }
            }
        }

    /**
     * Runs inside the customAttachmentClick flow builder, so emit goes straight to that flow's
     * collector.
     */
    private suspend fun FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>.handleLocationLinkClick(
        data: InTouchCustomAttachmentData,
    ) {
        val url = data.businessLocationLink
        // A null or empty link emits nothing.
        if (!url.isNullOrEmpty()) {
            emit(sideEffect(InTouchChannelSideEffect.NavigateToWebsiteExternal(url)))
        }
    }

    private suspend fun FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>.handleUpcomingBookingLinkClick(
        data: InTouchCustomAttachmentData,
    ) {
        // With no upcoming appointment nothing is emitted; otherwise its value is passed as the
        // bookingId.
        data.nextUpcomingAppointment?.let { upcomingBooking ->
            emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToAppointmentDetails(
                        bookingSource = BOOKING_SOURCE,
                        bookingId = upcomingBooking,
                    )
                )
            )
        }
    }

    private suspend fun FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>.handleListOfServicesLinkClick(
        data: InTouchCustomAttachmentData,
    ) {
        // Without a businessId the click emits nothing.
        data.businessId?.let { businessId ->
            emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToBusinessDetails(
                        bookingSource = BOOKING_SOURCE,
                        businessId = businessId,
                    )
                )
            )
        }
    }

    private suspend fun FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>.handleReviewLinkClick(
        data: InTouchCustomAttachmentData,
    ) {
        // Unlike the other handlers, this one passes BOOKING_SOURCE.value rather than the constant
        // itself.
        data.businessId?.let { businessId ->
            emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToAddReview(
                        bookingSource = BOOKING_SOURCE.value,
                        businessId = businessId,
                    )
                )
            )
        }
    }

    private fun messageSend(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ) = intents
        .filterIsInstance<InTouchChannelIntent.MessageSend>()
        .transform {
            // A send on a blocked channel is turned into a BlockedInputUnblockClick intent, which
            // emits UnblockChannel if state is still blocked when that intent is handled.
            if (state.value.isBlocked) {
                emit(nextIntent(InTouchChannelIntent.BlockedInputUnblockClick))
            } else {
                // The channel id from entryData is used as the draftId.
                emit(sideEffect(InTouchChannelSideEffect.SendMessage(draftId = entryData.channelId)))
            }
        }

    /**
     * Builds unblock texts when isBlocked is true and block texts otherwise; only the header
     * string takes channelName as a format argument.
     */
    private fun createBlockConfirmDialogOpened(
        isBlocked: Boolean,
        channelName: String,
    ): InTouchChannelResult.BlockConfirmDialogOpened = if (isBlocked) {
        InTouchChannelResult.BlockConfirmDialogOpened(
            header = textResource(
                R.string.in_touch_channel_unblock_confirm_header,
                channelName,
            ),
            paragraph = textResource(
                R.string.in_touch_channel_unblock_confirm_paragraph
            ),
            actionButtonText = textResource(
                R.string.in_touch_channel_unblock_confirm_button
            )
        )
    } else {
        InTouchChannelResult.BlockConfirmDialogOpened(
            header = textResource(
                R.string.in_touch_channel_block_confirm_header,
                channelName
            ),
            paragraph = textResource(
                R.string.in_touch_channel_block_confirm_paragraph
            ),
            actionButtonText = textResource(
                R.string.in_touch_channel_block_confirm_button
            )
        )
    }

    /**
     * Sends the more-menu event for the action the dialog offers: unblock when already blocked,
     * block otherwise.
     */
    private fun reportMoreDialogActionClicked(isBlocked: Boolean, channelId: String) {
        if (isBlocked) {
            moreAnalytics.reportUnblockClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        } else {
            moreAnalytics.reportBlockClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        }
    }

    /**
     * Picks the confirm-dialog analytics that matches the coming action, unblockUserAnalytics for
     * a blocked channel and blockUserAnalytics otherwise.
     */
    private fun reportConfirmDialogViewOpened(isBlocked: Boolean, channelId: String) {
        if (isBlocked) {
            unblockUserAnalytics.reportViewOpened(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        } else {
            blockUserAnalytics.reportViewOpened(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        }
    }

    /**
     * Proceed is reported to the same analytics object that received the view-opened event,
     * because both decide on isBlocked.
     */
    private fun reportConfirmDialogProceedClicked(isBlocked: Boolean, channelId: String) {
        if (isBlocked) {
            unblockUserAnalytics.reportProceedClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        } else {
            blockUserAnalytics.reportProceedClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        }
    }

    /**
     * Mirrors the proceed helper for a dialog dismissed without confirming.
     */
    private fun reportConfirmDialogCancelClicked(isBlocked: Boolean, channelId: String) {
        if (isBlocked) {
            unblockUserAnalytics.reportCancelClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        } else {
            blockUserAnalytics.reportCancelClicked(
                entrySource = entryData.entrySource,
                channelId = channelId,
            )
        }
    }

    private companion object {
        /**
         * The single booking source shared by all navigation side effects from attachment clicks.
         */
        val BOOKING_SOURCE = AnalyticsConstants.BookingSource.InTouchChat
    }
}
