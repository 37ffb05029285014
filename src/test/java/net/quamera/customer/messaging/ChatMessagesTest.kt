package net.quamera.customer.messaging

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.models.Filters
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.nodes
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The message screen of a chat with a business: what is typed and sent shows in the list and reaches the chat. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMessagesTest {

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

    /** Typed in the composer and sent, a message shows in the business's chat and the chat holds it, from the user. */
    @Test
    fun aMessageSentInTheChatShowsInTheListAndIsHeldByTheChat() {
        val chat = open(intentFor(InTouchChannelEntryDataObject.WithBusinessId(3, InTouchEntrySource.APPOINTMENT_DETAILS)))
        fun input() = chat.nodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun sendButton() = chat.nodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "Stream_ComposerSendButton" }
        val text = "Is 5 pm free on Friday?"

        AppRun.runUntil { input() != null }
        input()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppRun.runUntil { sendButton()?.config?.getOrNull(SemanticsActions.OnClick) != null }
        sendButton()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The message shows as a row of the list (a text that can't be edited), and the composer is empty again.
        AppRun.runUntil {
            chat.nodes(merged = false).any { n ->
                n.config.getOrNull(SemanticsActions.SetText) == null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        AppRun.runUntil { input()!!.config[SemanticsProperties.EditableText].text.isEmpty() }

        val user = ChatClient.instance().getCurrentUser()!!.id
        val held = ChatClient.instance().queryChannels(QueryChannelsRequest(Filters.`in`("members", listOf(user)), limit = 30)).execute()
            .getOrThrow().single { it.id == "business-3-$user" }.messages.filter { it.text == text }
        assertEquals(user, held.single().user.id)
    }
}
