/*
 * Shows one service: its name, badges, its variants, its combo children and its optional add-ons
 * in a list, and acts on the variant the user picks. onCreateWithData copies the entry data into
 * fields, sets up the views, then builds the list rows either at once or after an add-on request
 * returns. The inner adapter reads service, addOns and timeSlotsEntryDataObject straight from the
 * activity, so those must be set before its rows are built. A chosen variant is either returned to
 * the caller as a result or written into the time-slot entry data before navigating on.
 */
package net.quamera.customer.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.databinding.ActivityServiceDetailsBinding
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.photo.PhotoViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.VariantUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.customer.views.ComboChildItemView
import net.quamera.customer.views.ServiceDetailsHeaderView
import net.quamera.customer.views.ServiceVariantItemView
import net.quamera.customer.views.addons.AddonItemView
import net.quamera.customer.views.header.TextHeaderView
import uy.b0_2

class ServiceDetailsActivity : BaseControllerActivity<ServiceDetailsActivity.EntryDataObject>() {
    private lateinit var binding: ActivityServiceDetailsBinding
    /**
     * Created during construction with the activity as context; the context is only used later, in
     * onCreateViewHolder, once the activity is running.
     */
    private val serviceAdapter = ServiceAdapter(this)
    /**
     * Filled only from the add-on response; the adapter indexes into this list, so it must be
     * complete before confViewTypes adds the add-on rows.
     */
    private val addOns = ArrayList<AddOn>()
    private lateinit var bookingSource: AnalyticsConstants.BookingSource
    private var config: Config? = null

    lateinit var service: Service
    /**
     * Null means the caller wants the chosen variant back as a result; non-null means the screen
     * is part of the booking flow and navigates onward.
     */
    var timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject? = null
    var businessDetails: BusinessDetails? = null

    /**
     * initData must run before confViews, because confViews reads service and
     * timeSlotsEntryDataObject.
     */
    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = inflateActivity(R.layout.activity_service_details)
        setContentView(binding.root)
        initData(data)
        confViews()

        // When add-ons exist, row building waits for the request so the add-on rows are counted;
        // confViewTypes only appends, so it must not run twice.
        if (service.addonsAvailable) {
            requestAddons()
        } else {
            serviceAdapter.confViewTypes()
        }
        reportBookingAction("view_opened")
    }

    private fun confViews() {
        UiUtils.setStrikeThru(binding.singleVariantPriceDiscount)
        binding.name.text = service.name
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressedAction()
            }

            override fun onRightObjClicked() {}
        })
        ServiceUtils.assignBadge(service, binding.serviceBadge)
        binding.addOnsBadge.isVisible = service.addonsAvailable

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = serviceAdapter

        // A service with exactly one variant shows it in a fixed layout above the list, and
        // confViewTypes skips variant rows in that case; with three variants, the list holds the
        // header plus three variant rows instead.
        if ((service.variants ?: emptyList()).size == 1) {
            service.variants?.firstOrNull()?.let { variant ->
                binding.singleVariantLayout.isVisible = true
                VariantUtils.assignVariant(
                    this, variant, binding.singleVariantDuration, binding.singleVariantPrice,
                    binding.singleVariantPriceDiscount, binding.singleVariantDiscountInfo
                )
                // Without time-slot data, the button is relabelled with R.string.add, matching the
                // result-returning flow.
                if (timeSlotsEntryDataObject == null) {
                    binding.singleVariantBook.setText(R.string.add)
                }

                binding.singleVariantBook.setOnClickListener {
                    service.variants?.getOrNull(0)?.let {
                        selectVariant(it)
                    }
                }

                // Passes null when the variant has no omnibusPrice.
                binding.lowestPriceIn30Days.setTextAndVisibility(variant.omnibusPrice?.let {
                    b0_2.f(getString(R.string.lowest_price_in_30_days), it)
                })
            }
        }
    }

    private fun initData(data: EntryDataObject) {
        service = data.service
        bookingSource = data.bookingSource
        businessDetails = data.businessDetails
        timeSlotsEntryDataObject = data.timeSlotsEntryDataObject
        config = QuameraApplication.getConfig()
    }

    /**
     * The business id comes from businessDetails first, then from the time-slot data, and may be
     * null. The variant and listing ids exist only in the booking flow and are null otherwise.
     */
    private fun reportBookingAction(eventAction: String) {
        val businessId = businessDetails?.id ?: timeSlotsEntryDataObject?.businessId
        analyticsResolver.reportBookingAction(
            eventAction, "service_details",
            BookingEventParams.createForBook(
                bookingSource,
                businessId,
                timeSlotsEntryDataObject?.variantId,
                timeSlotsEntryDataObject?.listingId
            )
        )
    }

    /**
     * Uses the same business id fallback as reportBookingAction. Without an id no request is made,
     * and the rows are built with no add-ons.
     */
    private fun requestAddons() {
        val businessId = businessDetails?.id ?: timeSlotsEntryDataObject?.businessId
        if (businessId == null) {
            serviceAdapter.confViewTypes()
        } else {
            showProgressDialog()
            val endpoint = getRequestEndpoint(GetAddonsForServiceRequest::class.java)
            val request = endpoint.get(businessId, service.serviceId, 1, 1000)
            QuameraApplication.getConnectionHandlerAsync().addRequest(request) { result ->
                runOnUiThread {
                    hideProgressDialog()
                    result?.let {
                        // On error the screen shows a toast and closes through backPressed, so the
                        // caller receives an ExitDataObject with no variant.
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@ServiceDetailsActivity, it)
                            backPressed()

                            return@runOnUiThread
                        }

                        // A null add-on list in the response is treated as empty, which leaves no
                        // add-on rows.
                        addOns.addAll((it as GetAddonsForServiceResponse).addons.orEmpty())
                        serviceAdapter.confViewTypes()
                    }
                }
            }
        }
    }

    /**
     * In the result flow the screen finishes with the variant. Otherwise variantId is set before
     * the event is reported, so the "book_clicked" event carries the chosen variant's id.
     */
    fun selectVariant(variant: Variant) {
        if (timeSlotsEntryDataObject == null) {
            finishWithResult(ExitDataObject(variant).applyResultOk())
            return
        }
        timeSlotsEntryDataObject?.let {
            it.variantId = variant.id
            reportBookingAction("book_clicked")
            navigateTo(it)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The variant arrives in the "selected_variant" extra. A missing extra or one of another type
     * yields null, and nothing happens.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        // 128: result of the variant selection screen
        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            val variant: Variant? = data?.let {
                IntentCompat.getSerializableExtra(it, "selected_variant", Variant::class.java)
            }

            if (variant != null) {
                selectVariant(variant)
            }
        }
    }

    /**
     * Keeps a flat list of row types in a fixed order: header, variants, combo children, add-ons.
     * A row's index within its group is its position minus the first index of that type.
     */
    inner class ServiceAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_HEADER = 0
        private val TYPE_SERVICE_VARIANT = 1
        private val TYPE_ADD_ON = 2
        private val TYPE_COMBO_CHILD = 3
        private val viewTypes: ArrayList<Int> = ArrayList()

        /**
         * Example: 3 variants, 2 combo children and 2 add-ons give [0,1,1,1,3,3,2,2], so 8 rows.
         * Null variants add no variant rows. The list is never cleared, so a second call repeats
         * every row.
         */
        fun confViewTypes() {
            viewTypes.add(TYPE_HEADER)
            if (service.variants?.size != 1) {
                for (i in 0 until (service.variants?.size ?: 0)) {
                    viewTypes.add(TYPE_SERVICE_VARIANT)
                }
            }
            for (i in 0 until service.comboChildrenFromVariant.size) {
                viewTypes.add(TYPE_COMBO_CHILD)
            }
            for (i in addOns.indices) {
                viewTypes.add(TYPE_ADD_ON)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                val view: ServiceDetailsHeaderView = holder.view
                view.assign(service)
            } else if (holder is VariantViewHolder) {
                // The header always sits at position 0 and the variants follow it directly, so the
                // variant index is position minus one.
                val variantPosition = position - 1
                service.variants?.getOrNull(variantPosition)?.let { variant ->
                    val view: ServiceVariantItemView = holder.view
                    view.assign(
                        variant,
                        variantPosition,
                        buttonText = if (timeSlotsEntryDataObject == null) getString(R.string.add) else null,
                        onClickListener = { selectVariant(variant) }
                    )
                }
            } else if (holder is AddOnViewHolder) {
                // With the example list [0,1,1,1,3,3,2,2], the first add-on is at 6, so position 7
                // maps to add-on 1. That is the last index, so its divider is hidden.
                val firstAddOnPosition = viewTypes.indexOf(TYPE_ADD_ON)
                val addOnPosition = position - firstAddOnPosition
                val addonItemParams = AddonItemView.Params.createForServiceDetails(
                    addOns[addOnPosition],
                    position = addOnPosition,
                    showDivider = addOnPosition != addOns.lastIndex,
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver
                )
                holder.view.assign(addonItemParams)
                // Reassigned on every bind, so a recycled view opens the photo of the add-on now
                // bound to it.
                holder.view.onPhotoClicked = {
                    b0_2.l(addonItemParams.photoThumbnail) {
                        navigateTo(
                            PhotoViewModel.EntryDataObject(
                                addonItemParams.photoThumbnail,
                                addonItemParams.durationAndDescription
                            )
                        )
                    }
                }
            } else if (holder is ComboViewHolder) {
                // With the example list the first combo row is at 4, so position 5 maps to combo
                // child 1. Only combo child 0 gets a label, and its wording depends on whether
                // comboType is PARALLEL.
                val firstComboPosition = viewTypes.indexOf(TYPE_COMBO_CHILD)
                val comboPosition = position - firstComboPosition
                val comboChild = service.comboChildrenFromVariant[comboPosition]
                val label = when {
                    comboPosition != 0 -> null
                    service.comboType == ComboType.PARALLEL -> getString(R.string.combos_parallel_services)
                    else -> getString(R.string.combos_services_included)
                }
                holder.view.assign(
                    ComboChildItemView.Params.create(
                        comboChild,
                        position == viewTypes.lastIndexOf(TYPE_COMBO_CHILD),
                        label,
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    val view = ServiceDetailsHeaderView(context)
                    // The photo index is looked up in service.photos when the photo is tapped. A
                    // null photo list gives 0, and an image not in the list gives -1 from indexOf.
                    view.setPhotoClickedListener { simpleImage: SimpleImage, sharedView: View ->
                        val imageIndex = service.photos?.indexOf(simpleImage) ?: 0
                        // timeSlotsEntryDataObject is read when the photo is tapped, not when the
                        // header is created. The result flow opens the photo screen for a result;
                        // the booking flow passes the time-slot data on.
                        timeSlotsEntryDataObject.let {
                            if (it == null) {
                                NavigationUtilsOld.ServicePhotosSwipe.startActivityForBackWithResult(
                                    this@ServiceDetailsActivity,
                                    service,
                                    businessDetails,
                                    imageIndex,
                                    sharedView
                                )
                            } else {
                                NavigationUtilsOld.ServicePhotosSwipe.startActivity(
                                    this@ServiceDetailsActivity,
                                    service,
                                    it,
                                    imageIndex,
                                    sharedView
                                )
                            }
                        }
                    }
                    HeaderViewHolder(view)
                }
                TYPE_SERVICE_VARIANT -> VariantViewHolder(ServiceVariantItemView(context))
                TYPE_ADD_ON -> AddOnViewHolder(AddonItemView(context))
                else -> ComboViewHolder(ComboChildItemView(context))
            }
        }

        private inner class HeaderViewHolder(val view: ServiceDetailsHeaderView) : RecyclerView.ViewHolder(view)

        private inner class VariantViewHolder(val view: ServiceVariantItemView) : RecyclerView.ViewHolder(view)

        private inner class AddOnViewHolder(val view: AddonItemView) : RecyclerView.ViewHolder(view)

        private inner class ComboViewHolder(val view: ComboChildItemView) : RecyclerView.ViewHolder(view)
    }

    /**
     * The private constructor leaves only the two factories. The booking-flow factory takes
     * bookingSource from the time-slot data and leaves businessDetails null. The other factory has
     * no time-slot data, so a selection is returned as a result.
     */
    data class EntryDataObject private constructor(
        val service: Service,
        val bookingSource: AnalyticsConstants.BookingSource,
        val timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject? = null,
        val businessDetails: BusinessDetails? = null
    ) : ActivityEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_DETAILS) {
        companion object {
            @JvmStatic
            fun create(
                service: Service,
                timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject,
            ) = EntryDataObject(
                service = service,
                bookingSource = timeSlotsEntryDataObject.bookingSource,
                timeSlotsEntryDataObject = timeSlotsEntryDataObject
            )

            @JvmStatic
            fun create(
                service: Service,
                bookingSource: AnalyticsConstants.BookingSource,
                businessDetails: BusinessDetails?,
            ) = EntryDataObject(
                service = service,
                bookingSource = bookingSource,
                businessDetails = businessDetails
            )
        }
    }

    /**
     * variant is null when the screen closes by back or after an add-on error, and set when a
     * variant is chosen in the result flow.
     */
    class ExitDataObject(val variant: Variant? = null) : ActivityExitDataObject()
}
