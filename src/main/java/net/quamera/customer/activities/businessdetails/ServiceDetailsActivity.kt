/*
 * Shows one service's details and lets the user pick a variant, which either continues to
 * time-slot booking or is returned to the caller as the result. onCreateWithData inflates the
 * binding and copies the entry data into fields. It then fills the header and the single-variant
 * block, and either fetches add-ons asynchronously or builds the list at once. The adapter's row
 * list must be built only after addOns holds its final contents. The single-variant button, the
 * variant rows and the photo-swipe result all end in selectVariant, and analytics are reported on
 * open and on each book click.
 */
package net.quamera.customer.activities.businessdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.databinding.ActivityServiceDetailsBinding
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.photo.PhotoViewModel
import net.quamera.customer.utils.LegacyVariantUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.customer.views.ComboChildItemView
import net.quamera.customer.views.ServiceDetailsHeaderView
import net.quamera.customer.views.ServiceVariantItemView
import net.quamera.customer.views.addons.AddonItemView
import net.quamera.customer.views.header.TextHeaderView
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class ServiceDetailsActivity : BaseControllerActivity<ServiceDetailsEntryDataObject>() {

    /**
     * Assigned in initData before confViews or the adapter touch it; every list row is derived
     * from it.
     */
    lateinit var service: Service
    /**
     * Null puts the screen in picker mode: book buttons read "add" and a chosen variant is
     * returned with the result instead of opening time slots.
     */
    var timeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject? = null
    private lateinit var bookingSource: AnalyticsConstants.BookingSource
    private val serviceAdapter = ServiceAdapter(this)
    private lateinit var binding: ActivityServiceDetailsBinding
    /**
     * Stays -1 only until initData copies the id from the entry data.
     */
    private var businessId = -1
    /**
     * Filled only by a successful add-ons response; the adapter reads it by offset from the first
     * add-on row.
     */
    private val addOns = ArrayList<AddOn>()

    private var config: Config? = null

    /**
     * Photo swipe is launched for a result only in picker mode, so a variant picked there is
     * handled like a tapped variant row.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NavigationUtilsOld.ServicePhotosSwipe.REQUEST && resultCode == RESULT_OK) {
            data?.let { IntentCompat.getSerializableExtra(it, "selected_variant", Variant::class.java) }
                ?.let { selectedVariant ->
                    selectVariant(selectedVariant)
                }
        }
    }

    /**
     * Finishes with an exit object that has no variant and is not marked OK, unlike the result
     * built in selectVariant.
     */
    override fun backPressed() {
        finishWithResult(ServiceDetailsExitDataObject())
    }

    /**
     * Binding must exist before confViews, and initData must run first because confViews reads
     * service.
     */
    override fun onCreateWithData(
        data: ServiceDetailsEntryDataObject,
        savedInstanceState: Bundle?
    ) {
        val binding = inflateActivity<ActivityServiceDetailsBinding>(R.layout.activity_service_details)
        this.binding = binding
        setContentView(binding.root)
        initData(data)
        confViews()
        // confViewTypes runs in only one branch, because it appends rows; a second call would
        // duplicate every row.
        if (service.addonsAvailable) {
            requestAddons()
        } else {
            serviceAdapter.confViewTypes()
        }
        reportBookingAction(BookingEventAction.VIEW_OPENED)
    }

    private fun initData(entryDataObject: ServiceDetailsEntryDataObject) {
        service = entryDataObject.service
        bookingSource = entryDataObject.bookingSource
        businessId = entryDataObject.businessId
        timeSlotsEntryDataObject = entryDataObject.timeSlotsEntryDataObject
        config = cacheResolver.getConfig()
    }

    private fun confViews() {
        binding.apply {

            UiUtils.setStrikeThru(singleVariantPriceDiscount)

            name.text = service.name

            header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
                override fun onRightObjClicked() {}

                override fun onLeftObjClicked() = onBackPressedAction()
            })

            ServiceUtils.assignBadge(service, serviceBadge)

            addOnsBadge.isVisible = service.addonsAvailable

            recyclerView.layoutManager = WideLinearLayoutManager(this@ServiceDetailsActivity)
            recyclerView.adapter = serviceAdapter

            // With exactly one variant it is shown in the fixed layout and the adapter skips
            // variant rows: 1 variant gives no variant rows, 3 variants give three rows.
            if (service.variants.orEmpty().size == 1) {
                // Returning here leaves confViews, but nothing follows the if block, so only the
                // single-variant setup is skipped.
                val variant = service.variants?.firstOrNull() ?: return

                singleVariantLayout.isVisible = true

                LegacyVariantUtils.assignVariant(
                    context = this@ServiceDetailsActivity,
                    variant = variant,
                    durationView = singleVariantDuration,
                    priceView = singleVariantPrice,
                    priceDiscountView = singleVariantPriceDiscount,
                    discountInfoView = singleVariantDiscountInfo,
                    cacheResolver = cacheResolver
                )

                if (timeSlotsEntryDataObject == null) {
                    singleVariantBook.setText(R.string.add)
                }

                // The first variant is read again at click time rather than reusing the captured
                // one.
                singleVariantBook.setOnClickListener { service.variants?.getOrNull(0)?.let { variant -> selectVariant(variant) } }
                // The formatted "lowest price" text is built only when omnibusPrice is non-null;
                // otherwise null is passed.
                lowestPriceIn30Days.setTextAndVisibility(variant.omnibusPrice?.let {
                    getString(R.string.lowest_price_in_30_days).formatSafe(it)
                })
            }
        }
    }

    private fun requestAddons() {
        showProgressDialog()
        val request = getRequestEndpoint(GetAddonsForServiceRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(businessId, service.serviceId, 1, 1000)
        ) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only hides the progress dialog; the row list is never built, so
                // not even the header row appears.
                if (response != null) {
                    // On an error response a toast is shown and the screen finishes through
                    // backPressed with no variant.
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this@ServiceDetailsActivity, response)
                        backPressed() // in case of failure finish activity
                        return@runOnUiThread
                    }

                    (response as GetAddonsForServiceResponse).addons?.let { addOns.addAll(it) }
                    serviceAdapter.confViewTypes()
                }
            }
        }
    }

    private fun selectVariant(variant: Variant) {
        // Any exception from addVariantId becomes null, as does picker mode, so both fall through
        // to returning the variant as the result.
        val variantTimeSlotsEntryDataObject = runCatching {
            timeSlotsEntryDataObject?.let { with(TimeSlotsNavigationUtils) { it.addVariantId(variant.id) } }
        }.getOrNull()
        if (variantTimeSlotsEntryDataObject != null) {
            reportBookingBookButtonClicked(variantTimeSlotsEntryDataObject)
            reportBookingAction(BookingEventAction.BOOK_CLICKED)
            navigateTo(variantTimeSlotsEntryDataObject as CommonEntryDataObject)
        } else {
            // applyResultOk marks the result as successful, which lets the caller tell it apart
            // from a back press.
            finishWithResult(
                ServiceDetailsExitDataObject(variant)
                    .applyResultOk()
            )
        }
    }

    /**
     * Variant and listing ids come from the stored timeSlotsEntryDataObject, not the
     * variant-specific copy, and are null in picker mode.
     */
    private fun reportBookingAction(eventAction: BookingEventAction) {
        analyticsResolver.reportBookingAction(
            eventAction = eventAction,
            screenName = BookingScreenName.SERVICE_DETAILS,
            bookingEventParams = BookingEventParams.createForBook(
                bookingSource = bookingSource,
                businessId = businessId,
                serviceVariantId = timeSlotsEntryDataObject?.variantId,
                listingId = timeSlotsEntryDataObject?.listingId
            )
        )
    }

    /**
     * Ids are taken from the object returned by addVariantId, so this event uses that copy rather
     * than the stored field.
     */
    private fun reportBookingBookButtonClicked(slotsEntryDataObject: BaseTimeSlotsEntryDataObject) {
        analyticsResolver.reportBookingBookButtonClicked(
            businessId = slotsEntryDataObject.businessId,
            buttonLocation = SegmentBookButtonLocation.SERVICE_DETAILS,
            serviceVariantId = slotsEntryDataObject.variantId,
            listingId = slotsEntryDataObject.listingId
        )
    }

    /**
     * The adapter keeps a flat list of row types and maps each position to data by its offset from
     * the first row of the same type.
     */
    inner class ServiceAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var TYPE_HEADER = 0
        private val TYPE_SERVICE_VARIANT = 1
        private val TYPE_ADD_ON = 2
        private val TYPE_COMBO_CHILD = 3

        /**
         * Rows run in order: header, variants, combo children, add-ons. For 3 variants, 2 combo
         * children and 1 add-on this is [0,1,1,1,3,3,2], so there are 7 rows.
         */
        private val viewTypes = ArrayList<Int>()

        /**
         * Only appends and then refreshes everything, so it must run once per screen.
         */
        fun confViewTypes() {
            viewTypes.add(TYPE_HEADER)

            if (service.variants.orEmpty().size != 1) {
                for (j in 0 until (service.variants?.size ?: 0)) {
                    viewTypes.add(TYPE_SERVICE_VARIANT)
                }
            }

            // Combo children are listed even when the single-variant block is shown.
            for (j in 0 until service.getComboChildrenFromVariant().size) {
                viewTypes.add(TYPE_COMBO_CHILD)
            }

            for (j in 0 until addOns.size) {
                viewTypes.add(TYPE_ADD_ON)
            }

            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        /**
         * The final else handles TYPE_COMBO_CHILD and also any other value.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_HEADER) {
                val header = ServiceDetailsHeaderView(context)
                header.photoClickedListener =
                    { simpleImage, view ->
                        val index = service.photos?.indexOf(simpleImage) ?: 0
                        timeSlotsEntryDataObject.let {
                            // In picker mode the swipe screen is started for a result, which comes
                            // back through legacyBeBackWithData; otherwise it gets the time-slot
                            // entry data.
                            if (it == null) NavigationUtilsOld.ServicePhotosSwipe.startActivityForBackWithResult(
                                this@ServiceDetailsActivity,
                                service,
                                businessId,
                                index,
                                view
                            ) else NavigationUtilsOld.ServicePhotosSwipe.startActivity(
                                this@ServiceDetailsActivity,
                                service,
                                it,
                                index,
                                view
                            )
                        }
                    }
                return HeaderViewHolder(header)
            } else if (viewType == TYPE_SERVICE_VARIANT) {
                val holder = ServiceVariantItemView(context)
                return VariantViewHolder(holder)
            } else if (viewType == TYPE_ADD_ON) {
                val holder = AddonItemView(context)
                return AddOnViewHolder(holder)
            } else {
                val holder = ComboChildItemView(context)
                return ComboViewHolder(holder)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder)
                holder.view.assign(service)
            else if (holder is VariantViewHolder) {
                // header is on first position so we need to decrease offset
                val offsetPosition = position - 1
                // getOrNull skips binding when the offset falls outside the variants list.
                service.variants?.getOrNull(offsetPosition)?.let { variant ->
                    holder.view.assign(
                        variant = variant,
                        position = offsetPosition,
                        customButtonText = if (timeSlotsEntryDataObject == null) getString(R.string.add) else null,
                        listener = { selectVariant(variant) },
                        slotsFlow = null
                    )
                }
            } else if (holder is AddOnViewHolder) {
                // In the example [0,1,1,1,3,3,2], position 6 minus first add-on index 6 gives
                // offset 0; with one add-on its lastIndex is 0, so no bottom divider is drawn.
                val firstAddOnPosition = viewTypes.indexOfFirst { it == TYPE_ADD_ON }
                val offsetPosition = position - firstAddOnPosition
                val params = AddonItemView.Params.createForServiceDetails(
                    addon = addOns[offsetPosition],
                    position = offsetPosition,
                    showBottomDivider = offsetPosition != (addOns.lastIndex),
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver,
                    utilsResolver = utilsResolver)
                holder.view.run {
                    assign(params)
                    onPhotoClicked = {
                        params.photoThumbnail.letNotEmpty {
                            navigateTo(PhotoViewModel.EntryDataObject(params.photoThumbnail, params.durationAndDescription))
                        }
                    }
                }

            } else if (holder is ComboViewHolder) {
                // In the example, positions 4 and 5 become offsets 0 and 1. Only offset 0 gets a
                // header title, and the title depends on whether comboType is PARALLEL.
                val firstComboPosition = viewTypes.indexOfFirst { it == TYPE_COMBO_CHILD }
                val offsetPosition = position - firstComboPosition
                // getComboChildrenFromVariant is called on every bind; its size must match the
                // count used in confViewTypes, or this index goes out of range.
                val comboChild = service.getComboChildrenFromVariant()[offsetPosition]
                val title = when (offsetPosition) {
                    0 -> when (service.comboType) {
                        ComboType.PARALLEL -> getString(R.string.combos_parallel_services)
                        else -> getString(R.string.combos_services_included)
                    }

                    else -> null
                }
                holder.view.assign(
                    ComboChildItemView.Params.create(
                        comboChild = comboChild,
                        isLast = position == viewTypes.lastIndexOf(TYPE_COMBO_CHILD),
                        header = title
                    )
                )
            }
        }

        /**
         * Each holder wraps one custom view, and onBindViewHolder picks its binding by holder
         * class.
         */
        private inner class HeaderViewHolder(val view: ServiceDetailsHeaderView) :
            RecyclerView.ViewHolder(view)

        private inner class VariantViewHolder(val view: ServiceVariantItemView) :
            RecyclerView.ViewHolder(view)

        private inner class AddOnViewHolder(val view: AddonItemView) :
            RecyclerView.ViewHolder(view)
        private inner class ComboViewHolder(val view: ComboChildItemView) :
            RecyclerView.ViewHolder(view)
    }
}
