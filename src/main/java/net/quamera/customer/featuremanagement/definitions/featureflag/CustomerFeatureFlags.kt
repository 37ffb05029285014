/*
 * Defines the customer-side boolean feature flags. Each flag has a lookup key and the subject
 * whose identity is evaluated. All entries here use CustomerSubject.Fingerprint. Each entry's
 * value for the interface's default property comes from a private constructor argument that is
 * false unless the entry passes it explicitly.
 */
package net.quamera.customer.featuremanagement.definitions.featureflag

import net.quamera.customer.featuremanagement.definitions.model.CustomerSubject
import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * defaultValue stays private; the interface sees it only through the default getter below.
 */
enum class CustomerFeatureFlags(
    override val key: String,
    override val subject: SubjectKey,
    private val defaultValue: Boolean = false
) : FeatureFlag.Bool {

    ExploreSkeletonView(
        key = "Feature_ExploreSkeletonView",
        subject = CustomerSubject.Fingerprint,
    ),

    CustomerStoreDualWrite(
        key = "Feature_CustomerStoreDualWrite",
        subject = CustomerSubject.Fingerprint,
    ),

    SessionStoreDualWrite(
        key = "Feature_SessionStoreDualWrite",
        subject = CustomerSubject.Fingerprint,
    ),

    ConfigStoreDualWrite(
        key = "Feature_ConfigStoreDualWrite",
        subject = CustomerSubject.Fingerprint,
    ),

    ReferralScreen(
        key = "Feature_ReferralScreen",
        subject = CustomerSubject.Fingerprint,
    ),

    /**
     * This is the only entry that sets defaultValue, so it is the only flag whose default is true;
     * every other flag reports false.
     */
    NethoneEnabled(
        key = "Feature_NethoneEnabled",
        subject = CustomerSubject.Fingerprint,
        defaultValue = true,
    ),

    /**
     * The key string does not follow the constant name, so renaming the constant leaves the key it
     * carries unchanged.
     */
    QuameraClubWaitlist(
        key = "Feature_BooksyclubWaitlist",
        subject = CustomerSubject.Fingerprint,
    ),

    InTouchChat(
        key = "Feature_InTouchChat",
        subject = CustomerSubject.Fingerprint,
    ),

    StandaloneTipToModule(
        key = "Feature_StandaloneTipToModule",
        subject = CustomerSubject.Fingerprint,
    ),

    RefactorInTouchChatEndpoints(
        key = "Feature_RefactorInTouchChatEndpoints",
        subject = CustomerSubject.Fingerprint,
    ),

    QuameraPayKlarnaImplementation(
        key = "Feature_QuameraPayKlarnaImplementationFlag",
        subject = CustomerSubject.Fingerprint,
    ),

    QuameraPayBadgeCashbackOngoing(
        key = "Feature_QuameraPayBadgeCashbackOngoing",
        subject = CustomerSubject.Fingerprint,
    ),

    SalesforceMarketingCloud(
        key = "Feature_SalesforceMarketingCloud",
        subject = CustomerSubject.Fingerprint,
    ),

    CustomFormsModule(
        key = "Feature_CustomFormsModule",
        subject = CustomerSubject.Fingerprint,
    ),

    QuameraClubEntryBanner(
        key = "Feature_QuameraClubEntryBanner",
        subject = CustomerSubject.Fingerprint,
    ),

    CustomerExploreSandbox(
        key = "Feature_CustomerExploreSandbox",
        subject = CustomerSubject.Fingerprint,
    ),

    /**
     * This flag and the next two are separate entries with their own keys; nothing in this enum
     * ties their values together.
     */
    DatadogRum(
        key = "Feature_DatadogRUM",
        subject = CustomerSubject.Fingerprint,
    ),

    DatadogRumRecording(
        key = "Feature_DatadogRUMRecording",
        subject = CustomerSubject.Fingerprint,
    ),

    DatadogRumTracing(
        key = "Feature_DatadogRUMTracing",
        subject = CustomerSubject.Fingerprint,
    ),

    Usercentrics(
        key = "Feature_Usercentrics",
        subject = CustomerSubject.Fingerprint,
    ),

    Clarity(
        key = "Feature_Clarity",
        subject = CustomerSubject.Fingerprint,
    ),
    ;

    /**
     * A getter with no cached state; it returns the constructor value on each read.
     */
    override val default: Boolean
        get() = defaultValue
}
