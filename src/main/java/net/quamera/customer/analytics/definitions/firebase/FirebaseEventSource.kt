package net.quamera.customer.analytics.definitions.firebase

/**
 * Consumers read value through FirebaseEventSourcePayload, so the constant name never enters it.
 */
enum class FirebaseEventSource(
    override val value: String,
) : FirebaseEventSourcePayload {
    AppointmentDetails("appointment_details"),
    AppointmentsList("appointments_list"),
    PushWithoutReview("push_without_review"),
    Wallet("wallet"),
    MyQuameraBadge("my_quamera_badge"),
    MyQuameraMobile("my_quamera_mobile"),
    QuameraGiftCardsTopBanner("bgc_top_banner"),
    AttentionGetter("attention_getter"),
    AttentionGetterAfterAppt("attention_getter_after_appt"),
    QuameraGiftCardsCode("bgc_code"),
    UserProfile("user_profile"),
    ExploreMapBadge("explore_map_badge"),
    ExploreSearchBanner("explore_search_banner"),
    ExploreSearchBadge("explore_search_badge"),
    BusinessBadge("business_badge"),
    /**
     * DeepLink and Deeplink are separate constants with different strings, "deep_link" and
     * "deeplink". Swapping them changes the reported source.
     */
    DeepLink("deep_link"),
    DroppedCardPush("dropped_card_push"),
    ProfileScreen("profile_screen"),
    Deeplink("deeplink"),
}
