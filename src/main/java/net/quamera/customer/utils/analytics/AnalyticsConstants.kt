package net.quamera.customer.utils.analytics

import java.io.Serializable
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils as EventUtils

/**
 * Object encapsulating all analytics constants used across the app.
 * Contains event names, field names, parameter values, and other constants for consistent analytics tracking.
 */
object AnalyticsConstants {

    // ================================================================================================
    // GENERIC VALUES
    // ================================================================================================

    const val VALUE_MULTI_BOOKING = "Multibooking"
    /**
     * Paired with VALUE_MULTI_BOOKING as the single-booking alternative. Note the capitalised
     * "Single" against "Multibooking".
     */
    const val VALUE_SINGLE_BOOKING = "Single"
    const val ATTEMPTS = "attempts"

    // ================================================================================================
    // EVENT NAMES
    // ================================================================================================

    enum class Event(val eventName: String) {

        /** Screen event triggered when the user clicks on the book on "Meet me again" card. */
        BOOK_ON_MEET_ME_AGAIN_CLICKED("Book_from_MeetMeAgain"),

        /** Track event when customer start creation booking of others */
        CB_STARTED_FOR_CUSTOMER("CB_Started_For_Customer"),

        /** Track event when customer finished booking process successfully and created booking for others  */
        CB_CREATED_FOR_CUSTOMER("CB_Created_For_Customer"),

        /** Screen event triggered when an error occurs with creating booking (general). */
        BOOKING_ERROR("Booking_Error"),

        /** Screen event triggered when an unknown error occurs with creating booking. */
        BOOKING_WRONG("Booking_SomethingWentWrong"),

        /** Screen event triggered when an error occurs with creating booking (no time slots). */
        BOOKING_NO_TIME_SLOTS("No_Time_Slots"),

        /** Screen event triggered when an error occurs with creating booking (multibooking not possible). */
        BOOKING_NOT_POSSIBLE("Booking_MultiBookingNotPossible"),

        /** Screen event triggered when an error occurs with creating booking (time slot expired). */
        TIME_SLOT_EXPIRED("Booking_Time_Slot_Expired"),

        /** Screen event triggered when an error occurs with creating booking (time slot conflict). */
        TIME_SLOT_CONFLICT("Booking_Time_Slot_Conflict"),

        /** Screen event triggered when user's payment method fails during booking(s) creation. */
        PAYMENT_FAILED("Payment_Failed"),

        /** Screen event triggered when user adds a card in the payment configuration screen. */
        ADD_PAYMENT_CARD("Add_Payment_Card"),

        /** Identify first action of user. */
        FIRST_CUSTOMER_BOOKING("First_Customer_Booking"),

        /** Screen event triggered after the user fills in at least one field during the registration process. */
        CUSTOMER_REGISTRATION_STARTED("Customer_Registration_Started"),

        /** Screen event triggered after the successful registration. */
        CUSTOMER_REGISTRATION_COMPLETED("Customer_Registration_Completed"),

        /** Interaction event triggered when the user logs in or logs out. */
        LOGIN_LOGOUT_ACTION("Login_Logout_Action"),

        /** Screen event triggered when the first launch of the app on the device or after the app is removed from the device. */
        OPEN_APP("Open_App"),

        /** Screen event triggered when the user goes to the services tab in business details. */
        OPEN_BUSINESS_DETAILS_SERVICES("Open_BusinessDetails_Services"),

        /** Screen event triggered when the user goes to the details tab in business details. */
        OPEN_BUSINESS_DETAILS_DETAILS("Open_BusinessDetails_Details"),

        /** Screen event triggered when the user opens the staffer details. */
        OPEN_STAFFER_DETAILS("Open_BusinessDetails_Staffer"),

        /** Interaction event triggered when the user clicks on the ecommerce link in one of the advanced service. */
        ECOMMERCE_LINK_CLICKED("Ecommerce_Link_Clicked"),

        /** Screen event triggered when the modal informing about possibility to rebook is shown after successful booking or in My Appointments. */
        SHOW_MEET_ME_AGAIN("Modal_MeetMeAgain"),

        /** Interaction event triggered when customer presses "Refer friends and earn money" button. */
        C2B_REFERRAL_SHARED("C2B_Referral_Shared"),

        /** Interaction event triggered when the modal informing user that viewed country changed was shown to the user. */
        SHOW_COUNTRY_CHANGED("Modal_Location_CountryChange"),

        /** Screen event triggered when the user tries to create a booking in a category which is not his primary category. */
        CROSS_BOOKING_SHOW("Modal_CrossBooking"),

        /** Interaction event triggered when the user selects on the primary customer category. */
        CROSS_BOOKING_SELECT_CATEGORY("Modal_CrossBooking_SelectCategory"),

        /** Interaction event triggered when the user dismisses the modal informing about not belonging to a primary customer category. */
        CROSS_BOOKING_DISMISS("Modal_CrossBooking_Dismiss"),

        /** Screen event triggered when the user goes to the Professionals tab in business details. */
        OPEN_SALON("Open_Salon_Professionals"),

        /** Screen event triggered when a user opens the details of a staffer from a list inside a Professionals tab. */
        OPEN_SALON_DETAILS("Open_Salon_Details"),

        /** Screen event triggered when a user started a salon comment. */
        SALON_COMMENT_START("Salon_Comment_Start"),

        /** Screen event triggered when a salon comment has sent successfully. */
        SALON_COMMENT_SENT("Salon_Comment_Sent"),

        /** Screen event triggered when a server sent a push notification asking the customer to pay prepayment. */
        PBA_PUSH_RECEIVED("PBA_Push_Received"),

        /** Screen event triggered when a customer clicked user action for the incoming push notification asking the customer to pay prepayment. */
        PBA_PUSH_OPENED("PBA_Push_Opened"),

        /** Screen event triggered when a customer started paying for an appointment from a push popup to finish a payment that was not successfully processed up until this point. */
        PBA_POPUP_FINISH("PBA_Push_Popup_FinishPayment"),

        /** Screen event triggered when a customer started paying for an appointment from the main screen to finish a payment that was not successfully processed up until this point. */
        PBA_MAIN_SCREEN_FINISH("PBA_MainScreen_FinishPayment"),

        /** Screen event triggered when a customer started paying for an appointment from the settings/payments screen to finish a payment that was not successfully processed up until this point. */
        PBA_SETTINGS_PAYMENTS_FINISH("PBA_Settings_Payment_FinishPayment"),

        /** Screen event triggered when a customer started a payment process in the Quamera PAY purchase flow. */
        PBA_FINISH_PAYMENT("PBA_Finish_Payment"),

        /** Screen event triggered when a prepayment for an appointment is paid successfully. */
        PBA_SUCCESS("PBA_Success"),

        /** Screen event triggered when an error occurs during a prepayment. */
        PBA_FAILED("PBA_Failed"),

        /** Interaction event triggered when a merchant has been added to Favorites. */
        ADD_TO_FAVORITES_MERCHANT("Add_To_Favorites_Merchant"),

        /** Interaction event triggered when a staffer has been added to Favorites. */
        ADD_TO_FAVORITES_STAFFER("Add_To_Favorites_Staffer"),

        /** Interaction event triggered when a customer click on start review. */
        REVIEW_STARTED("Review_Started"),

        /** Interaction event triggered when a review has been submitted. */
        REVIEW_SUBMITTED("Review_Submitted"),

        /** Interaction event triggered when a customer clicked on a search query. */
        CUSTOMER_SEARCH_QUERY("Customer_Search_Query"),

        /** Interaction event triggered when a new payment source has been added. */
        PAYMENT_SOURCE_ADDED("Payment_Source_Added"),

        /** Screen event triggered when adding payment card failed. */
        PAYMENT_SOURCE_ADDING_FAILED("Add_Payment_Card_Failed"),

        /** Screen event triggered when a customer opened Marketing & Information details. */
        PRIVACY_DETAILS("GDPR_Client_Profile_PrivacyDetails"),

        /** Screen event triggered when the customer opens a home page after a first registration. */
        OPEN_HOME("Main_Screen"),

        /** Interaction event triggered when a customer is booking an appointment and wants to add a further service to it. */
        ADD_ANOTHER_SERVICE("Add_Another_Service"),

        /** Interaction event triggered when a customer pressed Set a reminder button */
        BOOKING_ADD_REMINDER("Booking_Add_Reminder_Clicked"),

        /** Interaction event triggered when a customer chose a location for a first time */
        LOCATION_FIXED("Location_Fixed"),

        /** Interaction event triggered when a verification sms has been sent */
        VERIFICATION_SMS_SENT("Verification_SMS_Sent"),

        /** Event happened when error occured during api request. */
        REQUEST_ERROR("Request_Error"),

        /** Interaction event triggered when the user clicked on the icon of the map in the search list or opened the map from the search input. */
        MAP_SEARCH("Map_Search"),

        /** Interaction event triggered when the user clicks on the pin on the map to open the merchant which has been pinned. */
        MERCHANT_CLICKED_ON_MAP("Merchant_Clicked_On_Map"),

        /** Interaction event triggered when the user clicks on a merchant in the search results. */
        MERCHANT_CLICKED_ON_SEARCH("Merchant_Clicked_On_Search"),

        /** Screen event triggered when the calendar shows a fully booked day after a merchant was selected. */
        FULLY_BOOKED_DAY("Fully_Booked_Day"),

        /** Screen event triggered when confirming try for get to the waitlist */
        WAITLIST_START("Waitlist_Start"),

        /** Screen event triggered when a customer was added to waitlist */
        WAITLIST_CONFIRM("Waitlist_Confirm"),

        /** Screen event triggered when a customer did not get a waitlist spot */
        WAITLIST_LOOSER("Waitlist_Looser"),

        /** Interaction event triggered when the customer goes to the B Listing details, either from the listing or invite. */
        B_LISTING_DETAILS_OPEN("Open_B_Listing_Details"),

        /** Interaction event triggered when the customer clicks the B Listing invite. */
        B_LISTING_INVITE_CLICK("B_Listing_Invite_Click"),

        /** Interaction event triggered when the customer goes to the B Listing invitation form. */
        B_LISTING_INVITE_OPEN("B_Listing_Invite_Open"),

        /** Interaction event triggered when the customer sends a B Listing invitation. */
        B_LISTING_INVITE_SENT("B_Listing_Invite_Sent"),

        /** Interaction event triggered when the customer cancels the B Listing invitation. */
        B_LISTING_INVITE_CANCEL("B_Listing_Invite_Cancel"),

        /** Interaction event triggered when the customer goes to the B Listing claiming form. */
        B_LISTING_CLAIM_OPEN("B_Listing_Claim_Open"),

        /** Interaction event triggered when the customer submits the B Listing claiming form. */
        B_LISTING_CLAIM_SENT("B_Listing_Claim_Sent"),

        /** Interaction event triggered when the customer cancels the B Listing claiming. */
        B_LISTING_CLAIM_CANCEL("B_Listing_Claim_Cancel"),

        /** Screen event triggered when a business gallery is shown to a customer.*/
        GALLERY_SHOWN("Gallery_Shown"),

        /** Screen event triggered when the promotions filter is clicked.*/
        PROMOTIONS_FILTER_CLICKED("Promotions_Filter_Clicked"),

        /** Happens when the session token turns out to be expired. */
        EXPIRED_SESSION_TOKEN("Expired_Session_Token"),

        /** Happens when a deeplink could not be handled. */
        DEEPLINK_ERROR("Deep_Link_Error"),

        /** Happens when the customer reaches an inactive business. */
        CUSTOMER_INACTIVE_BUSINESS_REACHED("Customer_Inactive_Business_Reached"),

        /** Screen event triggered when the config json is downloaded successfully */
        CONFIG_DOWNLOAD("Config_Download"),

        /** Screen event triggered when the backup config json is downloaded successfully */
        ALTERNATE_CONFIG_DOWNLOAD("Alternate_Config_Download"),

        /** Screen event triggered when the client downloaded config from cache */
        CONFIG_FROM_CACHE_USED("Config_From_Cache_Used"),

        /** Screen event triggered when error occurs while making any api request */
        API_RESPONSE("API_Response"),

        /** Screen event triggered when error occurs while creating booking */
        CB_STARTED_ERROR("CB_Started_Error"),

        /** Happens when device is out of connection */
        NO_CONNECTION_SCREEN_SHOWN("No_Connection_Screen_Shown"),

        /** Interaction event triggered when new event is performed on F&F feature */
        FAMILY_AND_FRIENDS_ACTION("Family_And_Friends_Action"),

        /** Interaction event triggered when F&F contact access is requested */
        FF_CONTACT_ACCESS("FF_Contact_Access"),

        /** Interaction event triggered when new event is performed on customer invite flow */
        CUSTOMER_INVITE_FLOW_ACTION("Customer_Invite_Flow_Action"),

        /** Screen event triggered when a required cancellation fee action happens. */
        BOOKING_CANCELATION_FEE_REQUIRED("Booking_Cancelation_Fee_Required"),

        /** Screen event triggered when a required cancellation fee has been paid. */
        BOOKING_CANCELATION_FEE_COMPLETED("Booking_Cancelation_Fee_Completed"),

        /** Interaction event when customer has completed booking flow */
        BOOKING_ACTION("Booking_Action"),

        /** Interaction event when started flow of adding payment card */
        MOBILE_PAYMENT_ACTION("Mobile_Payment_Action"),

        /** Interaction event for customer quamera pay related actions */
        CUSTOMER_QUAMERA_PAY_ACTION("Customer_Quamera_Pay_Action"),

        /** Interaction event for customer push notification related screens*/
        CUSTOMER_NOTIFICATION_ACTION("Customer_Notification_Action"),

        /** Interaction event for all Customer Main Screen */
        CUSTOMER_MAIN_SCREEN_ACTION("Customer_Main_Screen_Action"),

        /** Interaction event for any experiment related stuff*/
        EXPERIMENT_ACTION("Experiment_Action"),

        /** Interaction events for screens which are not included into analytics plan */
        CUSTOMER_TEMPORARY_ACTION("Customer_Temporary_Action"),

        /** Interaction events for any action related to Business profile*/
        CUSTOMER_BUSINESS_PROFILE_ACTION("Customer_Business_Profile_Action"),

        /** Interaction events for customer gift cards related actions*/
        GIFT_CARD_ACTION("Customer_Gift_Card_Action"),

        /** Interaction events for customer quamera gift cards related actions*/
        QUAMERA_GIFT_CARD_ACTION("Customer_Quamera_Gift_Card_Action"),

        /** Facebook standard event: tutorial completion. */
        FB_COMPLETED_TUTORIAL("fb_mobile_tutorial_completion"),

        /** Facebook standard event: level achieved. */
        FB_ACHIEVED_LEVEL("fb_mobile_level_achieved"),

        /** Facebook standard event: achievement unlocked. */
        FB_UNLOCKED_ACHIEVEMENT("fb_mobile_achievement_unlocked"),

        /** Facebook standard event: added to cart. */
        FB_ADDED_TO_CART("fb_mobile_add_to_cart"),

        /** Interactions with app onboarding */
        CUSTOMER_ONBOARDING_ACTION("Customer_Onboarding_Action")
    }

    // ================================================================================================
    // FIELDS
    // ================================================================================================

    const val FIELD_ACCESS_GRANTED = "access_granted"
    const val FIELD_ACCOUNT_SWITCHED = "account_switched"
    const val FIELD_ACCOUNT_SWITCH_DIRECTION = "account_switch_direction"
    const val FIELD_ALGORITHM_NAME = "algorithm_name"
    const val FIELD_ANSWER_ID = "answer_id"
    const val FIELD_AUTOMATIC_PAYMENT_TURN_ON = "automatic_payment_turn_on"
    const val FIELD_APP = "app"
    const val FIELD_APPOINTMENT_ID = "appointment_id"
    const val FIELD_APP_TYPE = "app_type"
    const val FIELD_APP_LANGUAGE = "app_language"
    const val FIELD_APPOINTMENT_TYPE = "appointment_type"
    const val FIELD_APPOINTMENT_VALUE = "appointment_value"
    const val FIELD_APP_DOMAIN = "app_domain"
    const val FIELD_APP_VERSION = "app_version"
    const val FIELD_VERSION_CODE = "app_version_code"
    const val FIELD_ASSIGNMENT_TIMESTAMP = "assignment_timestamp"
    const val FIELD_ATTENTION_GETTER_VERSION = "attention_getter_version"
    const val FIELD_AVAILABLE_PROMO = "available_promo"
    const val FIELD_BEEN_THERE_BEFORE = "been_there_before"
    const val FIELD_BGC_AMOUNT = "bgc_amount"
    const val FIELD_BLISTING = "blisting"
    const val FIELD_BLISTINGS_AMOUNT = "blistings_amount"
    const val FIELD_BGC_AVAILABLE = "bgc_available"
    const val FIELD_BGC_TOP_BANNER_VISIBLE = "bgc_top_banner_visible"
    const val FIELD_BGC_ID = "bgc_id"
    const val FIELD_BOOKMARKED = "bookmarked"
    const val FIELD_QUAMERA_GIFT_CARD_ADDED = "quamera_gift_card_added"
    const val FIELD_QUAMERA_PAY = "quamera_pay"
    const val FIELD_QUAMERA_PAY_AVAILABLE = "quamera_pay_available"
    const val FIELD_QUAMERA_PAY_TIMESLOT = "quamera_pay_timeslot"
    const val FIELD_BUSINESS_ID = "business_id"
    const val FIELD_BUSINESS_NAME = "business_name"
    const val FIELD_BUSINESS_INDEX = "business_index"
    const val FIELD_BUSINESSES_AMOUNT = "businesses_amount"
    const val FIELD_CACHE_MODE = "cache_mode"
    const val FIELD_CANCELATION_FEE_VALUE = "cancelation_fee_value"
    const val FIELD_CARD_ON_FILE = "card_on_file"
    const val FIELD_CARD_STATUS = "card_status"
    const val FIELD_IS_WALLET = "is_wallet"
    const val FIELD_CNT_SERVICES = "cnt_services"
    const val FIELD_CONTROL_GROUP = "control_group"
    const val FIELD_COUNTRY = "country"
    const val FIELD_ERROR_CODE = "error_code"
    const val FIELD_DEPLOYMENT_LEVEL = "deployment_level"
    const val FIELD_DEVICE_TYPE = "device_type"
    const val FIELD_ENERGY_BOOKING = "energy_booking"
    const val FIELD_RECENT_SEARCHES_NUMBER = "recent_searches_number"
    const val FIELD_EVENT_ACTION = "event_action"
    const val FIELD_EVENT_REASON = "event_reason"
    const val FIELD_EXPERIMENT_NAME = "experiment_name"
    const val FIELD_EXPERIMENT_VARIANT = "experiment_variant"
    const val FIELD_EXPERIMENT_VERSION = "experiment_version"
    const val FIELD_CHOSEN_FILTERS = "chosen_filters"
    const val FIELD_FINGERPRINT = "fingerprint"
    const val FIELD_GALLERY_TYPE = "gallery_type"
    const val FIELD_GENDER = "gender"
    const val FIELD_GENDER_CODE = "gender_code"
    const val FIELD_HAS_PAYMENT_METHOD = "has_payment_method"
    /**
     * camelCase, unlike the snake_case keys around it. A lookup on "invite_source" does not match
     * it.
     */
    const val FIELD_INVITE_SOURCE = "inviteSource"
    const val FIELD_IS_PRODUCTION = "is_production"
    const val FIELD_ITEMS_NUMBER = "items_number"
    const val FIELD_LISTING_ID = "listing_id"
    const val FIELD_LOCATION_QUERY = "location_query"
    const val FIELD_LOCATION_TYPE = "location_type"
    const val FIELD_LOGIN_METHOD = "login_method"
    const val FIELD_LOGIN_TYPE = "login_type"
    const val FIELD_MODAL_TYPE = "modal_type"
    const val FIELD_MODAL_TYPE_VERSION = "modal_type_version"
    const val FIELD_NO_SHOW_PROTECTION = "no_show_protection"
    const val FIELD_NOTIFICATION_ENABLED = "notification_enabled"
    const val FIELD_CUSTOM_TIP_ADDED = "custom_tip_added"
    /**
     * The key is "last_name", without the "customer" part of the constant name.
     * FIELD_CUSTOMER_FIRST_NAME below follows the same pattern.
     */
    const val FIELD_CUSTOMER_LAST_NAME = "last_name"
    const val FIELD_CUSTOMER_MARKETING_AGREEMENT = "marketing_agreement"
    const val FIELD_CUSTOMER_FIRST_NAME = "first_name"
    const val FIELD_CUSTOM_ANSWER = "custom_answer"
    const val FIELD_OS_VERSION = "os_version"
    const val FIELD_PAYMENT_METHOD = "payment_method"
    /**
     * Same text as VALUE_SCREEN_NAME_PAYMENT_RESULT. One names a key and the other a screen-name
     * value, and they do not track each other.
     */
    const val FIELD_PAYMENT_RESULT = "payment_result"
    const val FIELD_PAYMENT_SOURCE = "payment_source"
    const val FIELD_PAYMENT_TYPE = "payment_type"
    /**
     * Same text as VALUE_PHONE, defined separately.
     */
    const val FIELD_PHONE = "phone"
    const val FIELD_PLATFORM = "platform"
    const val FIELD_PREPAYMENT_VALUE = "prepayment_value"
    const val FIELD_PREVIOUS_SCREEN = "previous_screen"
    const val FIELD_PREVIOUS_VARIATION = "previous_variation"
    const val FIELD_CATEGORY_ID = "category_id"
    const val FIELD_SERVICE_ID = "service_id"
    const val FIELD_GALLERY_SERVICE_VARIANT_ID = "gallery_service_variant_id"
    const val FIELD_STAFFER_CHOSEN = "staffer_chosen"
    const val FIELD_TREATMENT_ID = "treatment_id"
    /**
     * Same text as SearchType.QUERY.value, defined separately.
     */
    const val FIELD_QUERY = "query"
    const val FIELD_RATING = "rating"
    const val FIELD_RECOMMENDED_TREATMENT = "recommended_treatment"
    const val FIELD_REGISTRATION_PATH = "registration_path"
    const val FIELD_RELATION_TYPE = "relation_type"
    const val FIELD_PROVIDER_NAME = "provider_name"
    const val FIELD_SCREEN_NAME = "screen_name"
    const val FIELD_SCREEN_VERSION = "screen_version"
    const val FIELD_SEARCH_DATE = "search_date"
    const val FIELD_SEARCH_TIME = "search_time"
    const val FIELD_SEARCH_TYPE = "search_type"
    const val FIELD_SEARCH_LOCATION_ID = "search_location_id"
    const val FIELD_SEARCH_INPUT_QUERY = "search_input_query"
    /**
     * Mixed case: the "CB" prefix is upper-case and the rest is snake_case. The text is used
     * exactly as written.
     */
    const val FIELD_CB_SECTION_TITLE = "CB_section_title"
    const val FIELD_CB_SECTION_TYPE = "CB_section_type"
    const val FIELD_SEND_INVITE_CHECKED = "send_invite_checked"
    const val FIELD_SERVICE_VARIANT_ID = "service_variant_id"
    const val FIELD_DESCRIPTION = "description"
    const val FIELD_ENTRANCE_PATH = "entrance_path"
    const val FIELD_SORT_BY = "sort_by"
    const val FIELD_SOURCE = "source"
    const val FIELD_SUBBOOKING_ID = "subbooking_id"
    const val FIELD_ORDER_NUMBER = "order_number"
    const val FIELD_SUBJECT_TYPE = "subject_type"
    const val FIELD_SUBJECT = "subject"
    const val FIELD_TASK_ID = "task_id"
    const val FIELD_TIME_TO_APPOINTMENT = "time_to_appointment"
    const val FIELD_APP_NOTIFICATIONS_ENABLED = "app_notifications_enabled"
    const val FIELD_SYSTEM_NOTIFICATIONS_ENABLED = "system_notifications_enabled"
    const val FIELD_TIP_VALUE = "tip_value"
    const val FIELD_TOTAL_PRICE = "total_price"
    const val FIELD_TRANSACTION_ID = "transaction_id"
    /**
     * The key is just "email", the same text as VALUE_EMAIL, not the "user_email" the constant
     * name suggests.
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
    const val FIELD_CF_TRANSACTION_ID = "cf_transaction_id"
    const val FIELD_PP_TRANSACTION_ID = "pp_transaction_id"
    const val FIELD_NOTIFICATION_TYPE = "notification_type"

    // Location and permission fields
    const val FIELD_LOCATION_ENABLED = "location_enabled"
    const val FIELD_NOTIFICATION_PERMISSION = "notification_permission"
    const val FIELD_LOCATION_PERMISSION = "location_permission"

    // Booking availability fields
    const val FIELD_BOOKING_SCORE = "booking_score"

    const val FIELD_BOOKING_SOURCE = "booking_source"

    const val FIELD_IS_SERVICE_WITH_ONE_STAFFER = "is_service_with_one_staffer"
    const val FIELD_DAY_OPTION = "day_option"
    /**
     * Upper-case "URL", unlike the snake_case keys around it. Because string equality is
     * case-sensitive, "url" would be a different key.
     */
    const val FIELD_DEEPLINK_URL = "URL"

    const val FIELD_SELECTED_CATEGORIES = "selected_categories"
    const val FIELD_BUSINESS_CATEGORY = "business_category"
    const val FIELD_BUSINESS_PRIMARY_CATEGORY = "business_primary_category"

    // ================================================================================================
    // PROPERTY NAMES (EVENT-SPECIFIC PROPERTIES)
    // ================================================================================================

    const val PROPERTY_BOOKING_ID = "Booking_Id"
    const val PROPERTY_CF_VALUE = "CF_Value"
    const val PROPERTY_CHECKOUT_ROWS = "Checkout_Rows"
    const val PROPERTY_CLICK_SOURCE = "Click_Source"
    const val PROPERTY_CURRENCY = "Currency"
    const val PROPERTY_DAY = "Day"
    const val PROPERTY_ERROR_MESSAGE = "Error_Message"
    const val PROPERTY_EXACT_DAY = "Exact_Day"
    const val PROPERTY_EXACT_SEARCH = "Exact_Search"
    /**
     * Same text as FIELD_GENDER_CODE and lower-case, unlike most PROPERTY_ names, so both
     * constants name the same key.
     */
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
    const val PROPERTY_PP_VALUE = "PP_Value"
    const val PROPERTY_RECOMMENDED = "Recommended"
    const val PROPERTY_REDO_SEARCH = "Redo_Search"
    const val PROPERTY_REVIEW_SOURCE = "Review_Source"
    const val PROPERTY_SERVICE_ID = "Service_Id"
    const val PROPERTY_SERVICE_NAME = "Service_Name"
    const val PROPERTY_SERVICE_VALUE = "Service_Value"
    /**
     * The key is "signup_method", lower-case and with no separator between "sign" and "up" despite
     * the constant name.
     */
    const val PROPERTY_SIGN_UP_METHOD = "signup_method"
    const val PROPERTY_SOUTH_WEST = "South_West"
    /**
     * Lower-case like the FIELD_ keys, rather than Title_Case like the PROPERTY_ names around it.
     */
    const val PROPERTY_STAFFER_ID = "staffer_id"
    const val PROPERTY_STARS_RATING = "Stars_Rating"
    const val PROPERTY_TOTAL = "Total"
    const val PROPERTY_TRANSACTION_ID = "Transaction_Id"
    const val PROPERTY_TYPE = "Type"
    const val PROPERTY_UTT_INTERNAL_NAME = "UTT_Internal_Name"
    const val PROPERTY_VERSION = "Version"
    const val PROPERTY_POSITION_ON_LIST = "Position_On_List"

    // Traffic attribution
    const val PROPERTY_TRAFFIC_CHANNEL = "traffic_channel"
    const val PROPERTY_TRAFFIC_INITIAL_REFERRER = "traffic_initial_referrer"
    const val PROPERTY_TRAFFIC_REFERRER = "traffic_referrer"
    const val PROPERTY_TRAFFIC_SOURCE = "traffic_source"

    // ================================================================================================
    // COMMON PROPERTY NAMES (ERROR HANDLING & API)
    // ================================================================================================

    const val PROPERTY_DEPLOYMENT_LEVEL = "Deployment_Level"
    const val PROPERTY_REQUEST_URL = "Request_Url"
    const val PROPERTY_REQUEST_TIME = "Request_Time"
    const val PROPERTY_REQUEST_METHOD = "Request_Method"
    const val PROPERTY_STATUS_CODE = "Status_Code"
    /**
     * Differs from FIELD_ERROR_CODE ("error_code") only by case, so as strings they are two
     * separate keys. The same holds for PROPERTY_DEPLOYMENT_LEVEL against FIELD_DEPLOYMENT_LEVEL,
     * and for the service id, payment source and transaction id pairs.
     */
    const val PROPERTY_ERROR_CODE = "Error_Code"

    // ================================================================================================
    // VALUES - BUSINESS DOMAIN
    // ================================================================================================

    const val VALUE_BUSINESS = "business_badge"
    const val VALUE_SEARCH_RESULT = "search_result"
    const val VALUE_GC_BUY = "gc_buy"
    /**
     * Same text as FIELD_QUAMERA_PAY but defined separately. One is used as a value and the other
     * as a key.
     */
    const val VALUE_QUAMERA_PAY = "quamera_pay"
    const val VALUE_BOOKING_DETAILS = "Booking_Details"
    const val VALUE_EXPLORE_MAP_BADGE = "explore_map_badge"
    const val VALUE_EXPLORE_SEARCH_BADGE = "explore_search_badge"

    // Sorting and filter values
    const val VALUE_DISTANCE = "distance"
    const val VALUE_FEATURE = "feature"
    const val VALUE_TOP_RATED = "top_rated"
    const val VALUE_SCORE = "score"
    const val VALUE_HAS_SPECIAL_OFFERS = "has_special_offers"
    const val VALUE_HAS_ONLINE_SERVICES = "has_online_services"
    const val VALUE_HAS_TRAVELING_SERVICES = "has_traveling_services"

    // Notification types
    const val VALUE_NOTIFICATION_TYPE_DATE_CHANGE = "date_change"

    // Price modifiers
    const val VALUE_PRICE_MODIFIER_HAPPY_HOURS = "HH"
    /**
     * Paired with VALUE_PRICE_MODIFIER_HAPPY_HOURS ("HH"). Both are two-letter upper-case codes.
     */
    const val VALUE_PRICE_MODIFIER_PEAK_HOURS = "PH"

    // ================================================================================================
    // VALUES - BGC (Quamera Gift Card)
    // ================================================================================================

    const val VALUE_BGC_CODE = "bgc_code"
    const val VALUE_BGC_TOP_BANNER = "bgc_top_banner"

    // ================================================================================================
    // VALUES - USER AND SECURITY
    // ================================================================================================

    // User roles
    const val VALUE_CUSTOMER_USER_ROLE = "Customer"
    /**
     * Lower-case, distinct from VALUE_CUSTOMER_USER_ROLE ("Customer").
     */
    const val VALUE_CUSTOMER = "customer"

    // Gender preferences
    const val VALUE_GENDER_WOMEN = "women"
    const val VALUE_GENDER_MEN = "men"
    const val VALUE_GENDER_BOTH = "both"

    // ================================================================================================
    // VALUES - APP LIFECYCLE
    // ================================================================================================

    const val VALUE_MAIN_SCREEN = "Main_Screen"
    const val VALUE_APP_LAUNCH = "app_launch"
    const val VALUE_APP_OPEN = "app_open"
    const val VALUE_PHONE = "phone"
    const val VALUE_PROFILE = "profile"

    // Device types
    const val VALUE_DEVICE_ANDROID = "android"
    /**
     * Capitalised "Android", distinct from VALUE_DEVICE_ANDROID ("android"). A case-sensitive
     * comparison treats them as different values.
     */
    const val VALUE_ANDROID_DEVICE_TYPE = "Android"
    const val VALUE_ANDROID_CUST = "android-cust"
    /**
     * The underscore form is distinct from the hyphenated VALUE_ANDROID_CUST; the two strings are
     * not equal.
     */
    const val VALUE_ANDROID_CUST_LEGACY = "android_cust"

    // ================================================================================================
    // VALUES - NAVIGATION AND USER INTERACTION
    // ================================================================================================

    // Click events
    const val VALUE_CLICKED = "clicked"
    const val VALUE_SHOW_ALL_CLICKED = "show_all_clicked"
    const val VALUE_EXPLORE_CLICKED = "explore_clicked"
    const val VALUE_MY_QUAMERA_CLICKED = "my_quamera_clicked"
    const val VALUE_PROFILE_CLICKED = "profile_clicked"
    const val VALUE_APPOINTMENTS_CLICKED = "appointments_clicked"
    const val VALUE_EVENT_ACTION_GALLERY_CLICKED = "gallery_clicked"
    const val VALUE_BUSINESS_DETAILS = "Business_Details"
    const val VALUE_MY_QUAMERA_MOBILE = "my_quamera_mobile"
    const val VALUE_CUSTOMER_APPOINTMENT = "customer_appointment"
    const val VALUE_CUSTOMER_PROFILE = "customer_profile"

    // Additional deep link and navigation values
    const val VALUE_CUSTOMER_APPOINTMENTS = "customer_appointments"
    const val VALUE_APPOINTMENTS_LIST_CLICKED = "appointments_list_clicked"
    const val VALUE_APPOINTMENT_CLICKED = "appointment_clicked"
    const val VALUE_APPOINTMENTS_LIST = "appointments_list"
    const val VALUE_APPOINTMENT_DETAILS = "appointment_details"

    // Deep linking
    const val VALUE_DEEPLINK = "deeplink"
    /**
     * Title_Case with an underscore, distinct from VALUE_DEEPLINK ("deeplink").
     */
    const val VALUE_DEEP_LINK = "Deep_Link"

    // Search-related
    const val VALUE_CATEGORY_BUBBLE_CLICKED = "category_bubble_clicked"

    // UTT internal names
    const val VALUE_ATTENTION_GETTER = "attention_getter"
    /**
     * Lower-case "regular", not the capitalised VALUE_REGULAR listed among the review sources.
     */
    const val VALUE_ATTENTION_GETTER_REGULAR = "regular"
    const val VALUE_ATTENTION_GETTER_AFTER_APPT = "attention_getter_after_appt"
    const val VALUE_ATTENTION_GETTER_BLACK_FRIDAY = "black_friday"
    const val VALUE_ATTENTION_GETTER_CHRISTMAS = "christmas"
    const val VALUE_ATTENTION_GETTER_MIKOLAJKI = "mikolajki"
    const val VALUE_ATTENTION_GETTER_FIRST_WINTER = "first_winter"
    const val VALUE_ATTENTION_GETTER_HALLOWEEN = "halloween"
    const val VALUE_CASHBACK = "cashback"

    // Review sources
    const val VALUE_REVIEW_LIST = "Review_List"
    const val VALUE_REVIEW_POP_UP = "Review_Pop_Up"
    /**
     * Capitalised, distinct from VALUE_ATTENTION_GETTER_REGULAR ("regular").
     */
    const val VALUE_REGULAR = "Regular"

    // ================================================================================================
    // VALUES - EVENT ACTIONS
    // ================================================================================================

    const val VALUE_EVENT_ACTION_ADD_ANOTHER_SERVICE = "add_another_service"
    const val VALUE_EVENT_ACTION_ADD_CONTACT_CLICKED = "add_contact_clicked"
    const val VALUE_EVENT_ACTION_ADD_PAYMENT_CARD = "add_payment_card"
    const val VALUE_EVENT_ACTION_BACK_CLICKED = "back_clicked"
    const val VALUE_EVENT_ACTION_BGC_BUTTON_CLICKED = "bgc_button_clicked"
    const val VALUE_EVENT_ACTION_BGC_TOP_BANNER_CLICKED = "bgc_top_banner_clicked"
    const val VALUE_EVENT_ACTION_BGC_TOP_BANNER_CLOSED = "bgc_top_banner_closed"
    const val VALUE_EVENT_ACTION_BOOKING_CHANGE_CLICKED = "booking_change_clicked"
    const val VALUE_EVENT_ACTION_BOOK_AGAIN_CLICKED = "book_again_clicked"
    const val VALUE_EVENT_ACTION_BOOK_CLICKED = "book_clicked"
    const val VALUE_EVENT_ACTION_BOOK_NOW_CLICKED = "book_now_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_CLICKED = "business_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_DETAILS_CLICKED = "business_details_clicked"
    const val VALUE_EVENT_ACTION_BUSINESS_HINTS_CLICKED = "business_hints_clicked"
    const val VALUE_EVENT_ACTION_CANCEL_APPOINTMENT_CLICKED = "cancel_appointment_clicked"
    const val VALUE_EVENT_ACTION_CANCEL_CLICKED = "cancel_clicked"
    const val VALUE_EVENT_ACTION_CANT_REMEMBER_PASS = "cant_remember_pass"
    const val VALUE_EVENT_ACTION_CARD_CHOSEN = "card_chosen"
    const val VALUE_EVENT_ACTION_CATEGORY_TEXT_CLICKED = "category_text_clicked"
    const val VALUE_EVENT_ACTION_CHANGE_CLICKED = "change_clicked"
    const val VALUE_EVENT_ACTION_CHANGE_PAYMENT_METHOD_CLICKED = "change_payment_method"
    const val VALUE_EVENT_ACTION_CHANNEL_CLICKED = "channel_clicked"
    const val VALUE_EVENT_ACTION_CHOOSE_DATETIME_CLICKED = "choose_datetime_clicked"
    const val VALUE_EVENT_ACTION_CHOOSE_LOCATION_CLICKED = "choose_location_clicked"
    const val VALUE_EVENT_ACTION_CLEAR_DATETIME_CLICKED = "clear_datetime_clicked"
    const val VALUE_EVENT_ACTION_CLEAR_GENERIC_QUERY_CLICKED = "clear_generic_query_clicked"
    const val VALUE_EVENT_ACTION_CLEAR_LOCATION_CLICKED = "clear_location_clicked"
    const val VALUE_EVENT_ACTION_COPY_CLICKED = "copy_clicked"
    /**
     * The recorded text has no "_clicked" suffix despite the constant name. Several event actions
     * here do the same, such as download_PDF, got_it, go_wallet, try_again and
     * change_payment_method. Only the string is sent, never the constant name.
     */
    const val VALUE_EVENT_ACTION_COPY_NUMBER_CLICKED = "copy_number"
    const val VALUE_EVENT_ACTION_COUNTRY_CLICKED = "country_clicked"
    const val VALUE_EVENT_ACTION_CURRENT_LOCATION_CLICKED = "current_location_clicked"
    const val VALUE_EVENT_ACTION_DIDNT_ATTEND_CLICKED = "didnt_attend_clicked"
    const val VALUE_EVENT_ACTION_DISMISS_CLICKED = "dismiss_clicked"
    /**
     * Upper-case "PDF" inside an otherwise lower-case value.
     */
    const val VALUE_EVENT_ACTION_DOWNLOAD_PDF_CLICKED = "download_PDF"
    const val VALUE_EVENT_ACTION_EDIT_CLICKED = "edit_clicked"
    const val VALUE_EVENT_ACTION_ENABLE_LOCATION_CLICKED = "enable_location_clicked"
    const val VALUE_EVENT_ACTION_FILTERS_CLICKED = "filters_clicked"
    const val VALUE_EVENT_ACTION_GENERIC_QUERY_CLICKED = "generic_query_clicked"
    const val VALUE_EVENT_ACTION_GOT_IT_CLICKED = "got_it"
    const val VALUE_EVENT_ACTION_GO_WALLET_CLICKED = "go_wallet"
    const val VALUE_EVENT_ACTION_INFO_CLICKED = "info_clicked"
    const val VALUE_EVENT_ACTION_LEARN_MORE_CLICKED = "learn_more_clicked"
    const val VALUE_EVENT_ACTION_LISTING_DISPLAYED = "listing_displayed"
    const val VALUE_EVENT_ACTION_LOCATION_CLICKED = "location_clicked"
    const val VALUE_EVENT_ACTION_LOGIN_FAILED = "login_failed"
    const val VALUE_EVENT_ACTION_LOGOUT_CLICKED = "logout_clicked"
    const val VALUE_EVENT_ACTION_NEW_LISTING_DISPLAYED = "new_listing_displayed"
    const val VALUE_EVENT_ACTION_NEXT_MONTH_CLICKED = "next_month_clicked"
    const val VALUE_EVENT_ACTION_NOTIFICATIONS_BUTTON_CLICKED = "notifications_button_clicked"
    const val VALUE_EVENT_ACTION_NOTIFICATION_CLOSED = "notification_closed"
    const val VALUE_EVENT_ACTION_NOTIFICATION_DISPLAYED = "notification_displayed"
    const val VALUE_EVENT_ACTION_NO_HINTS_FOUND = "no_hints_found"
    const val VALUE_EVENT_ACTION_NO_VARIATION_ASSIGNED = "no_variation_assigned"
    const val VALUE_EVENT_ACTION_OPEN_ACTIVE = "open_active"
    const val VALUE_EVENT_ACTION_OPEN_ARCHIVE = "open_archive"
    const val VALUE_EVENT_ACTION_PAY_MOBILE_PAYMENT = "pay_mobile_payment"
    const val VALUE_EVENT_ACTION_PAY_NOW_CLICKED = "pay_now_clicked"
    const val VALUE_EVENT_ACTION_PH_INFO_CLICKED = "ph_info_clicked"
    const val VALUE_EVENT_ACTION_PREVIOUS_MONTH_CLICKED = "previous_month_clicked"
    const val VALUE_EVENT_ACTION_PROCEED_CLICKED = "proceed_clicked"
    const val VALUE_EVENT_ACTION_RECENT_LOCATION_CLICKED = "recent_location_clicked"
    const val VALUE_EVENT_ACTION_RECENT_SEARCH_CLICKED = "recent_search_clicked"
    const val VALUE_EVENT_ACTION_REPORT_CLICKED = "report_clicked"
    const val VALUE_EVENT_ACTION_SCROLL_STARTED = "scroll_started"
    const val VALUE_EVENT_ACTION_SEARCH_CLICKED = "search_clicked"
    const val VALUE_EVENT_ACTION_SERVICE_CLICKED = "service_clicked"
    const val VALUE_EVENT_ACTION_SHARE_CLICKED = "share_clicked"
    const val VALUE_EVENT_ACTION_SORT_CLICKED = "sort_clicked"
    const val VALUE_EVENT_ACTION_SPECIFIED_LOCATION_CLICKED = "specified_location_clicked"
    const val VALUE_EVENT_ACTION_SWITCH_CLICKED = "switch_clicked"
    const val VALUE_EVENT_ACTION_TIP_CLICKED = "tip_clicked"
    const val VALUE_EVENT_ACTION_TREATMENT_HINTS_CLICKED = "treatment_hints_clicked"
    const val VALUE_EVENT_ACTION_TREATMENT_PILL_CLICKED = "treatment_pill_clicked"
    const val VALUE_EVENT_ACTION_TRY_AGAIN_CLICKED = "try_again"
    const val VALUE_EVENT_ACTION_USER_LOGGED = "user_logged"
    const val VALUE_EVENT_ACTION_USER_LOGGED_OUT = "user_logged_out"
    const val VALUE_EVENT_ACTION_VARIATION_ASSIGNED = "variation_assigned"
    const val VALUE_EVENT_ACTION_VARIATION_CHANGED = "variation_changed"
    const val VALUE_EVENT_ACTION_VIEW_OPENED = "view_opened"
    const val VALUE_EVENT_ACTION_VISIT_SALON_PAGE = "visit_salon_page"

    // ================================================================================================
    // VALUES - EVENT REASONS
    // ================================================================================================

    const val VALUE_EVENT_REASON_ACCOUNT_DETAILS_ERROR = "account_details_error"
    const val VALUE_EVENT_REASON_COUNTRY_CHANGED = "country_changed"
    const val VALUE_EVENT_REASON_COUNTRY_SELECTED = "country_selected"
    const val VALUE_EVENT_REASON_DEBUG_PANEL = "debug_panel"
    const val VALUE_EVENT_REASON_DEFAULT_LOGOUT = "default_logout"
    const val VALUE_EVENT_REASON_EXPIRED_SESSION = "expired_session"
    const val VALUE_EVENT_REASON_NO_CELL_PHONE_ERROR = "no_cell_phone_error"
    const val VALUE_EVENT_REASON_ONLINE_BOOKING_BLOCKED = "online_booking_blocked"
    const val VALUE_EVENT_REASON_SWITCH_TO_PRODUCTION = "switch_to_production"

    // ================================================================================================
    // VALUES - AUTHENTICATION AND SOCIAL
    // ================================================================================================

    // Authentication providers
    const val VALUE_FACEBOOK = "facebook"
    const val VALUE_GOOGLE = "google"
    const val VALUE_EMAIL = "email"
    /**
     * Contains a slash, but it is one value, not two.
     */
    const val VALUE_EMAIL_SIGN_UP_METHOD = "email/classic"

    const val VALUE_PHONE_REGISTERED = "phone_registered"
    const val VALUE_INTRODUCTION = "introduction"
    const val VALUE_ONBOARDING = "onboarding"
    const val VALUE_WALLET = "wallet"
    // ================================================================================================
    // VALUES - PAYMENT AND BOOKING
    // ================================================================================================

    const val VALUE_NONE = "None"
    /**
     * Differs from VALUE_NONE ("None"). Values that are later compared with each other must use
     * the same one of the two.
     */
    const val VALUE_STATUS_NO_VALUE = "N/A"

    const val VALUE_PUSH = "Push"
    /**
     * Lower-case counterpart of VALUE_PUSH. BookingSource.Push takes its value from this constant.
     */
    const val VALUE_PUSH_LOWER_CASE = "push"

    // Payment methods for mobile payments
    const val VALUE_PAYMENT_METHOD_CARD = "Card"
    const val VALUE_PAYMENT_METHOD_GOOGLE_PAY = "Google_Pay"
    const val VALUE_PAYMENT_METHOD_BLIK = "BLIK"
    const val VALUE_INTRODUCE_MOBILE_PAYMENT_SETTINGS_NEW_CARD = "settings_new_card"

    const val VALUE_WAITLIST = "Waitlist"
    const val VALUE_WAITLIST_STAFFER = "Waitlist_Staffer"
    const val VALUE_TRANSACTIONS_LIST = "Transactions_List"

    // Payment providers
    const val VALUE_ADYEN = "adyen"
    const val VALUE_STRIPE = "stripe"
    const val VALUE_SETTINGS_PAYMENT = "settings_payment"

    // Payment type values
    const val VALUE_PREPAYMENT = "prepayment"
    const val VALUE_CANCELLATION_FEE = "cancellation_fee"
    const val VALUE_PREPAYMENT_AND_CANCELLATION_FEE = "prepayment_cancellation_fee"

    // Payment provider error codes
    const val VALUE_3DS_FAILED = "3ds_failed"

    // Previous screen values
    const val VALUE_PREVIOUS_SCREEN_PROFILE_SCREEN = "profile_screen"

    // General used
    const val SUCCESS = "success"
    /**
     * Lower-case result values. SUCCESS above has no VALUE_ prefix but belongs to the same set.
     */
    const val VALUE_FAILED = "failed"
    const val VALUE_COMPLETED = "completed"
    const val VALUE_RECEIVED = "received"
    const val VALUE_REDEEM = "redeem"
    const val VALUE_ACTIVE = "active"
    const val VALUE_EXPIRED = "expired"
    const val VALUE_EXPIRES_SOON = "expires_soon"

    /**
     * The value text is what gets recorded, not the enum name. Names are upper-case and values
     * lower snake_case, so QUERY_WITH_CATEGORY.value is "query_with_category". The
     * "_with_category" entries pair each base kind except CATEGORY with a category.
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

    const val VALUE_DROPPED_CARD_PUSH = "dropped_card_push"
    const val VALUE_EVENT_ACTION_CLEAR_CLICKED = "clear_clicked"

    // ================================================================================================
    // VALUES - USER IDENTIFICATION AND TRACKING
    // ================================================================================================

    // Sort order
    const val VALUE_NEW_TO_OLD = "new_to_old"
    const val VALUE_OLD_TO_NEW = "old_to_new"

    const val VALUE_ALL = "All"

    // ================================================================================================
    // VALUES - SYSTEM AND CONNECTIVITY
    // ================================================================================================

    // Permission status
    const val VALUE_ALLOW = "allow"
    const val VALUE_NOT_ALLOW = "not_allow"
    /**
     * The literal word "null", which is also what a Kotlin string template prints for a null
     * reference. Once recorded, this constant and an interpolated null look identical.
     */
    const val VALUE_NULL_AS_STRING = "null"

    // Verification status
    const val VALUE_INVALID = "invalid"
    const val VALUE_NOT_ACTIVATED = "not_activated"

    // Experiment variants
    const val VALUE_VERSION_A = "version_A"
    /**
     * Lower-case "control", while VALUE_VERSION_A carries an upper-case "A".
     */
    const val VALUE_CONTROL = "control"

    const val VALUE_EVENT_REASON_CUSTOMER_BLOCKED = "customer_blocked"

    const val VALUE_SCREEN_NAME_BOOKING_CONFIRMED = "booking_confirmed"

    // Payment result event
    const val VALUE_SCREEN_NAME_PAYMENT_RESULT = "payment_result"

    // ================================================================================================
    // VALUES - SEARCH AND LOCATION
    // ================================================================================================

    /** Base for 1-based indexing of list positions */
    const val INDEXING_BASE_1 = 1

    /**
     * A format pattern, not a finished value, and it needs exactly one integer argument.
     * String.format(VALUE_TASK_ID_SUBDOMAIN_BUSINESS_ID, 42) gives "subdomain_business_id=42".
     * Passing a String throws IllegalFormatConversionException, passing no argument throws
     * MissingFormatArgumentException, and using the constant unformatted leaves a literal "%d" in
     * the text.
     */
    const val VALUE_TASK_ID_SUBDOMAIN_BUSINESS_ID = "subdomain_business_id=%d"

    // ================================================================================================
    // PARAMETERS (for analytics API calls)
    // ================================================================================================

    const val PARAM_ACCESS_TOKEN = "access_token"
    /**
     * PARAM_ names use Title_Case like the PROPERTY_ names, except PARAM_ACCESS_TOKEN, which is
     * snake_case.
     */
    const val PARAM_NEW_USER = "New_User"
    const val PARAM_STATUS = "Status"
    const val PARAM_COUNTRY_CURRENT = "Country_Current"
    const val PARAM_COUNTRY_SUGGESTED = "Country_Suggested"
    const val PARAM_REASON = "Reason"
    const val PARAM_USER_IP = "User_IP"

    // ================================================================================================
    // BOOKING SOURCE SEALED CLASS (Type-safe booking source constants)
    // ================================================================================================

    class UndefinedBookingSourceException(message: String) : Exception(message)

    /**
     * Each subtype's value is the text recorded for a booking source. The data objects compare
     * equal by type and the data classes by their fields, so compare with == or a when over the
     * subtypes rather than by reference. Every subtype holds only strings, which keeps the whole
     * hierarchy usable through Java serialization.
     */
    sealed class BookingSource(val value: String) : Serializable {
        /**
         * Declared final so no subclass can replace it. The data objects and data classes below
         * therefore do not generate their own toString, and string templates and concatenation
         * emit the recorded value. For example, "$source" gives "push" for Push and
         * "Search_Gallery_photo" for SearchGallery("photo"), never "Push" or
         * "SearchGallery(type=photo)".
         */
        final override fun toString(): String = value

        /**
         * Uses a literal that no other subtype shares, so it can be told apart from Undefined by
         * value as well as by type.
         */
        data object Placeholder : BookingSource("not_to_be_send")
        data object Undefined : BookingSource("Undefined")
        data object AppointmentListMyAppointments : BookingSource("Appointment_List_My_Appointments")
        data object AppointmentListFamilyAndFriends : BookingSource("Appointment_List_Family_And_Friends")
        data object AppointmentDetailsCanceled : BookingSource("Appointment_Details_Canceled")
        data object AppointmentDetailsFinished : BookingSource("Appointment_Details_Finished")
        data object AppointmentDetailsOther : BookingSource("Appointment_Details_Other")
        data object BookingConfirmed : BookingSource("Booking_Confirmed")
        data object GiftCard : BookingSource("Gift_Card")
        data object VisitedLiked : BookingSource("Visited_Liked")
        data object SearchHints : BookingSource("Search_Hints")
        data object SearchResults : BookingSource("Search_Results")
        /**
         * Same text as the Map_Search event name, but here it is a booking source value, not an
         * event.
         */
        data object MapSearch : BookingSource("Map_Search")
        /**
         * Same text as VALUE_WAITLIST, written out again here; the two do not track each other.
         */
        data object Waitlist : BookingSource("Waitlist")
        data object PatternPopup : BookingSource("Pattern_Popup")
        /**
         * Takes its text from VALUE_PUSH_LOWER_CASE, so editing that constant also changes this
         * booking source. The value is "push", not the capitalised VALUE_PUSH.
         */
        data object Push : BookingSource(VALUE_PUSH_LOWER_CASE)
        data object Invite : BookingSource("Invite")
        /**
         * Holds the same text as VALUE_REVIEW_LIST, but as a separate literal; changing one does
         * not change the other.
         */
        data object ReviewList : BookingSource("Review_List")
        /**
         * Mixed case is part of the value. Kotlin string equality is case-sensitive, so
         * "Reserve_With_Google" would be a different value.
         */
        data object ReserveWithGoogle : BookingSource("Reserve_with_Google")
        data object PatternPush : BookingSource("Pattern_Push")
        data object Subdomain : BookingSource("Subdomain")
        data object SearchResultsService : BookingSource("Search_Results_Service")
        /**
         * This value and the two below are lower-case, unlike the other fixed sources. Each is its
         * own literal.
         */
        data object SelectedForYouVisitedLiked : BookingSource("selected_for_you_visited_liked")
        data object SelectedForYouModal : BookingSource("selected_for_you_modal")
        data object SelectedForYouDeeplink : BookingSource("selected_for_you_deeplink")
        data object InviteFromStaffer : BookingSource("Invite_From_Staffer")
        data object BookAgain : BookingSource("Book_Again")

        data object Deeplink : BookingSource("Deeplink")

        /**
         * The type is appended after a fixed prefix. SearchGallery("photo") gives
         * "Search_Gallery_photo", and an empty type gives "Search_Gallery_". Two instances are
         * equal only when their type strings match exactly, case included.
         */
        data class SearchGallery(val type: String) : BookingSource("Search_Gallery_$type")
        /**
         * The value is the given type unchanged, with no prefix added. Gallery("Waitlist") has the
         * same value and toString as the Waitlist object, yet the two are not equal because they
         * are different classes. Code that branches on the value text cannot tell them apart; code
         * that branches on the subtype can.
         */
        data class Gallery(val type: String) : BookingSource(type)

    }

    /**
     * value is whatever the subtype passes up: a boxed Boolean for Single and the joined id string
     * for IdList. The constructor parameter is typed Serializable, so any new subtype must also
     * hand up a Serializable value.
     */
    sealed class QuameraPayAppointmentAvailability(val value: Serializable) : Serializable {
        /**
         * A Boolean boxes to java.lang.Boolean, which is Serializable. Single(false) is a real
         * value meaning not available, not the absence of a value.
         */
        data class Single(val available: Boolean) : QuameraPayAppointmentAvailability(available)
        /**
         * The primary constructor stores an already joined string exactly as given and adds no
         * prefixes. Only the secondary constructor below prefixes each id.
         */
        data class IdList(val ids: String) : QuameraPayAppointmentAvailability(ids) {
            /**
             * Each id goes through EventUtils.getIdWithPrefix, and the results are joined with
             * joinToString's default ", " separator, keeping list order and duplicates. Three ids
             * give three prefixed entries separated by a comma and a space, and an empty list
             * gives an empty string. Equality then rests on that joined string, so two id lists
             * that produce the same text compare equal.
             */
            constructor(ids: List<Int>, cacheResolver: CacheResolver) : this(
                ids.map { id ->
                    EventUtils.getIdWithPrefix(
                        id,
                        cacheResolver = cacheResolver
                    )
                }.joinToString()
            )
        }
    }

    // ================================================================================================
    // SCREEN NAME CONSTANTS
    // ================================================================================================

    const val VALUE_SCREEN_NAME_TASK_TYPE_REMINDER_NOT_LOGGED_CX = "reminder_not_logged_cx"

    /** Screen name for pattern's explanation page */
    const val VALUE_SCREEN_NAME_EXPLANATION_PAGE = "explanation_page"

    const val VALUE_MY_QUAMERA_BADGE = "my_quamera_badge"

    /** Screen name for booking unavailable screen */
    const val VALUE_SCREEN_NAME_BOOKING_UNAVAILABLE = "booking_unavailable"

    /** Screen name for generic query screen */
    const val VALUE_SCREEN_NAME_GENERIC_QUERY = "generic_query"

    /** Screen name for search screen */
    const val VALUE_SCREEN_NAME_SEARCH = "search"

    const val VALUE_SCREEN_NAME_ACCESS_CONTACTS = "access_contacts"
    const val VALUE_SCREEN_NAME_ACCOUNT_AND_SETTINGS = "account_and_settings"
    const val VALUE_SCREEN_NAME_ACCOUNT_CONNECTION = "account_connection"
    const val VALUE_SCREEN_NAME_ADD_CARD_MOBILE_PAYMENTS = "add_card_mobile_payments"
    const val VALUE_SCREEN_NAME_ADD_MEMBER = "add_member"
    const val VALUE_SCREEN_NAME_ADD_YOUR_FF = "add_your_ff"
    const val VALUE_SCREEN_NAME_APPOINTMENTS_LIST_FF_MEMBERS = "appointments_list_ff_members"
    const val VALUE_SCREEN_NAME_APPOINTMENTS_LIST_MY_APPOINTMENTS = "appointments_list_my_appointments"
    const val VALUE_SCREEN_NAME_APPOINTMENT_CHECKOUT = "appointment_checkout"
    const val VALUE_SCREEN_NAME_APPOINTMENT_CONFIGURATION = "appointment_configuration"
    const val VALUE_SCREEN_NAME_APPOINTMENT_CONFIRMATION = "appointment_confirmation"
    /**
     * Same text as VALUE_APPOINTMENT_DETAILS, defined twice.
     */
    const val VALUE_SCREEN_NAME_APPOINTMENT_DETAILS = "appointment_details"
    const val VALUE_SCREEN_NAME_APPOINTMENT_PAYMENT_RESULT = "appointment_payment_result"
    const val VALUE_SCREEN_NAME_APPT_BEEN_THERE_BEFORE = "appt_been_there_before"
    const val VALUE_SCREEN_NAME_APPT_MARKETING_CONSENT = "appt_marketing_consent"
    /**
     * Same text as VALUE_ATTENTION_GETTER, defined separately.
     */
    const val VALUE_SCREEN_NAME_ATTENTION_GETTER = "attention_getter"
    const val VALUE_SCREEN_NAME_BGC_ATTENTION_GETTER = "bgc_attention_getter"
    const val VALUE_SCREEN_NAME_BGC_ATTENTION_GETTER_AFTER_APPT = "bgc_attention_getter_after_appt"
    const val VALUE_SCREEN_NAME_BGC_MARKETING = "bgc_marketing_screen"
    const val VALUE_SCREEN_NAME_BGC_ORDER_PAYMENT = "bgc_order_payment"
    const val VALUE_SCREEN_NAME_BGC_SUMMARY = "bgc_summary"
    const val VALUE_SCREEN_NAME_QUAMERA_PAY_BADGE = "quamera_pay_badge"
    const val VALUE_SCREEN_NAME_BUSINESS_DETAILS = "business_details"
    const val VALUE_SCREEN_NAME_BUSINESS_PROFILE = "business_profile"
    const val VALUE_SCREEN_NAME_BUSINESS_UNAVAILABLE = "business_unavailable"
    const val VALUE_SCREEN_NAME_BUSINESS_WELCOME = "business_welcome"
    const val VALUE_SCREEN_NAME_CANCELLATION_AUTO_REFUND = "cancellation_auto_refund"
    const val VALUE_SCREEN_NAME_CANCELLATION_MANUAL_REFUND = "cancellation_manual_refund"
    const val VALUE_SCREEN_NAME_CANCELLATION_WARNING = "cancellation_warning"
    const val VALUE_SCREEN_NAME_CANCEL_APPOINTMENT = "cancel_appointment"
    const val VALUE_SCREEN_NAME_CHANGES_SAVED = "changes_saved"
    const val VALUE_SCREEN_NAME_CHOOSE_DATETIME = "choose_datetime"
    const val VALUE_SCREEN_NAME_CHOOSE_GIFT_CARD = "choose_gift_card"
    const val VALUE_SCREEN_NAME_CHOOSE_LOCATION = "choose_location"
    const val VALUE_SCREEN_NAME_DEEPLINK_NOTIFICATION = "deeplink_notification"
    const val VALUE_SCREEN_NAME_EXPLORE = "explore"
    const val VALUE_SCREEN_NAME_FF_APPOINTMENTS_HISTORY = "ff_member_appointments_history"
    const val VALUE_SCREEN_NAME_FILTERS = "filters"
    const val VALUE_SCREEN_NAME_FRIEND_UNLINKED = "friend_unlinked"
    const val VALUE_SCREEN_NAME_GC_ADD_PAYMENT_METHOD = "gc_add_payment_method"
    const val VALUE_SCREEN_NAME_GC_BUYING = "gc_buying"
    const val VALUE_SCREEN_NAME_GC_DETAILS = "gc_details"
    const val VALUE_SCREEN_NAME_GC_MY_CARDS = "gc_my_cards"
    const val VALUE_SCREEN_NAME_GC_MY_CARD_DETAILS = "gc_my_card_detail"
    const val VALUE_SCREEN_NAME_GC_PAYMENT_COMPLETED = "gc_payment_completed"
    const val VALUE_SCREEN_NAME_GC_PAYMENT_FAILED = "gc_payment_failed"
    const val VALUE_SCREEN_NAME_INVITATION_DENIED = "invitation_denied"
    const val VALUE_SCREEN_NAME_INVITATION_EXPIRED = "invitation_expired"
    const val VALUE_SCREEN_NAME_JOIN_FF = "join_ff"
    const val VALUE_SCREEN_NAME_LEAVE_REVIEW = "leave_review"
    const val VALUE_SCREEN_NAME_LOGIN_EMAIL = "login_email"
    const val VALUE_SCREEN_NAME_MEMBER_ADDED = "member_added"
    const val VALUE_SCREEN_NAME_MEMBER_INVITED = "member_invited"
    const val VALUE_SCREEN_NAME_MEMBER_REMOVED = "member_removed"
    const val VALUE_SCREEN_NAME_MEMBER_UNLINKED = "member_unlinked"
    const val VALUE_SCREEN_NAME_MY_QUAMERA = "my_quamera"
    const val VALUE_SCREEN_NAME_NO_SHOW_CONFIRMATION = "no_show_confirmation"
    const val VALUE_SCREEN_NAME_ONBOARDING_CATEGORY_SELECTED = "onboarding_category_selected"
    const val VALUE_SCREEN_NAME_ONBOARDING_GENDER = "onboarding_gender"
    const val VALUE_SCREEN_NAME_ONBOARDING_INTRO = "onboarding_intro"
    const val VALUE_SCREEN_NAME_ONBOARDING_LOCATION = "onboarding_location"
    const val VALUE_SCREEN_NAME_ONBOARDING_NOTIFICATIONS = "onboarding_notifications"
    const val VALUE_SCREEN_NAME_ONBOARDING_SELECTION_EXPLORE = "onboarding_selection_explore"
    const val VALUE_SCREEN_NAME_PATTERNS = "patterns"
    const val VALUE_SCREEN_NAME_PHOTO_DETAILS = "photo_details"
    const val VALUE_SCREEN_NAME_REGISTRATION_LOGIN = "registration_login"
    const val VALUE_SCREEN_NAME_SEARCH_HUB = "search_hub"
    const val VALUE_SCREEN_NAME_SERVICE_DETAILS = "service_details"
    const val VALUE_SCREEN_NAME_SHARE_CHANNEL = "share_channel"
    const val VALUE_SCREEN_NAME_SOCIAL_CONNECTING_ERROR = "social_connecting_error"
    const val VALUE_SCREEN_NAME_SOCIAL_CONNECTING_SUCCESS = "social_connecting_success"
    const val VALUE_SCREEN_NAME_SORTING = "sorting"
    const val VALUE_SCREEN_NAME_STAFFER_SERVICES_LIST = "staffer_services_list"
    const val VALUE_SCREEN_NAME_TWO_ACCOUNTS_DIALOG = "two_accounts_dialog"
    const val VALUE_SCREEN_NAME_UNABLE_TO_ADD = "unable_to_add"
    const val VALUE_SCREEN_NAME_UNLINKING = "unlinking"
    const val VALUE_SCREEN_NAME_USER_PROFILE = "user_profile"

    // ================================================================================================
    // CB SECTION TYPES
    // ================================================================================================

    const val VALUE_CB_SECTION_TYPE_AUTOMATIC = "quamera_automatic"
    const val VALUE_CB_SECTION_TYPE_MANUAL = "quamera_manual"

    // ================================================================================================
    // DEEPLINK ATTRIBUTION CONSTANTS
    // ================================================================================================

    /** Task ID value for generic explore deep link attribution */
    const val VALUE_TASK_ID_GENERIC_EXPLORE = "generic_explore"

    /** Experiments */
    const val VALUE_SCREEN_NAME_EXPERIMENT_ASSIGNMENT = "experiment_assignment"

    /**
     * Location types (GPS based vs manual).
     */
    enum class LocationType(val value: String) {
        /**
         * Values are lower-case. Use value rather than name, which would give "GPS".
         */
        GPS("gps"),
        MANUAL("manual")
    }

    /**
     * Unlike BookingSource, toString here is not final and does not return the value. The objects
     * print their own names, while value holds the snake_case text. Use value wherever the
     * recorded text is needed: AppointmentTab prints "AppointmentTab", but its value is
     * "appointment_tab".
     */
    sealed class RegistrationPath(val value: String) : Serializable {
        /**
         * Returns the object's name, which is also what a data object prints by default. value
         * stays "appointment_tab".
         */
        data object AppointmentTab : RegistrationPath("appointment_tab") {
            override fun toString() = "AppointmentTab"
        }

        data object ProfileTab : RegistrationPath("profile_tab") {
            override fun toString() = "ProfileTab"
        }

        /**
         * value is always "book_appointment", whatever the booking source; the source is carried
         * only as a field. The generated toString includes that field, printed through
         * BookingSource's final toString. BookAppointment(BookingSource.SearchResults) prints
         * "BookAppointment(bookingSource=Search_Results)". Two instances are equal only if their
         * booking sources are equal.
         */
        data class BookAppointment(
            val bookingSource: AnalyticsConstants.BookingSource,
        ) : RegistrationPath("book_appointment")

        data object Invitation : RegistrationPath("invitation") {
            override fun toString() = "Invitation"
        }

        data object Other : RegistrationPath("other") {
            override fun toString() = "Other"
        }
    }

    /**
     * The values reuse FIELD_USER_ID and FIELD_FINGERPRINT, so editing either field constant also
     * changes these entries. USER_ID.value is "user_id" and FINGERPRINT.value is "fingerprint".
     */
    enum class SubjectType(val value: String) {
        USER_ID(AnalyticsConstants.FIELD_USER_ID),
        FINGERPRINT(AnalyticsConstants.FIELD_FINGERPRINT);
    }

}
