package net.quamera.customer.payments

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.booksypay.QuameraPayActivity
import net.quamera.customer.activities.booksypay.QuameraPayStatusActivity
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.customer.views.compose.appointment.AppointmentButtonsParams
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import com.google.gson.Gson
import java.io.Serializable
import net.quamera.customer.AppRun
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.data.config.Config
import org.robolectric.Shadows.shadowOf
import net.quamera.customer.activities.payments.PayByAppOldActivity
import net.quamera.customer.activities.payments.TransactionNavigatorActivity
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import org.robolectric.android.controller.ActivityController

/** Test steps shared by the payments tests. */
object PaymentsRun {

    /** Signs in and keeps the server's config and country, as the app has them once its splash is done. */
    fun signInWithConfig(address: String) {
        AppRun.useServer(address)
        AppRun.signIn()
        val config = Gson().fromJson(AppRun.serverGet("config/"), Config::class.java)
        AppRun.cacheResolver.setConfig(config)
        // The splash keeps the config's country as the API country (BasicResponsesUtils).
        AppRun.cacheResolver.commitString("api_country", config.countryConfig?.code)
        Request.apiCountry = config.countryConfig?.code
    }

    /** The intent the app builds for a screen: its entry object under "entry_data_object". */
    inline fun <reified A> intent(entry: Serializable): Intent = Intent(AppRun.app, A::class.java).putExtra("entry_data_object", entry)

    /** The pay screen opened from the "pay" button of visit 5003, which the seed opens to in-app payment. */
    fun openPayScreen(): QuameraPayViewModel {
        val details = Robolectric.buildActivity(AppointmentDetailsActivity::class.java,
            intent<AppointmentDetailsActivity>(AppointmentDetailsViewModel.EntryDataObject.Default(null, 5003))).setup().get().viewModel
        AppRun.runUntil { details.buttonsParams.value?.topLargeButton != null }
        val pay = details.buttonsParams.value!!.topLargeButton
        assertEquals(AppointmentButtonsParams.TopLargeButton.QuameraPay::class, pay!!::class)
        pay.onClick()

        val screen = Robolectric.buildActivity(QuameraPayActivity::class.java, AppRun.nextStarted(QuameraPayActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { screen.paymentMethodItemParams.value != null }
        return screen
    }

    /** The pay screen of a checkout awaiting payment, as the payment list's navigator opens it, once the saved cards are in. */
    fun openCheckout(transactionId: Int): ActivityController<PayByAppOldActivity> {
        Robolectric.buildActivity(TransactionNavigatorActivity::class.java,
            intent<TransactionNavigatorActivity>(TransactionNavigatorViewModel.EntryDataObject(transactionId, "payment_list"))).setup()
        val pay = Robolectric.buildActivity(PayByAppOldActivity::class.java, AppRun.nextStarted(PayByAppOldActivity::class.java)).setup()
        // Paying before the cards are in would open "add a card" instead (no card selected yet).
        AppRun.runUntil { pay.get().viewModel.paymentMethodItemParams.value != null }
        return pay
    }

    /** Pays on [screen] and waits for the status screen's success; what the server then holds as the payment of visit 5003. */
    fun payInApp(screen: QuameraPayViewModel): JsonObject {
        screen.paymentButton.value!!.onClick()

        val status = Robolectric.buildActivity(QuameraPayStatusActivity::class.java, AppRun.nextStarted(QuameraPayStatusActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { status.params is LoaderSheetParams.Custom }
        return JsonParser.parseString(AppRun.serverGet("me/appointments/5003/")).asJsonObject["appointment"].asJsonObject["payment_info"]
            .asJsonObject["transaction_info"].asJsonObject
    }
}
