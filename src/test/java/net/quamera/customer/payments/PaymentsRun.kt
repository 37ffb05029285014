package net.quamera.customer.payments

import android.content.Intent
import com.google.gson.Gson
import java.io.Serializable
import net.quamera.customer.AppRun
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.data.config.Config
import org.robolectric.Shadows.shadowOf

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
}
