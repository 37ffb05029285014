package net.quamera.customer.account

import cloud.brireto.android.EppoClient
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.MaintenanceModeActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Maintenance: the app's maintenance check reads the flag service's maintenance mode on each resumed screen.
 * Its own class: the maintenance screen stops the app's requests for the rest of the process, as on a phone.
 */
@RunWith(AppRunner::class)
class MaintenanceTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Test
    fun aMaintenanceTheFlagServiceSwitchesOnShowsTheMaintenanceScreen() {
        AppRun.useServer(server.address)
        AppRun.serverPut("flag-config", """{"Maintenance_Mode": "incident"}""")
        // The flag client's next load (it polls the flag service).
        EppoClient.getInstance().loadConfigurationAsync().get()
        AccountApp.launch()
        AppRun.nextStarted(MaintenanceModeActivity::class.java)
    }
}
