package net.quamera.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import cloud.brireto.android.EppoClient
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.usercentrics.sdk.Usercentrics
import java.io.File
import java.net.URI
import java.net.URL
import java.security.Permission
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.ServerUtils
import net.quamera.customer.utils.mvvm.ResolversEntryPoint
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app under Robolectric: the real QuameraApplication, pointed at the replacement server
 * through the app's own server setting.
 */
object AppRun {

    val app: QuameraApplication get() = ApplicationProvider.getApplicationContext()

    val cacheResolver get() = EntryPointAccessors.fromApplication(app, ResolversEntryPoint::class.java).cacheResolver()

    private var server = ""

    /**
     * The debug server switch of the app (ServerModificationActivity does the same). The app then restarts its
     * process, which builds the legacy connection anew; the JVM keeps it, so it is rebuilt here.
     */
    fun useServer(address: String) {
        resumeComposeDispatcher()
        endUnfinishedLogout()
        server = address
        ServerUtils.resetServer(ServerFactory.getTestEnv(address), cacheResolver)
        // The feature-flag client's host setting (stubs/eppo), read at its next configuration load.
        app.getSharedPreferences(EppoClient.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(EppoClient.CONFIG_HOST, address).commit()
        // The consent SDK's settings host (stubs/usercentrics), read when it first loads its services.
        app.getSharedPreferences(Usercentrics.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(Usercentrics.SETTINGS_HOST, address).commit()
        // The marketing-cloud SDK's endpoint host (stubs/sfmcsdk), read when the SDK starts.
        app.getSharedPreferences(SFMCSdk.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(SFMCSdk.ENDPOINT_HOST, address).commit()
        QuameraApplication.getConnectionHandlerAsync().connectionHandler.setupRetrofit()
    }

    /** Signs in as a seed customer: keeps the token and the account from me/ as the app does after its login call. */
    fun signIn(token: String = "seed-token-jane") {
        cacheResolver.accessToken = token
        val me = JsonParser.parseString(serverGet("me/", token)).asJsonObject["customer"]
        cacheResolver.loggedInAccount = Gson().fromJson(me, Customer::class.java)
    }

    /** What the replacement server holds now: GET [path] as a seed customer. */
    fun serverGet(path: String, token: String = "seed-token-jane"): String =
        (URL("$server/$path").openConnection() as java.net.HttpURLConnection).run {
            setRequestProperty("X-ACCESS-TOKEN", token)
            inputStream.bufferedReader().readText()
        }

    /** Changes what the replacement server holds as its operator does: PUT [json] at [path] (config/, flag-config). */
    fun serverPut(path: String, json: String) = (URL("$server/$path").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        check(responseCode == 200) { "PUT $path: $responseCode" }
    }

    /** The next screen the app starts, once one is started; with [screen], its first start (others started meanwhile are passed over). */
    fun nextStarted(screen: Class<*>? = null): Intent {
        var next: Intent? = null
        runUntil { next = shadowOf(app).nextStartedActivity?.takeIf { screen == null || it.component?.className == screen.name }; next != null }
        return next!!
    }

    /** The user's answer to the system's permission request that [screen] made last: [granted] or refused. */
    fun answerPermissionRequest(screen: Activity, granted: Boolean) {
        // The system's permission screen, started by the request; passed over as the user answers it.
        runUntil { shadowOf(app).nextStartedActivity?.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val request = shadowOf(screen).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** Runs the main looper with the clock moving until [done] holds; network calls run on their own threads. */
    fun runUntil(timeout: Duration = Duration.ofSeconds(30), done: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The device's process end and its network, for the jobs that end in the app's hard restart: the
     * restart asks to end the process, which this JVM refuses (remembering the ask); as the process
     * would be gone, nothing may reach production's address then, so a lookup of its host is refused
     * and remembered too. A refused process end leaves LogoutUtils' logout in progress, as no restarted
     * process has it; [useServer] clears it before the next test.
     */
    class ProcessEnd : SecurityManager() {
        @Volatile var asked = false
        val productionCalls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        private val productionHost = URI(ServerFactory.production.address).host

        override fun checkPermission(perm: Permission) = Unit
        override fun checkExit(status: Int) {
            asked = true
            throw SecurityException("process end")
        }
        override fun checkConnect(host: String, port: Int) {
            if (host.equals(productionHost, ignoreCase = true)) {
                productionCalls += "$host:$port"
                throw SecurityException("production is not reached from a test")
            }
        }
        override fun checkConnect(host: String, port: Int, context: Any?) = checkConnect(host, port)
    }

    /** Runs the click that ends in the hard restart, up to the process end it asks for. */
    fun untilProcessEnd(processEnd: ProcessEnd, click: () -> Unit) {
        try {
            click()
            runUntil { processEnd.asked }
        } catch (refused: SecurityException) {
            // The restart ran on this thread and reached the process end.
        }
    }

    /**
     * Saves what [activity] shows as target/screens/<name>.png. Display frames come only as the clock moves, so it
     * first runs the main looper with the clock until the window is laid out (its first layout pass composes its
     * Compose content) and its Compose content has nothing left to recompose or animate. A View animation (the tab
     * bar's fade-in) only moves with the window's drawing time, which nothing sets here, so it is ended first.
     */
    fun capture(activity: Activity, name: String) {
        val view = activity.window.decorView
        runUntil { view.width > 0 && !view.isLayoutRequested && (view.findViewTreeCompositionContext() as? Recomposer)?.hasPendingWork != true }
        view.allViews.forEach { it.clearAnimation() }
        savePicture(view, name)
    }

    /** Saves what [view] draws now as target/screens/<name>.png. */
    fun savePicture(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A logout that a test left running (a rejected token near its end) keeps LogoutUtils' guard set, as its last
     * step, dropped with the test's looper, never runs; every later logout in the JVM would then return at once.
     * A new process starts with the guard clear, as each test does here.
     */
    private fun endUnfinishedLogout() =
        LogoutUtils::class.java.getDeclaredField("logoutInProgress").apply { isAccessible = true }.setBoolean(null, false)

    /**
     * Compose's main dispatcher lives for the whole JVM, while Robolectric drops the main looper's queued
     * messages after each test: a dispatch queued when a test ended never runs, and the dispatcher, believing
     * it queued, never queues again, so later Compose screens stop updating. Queues that dispatch again (what
     * the dropped message would have done); every test starts with useServer.
     */
    private fun resumeComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(main)
        synchronized(field("lock").get(main)!!) {
            if (field("scheduledTrampolineDispatch").getBoolean(main)) (field("handler").get(main) as Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch").getBoolean(main)) main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }
}
