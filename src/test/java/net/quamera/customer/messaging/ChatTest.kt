package net.quamera.customer.messaging

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.basic.R
import net.quamera.customer.clickText
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject
import net.quamera.customer.features.intouchchat.impl.channel.ui.InTouchChannelUiState
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.InTouchChannelsBlockedEntryDataObject
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.InTouchOnboardingEntryDataObject
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The InTouch chat screens: the inbox, its onboarding, blocked chats and one business's chat. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    private val janeId get() = JsonParser.parseString(AppRun.serverGet("me/")).asJsonObject["customer"].asJsonObject["id"].asInt

    /** Opening the inbox connects the chat user that the server names and, the first time, shows the onboarding. */
    @Test
    fun inboxConnectsTheChatUserAndOpensOnboardingTheFirstTime() {
        open(intentFor(InTouchChannelsEntryDataObject(InTouchEntrySource.APPOINTMENT_LIST)))
        AppRun.nextStarted(Class.forName("net.quamera.customer.features.intouchchat.impl.onboarding.InTouchOnboardingActivity"))
        assertEquals("user-$janeId", ChatClient.instance().getCurrentUser()?.id)
    }

    /** When the server refuses the chat config (a session it doesn't know), the inbox closes instead of loading. */
    @Test
    fun inboxClosesWhenTheChatCannotConnect() {
        AppRun.cacheResolver.accessToken = "expired-session"
        val inbox = open(intentFor(InTouchChannelsEntryDataObject(InTouchEntrySource.APPOINTMENT_LIST)))
        AppRun.runUntil { inbox.isFinishing }
    }

    /** Onboarding: "got it" closes it, and the inbox then opens without it. */
    @Test
    fun onboardingIsShownOnlyUntilItIsSeen() {
        val onboarding = open(intentFor(InTouchOnboardingEntryDataObject(InTouchEntrySource.APPOINTMENT_LIST)))
        onboarding.waitForText(AppRun.app.getString(R.string.in_touch_onboarding_title))
        onboarding.clickText(AppRun.app.getString(R.string.got_it))
        AppRun.runUntil { onboarding.isFinishing }

        val inbox = open(intentFor(InTouchChannelsEntryDataObject(InTouchEntrySource.APPOINTMENT_LIST)))
        inbox.waitForText(AppRun.app.getString(R.string.in_touch_channels_header))
        AppRun.runUntil { ChatClient.instance().getCurrentUser() != null }
        var next: android.content.Intent? = null
        runCatching { AppRun.runUntil(java.time.Duration.ofSeconds(2)) { next = shadowOf(AppRun.app).nextStartedActivity; next != null } }
        assertEquals(null, next?.component?.className)
    }

    /**
     * The chat screen of a business, created but not shown: its view model (the app's, from Hilt) runs the job; Stream's
     * message screen, which it composes once loaded, has its own test (ChatMessagesTest).
     */
    private fun chatWith(businessId: Int): Pair<ViewModel, StateFlow<InTouchChannelUiState>> {
        val intent = intentFor(InTouchChannelEntryDataObject.WithBusinessId(businessId, InTouchEntrySource.APPOINTMENT_DETAILS))
        val screen = Robolectric.buildActivity(activityClass(intent), intent).create().get() as ComponentActivity
        @Suppress("UNCHECKED_CAST")
        val model = ViewModelProvider(screen)[Class.forName("$CHANNEL_UI.InTouchChannelViewModel") as Class<ViewModel>]
        @Suppress("UNCHECKED_CAST")
        val state = model.javaClass.getMethod("getUiState").invoke(model) as StateFlow<InTouchChannelUiState>
        model.viewModelScope.launch { state.collect {} }
        return model to state
    }

    private fun ViewModel.act(intent: String) {
        val action = Class.forName("$CHANNEL_UI.InTouchChannelIntent\$$intent").getField("INSTANCE").get(null)
        javaClass.methods.first { it.name == "onAction" }.invoke(this, action)
    }

    /** A business's chat: the chat opens the conversation channel that the server names for the user and the business. */
    @Test
    fun chatWithABusinessOpensTheConversationTheServerNames() {
        val (_, state) = chatWith(3)
        AppRun.runUntil { !state.value.isLoading }
        assertEquals("messaging:business-3-user-$janeId", state.value.channelCid)
    }

    /** Blocking a chat hides it; the blocked chats screen then lists it, and a tap there opens it again. */
    @Test
    fun aBlockedChatIsListedAmongBlockedChats() {
        val (chat, state) = chatWith(2)
        AppRun.runUntil { !state.value.isLoading }
        chat.act("MoreDialogBlockButtonClick")
        AppRun.runUntil { state.value.blockConfirmDialogState != null }
        chat.act("BlockConfirmDialogButtonClick")
        AppRun.runUntil { state.value.isBlocked }

        val blocked = open(intentFor(InTouchChannelsBlockedEntryDataObject(InTouchEntrySource.APPOINTMENT_LIST)))
        blocked.waitForText(AppRun.app.getString(R.string.in_touch_channels_blocked_businesses))
        blocked.waitForText("No messages yet")
        blocked.clickText("No messages yet")
        val reopened = AppRun.nextStarted(Class.forName("net.quamera.customer.features.intouchchat.impl.channel.InTouchChannelActivity"))
        val entry = reopened.getSerializableExtra("entry_data_object") as InTouchChannelEntryDataObject.WithChannel
        assertEquals("business-2-user-$janeId", entry.channelId)
    }
}

private const val CHANNEL_UI = "net.quamera.customer.features.intouchchat.impl.channel.ui"

