/*
 * Turns the chat channel screen's intents into outputs for the redux loop: results for the
 * reducer, side effects such as navigation, toasts and dialogs, and follow-up intents. It does
 * this by merging one pipeline per intent type. Screen open checks the ids, loads the channel and
 * its name, then emits an ObserveChannelBlocked intent, which feeds the blocked-status pipeline.
 * Click pipelines read the current channelId and isBlocked from the state flow at the moment they
 * run. The processor passes itself to the flow and mapper classes, which can call back into its
 * internal helpers for link navigation, confirm dialog texts and the split block/unblock
 * analytics.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchBlockUserAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelMoreAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchUnblockUserAnalytics
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.nextIntent
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

/**
 * entryData's entrySource tags each analytics call in this class and the onboarding navigation.
 * Block and unblock events go to separate analytics objects, so each helper below picks one by a
 * boolean.
 */
internal class InTouchChannelProcessor @Inject constructor(
    internal val entryData: InTouchChannelEntryDataObject,
    internal val repository: InTouchInternalRepository,
    internal val analytics: InTouchChannelAnalytics,
    internal val moreAnalytics: InTouchChannelMoreAnalytics,
    internal val blockUserAnalytics: InTouchBlockUserAnalytics,
    internal val unblockUserAnalytics: InTouchUnblockUserAnalytics,
) : Processor<InTouchChannelState, InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect> {

    /**
     * All pipelines share the same intents flow and are merged, so their outputs interleave in the
     * order they are produced. Each pipeline handles only its own intent type.
     */
    override fun process(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = merge(
        screenOpen(ScreenOpenChannelFlow(intents.filterIsInstance<InTouchChannelIntent.ScreenOpen>(), this)),
        observeChannelBlocked(intents, state),
        intents.filterIsInstance<InTouchChannelIntent.BackClick>()
            .map { sideEffect(InTouchChannelSideEffect.NavigateBack) },
        HeaderClickFlow(intents).flatMapFirst { HeaderClickSideEffectMapper().map(it) }
            .onEach {
                // Runs once per emitted header side effect, not once per click. It reads
                // state.value at that moment, so it reports whatever channelId and isBlocked the
                // reducer holds then.
                analytics.reportHeaderClicked(
                    entrySource = entryData.entrySource,
                    channelId = state.value.channelId,
                    isBlocked = state.value.isBlocked,
                )
            },
        HeaderMoreClickFlow(intents).flatMapFirst { HeaderMoreClickDialogFlow(it, this, state).asFlow() },
        intents.filterIsInstance<InTouchChannelIntent.MoreDialogBlockButtonClick>()
            .flatMapFirst(MoreDialogBlockButtonClickAction(state, this)),
        intents.filterIsInstance<InTouchChannelIntent.MoreDialogDismiss>()
            .flatMapFirst { MoreDialogDismissAction(this, state)(it) },
        BlockConfirmDialogDismissFlow(intents).flatMapFirst { BlockConfirmDialogDismissMapper(this, state)(it) },
        intents.filterIsInstance<InTouchChannelIntent.BlockConfirmDialogButtonClick>()
            .flatMapFirst(BlockConfirmDialogButtonClickMapper(state, this)),
        intents.filterIsInstance<InTouchChannelIntent.BlockedInputUnblockClick>()
            .flatMapFirst { flow { BlockedInputUnblockClickEmitter(this@InTouchChannelProcessor, state)(this) } },
        // A sent message is only reported; the Stream composer has already sent it.
        flow { messageSendTransform(MessageSendFilterFlow(intents), state, this) },
        intents.filterIsInstance<InTouchChannelIntent.CustomAttachmentClick>()
            .flatMapFirst { click -> flow { CustomAttachmentClickEmitter(click, this@InTouchChannelProcessor, state)(this) } },
    )

    /**
     * Only the first blocked status after each ObserveChannelBlocked reports the opened view.
     */
    private fun observeChannelBlocked(
        intents: Flow<InTouchChannelIntent>,
        state: StateFlow<InTouchChannelState>,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = ObserveChannelBlockedMapFlow(
        source = ObserveChannelBlockedFilterFlow(intents).flatMapFirstBlocked(),
        isFirst = Ref.BooleanRef().apply { element = true },
        processor = this,
        state = state,
    )

    /**
     * The flow builder runs ObserveChannelBlockedFlatMapFunction with the builder's collector and
     * the incoming value.
     */
    private fun Flow<Any?>.flatMapFirstBlocked(): Flow<Any?> = flatMapFirst { value ->
        flow { ObserveChannelBlockedFlatMapFunction(this@InTouchChannelProcessor)(this, value) }
    }

    /**
     * Turns the (channelId, channelCid) pair into the screen-open sequence:
     * 1. `ChannelLoaded`.
     * 2. `ChannelNameLoaded` from [InTouchInternalRepository.getChannelName].
     * 3. `nextIntent(ObserveChannelBlocked)` for the channel cid.
     * 4. If onboarding was never seen: `sideEffect(NavigateToOnboarding)`.
     *
     * A missing id shows an error and navigates back instead.
     */
    fun screenOpen(
        flow: Flow<Pair<String?, String?>>,
    ): Flow<Output<InTouchChannelIntent.ObserveChannelBlocked, InTouchChannelResult, InTouchChannelSideEffect>> =
        flow.transform { (channelId, channelCid) ->
            if (channelId.isNullOrEmpty() || channelCid.isNullOrEmpty()) {
                // An id that is null or "" counts as missing. For example, channelId "a1" with
                // channelCid null emits only the error toast and NavigateBack.
                emit(sideEffect(InTouchChannelSideEffect.ShowError(genericErrorToast())))
                emit(sideEffect(InTouchChannelSideEffect.NavigateBack))
                // Returning here skips ChannelLoaded and every later step for this value.
                return@transform
            }
            // This must be emitted before ChannelNameLoaded. The reducer rebuilds the whole state
            // on ChannelLoaded, so a name applied earlier would be wiped.
            emit(result(InTouchChannelResult.ChannelLoaded(channelId = channelId, channelCid = channelCid)))

            // Suspends on the repository after ChannelLoaded has already gone out. If it throws,
            // the name, the observe intent and the onboarding check are not reached for this open.
            val channelName = repository.getChannelName(channelCid)
            emit(result(InTouchChannelResult.ChannelNameLoaded(channelName = channelName)))

            // The blocked-state observer is keyed by the cid.
            emit(nextIntent(InTouchChannelIntent.ObserveChannelBlocked(channelCid = channelCid)))

            // Checked after the observe intent is emitted, so blocked-status observation starts
            // whether or not onboarding is shown.
            if (!repository.hasEverSeenOnboarding()) {
                emit(
                    sideEffect(InTouchChannelSideEffect.NavigateToOnboarding(entrySource = entryData.entrySource))
                )
            }
        }

    /**
     * Emits nothing when businessLocationLink is null or empty. Otherwise it opens the link
     * externally.
     */
    internal suspend fun handleLocationLinkClick(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
        data: InTouchCustomAttachmentData,
    ) {
        val url = data.businessLocationLink
        if (!url.isNullOrEmpty()) {
            collector.emit(sideEffect(InTouchChannelSideEffect.NavigateToWebsiteExternal(url)))
        }
    }

    /**
     * Emits only when nextUpcomingAppointment is non-null, and passes that value as the
     * appointmentId.
     */
    internal suspend fun handleUpcomingBookingLinkClick(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
        data: InTouchCustomAttachmentData,
    ) {
        data.nextUpcomingAppointment?.let { upcomingBooking ->
            collector.emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToAppointmentDetails(
                        bookingSource = BOOKING_SOURCE,
                        appointmentId = upcomingBooking,
                    )
                )
            )
        }
    }

    /**
     * Emits nothing when businessId is null.
     */
    internal suspend fun handleListOfServicesLinkClick(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
        data: InTouchCustomAttachmentData,
    ) {
        data.businessId?.let { businessId ->
            collector.emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToBusinessDetails(
                        bookingSource = BOOKING_SOURCE,
                        businessId = businessId,
                    )
                )
            )
        }
    }

    /**
     * Uses the same businessId check as the services link, but opens the add-review screen. It
     * passes BOOKING_SOURCE.value rather than the constant itself.
     */
    internal suspend fun handleReviewLinkClick(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
        data: InTouchCustomAttachmentData,
    ) {
        data.businessId?.let { businessId ->
            collector.emit(
                sideEffect(
                    InTouchChannelSideEffect.NavigateToAddReview(
                        source = BOOKING_SOURCE.value,
                        businessId = businessId,
                    )
                )
            )
        }
    }

    /**
     * isUnblocking = true yields the unblock texts, false the block texts. channelName fills only
     * the header.
     */
    internal fun createBlockConfirmDialogOpened(
        isUnblocking: Boolean,
        channelName: String,
    ): InTouchChannelResult.BlockConfirmDialogOpened = if (isUnblocking) {
        // Only the header is formatted with channelName. The paragraph and button texts are fixed
        // strings.
        InTouchChannelResult.BlockConfirmDialogOpened(
            headerText = textResource(
                R.string.in_touch_channel_unblock_confirm_header,
                channelName,
            ),
            paragraphText = textResource(
                R.string.in_touch_channel_unblock_confirm_paragraph
            ),
            buttonText = textResource(
                R.string.in_touch_channel_unblock_confirm_button
            )
        )
    } else {
        InTouchChannelResult.BlockConfirmDialogOpened(
            headerText = textResource(
                R.string.in_touch_channel_block_confirm_header,
                channelName
            ),
            paragraphText = textResource(
                R.string.in_touch_channel_block_confirm_paragraph
            ),
            buttonText = textResource(
                R.string.in_touch_channel_block_confirm_button
            )
        )
    }

    /**
     * Reports the action label the user picked in the more dialog: true reports an unblock click,
     * false a block click.
     */
    internal fun reportMoreDialogActionClicked(isUnblocking: Boolean, channelId: String) {
        if (isUnblocking) {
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
     * true reports that the unblock confirm view opened, false that the block one did.
     */
    internal fun reportConfirmDialogViewOpened(isUnblocking: Boolean, channelId: String) {
        if (isUnblocking) {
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
     * Reported before the block or unblock call, using the same pre-action status.
     */
    internal fun reportConfirmDialogProceedClicked(isBlocked: Boolean, channelId: String) {
        // Here the flag is the current status, not the action. isBlocked = true means the user is
        // confirming an unblock, so unblockUserAnalytics is used. false reports a block proceed.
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
     * Uses the same mapping as proceed: a channel that is blocked now means the cancelled dialog
     * was the unblock one.
     */
    internal fun reportConfirmDialogCancelClicked(isBlocked: Boolean, channelId: String) {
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

    /**
     * BOOKING_SOURCE is shared by the appointment and business navigations, and by the review
     * navigation through its value.
     */
    internal companion object {
        val BOOKING_SOURCE = AnalyticsConstants.BookingSource.InTouchChat
    }
}

/**
 * The more dialog of [value], a HeaderMoreClick intent.
 */
internal fun headerMoreClickFlow(
    value: Any?,
    processor: InTouchChannelProcessor,
    state: StateFlow<InTouchChannelState>,
): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> =
    HeaderMoreClickDialogFlow(value as InTouchChannelIntent, processor, state).asFlow()
