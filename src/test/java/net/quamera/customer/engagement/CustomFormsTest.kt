/*
 * Exercises the customer forms screens against a class-wide replacement server with a signed-in
 * user. Screens are built by class name through open, from intents carrying entry_data_object.
 * Tapping a row on the list leads either to the sign screen or to a signed form. Signing enters
 * text through the Compose SetText semantics action and feeds a signature in through the activity
 * result registry. The test then polls the server until the consent is no longer unsigned.
 */
package net.quamera.customer.engagement

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.features.customforms.toCustomFormPopUpEntryDataObject
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSigningExitDataObject
import net.quamera.customer.nodes
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode

/** Forms a business asks the customer to fill: the list (me/consents), then filling and signing one. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomFormsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
        /**
         * These screens are named only by class name; open loads them with Class.forName, and SIGN
         * is also the component the pop-up test expects.
         */
        const val FORMS = "net.quamera.customer.features.customforms.impl.ui.forms.CustomFormsActivity"
        const val POP_UP = "net.quamera.customer.features.customforms.impl.ui.popup.CustomFormPopUpActivity"
        const val SIGN = "net.quamera.customer.features.customforms.impl.ui.sign.CustomFormSignActivity"
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    /**
     * Builds the named activity and runs it through Robolectric's setup to the resumed state, then
     * returns the instance.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(cls: String, intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, intent).setup().get()

    private fun formsList(): Activity {
        val intent = Intent().putExtra("entry_data_object", CustomFormsEntryDataObject())
        val screen = open(FORMS, intent)
        // Waiting for a seeded business name makes sure the list has loaded before callers click a
        // row.
        screen.waitForText("Studio Verde Hair")
        return screen
    }

    @Test
    fun listsTheFormsBusinessesAsk() {
        // The row shows the business that asks for the form (seed: Studio Verde Hair).
        formsList()
    }

    @Test
    fun fillsAndSignsAForm() {
        formsList().clickText("Studio Verde Hair")
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        val sign = open(SIGN, next!!)
        sign.waitForText("Known allergies")

        // The first semantics node with editable text is taken as the answer field, so the form
        // must show that field before any other text input.
        val input = sign.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Latex"))
        sign.clickText(AppRun.app.getString(R.string.custom_form_click_here_to_sign))
        var pad: ShadowActivity.IntentForResult? = null
        // Each poll takes at most one started-for-result intent and keeps the last non-null one in
        // pad; the loop ends once that intent targets the signing pad.
        AppRun.runUntil {
            pad = shadowOf(sign).nextStartedActivityForResult ?: pad
            pad?.intent?.component?.className?.endsWith("CustomFormSigningActivity") == true
        }
        // The signature pad returns the drawn signature as PNG bytes.
        val signature = CustomFormSigningExitDataObject(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
        // The result is dispatched straight into the activity result registry under the pad's
        // request code; dispatchResult returns false when no callback is registered for that code,
        // and the assertion then fails.
        assertTrue((sign as ComponentActivity).activityResultRegistry.dispatchResult(pad!!.requestCode, Activity.RESULT_OK, Intent().putExtra("exit_data_object", signature)))
        sign.waitForText(AppRun.app.getString(R.string.custom_form_signature))
        sign.clickText(AppRun.app.getString(R.string.save))

        // The consent counts as signed once its JSON no longer holds a null signed field; it is
        // then read again to check that the typed answer was stored.
        AppRun.runUntil { !AppRun.serverGet("me/consents/c0a8f1e2-form-0001/").contains("\"signed\":null") }
        val form = AppRun.serverGet("me/consents/c0a8f1e2-form-0001/")
        assertTrue(form, form.contains("\"value\":\"Latex\""))
    }

    @Test
    fun emailsASignedForm() {
        formsList().clickText("Oak & Blade Barbers")
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        val signed = open(next!!.component!!.className, next!!)
        signed.waitForText("Hot towel shaves may irritate sensitive skin.")

        signed.clickTag("header_right_icon")
        signed.waitForText(AppRun.app.getString(R.string.profile_custom_forms_signed_button_send_to_email))
        signed.clickText(AppRun.app.getString(R.string.profile_custom_forms_signed_button_send_to_email))
        val sent = AppRun.app.getString(R.string.profile_custom_forms_signed_toast_success_send_email)
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString()
        // If the wait fails, the error is rethrown with the latest toast text and the count of
        // toasts shown, so a failing run shows what appeared instead.
        runCatching { AppRun.runUntil { toast() == sent } }.onFailure { throw AssertionError("toast: ${toast()} (${ShadowToast.shownToastCount()} shown)", it) }
    }

    @Test
    fun formsPopUpContinueOpensSigning() {
        // The pop-up as the home screen gets it: a notification carrying the forms to fill.
        val forms = JsonParser.parseString(AppRun.serverGet("me/consents/")).asJsonObject["consents"].asJsonArray
        // The server's consent list is wrapped with an id into the JSON shape that Gson maps onto
        // the notification class.
        val notification = Gson().fromJson(JsonObject().apply { addProperty("id", 77); add("consents", forms) },
            CustomFormsPopUpNotification::class.java)
        val popUp = open(POP_UP, Intent().putExtra("entry_data_object", notification.toCustomFormPopUpEntryDataObject()))
        popUp.waitForText(AppRun.app.getString(R.string.continue_label))

        popUp.clickText(AppRun.app.getString(R.string.continue_label))
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals(SIGN, next!!.component!!.className)
    }
}
