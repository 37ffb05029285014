package net.quamera.customer.analytics.definitions.firebase

/**
 * Consumers read value through FirebaseScreenNamePayload. Renaming a constant is harmless, but
 * editing a string changes the reported screen. Values are lowercase snake_case, like the other
 * enums.
 */
enum class FirebaseScreenName(
    override val value: String,
) : FirebaseScreenNamePayload {
    MyQuamera("my_quamera"),
    TrySomethingNew("try_something_new"),
    /**
     * This has the same string as FirebaseEventSource.AppointmentDetails, but a different type.
     * The two are not interchangeable despite matching values.
     */
    AppointmentDetails("appointment_details"),
    AppointmentConfiguration("appointment_configuration"),
    AppointmentConfirmation("appointment_confirmation"),
    BookingErrors("booking_errors"),
    StandaloneTipMain("standalone_tip_main"),
    CustomTip("custom_tip"),
    TipSuccess("tip_success"),
    TipFailed("tip_failed"),
    TipWentWrong("tip_went_wrong"),
    CategoryGalleriesModal("category_galleries_modal"),
    Photo("photo"),
    ServiceDetails("service_details"),
    PhotoDetails("photo_details"),
    Explore("explore"),
    CustomerAppointments("customer_appointments"),
    CustomerProfile("customer_profile"),
    /**
     * This uses "deeplink" without an underscore, as FirebaseEventSource.Deeplink does, not
     * "deep_link".
     */
    DeeplinkNotification("deeplink_notification"),
    BusinessProfile("business_profile"),
    StafferServicesList("staffer_services_list"),
    Patterns("patterns"),
    ApptMarketingConsent("appt_marketing_consent"),
    FfMemberAppointmentsHistory("ff_member_appointments_history"),
    BusinessUnavailable("business_unavailable"),
    BookingUnavailable("booking_unavailable"),
    AppointmentPaymentResult("appointment_payment_result"),
    BookingConfirmed("booking_confirmed"),
    ApptBeenThereBefore("appt_been_there_before"),
    CancellationWarning("cancellation_warning"),
    CancelAppointment("cancel_appointment"),
    AppointmentsListMyAppointments("appointments_list_my_appointments"),
    AppointmentsListFfMembers("appointments_list_ff_members"),
    AddCardMobilePayments("add_card_mobile_payments"),
    AppointmentCheckout("appointment_checkout"),
    CompleteBookingPayment("complete_booking_payment"),
    ChoosePaymentMethod("choose_payment_method"),
    /**
     * PaymentResult and AppointmentPaymentResult report separate strings.
     */
    PaymentResult("payment_result"),
    /**
     * AttentionGetter and UserProfile also share strings with FirebaseEventSource constants of the
     * same name.
     */
    AttentionGetter("attention_getter"),
    QuameraPayBadge("quamera_pay_badge"),
    CancellationWithCf("cancellation_with_cf"),
    CancellationManualRefund("cancellation_manual_refund"),
    CancellationAutoRefund("cancellation_auto_refund"),
    ChooseLocation("choose_location"),
    ChooseDatetime("choose_datetime"),
    GenericQuery("generic_query"),
    SearchHub("search_hub"),
    Filters("filters"),
    Sorting("sorting"),
    AddYourFf("add_your_ff"),
    ExplanationPage("explanation_page"),
    JoinFf("join_ff"),
    Unlinking("unlinking"),
    UnableToAdd("unable_to_add"),
    FriendUnlinked("friend_unlinked"),
    MemberRemoved("member_removed"),
    MemberUnlinked("member_unlinked"),
    ChangesSaved("changes_saved"),
    MemberInvited("member_invited"),
    MemberAdded("member_added"),
    AddMember("add_member"),
    AccessContacts("access_contacts"),
    InvitationDenied("invitation_denied"),
    InvitationExpired("invitation_expired"),
    QuameraClubInvite("quamera_club_invite"),
    QuameraClubLanding("quamera_club_landing"),
    BusinessWelcome("business_welcome"),
    ShareChannel("share_channel"),
    ClientReviews("client_reviews"),
    BusinessPhotoGallery("business_photo_gallery"),
    BusinessDetails("business_details"),
    ExperimentAssignment("experiment_assignment"),
    NoShowConfirmation("no_show_confirmation"),
    BgcMarketingScreen("bgc_marketing_screen"),
    BgcSummary("bgc_summary"),
    BgcOrderPayment("bgc_order_payment"),
    /**
     * The Bgc attention-getter strings differ from the FirebaseEventSource attention-getter ones
     * by the bgc_ prefix.
     */
    BgcAttentionGetter("bgc_attention_getter"),
    BgcAttentionGetterAfterAppt("bgc_attention_getter_after_appt"),
    /**
     * AppointmentConfirmationPayment and AppointmentConfirmedPayment differ by one word and report
     * separate strings.
     */
    AppointmentConfirmationPayment("appointment_confirmation_payment"),
    AppointmentConfirmedPayment("appointment_confirmed_payment"),
    MyCards("my_cards"),
    CardDetails("card_details"),
    RegistrationLogin("registration_login"),
    SocialConnectingSuccess("social_connecting_success"),
    SocialConnectingError("social_connecting_error"),
    AccountConnection("account_connection"),
    LoginEmail("login_email"),
    UserProfile("user_profile"),
    OnboardingIntro("onboarding_intro"),
    OnboardingLocation("onboarding_location"),
    OnboardingNotifications("onboarding_notifications"),
    OnboardingGender("onboarding_gender"),
    OnboardingCategorySelected("onboarding_category_selected"),
    OnboardingSelectionExplore("onboarding_selection_explore"),
    LeaveReview("leave_review"),
    BusinessProfileTranslation("business_profile_translation"),
    RecoBanner("reco_banner"),
    ProviderDiscoveryModal("provider_discovery_modal"),
    CancellationReasonSurvey("cancellation_reason_survey"),
}
