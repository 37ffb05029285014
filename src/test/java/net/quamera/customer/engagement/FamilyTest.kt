package net.quamera.customer.engagement

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsActivity
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Family and friends: the members the customer manages (me/family_and_friends/members). */
@RunWith(AppRunner::class)
class FamilyTest {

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

    @Test
    fun listsTheMembers() {
        val intent = Intent(AppRun.app, FamilyAndFriendsActivity::class.java)
            .putExtra("entry_data_object", FamilyAndFriendsViewModel.EntryDataObject())
        val screen = Robolectric.buildActivity(FamilyAndFriendsActivity::class.java, intent).setup().get()
        AppRun.runUntil { screen.texts().contains("Tom Doe") }
    }
}
