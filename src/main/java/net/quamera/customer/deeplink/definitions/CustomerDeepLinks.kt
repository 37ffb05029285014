/*
 * Holds only string constants, grouped into three nested objects: action names, query parameter
 * keys and search listing filter values. Nothing here parses or routes links. The only state is
 * these constants plus one precomputed set. Every member except that set is a const val, which the
 * compiler inlines at each use site, so code using a changed value must be recompiled to see it.
 */
package net.quamera.customer.deeplink.definitions

/**
 * Defines basic data for Deep Links Customer App processes - actions, query params keys and search listing filters.
 */
object CustomerDeepLinks {
    /**
     * Values mix hyphens, underscores and one dot, and several names do not match their values, so
     * look a string up by its value rather than guessing it from a name.
     */
    object Action {
        const val OPEN = "open"
        const val BASE_CUSTOMER_APP = "base_customer_app"
        const val SHOW_APPOINTMENT = "show-appointment"
        /**
         * This is hyphenated like SHOW_APPOINTMENT, while the two live activity actions below use
         * underscores. The separator is part of the value.
         */
        const val SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY = "show-appointment-detail-for-quamera-pay"
        const val APPOINTMENT_LIVE_ACTIVITY_QUAMERA_PAY = "appointment_live_activity_quamera_pay"
        const val APPOINTMENT_LIVE_ACTIVITY_TIPS = "appointment_live_activity_tips"
        const val IN_APP_CHAT = "in_app_chat"
        const val IN_APP_CHAT_PUSH = "in_app_chat_push"
        /**
         * SHOW_BOOKING and BOOKING are separate strings, so one cannot stand in for the other.
         */
        const val SHOW_BOOKING = "show-booking"
        const val WAITLIST_NOTIFICATION = "waitlist_notification"
        const val WAITLIST_JOIN = "waitlist_join"
        const val LOYALTY_CARDS = "loyalty_cards"
        const val GIFT_CARDS = "giftcards"
        const val SHOW_BUSINESSES = "show_businesses"
        const val SHOW_BUSINESSES_NETWORK = "show_businesses_network"
        const val SHOW_BUSINESS = "show_business"
        /**
         * This and SHOW_BUSINESS_NO_ATTRIBUTION are hyphenated, whereas SHOW_BUSINESS and the
         * time-slot variants use underscores.
         */
        const val SHOW_BUSINESS_WITH_APPOINTMENT_SECRET = "show-business-with-appointment-secret"
        const val SHOW_BUSINESS_WITH_TIME_SLOT = "show_business_with_time_slot"
        const val SHOW_BUSINESS_WITH_TIME_SLOT_NO_ATTRIBUTION = "show_business_with_time_slot_no_attribution"
        const val SHOW_BUSINESS_NO_ATTRIBUTION = "show-business-no-attribution"
        const val SELECTED_FOR_YOU = "selected_for_you"
        const val LCM_SELECTED_FOR_YOU = "lcm_selected_for_you"
        const val BOOKING = "booking"
        const val QUAMERA_PAY_LISTING = "quamera_pay_listing"
        const val REVIEWS = "reviews"
        const val ADD_REVIEW = "add_review"
        const val REFERRAL = "referral"
        const val QUAMERA_GIFT_CARD_CONFIGURATION = "quamera_gift_card_configuration"
        const val QUAMERA_GIFT_CARD_WALLET = "quamera_gift_card_wallet"
        const val QUAMERA_GIFT_CARDS_MARKETING_SCREEN = "bgc_marketing_screen"
        const val QUAMERA_CLUB_INVITATION = "booksyclub_invitation"
        const val QUAMERA_CLUB_DASHBOARD = "booksyclub_dashboard"
        const val SEARCH = "search"
        const val SEARCH_CATEGORY = "search_category"
        const val SEARCH_TREATMENT = "search_treatment"
        const val SEARCH_LISTING = "search_listing"
        const val CUSTOM_FORM_SIGN_UP = "custom_form_sign_up"
        const val SUGGEST_NEW_BUSINESS = "suggest_new_business"
        const val PRIVACY_AGREEMENTS = "privacy_agreements_customer"
        const val FAMILY_AND_FRIENDS = "family_and_friends"
        const val FAMILY_AND_FRIENDS_ADD_MEMBER = "family_and_friends_add_member"
        const val PUSH_NO_SHOW_CONFIRMATION = "push_no_show_confirmation"
        const val CHANGE_BOOKING = "change_booking"
        const val CANCEL_BOOKING = "cancel_booking"
        /**
         * This is the only value that contains a dot, so it must be written with it.
         */
        const val PUSH_TRANSACTION_CALL_FOR_PAYMENT = "transaction.call_for_payment"
        const val MY_BOOKINGS = "my_bookings"
        const val STANDALONE_TIP_APPOINTMENT = "standalone_tip_appointment"
        /**
         * PUSH_SHOW_BUSINESS is a separate value from SHOW_BUSINESS, not an alias for it.
         */
        const val PUSH_SHOW_BUSINESS = "push_show_business"
        const val CHANGE_PASSWORD = "change_password"
        const val CLAIM_VOUCHER = "claim_voucher"
        const val ADD_BUSINESS_TO_FAVOURITES = "add_business_to_favourites"
        const val ADD_PAYMENT_METHOD = "add_payment_method"
        const val CARD_MANAGEMENT = "card_management"
    }

    object SearchListingFilter {
        const val HAS_SPECIAL_OFFERS = "has_special_offers"
        const val HAS_ONLINE_SERVICES = "has_online_services"
        const val HAS_TRAVELING_SERVICES = "has_traveling_services"
        const val ACCEPT_QUAMERA_GIFT_CARDS = "accept_quamera_gift_cards"
        const val ACCEPT_QUAMERA_PAY = "accept_quamera_pay"
        /**
         * These two values are camelCase, unlike the snake_case filters above. A changed letter
         * case produces a different string.
         */
        const val ACCEPT_QUAMERA_PAY_REGULAR = "acceptQuameraPayRegular"
        const val ACCEPT_QUAMERA_PAY_CASHBACK = "acceptQuameraPayCashback"

        /**
         * Groups the three Quamera Pay filter spellings, so a single membership test covers any of
         * them.
         */
        val QUAMERA_PAY_FILTERS = setOf(
            ACCEPT_QUAMERA_PAY,
            ACCEPT_QUAMERA_PAY_REGULAR,
            ACCEPT_QUAMERA_PAY_CASHBACK
        )
    }

    /**
     * Keys are plain parameter names. SEARCH_QUERY is the one key whose value is not its constant
     * name in lower case.
     */
    object Query {
        const val UID = "uid"
        const val SECRET = "secret"
        const val DATE_START = "date_start"
        const val SEARCH_QUERY = "query"
        const val FILTERS = "filters"
        const val SORT_ORDER = "sort_order"
        const val LOCATION_ID = "location_id"
        const val STAFFER_ID = "staffer_id"
        const val TREATMENT_ID = "treatment_id"
        /**
         * APPOINTMENT_UID and UID are distinct keys, so reading one does not return the other.
         */
        const val APPOINTMENT_UID = "appointment_uid"
        const val APPOINTMENT_TIME = "appointment_time"
        const val CUSTOMER_EMAIL = "customer_email"
        const val CUSTOMER_PHONE = "customer_phone"
        /**
         * DATE_END sits apart from DATE_START, but the order of constants in an object carries no
         * meaning.
         */
        const val DATE_END = "date_end"
        const val CATEGORY_ID = "category_id"
    }
}
