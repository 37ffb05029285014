/*
 * Shows a service's photos in a full-width horizontal pager that swipes in a circle, with a header
 * showing the current index, a share button and a report action. onCreate must call initData
 * before confViews, because the views read the service, the photo list, the positions and the
 * optional booking parameters taken from the Intent. The adapter reports Int.MAX_VALUE items and
 * maps each adapter position to a photo with modulo. The scroll listener maps the snapped position
 * back the same way into centerPosition, which the header, share and report actions all read. When
 * the service has exactly one variant, a service row lets the user either continue to booking or
 * return the chosen variant as the activity result.
 */
package net.quamera.customer.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.databinding.ActivityServicePhotosSwipeBinding
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.views.header.ComplexHeaderView

class ServicePhotosSwipeActivity : BaseActivity() {

    /**
     * Photo index requested through the Intent; getStartPosition adds it to a multiple of the
     * photo count.
     */
    private var imagePosition: Int = 0
    /**
     * Index of the snapped photo, kept in 0 until servicePhotos.size after every settled scroll.
     */
    private var centerPosition: Int = 0
    private var businessDetails: BusinessDetails? = null
    private lateinit var service: Service
    private lateinit var servicePhotos: List<SimpleImage>
    /**
     * Present only when opened from the booking flow; it decides whether the service row books or
     * returns a result.
     */
    private var timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject? = null

    private lateinit var binding: ActivityServicePhotosSwipeBinding
    private lateinit var snapHelper: SnapHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
        setContentView(inflateActivity<ActivityServicePhotosSwipeBinding>(R.layout.activity_service_photos_swipe).apply {
            binding = this
        }.root)

        initData()
        confViews()
    }

    private fun confViews() {
        updateHeaderText()
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() = onBackPressedAction()
            override fun onRightImageClicked() {
                // The report targets the photo at centerPosition, not the adapter position.
                navigateTo(
                    ReportContentViewModel.EntryDataObject(
                        ReportObjectType.SERVICE_PHOTO,
                        servicePhotos[centerPosition].id
                    )
                )
            }
        })
        binding.share.setOnClickListener {
            // Sharing goes ahead only while some page is snapped; the URL still comes from
            // centerPosition.
            snapHelper.findSnapView(binding.recyclerView.layoutManager)?.let {
                servicePhotos[centerPosition].url?.let { imageUrl ->
                    ShareUtils.shareImage(
                        this,
                        imageUrl,
                        DeepLinkUtils.getBusinessProfileLink(
                            businessDetails?.id,
                            cacheResolver
                        )
                    )
                }
            }
        }

        // A minimum height equal to the screen width keeps the pager at least square.
        binding.recyclerView.minimumHeight = UiUtils.getScreenWidth(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setHasFixedSize(true)
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = ServicePhotosAdapter(this)

        // With several photos, the pager jumps deep into the long list so the user can swipe both
        // ways from the start; a single photo has one item, so its index is used directly.
        binding.recyclerView.layoutManager!!.scrollToPosition(
            if (servicePhotos.size > 1) getStartPosition() else centerPosition
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The header changes only once scrolling settles, not while a swipe is in
                // progress.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val centerView = snapHelper.findSnapView(recyclerView.layoutManager)
                    centerView?.let {
                        val position: Int = recyclerView.layoutManager!!.getPosition(it)
                        // For example, with 3 photos, adapter position 1073741825 gives 1073741825
                        // % 3 = 2, the third photo.
                        centerPosition = position % servicePhotos.size
                    }
                    updateHeaderText()
                }
            }
        })

        // Only a service with exactly one variant gets the service row; a null list or several
        // variants fall through and the row is hidden.
        service.variants?.let {
            if (it.size == 1) {
                binding.serviceView.isVisible = true
                binding.serviceView.assignService(
                    imageUri = null,
                    service = service,
                    withPrice = true,
                    actionLabel = if (timeSlotsEntryDataObject == null) getString(R.string.add) else null,
                    withTopDivider = false,
                    withBottomDivider = false,
                    resourcesResolver = resourcesResolver
                )
                binding.serviceView.setListener { (_, variant) ->
                    if (variant != null) {
                        val entryDataObject = timeSlotsEntryDataObject
                        if (entryDataObject != null) {
                            // The shared entry object is changed in place, so the next screen
                            // receives the chosen variant id.
                            entryDataObject.variantId = variant.id
                            analyticsResolver.reportBookingAction(
                                actionValue = "book_clicked",
                                navigationName = "photo_details",
                                bookingEventParams = BookingEventParams.createForBook(
                                    source = entryDataObject.bookingSource,
                                    businessId = businessDetails?.id,
                                    serviceId = variant.id,
                                    listingId = entryDataObject.listingId
                                )
                            )
                            navigateTo(entryDataObject)
                        } else {
                            // Outside the booking flow, the variant goes back to the caller under
                            // "selected_variant" with RESULT_OK.
                            Intent().apply {
                                putExtra("selected_variant", variant)
                            }.run {
                                NavigationUtilsOld.finishWithResult(this@ServicePhotosSwipeActivity, Activity.RESULT_OK, this)
                            }
                        }
                    } else {
                        // A click with no variant behaves like going back.
                        onBackPressedAction()
                    }
                }
                // Returning early skips the line below that hides the row.
                return
            }
        }

        binding.serviceView.isVisible = false
    }

    private fun initData() {
        // The "service" extra is required; !! throws if it is absent.
        service = IntentCompat.getSerializableExtra(intent, "service", Service::class.java)!!
        servicePhotos = service.photos ?: emptyList()

        timeSlotsEntryDataObject = IntentCompat.getSerializableExtra(
            intent,
            "time_slots_params",
            TimeSlotsViewModel.EntryDataObject::class.java
        )
        businessDetails = IntentCompat.getSerializableExtra(intent, "business_details", BusinessDetails::class.java)
        // The business details inside the booking parameters are used only when the Intent carried
        // none directly.
        businessDetails ?: timeSlotsEntryDataObject?.let { businessDetails = it.businessDetails }

        imagePosition = intent.getIntExtra("image_position", 0)
        // The header starts on the requested photo.
        centerPosition = imagePosition
    }

    private fun getStartPosition(): Int {
        // Integer division keeps the base an exact multiple of the photo count, and halving places
        // it near the middle of the range. For example, with 3 photos: 2147483647 / 3 / 2 =
        // 357913941, times 3 is 1073741823, plus imagePosition 2 gives 1073741825, which maps back
        // to photo 2.
        val startPoint = Int.MAX_VALUE / servicePhotos.size / 2
        return (startPoint * servicePhotos.size) + imagePosition
    }

    private fun updateHeaderText() {
        // The index is shown 1-based, for example "2 of 5" when centerPosition is 1.
        binding.header.setText(
            getString(R.string.x_of_y).format(
                centerPosition + 1,
                servicePhotos.size
            )
        )
    }

    override fun onBackPressedAction() {
        // Scrolls back to the start position first, then post runs the base back action as a later
        // main-thread task, after this scroll request.
        binding.recyclerView.layoutManager!!.scrollToPosition(getStartPosition())
        binding.recyclerView.post {
            super.onBackPressedAction()
        }
    }

    /**
     * Every adapter position is served from servicePhotos by modulo, so the same few photos repeat
     * across the whole item range.
     */
    private inner class ServicePhotosAdapter(private val context: Context) :
        RecyclerView.Adapter<PhotoViewHolder>() {

        // A single photo is not looped; otherwise the list is practically endless so photos can be swiped in a circle
        override fun getItemCount(): Int = if (servicePhotos.size == 1) 1 else Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            // Each page is a bare ImageView that fills the pager; FIT_CENTER shows the whole photo
            // without cropping.
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return PhotoViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // With a single photo, the only position is 0, which maps to itself.
            val targetPosition = position % servicePhotos.size
            Glide.with(context)
                .load(servicePhotos[targetPosition].url)
                .into(holder.view)
        }

    }

    /**
     * The holder only keeps the ImageView that Glide loads into.
     */
    private class PhotoViewHolder(val view: ImageView) : RecyclerView.ViewHolder(view)
}
