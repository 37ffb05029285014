/*
 * Shows a paged list of bookings with active bookings first, then a label and the inactive
 * bookings, fetching each page through the host. ViewProcessor holds all list state: resetAndStart
 * asks the host, through requestBookingsListener, for page 1 of active bookings. The host answers
 * through assign with one page and that kind's total count, and process appends the page and posts
 * a ViewState that the observer in init hands to the adapter. Scrolling to the end calls
 * endOfListReached, which requests the next page, moving to inactive bookings once active ones run
 * out. setListeners must run before resetAndStart, since no request is recorded or sent while
 * requestBookingsListener is null.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.R
import net.quamera.customer.adapters.LabelsRecyclerAdapter
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.mvvm.base.BaseViewProcessor
import net.quamera.customer.utils.WideLinearLayoutManager

class BookingsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SimpleUpdateOnScrollRecyclerView(context, attrs) {

    private val viewProcessor = ViewProcessor(context)
    private val adapter = Adapter()

    init {
        confViews()

        // The cast requires the view to be created with a Context that is also a LifecycleOwner,
        // or construction throws.
        viewProcessor.processedData.observe(context as LifecycleOwner) {
            adapter.items = it.items
            // itemsCount can exceed items.size by one slot, which is how a bottom loader is
            // requested while more data is expected.
            adapter.setAddingLoaderToBottom(context, it.itemsCount)
        }
    }

    private fun confViews() {
        clipChildren = false
        layoutManager = WideLinearLayoutManager(context)
        addItemDecoration(object : ItemDecoration() {

            private val margin16 = resources.getDimensionPixelSize(R.dimen.offset_16dp)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State,
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only a booking in the very first adapter position gets extra top space, so a
                // leading label or loader does not.
                if (position == 0 && view is BookingItemView) {
                    outRect.top += margin16
                }
                if (view is BookingItemView) {
                    val nextItemPosition = position + 1
                    if (nextItemPosition < (parent.adapter?.itemCount ?: 0)) {
                        // larger gap when the next item is a label
                        if (parent.adapter?.getItemViewType(nextItemPosition) == 1) {
                            outRect.bottom += (margin16 * 1.5f).roundToInt()
                            return
                        }
                    }
                }
                outRect.bottom += margin16
            }
        })
        setAdapter(adapter)
        scrollEndListener = Runnable { viewProcessor.endOfListReached() }
    }

    fun assign(bookings: List<Booking>?, bookingsCount: Int) {
        viewProcessor.update((bookings ?: listOf()) to bookingsCount)
    }

    fun resetAndStart(withLoaderAsFirstItem: Boolean = false) {
        viewProcessor.resetAndStart(withLoaderAsFirstItem)
    }

    fun setListeners(
        requestBookingsListener: (showProgressDialog: Boolean, bookingsState: BookingsState, page: Int) -> Unit,
        noResultsListener: (noBookingsFound: Boolean) -> Unit,
        itemClickedListener: (booking: Booking) -> Unit,
        actionButtonClicked: (booking: Booking) -> Unit,
        moreThan3FinishedBookingsListener: (() -> Unit)? = null,
    ) {
        viewProcessor.setListeners(
            requestBookingsListener,
            noResultsListener,
            itemClickedListener,
            actionButtonClicked,
            moreThan3FinishedBookingsListener,
        )
    }

    class ViewProcessor(context: Context) :
        BaseViewProcessor<Pair<List<Booking>, Int>, BookingsRecyclerView.ViewState>(context) {

        /**
         * Kept apart from items so click handlers can map a bound Params back to its Booking by
         * appointment id.
         */
        private val bookings = mutableListOf<Booking>()
        /**
         * Mixes the label String with BookingItemView.Params in display order; the adapter tells
         * them apart by the String class.
         */
        private val items = mutableListOf<Any>()
        private var activeBookingsCount = 0
        /**
         * COUNT_NOT_KNOWN until the first inactive page arrives, which lets process add the label
         * exactly once.
         */
        private var inactiveBookingsCount = COUNT_NOT_KNOWN
        /**
         * Either 0 or 1, depending on whether the label String sits in items; page and total
         * arithmetic subtract or add it.
         */
        private var inactiveLabelAddedOffset = 0
        private var withLoaderAsFirstItem = false

        /**
         * Non-null while a request is pending; process ignores data arriving when it is null, and
         * endOfListReached will not send a second request.
         */
        private var requestedBookingsState: BookingsState? = null

        private var requestBookingsListener: ((Boolean, BookingsState, Int) -> Unit)? = null
        private var noResultsListener: ((Boolean) -> Unit)? = null
        private var itemClickedListener: ((Booking) -> Unit)? = null
        private var itemBookAgainClickedListener: ((Booking) -> Unit)? = null
        private var moreThan3FinishedBookingsListener: (() -> Unit)? = null

        override fun process(data: Pair<List<Booking>, Int>): ViewState {
            requestedBookingsState?.run {
                val loadedBookings = data.first
                val loadedBookingsCount = data.second
                // Cleared before the ACTIVE branch may request inactive bookings, so the INACTIVE
                // state set by that request is not wiped out.
                requestedBookingsState = null
                when (this) {
                    BookingsState.ACTIVE -> {
                        activeBookingsCount = loadedBookingsCount
                        if (loadedBookingsCount == 0) {
                            // No active bookings at all, so move straight on to the first inactive
                            // page.
                            callRequestBookingsListener(true, BookingsState.INACTIVE, 1)
                        }
                    }
                    BookingsState.INACTIVE -> {
                        // Only the first inactive answer that has bookings adds the label; an
                        // empty inactive result never shows it.
                        if (inactiveBookingsCount == -1 && loadedBookingsCount > 0) {
                            items.add(resourcesResolver.getString(R.string.bookings_finished))
                            inactiveLabelAddedOffset = 1
                        }
                        inactiveBookingsCount = loadedBookingsCount
                    }
                }
                bookings.addAll(loadedBookings)
                items.addAll(loadedBookings.map {
                    BookingItemView.Params.create(
                        it,
                        this == BookingsState.ACTIVE,
                        resourcesResolver,
                        localizationHelperResolver,
                        cacheResolver,
                        utilsResolver,
                    )
                })
            }

            runOnUiThreadEvent.postValue(
                Event {
                    // Skips the no-results callback while active is 0 and the inactive count is
                    // still pending, so it is only decided once both are known.
                    if (activeBookingsCount != 0 || inactiveBookingsCount != COUNT_NOT_KNOWN) {
                        noResultsListener?.invoke(activeBookingsCount == 0 && inactiveBookingsCount == 0)
                    }
                    if (moreThan3FinishedBookingsListener != null) {
                        val count = bookings.count {
                            it.status == BookingStatus.FINISHED
                        }
                        // Fires at most once per listener assignment, because the listener is
                        // nulled right after the call.
                        if (count > 3) {
                            moreThan3FinishedBookingsListener?.invoke()
                            moreThan3FinishedBookingsListener = null
                        }
                    }
                }
            )

            // Example: 5 active with inactive unknown gives 5 + 0 + 1 = 6, one loader slot; after
            // 12 inactive arrive it is 5 + 1 + 12 = 18, matching items once all are loaded.
            return ViewState(
                items,
                activeBookingsCount + inactiveLabelAddedOffset + getInactiveBookingsCountOrIncludeLoaderItem()
            )
        }

        fun resetAndStart(withLoaderAsFirstItem: Boolean = false) {
            bookings.clear()
            items.clear()
            inactiveLabelAddedOffset = 0
            activeBookingsCount = 0
            inactiveBookingsCount = COUNT_NOT_KNOWN
            callRequestBookingsListener(true, BookingsState.ACTIVE, 1)
            this.withLoaderAsFirstItem = withLoaderAsFirstItem
            if (withLoaderAsFirstItem) {
                // Posts a count of one with no items so only a loader appears until the first page
                // arrives.
                processedData.postValue(ViewState(listOf(), 1))
            }
        }

        fun endOfListReached() {
            if (requestedBookingsState == null) {
                if (items.size < activeBookingsCount) {
                    // Assumes pages of 20; with 40 of 55 active bookings loaded this requests page
                    // 3, without a progress dialog.
                    callRequestBookingsListener(false, BookingsState.ACTIVE, (items.size / 20) + 1)

                } else if (items.size - inactiveLabelAddedOffset < activeBookingsCount + inactiveBookingsCount || inactiveBookingsCount == COUNT_NOT_KNOWN) {
                    // Active items are subtracted before paging, but the label still counts in
                    // items.size; with 5 active and no inactive yet, (5 - 5) / 20 + 1 requests
                    // page 1.
                    callRequestBookingsListener(
                        false,
                        BookingsState.INACTIVE,
                        ((items.size - activeBookingsCount) / 20) + 1
                    )
                }
            }
        }

        fun itemClicked(params: BookingItemView.Params) {
            // A Params whose id matches no stored booking is ignored silently.
            with(bookings.find { params.id == it.appointmentUid }) {
                if (this != null) {
                    itemClickedListener?.invoke(this)
                }
            }
        }

        fun itemActionButtonClicked(params: BookingItemView.Params) {
            with(bookings.find { params.id == it.appointmentUid }) {
                if (this != null) {
                    itemBookAgainClickedListener?.invoke(this)
                }
            }
        }

        fun setListeners(
            requestBookingsListener: (Boolean, BookingsState, Int) -> Unit,
            noResultsListener: (Boolean) -> Unit,
            itemClickedListener: (Booking) -> Unit,
            itemBookAgainClickedListener: (Booking) -> Unit,
            moreThan3FinishedBookingsListener: (() -> Unit)? = null,
        ) {
            this.requestBookingsListener = requestBookingsListener
            this.noResultsListener = noResultsListener
            this.itemClickedListener = itemClickedListener
            this.itemBookAgainClickedListener = itemBookAgainClickedListener
            this.moreThan3FinishedBookingsListener = moreThan3FinishedBookingsListener
        }

        private fun callRequestBookingsListener(
            showProgressDialog: Boolean,
            bookingsState: BookingsState,
            page: Int,
        ) {
            requestBookingsListener?.let {
                // The pending state is recorded only when a listener exists, so without one later
                // assign data is discarded by process.
                requestedBookingsState = bookingsState
                it.invoke(showProgressDialog, bookingsState, page)
            }
        }

        /**
         * Returns the number of trailing slots after the active bookings and label: the real
         * inactive total once known, otherwise one loader slot if anything is shown or a loader
         * was asked for, else 0.
         */
        private fun getInactiveBookingsCountOrIncludeLoaderItem() =
            if (inactiveBookingsCount == COUNT_NOT_KNOWN) {
                if (activeBookingsCount > 0 || withLoaderAsFirstItem) {
                    1
                } else {
                    0
                }
            } else {
                inactiveBookingsCount
            }

        companion object {
            private const val COUNT_NOT_KNOWN = -1
        }
    }

    private inner class Adapter :
        LabelsRecyclerAdapter<String, BookingItemView.Params, TextView, BookingItemView>(
            String::class.java,
            false,
            false,
        ) {

        /**
         * Label row with 24dp horizontal padding, 16dp top padding and no bottom padding, in gray
         * all-caps text.
         */
        override fun createLabelItem(): AppCompatTextView = AppCompatTextView(context).apply {
            setTextAppearance(R.style.TextRegSmall)
            resources.getDimensionPixelSize(R.dimen.offset_24dp).apply {
                setPadding(
                    this,
                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                    this,
                    0,
                )
            }
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.gray))
            isAllCaps = true
        }

        override fun onBindLabelItem(view: TextView, position: Int, item: String) {
            with(view) {
                text = item
            }
        }

        override fun createItem(): BookingItemView = BookingItemView(context)

        /**
         * Listeners are reassigned on every bind so a recycled view always reports the item it
         * currently shows.
         */
        override fun onBindItem(view: BookingItemView, position: Int, item: BookingItemView.Params) {
            view.assign(item)
            view.listener = { viewProcessor.itemClicked(item) }
            view.actionButtonListener = { viewProcessor.itemActionButtonClicked(item) }
        }
    }

    /**
     * itemsCount is the expected total row count, including the label and any loader slot, not
     * just items.size.
     */
    data class ViewState(val items: List<Any>, val itemsCount: Int)
}
