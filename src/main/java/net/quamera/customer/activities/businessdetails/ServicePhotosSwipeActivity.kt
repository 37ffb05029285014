/*
 * Shows a service's photos as a horizontal pager that snaps to one photo at a time and seems
 * endless, because the adapter reports Integer.MAX_VALUE items and maps each adapter position back
 * to a photo with modulo. initData reads the service, photos, business id, starting photo and
 * optional time-slot params from intent extras, and it must run before confViews, which builds the
 * list, header and buttons from those fields. A scroll listener keeps centerPosition in step with
 * the snapped photo. The header counter, share and report actions all read centerPosition. When
 * the service has exactly one variant, a service row either opens time slots for that variant or
 * finishes and returns the variant as a result.
 */
package net.quamera.customer.activities.businessdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.databinding.ActivityServicePhotosSwipeBinding
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.header.ComplexHeaderView
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class ServicePhotosSwipeActivity : BaseActivity() {

    /**
     * Key of this screen in the navigation map; the screen itself reads its intent extras.
     */
    class EntryDataObject : net.quamera.shared.navigation.EntryDataObject()

    private lateinit var binding: ActivityServicePhotosSwipeBinding
    private lateinit var service: Service
    /**
     * Falls back to an empty list when the service has no photos.
     */
    private lateinit var servicePhotos: List<SimpleImage>
    /**
     * Overwritten in initData, where the extra's own fallback is 0.
     */
    private var businessId: Int = -1
    /**
     * Index in servicePhotos of the photo opened first, and the offset that getStartPosition adds.
     */
    private var imagePosition: Int = 0
    /**
     * Index from 0 to size-1 of the centred photo. It changes only when scrolling settles, and
     * starts equal to imagePosition.
     */
    private var centerPosition: Int = 0
    /**
     * Null when the caller passed no time-slot params. It decides both the row's label and whether
     * a variant click navigates or returns a result.
     */
    private var timeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject? = null

    /**
     * Created in confViews. The share button and the scroll listener use it to find the snapped
     * view.
     */
    private lateinit var snapHelper: SnapHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_service_photos_swipe
        ) as ActivityServicePhotosSwipeBinding
        setContentView(binding.root)
        // Must run before confViews, because the views read service, servicePhotos and the
        // positions set here.
        initData()
        confViews()
    }

    override fun onBackPressedAction() {
        // Jump back to the initially opened photo before closing
        binding.recyclerView.layoutManager!!.scrollToPosition(getStartPosition())
        // Posting queues the close behind the scroll request on the main thread, so the list is
        // moved to the starting photo before the screen leaves.
        binding.recyclerView.post {
            super.onBackPressedAction()
        }
    }

    private fun initData() {
        // Throws if the "service" extra is absent, so callers must always supply it.
        service =
            IntentCompat.getSerializableExtra(getIntent(), "service", Service::class.java)!!

        servicePhotos = service.photos ?: listOf()
        timeSlotsEntryDataObject =
            IntentCompat.getSerializableExtra(
                getIntent(),
                "time_slots_params",
                BaseTimeSlotsEntryDataObject::class.java
            )

        businessId = getIntent().getIntExtra("business_id", 0)
        imagePosition = getIntent().getIntExtra("image_position", 0)
        centerPosition = imagePosition
    }

    private fun confViews() {
        updateHeaderText()
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onRightImageClicked() {
                // Reports the photo that is currently centred, not the one first opened.
                navigateTo(
                    ReportContentViewModel.EntryDataObject(
                        ReportObjectType.SERVICE_PHOTO, servicePhotos[centerPosition].id
                    )
                )

            }
        })
        binding.share.setOnClickListener {
            // Sharing happens only when a snapped view exists and the centred photo has a URL. The
            // share carries a link to the business profile.
            snapHelper.findSnapView(binding.recyclerView.layoutManager)?.let {
                servicePhotos[centerPosition].url?.let { url ->
                    ShareUtils.shareImage(
                        this,
                        url,
                        DeepLinkUtils.getBusinessProfileLink(businessId, cacheResolver)
                    )
                }
            }
        }
        binding.recyclerView.apply {
            // Keeps the pager at least as tall as the screen is wide.
            minimumHeight = UiUtils.getScreenWidth(this@ServicePhotosSwipeActivity)
            layoutManager = LinearLayoutManager(
                this@ServicePhotosSwipeActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            snapHelper = PagerSnapHelper()
            // PagerSnapHelper settles each fling on a single item, which is why one centred photo
            // can stand for the current position.
            snapHelper.attachToRecyclerView(this)
            adapter = ServicePhotosAdapter(this@ServicePhotosSwipeActivity)
            // With several photos the list starts deep in its huge range, so the user can swipe
            // both ways. A single photo has only item 0, so imagePosition is used as is.
            layoutManager!!.scrollToPosition(
                if (servicePhotos.size > 1) getStartPosition() else centerPosition
            )
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling stops, so the header changes once per settled swipe
                // rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.layoutManager?.let { recyclerViewLayoutManager ->
                        snapHelper.findSnapView(recyclerViewLayoutManager)?.let {
                            // Modulo turns the huge adapter position back into a photo index,
                            // matching onBindViewHolder.
                            centerPosition =
                                recyclerViewLayoutManager.getPosition(it) % servicePhotos.size
                        }
                    }
                    updateHeaderText()
                }
            }
        })

        // The row is shown only for exactly one variant. Null, zero or several variants hide it.
        if (service.variants?.size == 1) {
            binding.serviceView.apply {
                visibility = View.VISIBLE
                assignService(
                    null,
                    service,
                    true,
                    if (timeSlotsEntryDataObject == null) getString(R.string.add) else null,
                    false,
                    false,
                    false,
                    null,
                    resourcesResolver
                )
                clickCallback = { _, variant, _ ->
                    if (variant != null) {
                        // When the params are absent, or addVariantId throws, getOrNull leaves
                        // null and the elvis branch finishes with the variant as RESULT_OK.
                        timeSlotsEntryDataObject?.runCatching {
                            with(TimeSlotsNavigationUtils) {
                                addVariantId(variant.id)
                            }
                        }?.getOrNull()?.let {
                            // Both booking events use the variant and listing ids carried by the
                            // object that addVariantId returned.
                            analyticsResolver.reportBookingBookButtonClicked(
                                businessId,
                                SegmentBookButtonLocation.PHOTO_DETAILS,
                                it.variantId,
                                listingId = it.listingId
                            )
                            analyticsResolver.reportBookingAction(
                                BookingEventAction.BOOK_CLICKED,
                                BookingScreenName.PHOTO_DETAILS,
                                BookingEventParams.createForBook(
                                    it.bookingSource,
                                    businessId,
                                    variant.id,
                                    it.listingId
                                )
                            )

                            navigateTo(it as CommonEntryDataObject)
                        } ?: run {
                            NavigationUtilsOld.finishWithResult(
                                this@ServicePhotosSwipeActivity,
                                Activity.RESULT_OK,
                                Intent().apply {
                                    putExtra("selected_variant", variant)
                                }
                            )
                        }
                    } else {
                        // A click with no variant closes the screen the same way Back does.
                        onBackPressedAction()
                    }
                }
            }
        } else {
            binding.serviceView.visibility = View.GONE
        }
    }

    /**
     * Shows a 1-based counter; for example, centerPosition 0 with 5 photos passes 1 and 5 to the
     * x_of_y string.
     */
    private fun updateHeaderText() {
        binding.header.setText(
            StringUtils.formatSafe(
                getString(R.string.x_of_y),
                centerPosition + 1,
                servicePhotos.size
            )
        )
    }

    /**
     * Returns a position near the middle of the range whose remainder is imagePosition. For 3
     * photos and imagePosition 1: 2147483647/3/2 = 357913941, times 3 = 1073741823, plus 1 =
     * 1073741824, and 1073741824 % 3 = 1.
     */
    private fun getStartPosition(): Int {
        val startPositionModifier = Integer.MAX_VALUE / servicePhotos.size / 2
        return startPositionModifier * servicePhotos.size + imagePosition
    }

    private class PhotoViewHolder(val view: ImageView) : RecyclerView.ViewHolder(view)

    /**
     * It is an inner class so it can read the activity's servicePhotos directly.
     */
    private inner class ServicePhotosAdapter(private val context: Context) :
        RecyclerView.Adapter<PhotoViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val imageView = ImageView(context)
            // FIT_CENTER shows the whole photo inside the full-size page without cropping.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            return PhotoViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // Any of the many adapter positions maps back to one of the real photos, so photos
            // repeat in a cycle.
            val actualPosition = position % servicePhotos.size
            Glide.with(context).load(servicePhotos[actualPosition].url)
                .into(holder.view)
        }

        override fun getItemCount(): Int {
            // A single photo gets exactly one item, so there is nothing to swipe to. Otherwise the
            // count is made near-infinite for endless swiping.
            return if (servicePhotos.size == 1) {
                1
            } else {
                Integer.MAX_VALUE // approximation to infinity
            }
        }
    }
}
