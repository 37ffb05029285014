/*
 * Defines the fixed names and values that tracking calls elsewhere emit: event names, parameter
 * keys, parameter values, and a few typed wrappers that expose their text through a property.
 * Event carries its wire name in eventName. SearchType, LocationType, BookingSource,
 * RegistrationPath, BookingFlowType and QuameraPayAppointmentAvailability carry theirs in value,
 * and SubjectType supplies value for EppoSubjectType. Apart from UndefinedBookingSourceException,
 * everything is a constant, an enum entry, an object or a data class with only val properties, so
 * nothing holds mutable state and no call order is needed. Only the string text leaves through
 * eventName, value or the const itself: renaming a Kotlin member keeps the emitted text, while
 * editing a string changes it.
 */
package net.quamera.customer.basic.logic.utils.analytics

import java.io.Serializable

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType

/**
 * Members are reached as AnalyticsConstants.NAME with no instance. The const vals are inlined into
 * calling code at compile time, so a changed string only takes effect in code rebuilt against it.
 */
object AnalyticsConstants {

    /**
     * Each entry pairs a Kotlin name with the text in eventName, and that text is what gets
     * emitted. name and toString() both return the Kotlin constant, such as OPEN_APP, not
     * "Open_App". The two often differ in wording, so search by the eventName text when tracing an
     * event name back to this code.
     */
    enum class Event(val eventName: String) {
        /**
         * The text need not follow the constant: BOOK_ON_MEET_ME_AGAIN_CLICKED emits
         * "Book_from_MeetMeAgain", with a lowercase "from" and no "Clicked".
         */
        BOOK_ON_MEET_ME_AGAIN_CLICKED("Book_from_MeetMeAgain"),
        /**
         * The CB_ prefix is kept as it stands; these two entries and CB_STARTED_ERROR further down
         * share it in both name and text.
         */
        CB_STARTED_FOR_CUSTOMER("CB_Started_For_Customer"),
        CB_CREATED_FOR_CUSTOMER("CB_Created_For_Customer"),
        BOOKING_ERROR("Booking_Error"),
        /**
         * BOOKING_WRONG emits "Booking_SomethingWentWrong" and BOOKING_NOT_POSSIBLE emits
         * "Booking_MultiBookingNotPossible", so neither text can be derived from its constant.
         */
        BOOKING_WRONG("Booking_SomethingWentWrong"),
        BOOKING_NO_TIME_SLOTS("No_Time_Slots"),
        BOOKING_NOT_POSSIBLE("Booking_MultiBookingNotPossible"),
        TIME_SLOT_EXPIRED("Booking_Time_Slot_Expired"),
        TIME_SLOT_CONFLICT("Booking_Time_Slot_Conflict"),
        PAYMENT_FAILED("Payment_Failed"),

        ADD_PAYMENT_CARD("Add_Payment_Card"),
        FIRST_CUSTOMER_BOOKING("First_Customer_Booking"),

        CUSTOMER_REGISTRATION_STARTED("Customer_Registration_Started"),
        CUSTOMER_REGISTRATION_COMPLETED("Customer_Registration_Completed"),

        /**
         * A single entry covers both login and logout; this enum has no separate entries for the
         * two.
         */
        LOGIN_LOGOUT_ACTION("Login_Logout_Action"),
        OPEN_APP("Open_App"),

        /**
         * The business-details events share the "Open_BusinessDetails_" prefix.
         * OPEN_STAFFER_DETAILS belongs to that group by its text ("Open_BusinessDetails_Staffer"),
         * though its constant name does not say so.
         */
        OPEN_BUSINESS_DETAILS_SERVICES("Open_BusinessDetails_Services"),
        OPEN_BUSINESS_DETAILS_DETAILS("Open_BusinessDetails_Details"),
        OPEN_STAFFER_DETAILS("Open_BusinessDetails_Staffer"),
        ECOMMERCE_LINK_CLICKED("Ecommerce_Link_Clicked"),
        /**
         * Texts starting with "Modal_" belong to this entry through LEAVE_REVIEW_DISMISS, plus
         * SHOW_COUNTRY_CHANGED and the three CROSS_BOOKING_ entries. The constants themselves use
         * SHOW_, LEAVE_ or CROSS_BOOKING_ instead.
         */
        SHOW_MEET_ME_AGAIN("Modal_MeetMeAgain"),
        SHOW_LEAVE_REVIEW("Modal_LeaveReview"),
        LEAVE_REVIEW_SELECT_STARS("Modal_LeaveReview_SelectStars"),
        LEAVE_REVIEW_DISMISS("Modal_LeaveReview_Dismiss"),

        C2B_REFERRAL_SHARED("C2B_Referral_Shared"),

        SHOW_COUNTRY_CHANGED("Modal_Location_CountryChange"),

        CROSS_BOOKING_SHOW("Modal_CrossBooking"),
        CROSS_BOOKING_SELECT_CATEGORY("Modal_CrossBooking_SelectCategory"),
        CROSS_BOOKING_DISMISS("Modal_CrossBooking_Dismiss"),

        /**
         * OPEN_SALON emits "Open_Salon_Professionals" and OPEN_SALON_DETAILS emits
         * "Open_Salon_Details". These are two independent names, not a base name and a variant.
         */
        OPEN_SALON("Open_Salon_Professionals"),
        SALON_COMMENT_START("Salon_Comment_Start"),
        SALON_COMMENT_SENT("Salon_Comment_Sent"),
        OPEN_SALON_DETAILS("Open_Salon_Details"),

        /**
         * All eight PBA_ entries keep the prefix in their text. PBA_POPUP_FINISH is the one whose
         * text adds "Push_" ("PBA_Push_Popup_FinishPayment"), which its constant name lacks.
         */
        PBA_PUSH_RECEIVED("PBA_Push_Received"),
        PBA_PUSH_OPENED("PBA_Push_Opened"),
        PBA_POPUP_FINISH("PBA_Push_Popup_FinishPayment"),
        PBA_MAIN_SCREEN_FINISH("PBA_MainScreen_FinishPayment"),
        PBA_SETTINGS_PAYMENTS_FINISH("PBA_Settings_Payment_FinishPayment"),
        PBA_FINISH_PAYMENT("PBA_Finish_Payment"),
        PBA_SUCCESS("PBA_Success"),
        PBA_FAILED("PBA_Failed"),

        /**
         * Favorites are split by target into two names, merchant and staffer, rather than one
         * event with a parameter.
         */
        ADD_TO_FAVORITES_MERCHANT("Add_To_Favorites_Merchant"),
        ADD_TO_FAVORITES_STAFFER("Add_To_Favorites_Staffer"),
        REVIEW_STARTED("Review_Started"),
        REVIEW_SUBMITTED("Review_Submitted"),
        CUSTOMER_SEARCH_QUERY("Customer_Search_Query"),

        /**
         * The success and failure texts do not match each other: success emits
         * "Payment_Source_Added", while PAYMENT_SOURCE_ADDING_FAILED emits
         * "Add_Payment_Card_Failed", which extends ADD_PAYMENT_CARD's text instead.
         */
        PAYMENT_SOURCE_ADDED("Payment_Source_Added"),
        PAYMENT_SOURCE_ADDING_FAILED("Add_Payment_Card_Failed"),

        /**
         * PRIVACY_DETAILS emits "GDPR_Client_Profile_PrivacyDetails"; the GDPR prefix appears only
         * in the text.
         */
        PRIVACY_DETAILS("GDPR_Client_Profile_PrivacyDetails"),

        /**
         * OPEN_MY_QUAMERA emits "Main_Screen", the same text as VALUE_MAIN_SCREEN. The same string
         * can therefore appear both as an event name and as a parameter value.
         */
        OPEN_MY_QUAMERA("Main_Screen"),
        ADD_ANOTHER_SERVICE("Add_Another_Service"),
        BOOKING_ADD_REMINDER("Booking_Add_Reminder_Clicked"),

        /**
         * From here to WAITLIST_LOOSER the text mirrors the constant word for word, joined by
         * underscores: MERCHANT_CLICKED_ON_MAP becomes "Merchant_Clicked_On_Map".
         * Verification_SMS_Sent keeps SMS in capitals.
         */
        LOCATION_FIXED("Location_Fixed"),
        VERIFICATION_SMS_SENT("Verification_SMS_Sent"),
        REQUEST_ERROR("Request_Error"),
        MAP_SEARCH("Map_Search"),
        MERCHANT_CLICKED_ON_MAP("Merchant_Clicked_On_Map"),
        MERCHANT_CLICKED_ON_SEARCH("Merchant_Clicked_On_Search"),
        FULLY_BOOKED_DAY("Fully_Booked_Day"),
        WAITLIST_START("Waitlist_Start"),
        WAITLIST_CONFIRM("Waitlist_Confirm"),
        WAITLIST_LOOSER("Waitlist_Looser"),

        /**
         * B_LISTING_DETAILS_OPEN emits "Open_B_Listing_Details", moving Open to the front. The
         * invite and claim entries below keep the word order of their constant names.
         */
        B_LISTING_DETAILS_OPEN("Open_B_Listing_Details"),
        B_LISTING_INVITE_CLICK("B_Listing_Invite_Click"),
        B_LISTING_INVITE_OPEN("B_Listing_Invite_Open"),
        B_LISTING_INVITE_SENT("B_Listing_Invite_Sent"),
        B_LISTING_INVITE_CANCEL("B_Listing_Invite_Cancel"),
        B_LISTING_CLAIM_OPEN("B_Listing_Claim_Open"),
        B_LISTING_CLAIM_SENT("B_Listing_Claim_Sent"),
        B_LISTING_CLAIM_CANCEL("B_Listing_Claim_Cancel"),

        GALLERY_SHOWN("Gallery_Shown"),
        PROMOTIONS_FILTER_CLICKED("Promotions_Filter_Clicked"),

        EXPIRED_SESSION_TOKEN("Expired_Session_Token"),

        /**
         * DEEPLINK_ERROR emits "Deep_Link_Error", splitting Deep and Link, unlike its constant
         * name and unlike BookingSource.Deeplink's "Deeplink".
         */
        DEEPLINK_ERROR("Deep_Link_Error"),
        CUSTOMER_INACTIVE_BUSINESS_REACHED("Customer_Inactive_Business_Reached"),

        /**
         * Config downloads are reported under three separate names. CONFIG_DOWNLOAD,
         * ALTERNATE_CONFIG_DOWNLOAD and CONFIG_FROM_CACHE_USED share no common entry.
         */
        CONFIG_DOWNLOAD("Config_Download"),
        ALTERNATE_CONFIG_DOWNLOAD("Alternate_Config_Download"),
        CONFIG_FROM_CACHE_USED("Config_From_Cache_Used"),
        API_RESPONSE("API_Response"),
        CB_STARTED_ERROR("CB_Started_Error"),

        NO_CONNECTION_SCREEN_SHOWN("No_Connection_Screen_Shown"),
        FAMILY_AND_FRIENDS_ACTION("Family_And_Friends_Action"),
        FF_CONTACT_ACCESS("FF_Contact_Access"),
        CUSTOMER_INVITE_FLOW_ACTION("Customer_Invite_Flow_Action"),

        /**
         * This text spells "Cancelation" with one l, as does FIELD_CANCELATION_FEE_VALUE.
         * VALUE_CANCELLATION_FEE and VALUE_SCREEN_NAME_CANCELLATION_REASON_SURVEY use two. Each
         * string is emitted exactly as spelled, so making the spellings match would change the
         * emitted text.
         */
        BOOKING_CANCELATION_FEE_REQUIRED("Booking_Cancelation_Fee_Required"),
        BOOKING_CANCELATION_FEE_COMPLETED("Booking_Cancelation_Fee_Completed"),

        /**
         * Each entry ending in _ACTION emits one fixed name for a whole area, such as booking or
         * payments. This enum holds no finer-grained entries for those areas.
         */
        BOOKING_ACTION("Booking_Action"),
        MOBILE_PAYMENT_ACTION("Mobile_Payment_Action"),
        CUSTOMER_QUAMERA_PAY_ACTION("Customer_Quamera_Pay_Action"),
        CUSTOMER_NOTIFICATION_ACTION("Customer_Notification_Action"),
        CUSTOMER_MAIN_SCREEN_ACTION("Customer_Main_Screen_Action"),
        BUSINESS_GALLERY("Business_Gallery"),
        EXPERIMENT_ACTION("Experiment_Action"),
        CUSTOMER_TEMPORARY_ACTION("Customer_Temporary_Action"),
        CUSTOMER_BUSINESS_PROFILE_ACTION("Customer_Business_Profile_Action"),
        /**
         * GIFT_CARD_ACTION emits "Customer_Gift_Card_Action", gaining a Customer_ prefix its
         * constant lacks. QUAMERA_GIFT_CARD_ACTION and LOYALTY_CARD_ACTION do the same.
         */
        GIFT_CARD_ACTION("Customer_Gift_Card_Action"),
        QUAMERA_GIFT_CARD_ACTION("Customer_Quamera_Gift_Card_Action"),
        STANDALONE_TIP_ACTION("Standalone_Tip_Action"),
        /**
         * The four FB_ entries use an all-lowercase "fb_mobile_" pattern unlike the rest of the
         * enum, and reorder the constant's words: FB_COMPLETED_TUTORIAL becomes
         * "fb_mobile_tutorial_completion".
         */
        FB_COMPLETED_TUTORIAL("fb_mobile_tutorial_completion"),
        FB_ACHIEVED_LEVEL("fb_mobile_level_achieved"),
        FB_UNLOCKED_ACHIEVEMENT("fb_mobile_achievement_unlocked"),
        FB_ADDED_TO_CART("fb_mobile_add_to_cart"),
        CUSTOMER_ONBOARDING_ACTION("Customer_Onboarding_Action"),
        LOYALTY_CARD_ACTION("Customer_Loyalty_Card_Action"),

        STREAMLINED_BOOKING_PAYMENT("Streamlined_Booking_Payment"),
        CUSTOMER_PROFILE_ACTION("Customer_Profile_Action"),
        CUSTOMER_QUAMERA_CLUB_ACTION("Customer_Quamera_Club_Action"),
        /**
         * The feedback entry is an independent event name, not a parameterised form of
         * CUSTOMER_QUAMERA_CLUB_ACTION.
         */
        CUSTOMER_QUAMERA_CLUB_ACTION_FEEDBACK("Customer_Quamera_Club_Action_Feedback"),
        PACKAGES_ACTION("Packages_Action"),
        CUSTOMER_REVIEW_ACTION("Customer_Review_Action"),
        CUSTOMER_CONTENT_CATEGORY_CLICK("Customer_Content_Category_Click"),
        CUSTOMER_CONTENT_SHOW_ALL_ARTICLE_CLICK("Customer_Content_Show_All_Article_Click"),
        SEARCH_ACTION("Search_Action"),
        SEARCH_MAP("Search_Map"),
        /**
         * Kotlin allows the trailing comma after the last entry, so entries can be appended below
         * this one without editing it.
         */
        CUSTOMER_IN_TOUCH_CHAT_ACTION("Customer_In_Touch_Chat_Action"),
    }

    /**
     * Each entry's value is the lowercase text to emit; name and toString() give the uppercase
     * constant instead. The last four combine the first three kinds, for example
     * QUERY_AND_TREATMENT_MATCH_WITH_CATEGORY emits "query_and_treatment_match_with_category".
     * QUERY's "query" is the same text as FIELD_QUERY.
     */
    enum class SearchType(val value: String) {
        QUERY("query"),
        TREATMENT("treatment"),
        CATEGORY("category"),
        QUERY_AND_TREATMENT_MATCH("query_and_treatment_match"),
        QUERY_WITH_CATEGORY("query_with_category"),
        TREATMENT_WITH_CATEGORY("treatment_with_category"),
        QUERY_AND_TREATMENT_MATCH_WITH_CATEGORY("query_and_treatment_match_with_category")
    }

    /**
     * Only "gps" and "manual" exist. As with SearchType, emit value rather than the enum name.
     */
    enum class LocationType(val value: String) {
        GPS("gps"),
        MANUAL("manual")
    }

    /**
     * Implementations supply value for EppoSubjectType and are Serializable, so they can be passed
     * in Java-serialized form. The two data objects return their Kotlin name from toString()
     * ("USER_ID", "FINGERPRINT"), so the subject type text must be read from value. Data object
     * equality compares by type, so == and `is` both match them.
     */
    interface SubjectType : EppoSubjectType, Serializable {
        /**
         * The value "user_id" is the same text as FIELD_USER_ID.
         */
        data object USER_ID : SubjectType {
            override val value: String
                get() = "user_id"
        }

        /**
         * The value "fingerprint" is the same text as FIELD_FINGERPRINT.
         */
        data object FINGERPRINT : SubjectType {
            override val value: String
                get() = "fingerprint"
        }

        /**
         * value is fixed at "business_fingerprint" whatever businessId holds. Two instances with
         * different ids therefore report the same subject type text. Being a data class, though,
         * they are not equal, since equality compares businessId.
         */
        data class BusinessFingerprint(val businessId: String) : SubjectType {
            override val value: String
                get() = "business_fingerprint"
        }
    }

    /**
     * value holds whichever payload the subclass passes up: a String for IdList or a boxed Boolean
     * for Single, typed only as Serializable. A reader must check the subclass or the runtime type
     * of value before using it. The class is sealed, so a when over IdList and Single needs no
     * else branch.
     */
    sealed class QuameraPayAppointmentAvailability(val value: Serializable) : Serializable {
        /**
         * ids is a single String, not a list. This type neither parses nor validates it, and
         * passes it to value unchanged.
         */
        data class IdList(val ids: String) : QuameraPayAppointmentAvailability(ids) {
            /**
             * The empty companion object gives IdList a Companion, so extension functions can be
             * declared on IdList.Companion and called on IdList itself.
             */
            companion object
        }

        /**
         * Single(true) and Single(false) are the only two distinct instances by equality; value
         * holds the Boolean autoboxed.
         */
        data class Single(val available: Boolean) : QuameraPayAppointmentAvailability(available)
    }

    /**
     * Each subclass fixes its text through the constructor argument, and value is that text. Data
     * objects are used where the text is fixed; data classes are used where part of it comes from
     * the caller. Because the class is sealed, adding a subclass makes every exhaustive when
     * without else fail to compile until the new case is handled.
     */
    sealed class BookingSource(val value: String) : Serializable {

        /**
         * Being final, this override stops the data objects and data classes below from generating
         * their own toString. String templates and concatenation therefore yield value: "$source"
         * is "Book_Again" for BookAgain, not "BookAgain" or "Gallery(type=…)". Dropping final
         * would bring those generated forms back.
         */
        final override fun toString(): String = value

        /**
         * Placeholder has ordinary text, "not_to_be_send"; nothing in BookingSource treats it
         * differently from the other subclasses.
         */
        data object Placeholder : BookingSource("not_to_be_send")

        /**
         * Undefined emits "Undefined". UndefinedBookingSourceException below is a separate type,
         * and nothing in this file connects the two.
         */
        data object Undefined : BookingSource("Undefined")

        data object Subdomain : BookingSource("Subdomain")

        /**
         * Gallery uses the caller's type as the whole text, with no prefix.
         * Gallery("Search_Gallery_x") and SearchGallery("x") thus share the value
         * "Search_Gallery_x" but are unequal, because data class equality compares class and
         * properties, not value.
         */
        data class Gallery(val type: String) : BookingSource(type)

        data object GiftCard : BookingSource("Gift_Card")

        /**
         * The five Appointment… sources are separate objects with separate text. Which one applies
         * is chosen by the caller, not derived here.
         */
        data object AppointmentListMyAppointments : BookingSource("Appointment_List_My_Appointments")

        data object AppointmentListFamilyAndFriends : BookingSource("Appointment_List_Family_And_Friends")

        data object AppointmentDetailsCanceled : BookingSource("Appointment_Details_Canceled")

        data object AppointmentDetailsFinished : BookingSource("Appointment_Details_Finished")

        data object AppointmentDetailsOther : BookingSource("Appointment_Details_Other")

        data object BookAgain : BookingSource("Book_Again")

        data object VisitedLiked : BookingSource("Visited_Liked")

        /**
         * Push emits lowercase "push", the same text as VALUE_PUSH_LOWER_CASE.
         */
        data object Push : BookingSource("push")

        /**
         * "Deeplink" differs in case or spelling from VALUE_DEEPLINK ("deeplink"), VALUE_DEEP_LINK
         * ("Deep_Link") and the "Deep_Link_Error" event, so these are four different strings.
         */
        data object Deeplink : BookingSource("Deeplink")

        data object Invite : BookingSource("Invite")

        data object InviteFromStaffer : BookingSource("Invite_From_Staffer")

        data object MapSearch : BookingSource("Map_Search")

        data object SearchResults : BookingSource("Search_Results")

        data object SearchResultsService : BookingSource("Search_Results_Service")

        /**
         * The caller's text gets a prefix: CategoryGallery("hair") has value
         * "Category_Gallery_hair", built once when the instance is constructed.
         */
        data class CategoryGallery(val type: String) : BookingSource("Category_Gallery_$type")

        /**
         * SearchGallery("hair") gives "Search_Gallery_hair". Two instances are equal exactly when
         * their type strings are equal.
         */
        data class SearchGallery(val type: String) : BookingSource("Search_Gallery_$type")

        data object SearchHints : BookingSource("Search_Hints")

        /**
         * ReviewList's text "Review_List" equals VALUE_REVIEW_LIST.
         */
        data object ReviewList : BookingSource("Review_List")

        data object BookingConfirmed : BookingSource("Booking_Confirmed")

        /**
         * The four SelectedForYou… sources emit all-lowercase text, unlike most of their
         * neighbours.
         */
        data object SelectedForYouModal : BookingSource("selected_for_you_modal")

        data object SelectedForYouDeeplink : BookingSource("selected_for_you_deeplink")

        data object Waitlist : BookingSource("Waitlist")

        data object SelectedForYouVisitedLiked : BookingSource("selected_for_you_visited_liked")

        data object Favorites : BookingSource("Favorites")

        data object SelectedForYouFavorites : BookingSource("selected_for_you_favorites")

        data object ReserveWithGoogle : BookingSource("Reserve_with_Google")

        data object PatternPopup : BookingSource("Pattern_Popup")

        data object PatternPush : BookingSource("Pattern_Push")

        data object InTouchChat : BookingSource("In_Touch_Chat")
    }

    /**
     * A plain Exception that carries only its message. Nothing in this object throws it.
     */
    class UndefinedBookingSourceException(message: String) : Exception(message)

    /**
     * Unlike the other sealed types here, BookingFlowType is not Serializable and its value is an
     * Int. Only Original (1) and StreamlinedBooking (3) are defined. Their toString() gives
     * "Original" and "StreamlinedBooking", so read value to get the number.
     */
    sealed class BookingFlowType(val value: Int) {

        data object Original : BookingFlowType(1)

        data object StreamlinedBooking : BookingFlowType(3)
    }

    /**
     * toString() on these data objects gives the Kotlin name, such as "AppointmentTab"; read value
     * to get "appointment_tab". The class is Serializable, like BookingSource.
     */
    sealed class RegistrationPath(val value: String) : Serializable {
        data object AppointmentTab : RegistrationPath("appointment_tab")

        data object ProfileTab : RegistrationPath("profile_tab")

        data object Invitation : RegistrationPath("invitation")

        data object Other : RegistrationPath("other")

        /**
         * value is "book_appointment" whatever bookingSource holds. The source travels as a
         * property and is Serializable, so it is serialized along with the path. Equality compares
         * bookingSource, so two BookAppointment paths with different sources are unequal even
         * though their value matches.
         */
        data class BookAppointment(val bookingSource: BookingSource) : RegistrationPath("book_appointment")
    }

    /**
     * ATTEMPTS and SUCCESS carry no FIELD_ or VALUE_ prefix. The constants between them are
     * grouped by prefix and mostly sorted alphabetically within each group.
     */
    const val ATTEMPTS = "attempts"
    const val FIELD_ACCESS_GRANTED = "access_granted"
    /**
     * FIELD_ keys are lowercase snake_case. Where a key differs from its constant name, the key is
     * what gets emitted.
     */
    const val FIELD_ACTIVE_CARD_NO = "active_card_no"
    const val FIELD_ANSWER_ID = "answer_id"
    const val FIELD_APP = "app"
    const val FIELD_APPOINTMENT_ID = "appointment_id"
    const val FIELD_APPOINTMENT_TYPE = "appointment_type"
    const val FIELD_APPOINTMENT_VALUE = "appointment_value"
    const val FIELD_APP_DOMAIN = "app_domain"
    const val FIELD_APP_LANGUAGE = "app_language"
    const val FIELD_APP_NOTIFICATIONS_ENABLED = "app_notifications_enabled"
    const val FIELD_APP_VERSION = "app_version"
    const val FIELD_ASSIGNMENT_TIMESTAMP = "assignment_timestamp"
    const val FIELD_ATTENTION_GETTER_VERSION = "attention_getter_version"
    const val FIELD_AVAILABILITY_LEVEL = "availability_level"
    const val FIELD_AVAILABILITY_NUMBER = "availability_number"
    const val FIELD_AVAILABLE_PROMO = "available_promo"
    const val FIELD_BANNER_NAME = "banner_name"
    const val FIELD_BASKET_PAYMENT_ID = "basket_payment_id"
    const val FIELD_BEEN_THERE_BEFORE = "been_there_before"
    const val FIELD_BGC_AMOUNT = "bgc_amount"
    const val FIELD_BGC_AVAILABLE = "bgc_available"
    const val FIELD_BGC_BANNER_VISIBLE = "bgc_banner_visible"
    const val FIELD_BGC_ID = "bgc_id"
    const val FIELD_BGC_TOP_BANNER_VISIBLE = "bgc_top_banner_visible"
    const val FIELD_BLISTING = "blisting"
    const val FIELD_BLISTINGS_AMOUNT = "blistings_amount"
    const val FIELD_BOOKING_FLOW_TYPE = "booking_flow_type"
    const val FIELD_BOOKING_SCORE = "booking_score"
    const val FIELD_BOOKING_SOURCE = "booking_source"
    const val FIELD_BOOKMARKED = "bookmarked"
    /**
     * These four QUAMERA keys sit among the B entries rather than under Q, so look keys up by
     * name, not by position.
     */
    const val FIELD_QUAMERA_GIFT_CARD_ADDED = "quamera_gift_card_added"
    const val FIELD_QUAMERA_PAY = "quamera_pay"
    const val FIELD_QUAMERA_PAY_AVAILABLE = "quamera_pay_available"
    const val FIELD_QUAMERA_PAY_TIMESLOT = "quamera_pay_timeslot"
    const val FIELD_BOOK_BUTTON_AVAILABLE = "book_button_available"
    const val FIELD_BUSINESSES_AMOUNT = "businesses_amount"
    const val FIELD_BUSINESS_CATEGORY = "business_category"
    const val FIELD_BUSINESS_ID = "business_id"
    const val FIELD_BUSINESS_ID_LIST = "business_id_list"
    const val FIELD_BUSINESS_INDEX = "business_index"
    const val FIELD_BUSINESS_NAME = "business_name"
    const val FIELD_BUSINESS_PRIMARY_CATEGORY = "business_primary_category"
    const val FIELD_BUTTON_TYPE = "button_type"
    const val FIELD_CACHE_MODE = "cache_mode"
    const val FIELD_CANCELATION_FEE_VALUE = "cancelation_fee_value"
    const val FIELD_CARD_ON_FILE = "card_on_file"
    const val FIELD_CARD_STATUS = "card_status"
    const val FIELD_CATEGORY_ID = "category_id"
    /**
     * The two CB keys keep "CB" in capitals inside otherwise lowercase keys ("CB_section_title",
     * "CB_section_type").
     */
    const val FIELD_CB_SECTION_TITLE = "CB_section_title"
    const val FIELD_CB_SECTION_TYPE = "CB_section_type"
    const val FIELD_CF_TRANSACTION_ID = "cf_transaction_id"
    const val FIELD_CHOICE_ID = "choice_id"
    const val FIELD_CHOSEN_FILTERS = "chosen_filters"
    const val FIELD_CLICK_SOURCE = "click_source"
    const val FIELD_CNT_SERVICES = "cnt_services"
    const val FIELD_COMPLETED_CARD_NO = "completed_card_no"
    const val FIELD_COMPONENT_TYPE = "component_type"
    const val FIELD_CONTROL_GROUP = "control_group"
    const val FIELD_COUNTRY = "country"
    /**
     * FIELD_CUSTOMER_FIRST_NAME and FIELD_CUSTOMER_LAST_NAME drop the customer part: their keys
     * are just "first_name" and "last_name".
     */
    const val FIELD_CUSTOMER_FIRST_NAME = "first_name"
    const val FIELD_CUSTOMER_LAST_NAME = "last_name"
    const val FIELD_CUSTOMER_MARKETING_AGREEMENT = "marketing_agreement"
    const val FIELD_CUSTOM_ANSWER = "custom_answer"
    const val FIELD_CUSTOM_TIP_ADDED = "custom_tip_added"
    const val FIELD_DAY_OPTION = "day_option"
    /**
     * The key is the uppercase "URL", not "deeplink_url".
     */
    const val FIELD_DEEPLINK_URL = "URL"
    const val FIELD_DEPLOYMENT_LEVEL = "deployment_level"
    const val FIELD_DESCRIPTION = "description"
    const val FIELD_DEVICE_TYPE = "device_type"
    const val FIELD_DRAFT_ID = "draft_id"
    const val FIELD_ENERGY_BOOKING = "energy_booking"
    const val FIELD_ENTRANCE_PATH = "entrance_path"
    const val FIELD_ERROR_CODE = "error_code"
    const val FIELD_EVENT_ACTION = "event_action"
    const val FIELD_EVENT_REASON = "event_reason"
    const val FIELD_EXPERIMENT_NAME = "experiment_name"
    const val FIELD_EXPERIMENT_VARIANT = "experiment_variant"
    const val FIELD_EXPIRED_CARD_NO = "expired_card_no"
    const val FIELD_FILTERING_BY_RATING = "filtering_by_rating"
    const val FIELD_FILTERING_BY_STAFFER = "filtering_by_staffer"
    const val FIELD_FINGERPRINT = "fingerprint"
    const val FIELD_GALLERY_LOCATION = "gallery_location"
    const val FIELD_GALLERY_SERVICE_VARIANT_ID = "gallery_service_variant_id"
    const val FIELD_GALLERY_TYPE = "gallery_type"
    const val FIELD_GENDER = "gender"
    /**
     * FIELD_GENDER_CODE and PROPERTY_GENDER are two names for the same key, "gender_code", while
     * FIELD_GENDER is "gender". Choose by the key wanted, not by the prefix.
     */
    const val FIELD_GENDER_CODE = "gender_code"
    const val FIELD_HAS_PAYMENT_METHOD = "has_payment_method"
    const val FIELD_HOLDOUT_KEY = "holdout_key"
    const val FIELD_HOLDOUT_VARIATION = "holdout_variation"
    /**
     * This is the only camelCase key in the FIELD_ block ("inviteSource").
     */
    const val FIELD_INVITE_SOURCE = "inviteSource"
    const val FIELD_IS_CUSTOM_STAFFER_PICTURE = "is_custom_staffer_picture"
    const val FIELD_IS_SERVICE_WITH_ONE_STAFFER = "is_service_with_one_staffer"
    const val FIELD_IS_WALLET = "is_wallet"
    const val FIELD_LC_STATUS = "lc_status"
    const val FIELD_LISTING_ID = "listing_id"
    const val FIELD_LOCATION_ENABLED = "location_enabled"
    const val FIELD_LOCATION_PERMISSION = "location_permission"
    const val FIELD_LOCATION_QUERY = "location_query"
    const val FIELD_LOCATION_TYPE = "location_type"
    const val FIELD_LOGIN_METHOD = "login_method"
    const val FIELD_LOGIN_TYPE = "login_type"
    const val FIELD_MODAL_TYPE = "modal_type"
    const val FIELD_MODAL_TYPE_VERSION = "modal_type_version"
    /**
     * "notification_enabled" is singular, while FIELD_APP_NOTIFICATIONS_ENABLED and
     * FIELD_SYSTEM_NOTIFICATIONS_ENABLED use "notifications". These are three different keys.
     */
    const val FIELD_NOTIFICATION_ENABLED = "notification_enabled"
    const val FIELD_NOTIFICATION_PERMISSION = "notification_permission"
    const val FIELD_NOTIFICATION_TYPE = "notification_type"
    const val FIELD_NO_SHOW_PROTECTION = "no_show_protection"
    const val FIELD_ORDER_NUMBER = "order_number"
    const val FIELD_ORIGINAL_LANGUAGE = "original_language"
    const val FIELD_PAYMENT_METHOD = "payment_method"
    const val FIELD_PAYMENT_RESULT = "payment_result"
    const val FIELD_PAYMENT_SOURCE = "payment_source"
    const val FIELD_PAYMENT_TYPE = "payment_type"
    /**
     * The key "phone" is the same text as VALUE_PHONE, so the same string can be both a key and a
     * value.
     */
    const val FIELD_PHONE = "phone"
    const val FIELD_PHOTO_ID = "photo_id"
    const val FIELD_PHOTO_INDEX = "photo_index"
    const val FIELD_PHOTO_LOCATION = "photo_location"
    const val FIELD_PHOTO_TYPE = "photo_type"
    const val FIELD_PLACEMENT = "placement"
    const val FIELD_PP_TRANSACTION_ID = "pp_transaction_id"
    const val FIELD_PREPAYMENT_VALUE = "prepayment_value"
    const val FIELD_PREVIOUS_SCREEN = "previous_screen"
    const val FIELD_PROVIDER_NAME = "provider_name"
    /**
     * The key "query" is the same text as SearchType.QUERY.value.
     */
    const val FIELD_QUERY = "query"
    const val FIELD_RATING = "rating"
    const val FIELD_RECENT_SEARCHES_NUMBER = "recent_searches_number"
    const val FIELD_RECOMMENDED_TREATMENT = "recommended_treatment"
    const val FIELD_REDEEMED_CARD_NO = "redeemed_card_no"
    const val FIELD_REGISTRATION_PATH = "registration_path"
    const val FIELD_RELATION_TYPE = "relation_type"
    const val FIELD_REVIEW_ID = "review_id"
    const val FIELD_SCREEN_NAME = "screen_name"
    const val FIELD_SCREEN_VERSION = "screen_version"
    const val FIELD_SEARCH_DATE = "search_date"
    const val FIELD_SEARCH_INPUT_QUERY = "search_input_query"
    const val FIELD_SEARCH_LOCATION_ID = "search_location_id"
    const val FIELD_SEARCH_LOCATION_LAT_LONG = "search_location_lat_long"
    const val FIELD_SEARCH_TIME = "search_time"
    const val FIELD_SEARCH_TYPE = "search_type"
    const val FIELD_SECTION_NAME = "section_name"
    const val FIELD_SELECTED_CATEGORIES = "selected_categories"
    const val FIELD_SEND_INVITE_CHECKED = "send_invite_checked"
    const val FIELD_SERVICE_ID = "service_id"
    const val FIELD_SERVICE_VARIANT_ID = "service_variant_id"
    const val FIELD_SLOTS_COUNT = "slots_count"
    const val FIELD_SLOT_LABEL = "slot_label"
    /**
     * FIELD_SORTING_BY ("sorting_by") and FIELD_SORT_BY ("sort_by") are different keys with
     * similar names.
     */
    const val FIELD_SORTING_BY = "sorting_by"
    const val FIELD_SORT_BY = "sort_by"
    const val FIELD_SOURCE = "source"
    const val FIELD_STAFFER_CHOSEN = "staffer_chosen"
    const val FIELD_STAMPS_COLLECTED = "stamps_collected"
    const val FIELD_SUBBOOKING_ID = "subbooking_id"
    const val FIELD_SUBJECT = "subject"
    const val FIELD_SUBJECT_TYPE = "subject_type"
    const val FIELD_SYSTEM_NOTIFICATIONS_ENABLED = "system_notifications_enabled"
    const val FIELD_TASK_ID = "task_id"
    const val FIELD_TIME_TO_APPOINTMENT = "time_to_appointment"
    /**
     * FIELD_TIP_AMOUNT ("tip_amount") and FIELD_TIP_VALUE ("tip_value") are separate keys.
     */
    const val FIELD_TIP_AMOUNT = "tip_amount"
    const val FIELD_TIP_AVAILABLE = "tip_available"
    const val FIELD_TIP_ROW = "tip_row"
    const val FIELD_TIP_VALUE = "tip_value"
    const val FIELD_TOTAL_PRICE = "total_price"
    const val FIELD_TRANSACTION_ID = "transaction_id"
    const val FIELD_TRANSLATION_LANGUAGE = "translation_language"
    const val FIELD_TREATMENT_ID = "treatment_id"
    /**
     * The key "email" is the same text as VALUE_EMAIL.
     */
    const val FIELD_USER_EMAIL = "email"
    const val FIELD_USER_ID = "user_id"
    const val FIELD_USER_LOCATION_LAT_LONG = "user_location_lat_long"
    const val FIELD_USER_ROLE = "user_role"
    const val FIELD_VARIATION = "variation"
    const val FIELD_VOUCHER_ID = "voucher_id"
    const val FIELD_VOUCHER_TEMPLATE_ID = "voucher_template_id"
    const val FIELD_WAITLIST_ID = "waitlist_id"
    const val FIELD_WAY_OF_ADDING = "way_of_adding"
    const val FIELD_WHEN_USED = "when_used"
    const val FIELD_WITH_PHOTOS = "with_photos"
    /**
     * This is an Int, the only const in the object that is not a String; its name marks 1 as a
     * starting index.
     */
    const val INDEXING_BASE_1 = 1
    /**
     * PARAM_ keys mostly use Title_Case, such as "Country_Current", but PARAM_ACCESS_TOKEN is
     * lowercase "access_token". PARAM_REASON ("Reason") and FIELD_EVENT_REASON ("event_reason")
     * emit different text despite similar names.
     */
    const val PARAM_ACCESS_TOKEN = "access_token"
    const val PARAM_COUNTRY_CURRENT = "Country_Current"
    const val PARAM_COUNTRY_SUGGESTED = "Country_Suggested"
    const val PARAM_NEW_USER = "New_User"
    const val PARAM_REASON = "Reason"
    const val PARAM_STATUS = "Status"
    const val PARAM_USER_IP = "User_IP"
    /**
     * PROPERTY_ keys mostly use Title_Case. PROPERTY_GENDER, PROPERTY_SIGN_UP_METHOD
     * ("signup_method"), PROPERTY_STAFFER_ID and the four traffic_ keys are lowercase instead.
     */
    const val PROPERTY_BOOKING_ID = "Booking_Id"
    const val PROPERTY_CF_VALUE = "CF_Value"
    const val PROPERTY_CHECKOUT_ROWS = "Checkout_Rows"
    const val PROPERTY_CLICK_SOURCE = "Click_Source"
    const val PROPERTY_CURRENCY = "Currency"
    const val PROPERTY_DAY = "Day"
    const val PROPERTY_DEPLOYMENT_LEVEL = "Deployment_Level"
    const val PROPERTY_ERROR_CODE = "Error_Code"
    const val PROPERTY_ERROR_MESSAGE = "Error_Message"
    const val PROPERTY_EXACT_DAY = "Exact_Day"
    const val PROPERTY_EXACT_SEARCH = "Exact_Search"
    const val PROPERTY_GENDER = "gender_code"
    const val PROPERTY_LOCATION_LAT_LONG = "Location_Lat_Long"
    const val PROPERTY_MERCHANT_CATEGORY = "Merchant_Category"
    const val PROPERTY_NORTH_EAST = "North_East"
    const val PROPERTY_NO_INTERNET = "No_Internet"
    const val PROPERTY_NUMBER = "Number"
    const val PROPERTY_PAYMENT_METHOD_ADDED = "Payment_Method_Added"
    const val PROPERTY_PAYMENT_METHOD_USED = "Payment_Method_Used"
    const val PROPERTY_PAYMENT_REMAINING = "Payment_Remaining"
    const val PROPERTY_PAYMENT_SOURCE = "Payment_Source"
    const val PROPERTY_POSITION_ON_LIST = "Position_On_List"
    const val PROPERTY_PP_VALUE = "PP_Value"
    const val PROPERTY_RECOMMENDED = "Recommended"
    const val PROPERTY_REDO_SEARCH = "Redo_Search"
    const val PROPERTY_REQUEST_METHOD = "Request_Method"
    const val PROPERTY_REQUEST_TIME = "Request_Time"
    const val PROPERTY_REQUEST_URL = "Request_Url"
    const val PROPERTY_REVIEW_SOURCE = "Review_Source"
    const val PROPERTY_SERVICE_ID = "Service_Id"
    const val PROPERTY_SERVICE_NAME = "Service_Name"
    const val PROPERTY_SERVICE_VALUE = "Service_Value"
    const val PROPERTY_SIGN_UP_METHOD = "signup_method"
    const val PROPERTY_SOUTH_WEST = "South_West"
    const val PROPERTY_STAFFER_ID = "staffer_id"
    const val PROPERTY_STARS_RATING = "Stars_Rating"
    const val PROPERTY_STATUS_CODE = "Status_Code"
    const val PROPERTY_TOTAL = "Total"
    /**
     * The four traffic_ keys are lowercase snake_case, unlike most PROPERTY_ keys.
     */
    const val PROPERTY_TRAFFIC_CHANNEL = "traffic_channel"
    const val PROPERTY_TRAFFIC_INITIAL_REFERRER = "traffic_initial_referrer"
    const val PROPERTY_TRAFFIC_REFERRER = "traffic_referrer"
    const val PROPERTY_TRAFFIC_SOURCE = "traffic_source"
    const val PROPERTY_TRANSACTION_ID = "Transaction_Id"
    const val PROPERTY_TYPE = "Type"
    const val PROPERTY_UTT_INTERNAL_NAME = "UTT_Internal_Name"
    const val PROPERTY_VERSION = "Version"
    const val SUCCESS = "success"
    /**
     * VALUE_ strings are values placed under the keys above. Their case varies from entry to entry
     * ("All", "allow", "None", "Single"), so copy the exact text.
     */
    const val VALUE_3DS_FAILED = "3ds_failed"
    const val VALUE_ACTIVE = "active"
    const val VALUE_ALL = "All"
    const val VALUE_ALLOW = "allow"
    /**
     * "android-cust" uses a hyphen, where the other values use underscores.
     */
    const val VALUE_ANDROID_CUST = "android-cust"
    /**
     * VALUE_ANDROID_DEVICE_TYPE ("Android") and VALUE_DEVICE_ANDROID ("android") differ only in
     * case; they are separate strings.
     */
    const val VALUE_ANDROID_DEVICE_TYPE = "Android"
    /**
     * VALUE_APPOINTMENTS_CLICKED, VALUE_APPOINTMENTS_LIST_CLICKED and VALUE_APPOINTMENT_CLICKED
     * are three distinct strings, differing by a plural s or an inserted word.
     */
    const val VALUE_APPOINTMENTS_CLICKED = "appointments_clicked"
    const val VALUE_APPOINTMENTS_LIST = "appointments_list"
    const val VALUE_APPOINTMENTS_LIST_CLICKED = "appointments_list_clicked"
    const val VALUE_APPOINTMENT_CLICKED = "appointment_clicked"
    const val VALUE_APPOINTMENT_DETAILS = "appointment_details"
    const val VALUE_APP_LAUNCH = "app_launch"
    const val VALUE_APP_OPEN = "app_open"
    /**
     * This is the same string as VALUE_SCREEN_NAME_ATTENTION_GETTER, and VALUE_QUAMERA_PAY matches
     * FIELD_QUAMERA_PAY. These are separate literals that happen to be equal.
     */
    const val VALUE_ATTENTION_GETTER = "attention_getter"
    const val VALUE_BEST = "best"
    /**
     * "Booking_Details" and "Business_Details" are Title_Case. VALUE_SCREEN_NAME_BUSINESS_DETAILS
     * is the separate lowercase "business_details".
     */
    const val VALUE_BOOKING_DETAILS = "Booking_Details"
    const val VALUE_QUAMERA_GIFT_CARD = "quamera_gift_card"
    const val VALUE_QUAMERA_PAY = "quamera_pay"
    const val VALUE_BUSINESS_DETAILS = "Business_Details"
    const val VALUE_CANCELLATION_FEE = "cancellation_fee"
    const val VALUE_CASHBACK = "cashback"
    /**
     * The texts are "quamera_automatic" and "quamera_manual"; the CB_SECTION_TYPE part of the
     * names does not appear in them.
     */
    const val VALUE_CB_SECTION_TYPE_AUTOMATIC = "quamera_automatic"
    const val VALUE_CB_SECTION_TYPE_MANUAL = "quamera_manual"
    const val VALUE_CLICKED = "clicked"
    const val VALUE_CLIENT_PHOTO_GALLERY = "client_photo_gallery"
    const val VALUE_COMPLETED = "completed"
    const val VALUE_COVER = "cover"
    const val VALUE_CUSTOMER = "customer"
    const val VALUE_CUSTOMER_APPOINTMENT = "customer_appointment"
    const val VALUE_CUSTOMER_APPOINTMENTS = "customer_appointments"
    const val VALUE_CUSTOMER_PROFILE = "customer_profile"
    const val VALUE_CUSTOMER_USER_ROLE = "Customer"
    const val VALUE_CUSTOM_AMOUNT = "custom_amount"
    /**
     * VALUE_DEEPLINK ("deeplink") and VALUE_DEEP_LINK ("Deep_Link") differ in case and underscore,
     * so pick the constant whose text is required.
     */
    const val VALUE_DEEPLINK = "deeplink"
    const val VALUE_DEEP_LINK = "Deep_Link"
    const val VALUE_DEVICE_ANDROID = "android"
    const val VALUE_DISTANCE = "distance"
    const val VALUE_EMAIL = "email"
    /**
     * "email/classic" contains a slash; the constant name only says it is an email sign-up method.
     */
    const val VALUE_EMAIL_SIGN_UP_METHOD = "email/classic"
    /**
     * Event action texts do not always follow their names. Several constants ending in _CLICKED
     * emit text without "clicked": CHANGE_PAYMENT_METHOD_CLICKED gives "change_payment_method",
     * GOT_IT_CLICKED gives "got_it" and TRY_AGAIN_CLICKED gives "try_again". Most others keep
     * "_clicked".
     */
    const val VALUE_EVENT_ACTION_ADD_PAYMENT_CARD = "add_payment_card"
    const val VALUE_EVENT_ACTION_BACK_CLICKED = "back_clicked"
    const val VALUE_EVENT_ACTION_BGC_BUTTON_CLICKED = "bgc_button_clicked"
    const val VALUE_EVENT_ACTION_BGC_TOP_BANNER_CLICKED = "bgc_top_banner_clicked"
    const val VALUE_EVENT_ACTION_BGC_TOP_BANNER_CLOSED = "bgc_top_banner_closed"
    const val VALUE_EVENT_ACTION_BOOK_CLICKED = "book_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_CLICKED = "business_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_DETAILS_CLICKED = "business_details_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_PHOTO_SWIPED = "business_photo_swiped"
    const val VALUE_EVENT_ACTION_CANCEL_CLICKED = "cancel_clicked"
    const val VALUE_EVENT_ACTION_CANT_REMEMBER_PASS = "cant_remember_pass"
    const val VALUE_EVENT_ACTION_CARD_CHOSEN = "card_chosen"
    const val VALUE_EVENT_ACTION_CHANGE_CLICKED = "change_clicked"
    const val VALUE_EVENT_ACTION_CHANGE_PAYMENT_METHOD_CLICKED = "change_payment_method"
    const val VALUE_EVENT_ACTION_CHANNEL_CLICKED = "channel_clicked"
    const val VALUE_EVENT_ACTION_COPY_CLICKED = "copy_clicked"
    const val VALUE_EVENT_ACTION_COPY_NUMBER_CLICKED = "copy_number"
    const val VALUE_EVENT_ACTION_DIDNT_ATTEND_CLICKED = "didnt_attend_clicked"
    /**
     * "download_PDF" keeps PDF in capitals, the only capitals among the event action values.
     */
    const val VALUE_EVENT_ACTION_DOWNLOAD_PDF_CLICKED = "download_PDF"
    const val VALUE_EVENT_ACTION_FILTERS_APPLIED = "filters_applied"
    const val VALUE_EVENT_ACTION_FILTERS_CLICKED = "filters_clicked"
    const val VALUE_EVENT_ACTION_GOT_IT_CLICKED = "got_it"
    const val VALUE_EVENT_ACTION_GO_WALLET_CLICKED = "go_wallet"
    const val VALUE_EVENT_ACTION_INFO_CLICKED = "info_clicked"
    const val VALUE_EVENT_ACTION_LIKED_CLICKED = "liked_clicked"
    const val VALUE_EVENT_ACTION_LOGIN_FAILED = "login_failed"
    const val VALUE_EVENT_ACTION_LOGOUT_CLICKED = "logout_clicked"
    const val VALUE_EVENT_ACTION_OPEN_ACTIVE = "open_active"
    const val VALUE_EVENT_ACTION_OPEN_ARCHIVE = "open_archive"
    const val VALUE_EVENT_ACTION_ORIGINAL_LANGUAGE_CLICKED = "original_language_clicked"
    const val VALUE_EVENT_ACTION_PAY_MOBILE_PAYMENT = "pay_mobile_payment"
    const val VALUE_EVENT_ACTION_PAY_NOW_CLICKED = "pay_now_clicked"
    const val VALUE_EVENT_ACTION_PHOTO_CLICKED = "photo_clicked"
    const val VALUE_EVENT_ACTION_PHOTO_GALLERY_SCROLL_STARTED = "photo_gallery_scroll_started"
    const val VALUE_EVENT_ACTION_PH_INFO_CLICKED = "ph_info_clicked"
    const val VALUE_EVENT_ACTION_PORTFOLIO_PHOTOS_CLICKED = "portfolio_photos_clicked"
    const val VALUE_EVENT_ACTION_PROCEED_CLICKED = "proceed_clicked"
    const val VALUE_EVENT_ACTION_REVIEWS_CLICKED = "reviews_clicked"
    const val VALUE_EVENT_ACTION_SCROLL_STARTED = "scroll_started"
    const val VALUE_EVENT_ACTION_SEARCH_CLICKED = "search_clicked"
    const val VALUE_EVENT_ACTION_SHARE_CLICKED = "share_clicked"
    const val VALUE_EVENT_ACTION_SHOW_PHOTOS_CLICKED = "show_photos_clicked"
    const val VALUE_EVENT_ACTION_SORTING_APPLIED = "sorting_applied"
    const val VALUE_EVENT_ACTION_SORTING_CLICKED = "sorting_clicked"
    const val VALUE_EVENT_ACTION_TRANSLATED_LANGUAGE_CLICKED = "translated_language_clicked"
    const val VALUE_EVENT_ACTION_TRANSLATE_CLICKED = "translate_clicked"
    const val VALUE_EVENT_ACTION_TRANSLATION_DISPLAYED = "translation_displayed"
    const val VALUE_EVENT_ACTION_TRY_AGAIN_CLICKED = "try_again"
    const val VALUE_EVENT_ACTION_USER_LOGGED = "user_logged"
    const val VALUE_EVENT_ACTION_USER_LOGGED_OUT = "user_logged_out"
    const val VALUE_EVENT_ACTION_VIEW_OPENED = "view_opened"
    const val VALUE_EVENT_ACTION_VISIT_SALON_PAGE = "visit_salon_page"
    /**
     * VALUE_EVENT_REASON_EXPIRED_SESSION is "expired_session", a different string from the
     * "Expired_Session_Token" event name.
     */
    const val VALUE_EVENT_REASON_ACCOUNT_DETAILS_ERROR = "account_details_error"
    const val VALUE_EVENT_REASON_COUNTRY_CHANGED = "country_changed"
    const val VALUE_EVENT_REASON_COUNTRY_SELECTED = "country_selected"
    const val VALUE_EVENT_REASON_CUSTOMER_BLOCKED = "customer_blocked"
    const val VALUE_EVENT_REASON_DEBUG_PANEL = "debug_panel"
    const val VALUE_EVENT_REASON_DEFAULT_LOGOUT = "default_logout"
    const val VALUE_EVENT_REASON_EXPIRED_SESSION = "expired_session"
    const val VALUE_EVENT_REASON_NO_CELL_PHONE_ERROR = "no_cell_phone_error"
    const val VALUE_EVENT_REASON_ONLINE_BOOKING_BLOCKED = "online_booking_blocked"
    const val VALUE_EVENT_REASON_SWITCH_TO_PRODUCTION = "switch_to_production"
    const val VALUE_EXPIRED = "expired"
    const val VALUE_EXPIRES_SOON = "expires_soon"
    const val VALUE_EXPLORE_CLICKED = "explore_clicked"
    const val VALUE_FACEBOOK = "facebook"
    const val VALUE_FAILED = "failed"
    const val VALUE_FEATURE = "feature"
    const val VALUE_GC_BUY = "gc_buy"
    const val VALUE_GENDER_BOTH = "both"
    const val VALUE_GENDER_MEN = "men"
    const val VALUE_GENDER_WOMEN = "women"
    const val VALUE_GOOGLE = "google"
    const val VALUE_HAS_ONLINE_SERVICES = "has_online_services"
    const val VALUE_HAS_SPECIAL_OFFERS = "has_special_offers"
    const val VALUE_HAS_TRAVELING_SERVICES = "has_traveling_services"
    const val VALUE_INSPIRATION = "inspiration"
    const val VALUE_INTRODUCTION = "introduction"
    const val VALUE_INVALID = "invalid"
    const val VALUE_MAIN_SCREEN = "Main_Screen"
    /**
     * VALUE_MULTI_BOOKING is the single word "Multibooking", and VALUE_SINGLE_BOOKING is just
     * "Single".
     */
    const val VALUE_MULTI_BOOKING = "Multibooking"
    const val VALUE_MY_APPOINTMENTS = "my_appointments"
    const val VALUE_MY_QUAMERA_CLICKED = "my_quamera_clicked"
    const val VALUE_NEWEST = "newest"
    /**
     * "None", VALUE_NULL_AS_STRING ("null") and VALUE_STATUS_NO_VALUE ("N/A") are three different
     * strings, none equal to another.
     */
    const val VALUE_NONE = "None"
    const val VALUE_NOTIFICATION_TYPE_DATE_CHANGE = "date_change"
    const val VALUE_NOT_ACTIVATED = "not_activated"
    const val VALUE_NOT_ALLOW = "not_allow"
    /**
     * This is an ordinary non-null String, so comparison with Kotlin null or isNullOrEmpty()
     * treats it as present.
     */
    const val VALUE_NULL_AS_STRING = "null"
    const val VALUE_OLDEST = "oldest"
    const val VALUE_ONBOARDING = "onboarding"
    /**
     * Payment method values are mostly Title_Case. VALUE_PAYMENT_METHOD_BLIK is all capitals, and
     * VALUE_PAYMENT_METHOD_PAYMENT_CARD is lowercase "payment_card", a different string from
     * VALUE_PAYMENT_METHOD_CARD ("Card").
     */
    const val VALUE_PAYMENT_METHOD_BLIK = "BLIK"
    const val VALUE_PAYMENT_METHOD_CARD = "Card"
    const val VALUE_PAYMENT_METHOD_CASH_APP = "Cash_App"
    const val VALUE_PAYMENT_METHOD_GOOGLE_PAY = "Google_Pay"
    const val VALUE_PAYMENT_METHOD_KLARNA = "Klarna"
    const val VALUE_PAYMENT_METHOD_PAYMENT_CARD = "payment_card"
    const val VALUE_PHONE = "phone"
    const val VALUE_PHONE_REGISTERED = "phone_registered"
    const val VALUE_PORTFOLIO = "portfolio"
    const val VALUE_PREPAYMENT = "prepayment"
    /**
     * The text holds no "and". It equals VALUE_PREPAYMENT, an underscore and
     * VALUE_CANCELLATION_FEE joined, but is kept as its own literal.
     */
    const val VALUE_PREPAYMENT_AND_CANCELLATION_FEE = "prepayment_cancellation_fee"
    /**
     * The two-letter texts "HH" and "PH" are what is emitted; the longer names exist only as
     * Kotlin constants.
     */
    const val VALUE_PRICE_MODIFIER_HAPPY_HOURS = "HH"
    const val VALUE_PRICE_MODIFIER_PEAK_HOURS = "PH"
    const val VALUE_PROFILE = "profile"
    const val VALUE_PROFILE_CLICKED = "profile_clicked"
    /**
     * VALUE_PUSH ("Push") and VALUE_PUSH_LOWER_CASE ("push") differ only in case.
     */
    const val VALUE_PUSH = "Push"
    const val VALUE_PUSH_LOWER_CASE = "push"
    const val VALUE_RECEIVED = "received"
    const val VALUE_REDEEM = "redeem"
    const val VALUE_REGULAR = "Regular"
    const val VALUE_REVIEW = "review"
    /**
     * "Review_List" and "Review_Pop_Up" are Title_Case, while VALUE_REVIEW is lowercase "review".
     */
    const val VALUE_REVIEW_LIST = "Review_List"
    const val VALUE_REVIEW_POP_UP = "Review_Pop_Up"
    const val VALUE_SCORE = "score"
    /**
     * Screen names are lowercase snake_case and usually the constant name minus its prefix.
     * VALUE_SCREEN_NAME_GC_MY_CARD_DETAILS is one exception, giving the singular
     * "gc_my_card_detail".
     */
    const val VALUE_SCREEN_NAME_ADD_CARD_MOBILE_PAYMENTS = "add_card_mobile_payments"
    const val VALUE_SCREEN_NAME_APPOINTMENT_CHECKOUT = "appointment_checkout"
    const val VALUE_SCREEN_NAME_ATTENTION_GETTER = "attention_getter"
    const val VALUE_SCREEN_NAME_BOOKING_CONFIRMED = "booking_confirmed"
    const val VALUE_SCREEN_NAME_QUAMERA_KLARNA_BADGE = "klarna_badge"
    const val VALUE_SCREEN_NAME_BUSINESS_DETAILS = "business_details"
    const val VALUE_SCREEN_NAME_BUSINESS_PHOTO_GALLERY = "business_photo_gallery"
    const val VALUE_SCREEN_NAME_BUSINESS_PROFILE = "business_profile"
    const val VALUE_SCREEN_NAME_BUSINESS_PROFILE_TRANSLATION = "business_profile_translation"
    const val VALUE_SCREEN_NAME_CANCELLATION_REASON_SURVEY = "cancellation_reason_survey"
    const val VALUE_SCREEN_NAME_CHOOSE_GIFT_CARD = "choose_gift_card"
    const val VALUE_SCREEN_NAME_CHOOSE_PAYMENT_METHOD = "choose_payment_method"
    const val VALUE_SCREEN_NAME_CLIENT_REVIEWS = "client_reviews"
    const val VALUE_SCREEN_NAME_EXPLORE = "explore"
    const val VALUE_SCREEN_NAME_GC_ADD_PAYMENT_METHOD = "gc_add_payment_method"
    const val VALUE_SCREEN_NAME_GC_BUYING = "gc_buying"
    const val VALUE_SCREEN_NAME_GC_DETAILS = "gc_details"
    const val VALUE_SCREEN_NAME_GC_MY_CARDS = "gc_my_cards"
    const val VALUE_SCREEN_NAME_GC_MY_CARD_DETAILS = "gc_my_card_detail"
    const val VALUE_SCREEN_NAME_GC_PAYMENT_COMPLETED = "gc_payment_completed"
    const val VALUE_SCREEN_NAME_GC_PAYMENT_FAILED = "gc_payment_failed"
    const val VALUE_SCREEN_NAME_LEAVE_REVIEW = "leave_review"
    const val VALUE_SCREEN_NAME_MY_QUAMERA = "my_quamera"
    const val VALUE_SCREEN_NAME_PROVIDER_DISCOVERY_MODAL = "provider_discovery_modal"
    const val VALUE_SCREEN_NAME_RECO_BANNER = "reco_banner"
    const val VALUE_SCREEN_NAME_SEARCH = "search"
    const val VALUE_SCREEN_NAME_SHARE_CHANNEL = "share_channel"
    const val VALUE_SCREEN_NAME_TASK_TYPE_REMINDER_NOT_LOGGED_CX = "reminder_not_logged_cx"
    const val VALUE_SCREEN_NAME_USER_PROFILE = "user_profile"
    const val VALUE_SEARCH_RESULT = "search_result"
    const val VALUE_SERVICE = "service"
    const val VALUE_SHOW_ALL_CLICKED = "show_all_clicked"
    const val VALUE_SINGLE_BOOKING = "Single"
    const val VALUE_SPACE = "space"
    const val VALUE_STATUS_NO_VALUE = "N/A"
    const val VALUE_STRIPE = "stripe"
    /**
     * A plain task id, unlike the next constant, which is a format pattern.
     */
    const val VALUE_TASK_ID_GENERIC_EXPLORE = "generic_explore"

    // Format pattern, takes the business id
    const val VALUE_TASK_ID_SUBDOMAIN_BUSINESS_ID = "subdomain_business_id=%d"
    const val VALUE_TOP_RATED = "top_rated"
    const val VALUE_TRANSACTIONS_LIST = "Transactions_List"
    /**
     * "Waitlist" equals BookingSource.Waitlist's value and is the start of VALUE_WAITLIST_STAFFER
     * ("Waitlist_Staffer").
     */
    const val VALUE_WAITLIST = "Waitlist"
    const val VALUE_WAITLIST_STAFFER = "Waitlist_Staffer"
    /**
     * Like VALUE_BEST, VALUE_NEWEST and VALUE_OLDEST, this is a single lowercase word;
     * VALUE_TOP_RATED is the two-word "top_rated".
     */
    const val VALUE_WORST = "worst"
}
