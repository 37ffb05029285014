package net.quamera.customer.analytics.features.booksygiftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

/**
 * Purchase sources map to FirebaseEventSource entries whose names often differ: MY_QUAMERA is
 * MyQuameraBadge, MY_QUAMERA_BUTTON is MyQuameraMobile and BUSINESS is BusinessBadge, so check the
 * target when adding one.
 */
enum class QuameraGiftCardPurchaseSource(override val source: FirebaseEventSource) : FirebaseEventSourceContainer {
    WALLET(FirebaseEventSource.Wallet),
    MY_QUAMERA(FirebaseEventSource.MyQuameraBadge),
    MY_QUAMERA_BUTTON(FirebaseEventSource.MyQuameraMobile),
    MY_QUAMERA_TOP_BANNER(FirebaseEventSource.QuameraGiftCardsTopBanner),
    MY_QUAMERA_ATTENTION_GETTER(FirebaseEventSource.AttentionGetter),
    ATTENTION_GETTER_AFTER_APPOINTMENT(FirebaseEventSource.AttentionGetterAfterAppt),
    QUAMERA_GIFT_CARD_CODE(FirebaseEventSource.QuameraGiftCardsCode),
    USER_PROFILE(FirebaseEventSource.UserProfile),
    EXPLORE_MAP(FirebaseEventSource.ExploreMapBadge),
    EXPLORE_SEARCH_BANNER(FirebaseEventSource.ExploreSearchBanner),
    EXPLORE_SEARCH_BADGE(FirebaseEventSource.ExploreSearchBadge),
    BUSINESS(FirebaseEventSource.BusinessBadge),
    DEEP_LINK(FirebaseEventSource.DeepLink),
    DROPPED_CARD_PUSH(FirebaseEventSource.DroppedCardPush),
    VISA_IN_APP(FirebaseEventSource.QuameraGiftCardsInAppVisa),
}
