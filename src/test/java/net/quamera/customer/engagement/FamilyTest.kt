/*
 * Walks through the family and friends screens against a class-wide replacement server with a
 * signed-in user. members opens the list and waits for a seeded member to show. open clicks the
 * clickable row that holds a given text, openFrom clicks a button by id, and both then build the
 * screen the click started. Edits are checked on the server's members list. The contacts test
 * passes a confirm dialog's result and a granted permission back to the edit screen by hand, then
 * checks the picker intent.
 */
package net.quamera.customer.engagement

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.account.AccountApp
import net.quamera.customer.R
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberBookingsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberEditActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsMemberReinviteActivity
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.clickText
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

    private fun members(): Activity {
        val intent = Intent(AppRun.app, FamilyAndFriendsActivity::class.java)
            .putExtra("entry_data_object", FamilyAndFriendsViewModel.EntryDataObject())
        val screen = Robolectric.buildActivity(FamilyAndFriendsActivity::class.java, intent).setup().get()
        AppRun.runUntil { screen.texts().contains("Tom Doe") }
        return screen
    }

    /** Opens the next screen of [screen] after a click on the row that shows [text]. */
    private fun <T : Activity> Activity.open(text: String, screen: Class<T>): T {
        // Searches depth-first for the first shown TextView whose text equals [text] exactly.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(window.decorView)
        // The text view itself may not be clickable, so the walk climbs through its parents until
        // one has a click listener; row!! fails if none has one.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        return Robolectric.buildActivity(screen, AppRun.nextStarted(screen)).setup().get()
    }

    private fun <T : Activity> Activity.openFrom(button: Int, screen: Class<T>): T {
        // Waits until the button is shown before clicking it; a missing id throws on the !! inside
        // the wait.
        AppRun.runUntil { findViewById<View>(button)!!.isShown }
        findViewById<View>(button)!!.performClick()
        return Robolectric.buildActivity(screen, AppRun.nextStarted(screen)).setup().get()
    }

    @Test
    fun listsTheMembers() {
        members()
    }

    @Test
    fun memberBookingsListTheirVisits() {
        val member = members().open("Tom Doe", FamilyAndFriendsMemberActivity::class.java)
        val bookings = member.openFrom(R.id.showBookingsButton, FamilyAndFriendsMemberBookingsActivity::class.java)
        // Tom's past visit (seed), not Jane's own upcoming one.
        bookings.waitForText("Studio Verde Hair")
    }

    @Test
    fun reinviteSendsANewInvitationToTheChangedPhone() {
        val member = members().open("Sam Doe", FamilyAndFriendsMemberActivity::class.java)
        val reinvite = member.openFrom(R.id.secondButton, FamilyAndFriendsMemberReinviteActivity::class.java)
        // The reinvite screen must have loaded the member before the phone is edited.
        AppRun.runUntil { reinvite.texts().contains("Sam Doe") }

        // The phone view is a container, so the first EditText found depth-first inside it
        // receives the new number.
        reinvite.findViewById<ViewGroup>(R.id.phone)!!.let { phone ->
            fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
            edit(phone)!!.setText("5550177")
        }
        reinvite.findViewById<View>(R.id.reinviteButton)!!.performClick()
        // The screen finishes once the reinvite is sent, and the server's members list must then
        // hold the new phone.
        AppRun.runUntil { reinvite.isFinishing }
        val members = AppRun.serverGet("me/family_and_friends/members/")
        assertTrue(members, members.contains("5550177"))
    }

    @Test
    fun addingFromTheContactsBookAsksForTheContactsPermissionThenOpensThePicker() {
        // The member form reads the config's currency, which the app's start loads.
        AccountApp.launch()
        (members() as FamilyAndFriendsActivity).viewModel.addMemberClicked()
        val edit = Robolectric.buildActivity(FamilyAndFriendsMemberEditActivity::class.java, AppRun.nextStarted(FamilyAndFriendsMemberEditActivity::class.java)).setup().get()
        edit.findViewById<View>(R.id.addFromContactBookButton)!!.performClick()
        val ask = AppRun.nextStarted(ConfirmDialogActivity::class.java)
        val dialog = Robolectric.buildActivity(ConfirmDialogActivity::class.java, ask).setup().get()
        dialog.waitForText(AppRun.app.getString(R.string.allow))
        dialog.clickText(AppRun.app.getString(R.string.allow))
        AppRun.runUntil { dialog.isFinishing }
        // Robolectric doesn't deliver the dialog's result by itself, so its code and intent are
        // passed to the edit screen, paired with the intent that started the dialog.
        shadowOf(edit).receiveResult(ask, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)

        // The system permission request is answered as granted; after that, the edit screen starts
        // the contact picker.
        AppRun.answerPermissionRequest(edit, granted = true)
        val picker = AppRun.nextStarted()
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.data)
    }
}
