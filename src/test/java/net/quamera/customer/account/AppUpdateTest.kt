package net.quamera.customer.account

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A forced update in the server's config makes the start open the Play Store's immediate update. */
@RunWith(AppRunner::class)
@Config(shadows = [PlayStoreUpdates::class])
class AppUpdateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Test
    fun aForcedUpdateInTheConfigStartsTheImmediateUpdate() {
        AppRun.useServer(server.address)
        AccountApp.serverConfig("""{"current_customer_android_version": 575, "current_customer_android_force_update": true}""")
        // The store offers 575, too close to the installed 573 for the app to insist on it by itself.
        PlayStoreUpdates.store = FakeAppUpdateManager(AppRun.app).apply { setUpdateAvailable(575) }
        AccountApp.launch()
        AppRun.runUntil { PlayStoreUpdates.store.isImmediateFlowVisible }
    }
}

/** The Play Store's update service behind the app's AppUpdateManagerFactory: the Play library's own testing manager. */
@Implements(AppUpdateManagerFactory::class)
class PlayStoreUpdates {
    companion object {
        lateinit var store: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}
