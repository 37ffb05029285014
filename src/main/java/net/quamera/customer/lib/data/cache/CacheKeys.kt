/*
 * Collects the string keys under which cached values are identified, from tokens and user data to
 * onboarding flags, locale, server choice, experiments and deep link state. Each constant is a
 * compile-time constant, so its string is inlined wherever it is used. The string value, not the
 * constant name, is the key, and several values differ from their names.
 */
package net.quamera.customer.lib.data.cache

/**
 * NOTE: All keys should be unique. Keys with same name are not allowed!
 */
object CacheKeys {

    /**
     * Kotlin rejects two constants with the same name in this object but accepts two with the same
     * string, so the uniqueness rule in the note above has to be kept by hand for the values; at
     * present every value here is distinct.
     */
    const val FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"
    const val USER = "user"
    const val CUSTOMER = "customer"
    const val CONFIG = "config"
    const val CATEGORIES = "categories"
    const val SUBCATEGORIES = "subcategories"
    const val FAVOURITE_CATEGORIES = "favourite_categories"
    const val SERVICE_CATEGORIES = "service_categories"
    const val SERVICE_CATEGORIES_BUSINESS_ID = "service_categories_business_id"
    const val ACCESS_TOKEN = "access_token"
    const val APP_VERSION_NAME = "app_version_name"
    const val IS_FIRST_LAUNCH = "is_first_launch"
    const val SHOW_ONBOARDING = "show_onboarding"
    const val SHOW_LOGIN_ON_START = "show_login_on_start"
    const val WAS_ABROAD = "was_abroad"
    const val ONBOARDING_SHOWN_IN_THIS_SESSION = "onboarding_shown_in_this_session"
    const val LOGIN_METHOD = "login_method"
    const val IS_NEW_USER = "is_new_user"
    const val CONNECTED_WITH_LOGIN_METHOD = "connected_with_login_method"
    const val USER_REGISTRATION_PATH = "user_registration_path"
    const val USER_REGISTRATION_METHOD = "user_registration_method"
    const val REGISTRATION_BOOKING_SOURCE = "registration_booking_source"
    const val INVITED_BY_BUSINESS_ID = "invited_by_business_id"
    const val RECENT_SEARCHES = "recent_searches"
    const val RECENT_LOCATIONS = "recent_locations"
    const val CACHE_MODE = "cache_mode"
    const val LOCALE = "locale"
    const val DEFAULT_LOCALE = "default_locale"
    const val LANGUAGE = "language"
    const val API_COUNTRY = "api_country"
    const val SELECTED_SERVER = "selected_server"
    const val ADDED_SERVERS = "added_servers"
    const val PRODUCTION_DIALOG_DISMISSED = "production_dialog_dismissed"
    const val REFERRAL_ENCOURAGEMENT_SCHEDULED = "referral_encouragement_scheduled"
    const val WELCOME_ACCOUNT_COMPLETION_SCHEDULED = "welcome_account_completion_scheduled"
    /**
     * The name and the string differ here, and the key is the string
     * switch_to_profile_experiment_last_date, so renaming the constant keeps the key unchanged,
     * while editing the string makes it a different key.
     */
    const val LOGIN_ENCOURAGER_LAST_DATE = "switch_to_profile_experiment_last_date"
    const val NEW_CUSTOMER_FLOW_ENABLED = "new_customer_flow_enabled"
    const val PUSH_TASK_ID = "push_task_id"
    const val LAST_LATITUDE = "last_latitude"
    const val LAST_LONGITUDE = "last_longitude"
    const val LAST_MANUAL_LOCATION = "last_manual_location"
    const val DEEP_LINK_TRAFFIC_DATA = "deep_link_traffic_data"
    const val DISABLE_GOOGLE_MAP_RENDER = "disable_google_map_render"
    const val GENDER = "gender"

    const val BRANCH_TEST_MODE = "branch_test_mode"
    const val USER_AGREEMENTS = "user_agreements"
    const val OMNIBUS_CONSENT_CONTENT = "omnibus_consent_content"
    const val BOOKMARKED_BUSINESSES_WITH_SOURCE = "bookmarked_businesses_with_source"
    const val BOOKMARKED_STAFFERS = "bookmarked_staffers"
    const val SEND_ANALYTICS_EVENTS_ON_DEBUG = "send_analytics_events_on_debug"
    /**
     * The string carries a _v2 suffix that the name lacks, so it is a different key from a plain
     * analytics_events_show_as_toast.
     */
    const val ANALYTICS_EVENTS_SHOW_AS_TOAST = "analytics_events_show_as_toast_v2"
    const val RESERVE_WITH_GOOGLE_TOKEN_DATA = "reserve_with_google_token_data"
    /**
     * Both of these keys write deeplink as one word in the string although the constant names
     * split it, unlike DEEP_LINK_TRAFFIC_DATA, whose string keeps the underscore.
     */
    const val NOT_SUPPORTED_DEEP_LINK_PARAMS = "not_supported_deeplink_params"
    const val NOT_SUPPORTED_DEEP_LINK_ACTION = "not_supported_deeplink_action"
    const val QUAMERA_GIFT_CARDS_ON_MY_QUAMERA_COUNTER_TOP_BANNER = "quamera_gift_cards_on_my_quamera_counter_top_banner"
    const val QUAMERA_GIFT_CARDS_ON_MY_QUAMERA_COUNTER_POP_UP = "quamera_gift_cards_on_my_quamera_counter_pop_up"
    const val EXPLAIN_SEARCH_MODE = "explain_search_mode"
    const val EXPERIMENTS_VARIANTS = "experiments_variants"
    /**
     * The forced-for-debug variants use their own string, distinct from experiments_variants, so
     * they are kept apart from the regular variants.
     */
    const val EXPERIMENTS_VARIANTS_FORCED_FOR_DEBUG = "experiments_variants_forced_for_debug"
    const val EXPERIMENTS_DEBUG_TOAST_ENABLED = "experiments_debug_toast_enabled"
    const val HANDLE_BRANCH_DEEP_LINK = "handle_branch_deep_link"
    const val CREATION_TOKEN_MAP = "creation_token_map"
    const val MATCHING_APPOINTMENT_UID = "matching_appointment_uid"
    const val MATCHING_SECRET = "matching_secret"
    const val FAMILY_AND_FRIENDS_INVITATION_SHOW_LOGIN = "family_and_friends_invitation_show_login"
    const val FAMILY_AND_FRIENDS_INVITATION_KEY = "family_and_friends_invitation_key"
    const val FAMILY_AND_FRIENDS_FIRST_MEMBER_SHOWN = "family_and_friends_first_member_shown"
    const val FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_SHOWN = "family_and_friends_time_slots_intro_shown"
    const val FEATURE_FLAG_ANONYMOUS_GROUP = "feature_flag_anonymous_group"
    const val SUGGESTED_BUSINESSES_SHOW_DATE = "suggested_businesses_show_date"
    /**
     * The string adds an _experiment suffix that is not in the constant name.
     */
    const val CHECK_SKIPPED_NEW_ONBOARDING_SUGGESTED_PROVIDERS = "check_skipped_new_onboarding_suggested_providers_experiment"
}
