/*
 * Names the in-touch chat screens for analytics, each wrapping the matching FirebaseScreenName.
 * Each per-screen analytics class fixes one of these values, and InTouchAnalytics passes it to
 * createFirebaseEventProperties.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class InTouchScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    CHANNELS_LIST(FirebaseScreenName.ChannelsList),
    CHANNELS_LIST_MORE(FirebaseScreenName.ChannelsListMore),
    CHANNEL(FirebaseScreenName.Channel),
    CHANNEL_MORE(FirebaseScreenName.ChannelMore),
    BLOCKED_LIST(FirebaseScreenName.BlockedList),
    BLOCK_USER(FirebaseScreenName.BlockUser),
    UNBLOCK_USER(FirebaseScreenName.UnblockUser),
    CHAT_ONBOARDING(FirebaseScreenName.ChatOnboarding),
}
