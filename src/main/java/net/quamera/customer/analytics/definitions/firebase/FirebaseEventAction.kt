package net.quamera.customer.analytics.definitions.firebase

/**
 * Consumers read value, not the constant name. Renaming a constant is harmless, but editing a
 * string changes the reported action. No payload interface exists here, so actions are limited to
 * this fixed set.
 */
enum class FirebaseEventAction(
    val value: String,
) {
    DISPLAYED("displayed"),
    CLICKED("clicked"),
    VIEW_OPENED("view_opened"),
    CANCEL_CLICKED("cancel_clicked"),
    PROCEED_CLICKED("proceed_clicked"),
    /**
     * CHANGE_STAFFER_BUTTON and CHANGE_STAFFER_TOP_MENU report different strings, which keeps the
     * two entry points apart.
     */
    CHANGE_STAFFER_BUTTON("change_staffer_button"),
    ADD_ANOTHER_SERVICE("add_another_service"),
    NOTIFICATION_CLOSED("notification_closed"),
    CHANGE_STAFFER_TOP_MENU("change_staffer_top_menu"),
    NOTIFICATION_DISPLAYED("notification_displayed"),
    REVIEW_CLICKED("review_clicked"),
    TIP_CLICKED("tip_clicked"),
    PAYMENT_METHOD_CLICKED("payment_method_clicked"),
    CUSTOM_CLICKED("custom_clicked"),
    RETRY_CLICKED("retry_clicked"),
    /**
     * The four BOOK_* actions each map to their own string and are not aliases of one another.
     */
    BOOK_BUTTON_CLICKED("book_button_clicked"),
    BOOK_CLICKED("book_clicked"),
    BOOK_AGAIN_CLICKED("book_again_clicked"),
    BOOK_NOW_CLICKED("book_now_clicked"),
    DISMISS_CLICKED("dismiss_clicked"),
    LISTING_DISPLAYED("listing_displayed"),
    NEW_LISTING_DISPLAYED("new_listing_displayed"),
    BUSINESS_CLICKED("business_clicked"),
    SERVICE_CLICKED("service_clicked"),
    TIME_SLOT_DISPLAYED("time_slot_displayed"),
    TIME_SLOT_TAG_TAPPED("time_slot_tag_tapped"),
    CHILD_TIME_SLOT_TAPPED("child_time_slot_tapped"),
    TIME_SLOT_COLLAPSED("time_slot_collapsed"),
    GALLERY_CLICKED("gallery_clicked"),
    SEARCH_CLICKED("search_clicked"),
    PH_INFO_CLICKED("ph_info_clicked"),
    NOTIFICATIONS_BUTTON_CLICKED("notifications_button_clicked"),
    CANCEL_APPOINTMENT_CLICKED("cancel_appointment_clicked"),
    BOOKING_CHANGE_CLICKED("booking_change_clicked"),
    CHANGE_CLICKED("change_clicked"),
    PAY_NOW_CLICKED("pay_now_clicked"),
    INFO_CLICKED("info_clicked"),
    ADD_PAYMENT_CARD("add_payment_card"),
    PAY_MOBILE_PAYMENT("pay_mobile_payment"),
    CARD_ADDED("card_added"),
    PAYMENT_CLICKED("payment_clicked"),
    DISCOVER_MORE_SERVICES_CLICKED("discover_more_services_clicked"),
    BACK_CLICKED("back_clicked"),
    ENABLE_LOCATION_CLICKED("enable_location_clicked"),
    CURRENT_LOCATION_CLICKED("current_location_clicked"),
    SPECIFIED_LOCATION_CLICKED("specified_location_clicked"),
    RECENT_LOCATION_CLICKED("recent_location_clicked"),
    RECENT_SEARCH_CLICKED("recent_search_clicked"),
    TREATMENT_PILL_CLICKED("treatment_pill_clicked"),
    TREATMENT_HINTS_CLICKED("treatment_hints_clicked"),
    BUSINESS_HINTS_CLICKED("business_hints_clicked"),
    NO_HINTS_FOUND("no_hints_found"),
    GENERIC_QUERY_CLICKED("generic_query_clicked"),
    CATEGORY_TEXT_CLICKED("category_text_clicked"),
    FILTERS_CLICKED("filters_clicked"),
    /**
     * SORT_CLICKED and SORTING_CLICKED are separate strings, not aliases.
     */
    SORT_CLICKED("sort_clicked"),
    CHOOSE_LOCATION_CLICKED("choose_location_clicked"),
    CHOOSE_DATETIME_CLICKED("choose_datetime_clicked"),
    NEXT_MONTH_CLICKED("next_month_clicked"),
    PREVIOUS_MONTH_CLICKED("previous_month_clicked"),
    CLEAR_GENERIC_QUERY_CLICKED("clear_generic_query_clicked"),
    CLEAR_LOCATION_CLICKED("clear_location_clicked"),
    CLEAR_DATETIME_CLICKED("clear_datetime_clicked"),
    CATEGORY_PILLS_CLICKED("category_pills_clicked"),
    LOCATION_CLICKED("location_clicked"),
    CLEAR_CLICKED("clear_clicked"),
    EXPLORE_CLICKED("explore_clicked"),
    MY_QUAMERA_CLICKED("my_quamera_clicked"),
    APPOINTMENTS_CLICKED("appointments_clicked"),
    PROFILE_CLICKED("profile_clicked"),
    BGC_TOP_BANNER_CLICKED("bgc_top_banner_clicked"),
    BGC_TOP_BANNER_CLOSED("bgc_top_banner_closed"),
    BGC_BUTTON_CLICKED("bgc_button_clicked"),
    APPOINTMENT_CLICKED("appointment_clicked"),
    SHOW_ALL_CLICKED("show_all_clicked"),
    APPOINTMENTS_LIST_CLICKED("appointments_list_clicked"),
    CATEGORY_BUBBLE_CLICKED("category_bubble_clicked"),
    SEASONAL_BANNER_CLICKED("seasonal_banner_clicked"),
    LEARN_MORE_CLICKED("learn_more_clicked"),
    ADD_CONTACT_CLICKED("add_contact_clicked"),
    /**
     * RECEIVED and the *_DISPLAYED entries carry no click verb, so not every action here is a tap.
     */
    RECEIVED("received"),
    SHARE_CLICKED("share_clicked"),
    COPY_CLICKED("copy_clicked"),
    CHANNEL_CLICKED("channel_clicked"),
    LIKED_CLICKED("liked_clicked"),
    SHOW_PHOTOS_CLICKED("show_photos_clicked"),
    PORTFOLIO_PHOTOS_CLICKED("portfolio_photos_clicked"),
    REVIEWS_CLICKED("reviews_clicked"),
    PHOTO_CLICKED("photo_clicked"),
    PHOTO_GALLERY_SCROLL_STARTED("photo_gallery_scroll_started"),
    SORTING_CLICKED("sorting_clicked"),
    SORTING_APPLIED("sorting_applied"),
    FILTERS_APPLIED("filters_applied"),
    SCROLL_STARTED("scroll_started"),
    BUSINESS_DETAILS_CLICKED("business_details_clicked"),
    STAFFER_CLICKED("staffer_clicked"),
    VARIATION_ASSIGNED("variation_assigned"),
    REPORT_CLICKED("report_clicked"),
    CALENDAR_CLICKED("calendar_clicked"),
    /**
     * This has no _clicked suffix and is distinct from PAYMENT_METHOD_CLICKED.
     */
    PAYMENT_METHOD_CHANGE("payment_method_change"),
    ACTIVATED_TAB_CLICKED("activated_tab_clicked"),
    COMPLETED_TAB_CLICKED("completed_tab_clicked"),
    EXPIRED_TAB_CLICKED("expired_tab_clicked"),
    /**
     * Apostrophes are dropped (cant, didnt), so values stay lowercase letters and underscores.
     */
    CANT_REMEMBER_PASS("cant_remember_pass"),
    USER_LOGGED("user_logged"),
    LOGIN_FAILED("login_failed"),
    LOGOUT_CLICKED("logout_clicked"),
    USER_LOGGED_OUT("user_logged_out"),
    COUNTRY_CLICKED("country_clicked"),
    BUSINESS_PHOTO_SWIPED("business_photo_swiped"),
    ORIGINAL_LANGUAGE_CLICKED("original_language_clicked"),
    TRANSLATED_LANGUAGE_CLICKED("translated_language_clicked"),
    TRANSLATE_CLICKED("translate_clicked"),
    TRANSLATION_DISPLAYED("translation_displayed"),
    DIDNT_ATTEND_CLICKED("didnt_attend_clicked"),
}
