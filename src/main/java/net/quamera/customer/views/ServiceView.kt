/*
 * Renders one booked-service row with the service name, the assigned staffer or appliance and an
 * optional photo, price, duration and an optional wait-time line. Callers build an immutable
 * Params through one of the two companion create factories, either from a combo name and a Variant
 * or from an appointment and one of its subbookings. They then pass it to assign, which copies
 * every field onto the inflated binding. Strings, dimensions, currency and price formatting come
 * from the resolver objects passed to the factories. setGrayStyle can be applied afterwards to dim
 * the row.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.view.isVisible

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewServiceBinding
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.BaseResource
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.featuremanagement.FeatureFlagsUtils

import net.quamera.common.base.viewparams.AdapterItemViewParams

class ServiceView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflated once at construction; assign and setGrayStyle both work on this same binding.
	 */
	private var binding: ViewServiceBinding = inflateView(R.layout.view_service)

	/**
	 * Only the root's left padding and the bottom padding of content and stafferName are replaced;
	 * the other sides keep the current values, so repeated calls with different Params do not
	 * accumulate padding.
	 */
	fun assign(params: Params) {
		binding.topDivider.isVisible = params.topDividerVisible
		binding.root.setPadding(params.rootLeftPadding, binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom)
		binding.content.setPadding(binding.content.paddingLeft, binding.content.paddingTop, binding.content.paddingRight, params.contentBottomPadding)
		binding.serviceName.text = params.serviceName
		ContextUtils.setTextAppearance(binding.serviceName, context, params.serviceNameStyle)
		binding.stafferName.text = params.stafferName
		binding.stafferName.setPadding(binding.stafferName.paddingLeft, binding.stafferName.paddingTop, binding.stafferName.paddingRight, params.stafferNameBottomPadding)

		// photo is shown only when there is a URL to load
		if (params.stafferPhotoUrl.isNullOrEmpty()) {
			binding.stafferPhoto.visibility = View.GONE
		} else {
			binding.stafferPhoto.visibility = View.VISIBLE
			binding.stafferPhoto.setImage(params.stafferPhotoUrl, R.drawable.photo_default_new)
		}

		// With this flag on, photo visibility is recomputed from stafferId and overrides the URL
		// branch above: a null or -1 id hides the photo, any other id shows it. The staffer label
		// is made visible in both cases.
		if (FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_STAFFERS_NO_PREFERENCE)) {
			val visible = listOf(null, -1).contains(params.stafferId)
			binding.stafferPhoto.isVisible = !visible
			binding.stafferPhoto.setImage(params.stafferPhotoUrl, R.drawable.photo_default_new)
			binding.stafferLabel.visibility = View.VISIBLE
		}

		binding.priceAndDurationLayout.isVisible = params.priceAndDurationLayoutVisible
		binding.price.text = params.priceText
		binding.duration.text = params.durationText
		// The wait-time row is shown only for non-empty text; the Variant-based create always
		// passes null, so the row stays hidden for those rows.
		binding.waitTimeLayout.isVisible = !params.waitTimeText.isNullOrEmpty()
		binding.waitTime.text = params.waitTimeText
	}

	/**
	 * Makes the root background transparent and halves the opacity of the whole view; assign
	 * resets neither, so the dimming stays until changed elsewhere.
	 */
	fun setGrayStyle() {
		ContextUtils.setBackgroundResource(binding.root, R.color.transparent)
		alpha = 0.5F
	}

	/**
	 * The private constructor means a Params can only be built through the companion create
	 * factories.
	 */
	data class Params private constructor(
		val topDividerVisible: Boolean,
		val rootLeftPadding: Int,
		val contentBottomPadding: Int,
		val serviceName: String,
		@StyleRes val serviceNameStyle: Int,
		val stafferName: String,
		val stafferNameBottomPadding: Int,
		val stafferPhotoUrl: String?,
		val priceAndDurationLayoutVisible: Boolean,
		val priceText: String?,
		val durationText: String?,
		val waitTimeText: String?,
		val stafferId: Int?
	): AdapterItemViewParams() {
		companion object {
			@JvmStatic
			fun create(
				comboName: String?,
				variant: Variant,
				stafferOrAppliance: BaseResource?,
				resourcesResolver: ResourcesResolver,
				cachedValuesResolver: CachedValuesResolver,
				localizationHelperResolver: LocalizationHelperResolver,
				utilsResolver: UtilsResolver
			): Params {
				val contentBottomPadding = resourcesResolver.getDimensionPixelSize(R.dimen.offset_12dp)
				val serviceName = comboName
				// Without a staffer or appliance, the name falls back to a "no preference" or
				// "any" string, chosen by the same feature flag that assign checks.
				val stafferName = stafferOrAppliance?.name
					?: resourcesResolver.getString(
						if (FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_STAFFERS_NO_PREFERENCE))
							R.string.time_slot_no_preference else R.string.time_slot_any
					)
				val stafferNameBottomPadding = resourcesResolver.getDimensionPixelSize(R.dimen.offset_2dp)
				val priceText = getPriceTextForVariant(variant, cachedValuesResolver, utilsResolver)
				// Duration here comes only from the variant's hour duration, whereas the
				// subbooking factory also passes the booked-from and booked-till dates.
				val durationText = ServiceUtils.getServiceHours(variant.durationAsHour, localizationHelperResolver = localizationHelperResolver)

				// Variant-based rows never get a photo, top divider, wait time or left indent.
				return Params(
					topDividerVisible = false,
					rootLeftPadding = 0,
					contentBottomPadding = contentBottomPadding,
					serviceName = serviceName ?: "",
					serviceNameStyle = R.style.TextRegularSemiBold,
					stafferName = stafferName,
					stafferNameBottomPadding = stafferNameBottomPadding,
					stafferPhotoUrl = null,
					priceAndDurationLayoutVisible = true,
					priceText = priceText,
					durationText = durationText,
					waitTimeText = null,
					stafferId = stafferOrAppliance?.id
				)
			}

			/**
			 * Prefers the variant's own servicePrice text; only when that is null or empty is a
			 * price translated from the variant with the cached currency, and with no cached
			 * currency the result is null.
			 */
			private fun getPriceTextForVariant(variant: Variant, cachedValuesResolver: CachedValuesResolver, utilsResolver: UtilsResolver): String? {
				return if (variant.servicePrice.isNullOrEmpty()) {
					cachedValuesResolver.getCurrency()?.let { utilsResolver.textUtilsTranslatePrice(variant, it) }
				} else {
					variant.servicePrice
				}
			}

			@JvmStatic
			@JvmOverloads
			fun create(
				appointmentDetails: AppointmentDetails,
				subbookingDetails: SubbookingDetails,
				showStafferPhoto: Boolean = false,
				showWaitTime: Boolean = false,
				hideDiscount: Boolean = false,
				groupCombo: Boolean = false,
				resourcesResolver: ResourcesResolver,
				cachedValuesResolver: CachedValuesResolver,
				localizationHelperResolver: LocalizationHelperResolver,
				utilsResolver: UtilsResolver
			): Params {
				val selectedVariant = subbookingDetails.service?.variant
				// The staffer takes priority; the appliance is used only when no staffer is set.
				val staffer = subbookingDetails.staffer ?: subbookingDetails.appliance
				val staffPhotoUrl = if (showStafferPhoto) {
					// A photo URL is taken only when at most one of staffer and appliance is set;
					// with both present no photo is used, even if showStafferPhoto is true.
					if (subbookingDetails.staffer == null || subbookingDetails.appliance == null) {
						staffer?.photoUrl
					} else {
						null
					}
				} else {
					null
				}
				val isFirstSubbooking = appointmentDetails.subbookings?.firstOrNull() == subbookingDetails
				// combo booking that contains this subbooking as one of its children
				val parentBooking = appointmentDetails.subbookings?.firstOrNull { it.comboChildren?.contains(subbookingDetails) == true }
				// A row counts as a grouped combo child only when grouping is requested and some
				// subbooking lists it in comboChildren. Such rows are indented 8dp, use the
				// regular text style and hide price and duration.
				val groupComboChild = groupCombo && parentBooking != null

				// The divider is drawn only when the row is not the first subbooking, is not the
				// first child of its grouped combo, and either has no wait time or showWaitTime is
				// true. For example, a second subbooking with a wait time and showWaitTime false
				// gets no divider, while with showWaitTime true it gets one.
				return Params(
					topDividerVisible = (!subbookingDetails.hasWaitTime() || showWaitTime) && !isFirstSubbooking && !(groupComboChild && parentBooking?.comboChildren?.indexOf(subbookingDetails) == 0),
					rootLeftPadding = if (groupComboChild) resourcesResolver.getDimensionPixelSize(R.dimen.offset_8dp) else 0,
					contentBottomPadding = resourcesResolver.getDimensionPixelSize(if (!staffPhotoUrl.isNullOrEmpty()) R.dimen.offset_6dp else R.dimen.offset_12dp),
					serviceName = subbookingDetails.service?.name ?: "",
					serviceNameStyle = if (groupComboChild) R.style.TextRegular else R.style.TextRegularSemiBold,
					stafferName = staffer?.name ?: resourcesResolver.getString(
							if (FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_STAFFERS_NO_PREFERENCE))
								R.string.time_slot_no_preference else R.string.time_slot_any),
					stafferNameBottomPadding = if (staffPhotoUrl.isNullOrEmpty()) resourcesResolver.getDimensionPixelSize(R.dimen.offset_2dp) else 0,
					stafferPhotoUrl = staffPhotoUrl,
					priceAndDurationLayoutVisible = !groupComboChild,
					priceText = cachedValuesResolver.getCurrency()?.let { currency ->
						if (!hideDiscount && subbookingDetails.discount != null) {
							// Unless hideDiscount is set, a discount replaces the variant price
							// and is formatted from its unformatted price and the variant type.
							utilsResolver.textUtilsTranslatePriceType(subbookingDetails.discount?.priceUnformatted, selectedVariant?.type, currency)
						} else {
							// Without a discount to show, the variant rule from
							// getPriceTextForVariant applies. The whole price is null whenever no
							// currency is cached, even if the variant has its own servicePrice.
							selectedVariant?.run { getPriceTextForVariant(this, cachedValuesResolver, utilsResolver) }
						}
					},
					durationText = ServiceUtils.getServiceHours(selectedVariant?.durationAsHour, subbookingDetails.bookedFromAsDate, subbookingDetails.bookedTillAsDate, localizationHelperResolver),
					waitTimeText = if (!showWaitTime && subbookingDetails.hasWaitTime()) {
						// The separate wait-time text is built only when showWaitTime is false and
						// the subbooking has a wait time. It fills the multibooking_wait_time
						// string with the formatted time delta.
						StringUtils.formatSafe(
							resourcesResolver.getString(R.string.multibooking_wait_time),
							ServiceUtils.getTimeDeltaString(subbookingDetails.waitTime, resourcesResolver)
						)
					} else {
						null
					},
					stafferId = subbookingDetails.stafferId
				)
			}
		}
	}
}
