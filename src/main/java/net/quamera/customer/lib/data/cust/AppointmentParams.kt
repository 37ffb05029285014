package net.quamera.customer.lib.data.cust

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type
import net.quamera.customer.lib.data.business.AppointmentTravelingParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PreAuthData

/**
 * Appointment parameters.
 */
data class AppointmentParams(

	/**
	 * Customer note. Simple string.
	 */
	@SerializedName("customer_note")
	var customerNote: String? = null,

	/**
	 * Version of this set of parameters.
	 */
	@SerializedName("_version")
	val version: Long = 0,

	/**
	 * Appointment's subbookings (services).
	 */
	@SerializedName("subbookings")
	val subbookings: MutableList<SubbookingParams> = mutableListOf(),
	
	/**
	 * Flag that decides if subbookings should have protected order.
	 */
	@SerializedName("_preserve_order")
	var preserveOrder: Boolean = false,

	/**
	 * Flag marking the appointment as recurring.
	 */
	@SerializedName("recurring")
	var recurring: Boolean? = null,

	/**
	 * Optional payment method ID. Setting it clears [externalPaymentMethod].
	 */
	@SerializedName("payment_method")
	private var paymentMethod: Int? = null,

	/**
	 * Flags this appointment to be saved as incomplete.
	 */
	@SerializedName("force_incomplete")
	var forceIncomplete: Boolean = false,

	@SerializedName("compatibilities")
	val compatibilities: Compatibilities = Compatibilities.default,

	/**
	 * External payment method. Setting it clears [paymentMethod].
	 */
	@SerializedName("external_payment_method")
	private var externalPaymentMethod: PosExternalPaymentMethod? = null,

	/**
	 * Questions linked with the booked service.
	 */
	@SerializedName("service_questions")
	var serviceQuestions: List<ServiceQuestion>? = null,

	/**
	 * tip
	 */
	@SerializedName("tip")
	var tip: PosPaymentTip? = null,

	/**
	 * Hides thumbs of the appointment.
	 */
	@SerializedName("no_thumbs")
	val noThumbs: Boolean = true,

	/**
	 * Info if mobile service should be provided and where.
	 */
	@SerializedName("traveling")
	var traveling: AppointmentTravelingParams? = null,

	/**
	 * BCI agreements.
	 */
	@SerializedName("bci_agreements")
	var bciAgreements: BciAgreements? = null,

	/**
	 * Info if a family and friends appointment has to be booked for another family and friends member.
	 */
	@SerializedName("book_for_family_member")
	var familyAndFriendsBookForParams: FamilyAndFriendsBookForParams? = null,

	/**
	 * Flag asking for the customer's consent.
	 */
	@SerializedName("ask_for_consent")
	val askForConsent: Boolean = false,

	/**
	 * Analytics params.
	 */
	@SerializedName("analytics")
	private val analytics: AnalyticsParams? = null,

	/**
	 * IDs of gift cards.
	 */
	@SerializedName("gift_cards_ids")
	var giftCardsIds: List<String>? = null,

	/**
	 * RWG token.
	 */
	@SerializedName("rwg_token")
	var rwgToken: String? = null,
	@SerializedName("merchant_changed")
	var rwgMerchantChanged: Int? = null,

	/**
	 * Whether the cancellation fee pre-auth flow is used.
	 */
	@SerializedName("is_cancellation_fee_preauth_flow")
	var cancellationFeePreAuthFlow: Boolean? = null,

	/**
	 * Pre-auth type.
	 */
	@SerializedName("pre_auth_type")
	var preAuthType: PreAuthData.Type? = null

) : Serializable {

	fun getPaymentMethod(): Int? = paymentMethod

	// Payment method and external payment method are mutually exclusive: this clears the external
	// one, so passing null leaves neither set.
	fun setPaymentMethod(paymentMethodId: Int?) {
		externalPaymentMethod = null
		paymentMethod = paymentMethodId
	}

	fun getExternalPaymentMethod(): PosExternalPaymentMethod? = externalPaymentMethod

	// Takes a non-null value and clears [paymentMethod], so at most one of the two is ever set
	// through these setters.
	fun setExternalPaymentMethod(newExternalPaymentMethod: PosExternalPaymentMethod) {
		externalPaymentMethod = newExternalPaymentMethod
		paymentMethod = null
	}

	/**
	 * Serializes AppointmentParams, skipping "rwg_token" and "merchant_changed" keys with null values.
	 */
	class AppointmentParamsSerializer(private val gson: Gson) :
		JsonSerializer<AppointmentParams> {
		override fun serialize(
			src: AppointmentParams?,
			typeOfSrc: Type,
			context: JsonSerializationContext
		): JsonElement {
			// The injected Gson must not have this serializer registered for AppointmentParams, or
			// toJsonTree would call back into serialize and recurse. A null src becomes JsonNull,
			// and asJsonObject then throws.
			return gson.toJsonTree(src)
				.asJsonObject.apply {
					// Null keys only appear when the injected Gson serializes nulls; by default
					// Gson omits null fields and these removals do nothing. Other null fields are
					// kept.
					removeNullKey(this, "rwg_token")
					removeNullKey(this, "merchant_changed")
				}
		}
		private fun removeNullKey(jsonObject: JsonObject, key: String) {
			// The has() check is needed because reading an absent key returns null, and isJsonNull
			// would then throw.
			if (jsonObject.has(key) && jsonObject[key].isJsonNull) {
				jsonObject.remove(key)
			}
		}
	}

	companion object {

		/**
		 * Creates its instance based on its [AppointmentDetails], [Customer].
		 *
		 * @param appointmentDetails source appointment details instance.
		 * @param loggedAccount customer's account instance.
		 * @param analyticsParams analytics params.
		 *
		 * @return new instance of this class.
		 */
		@JvmStatic
		fun create(
			appointmentDetails: AppointmentDetails,
			loggedAccount: Customer?,
			analyticsParams: AnalyticsParams?,
		): AppointmentParams {
			// An empty note is sent as null, and null subbookings become an empty list. Payment,
			// tip, gift cards and the other fields not set here keep their defaults, so noThumbs
			// is true.
			return AppointmentParams(
				customerNote = appointmentDetails.customerNote?.takeIf { it.isNotEmpty() },
				version = appointmentDetails.version,
				subbookings = appointmentDetails.subbookings.orEmpty().map { subbooking ->
					SubbookingParams(subbooking)
				}.toMutableList(),
				preserveOrder = appointmentDetails.preserveOrder,
				serviceQuestions = appointmentDetails.serviceQuestions,
				traveling = appointmentDetails.traveling?.let { traveling -> AppointmentTravelingParams(traveling = traveling) },
				familyAndFriendsBookForParams = appointmentDetails.familyAndFriendsAppointmentData?.bookedForMember?.let { bookedForMember ->
					bookedForMember.memberId?.let { memberId ->
						if (bookedForMember.userId == null ||
							(loggedAccount != null && bookedForMember.userId != loggedAccount.id)
						) {
							// a member with a userId gets no params when no customer is logged in or when it is the logged customer
							FamilyAndFriendsBookForParams(memberId)
						} else {
							// A member without memberId also yields no params, whatever its
							// userId.
							null
						}
					}
				},
				analytics = analyticsParams,
			)
		}
	}
}
