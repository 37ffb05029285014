package net.quamera.customer

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, with what a phone has before an app starts and Robolectric leaves
 * out by default: the manifest's content providers (the Firebase, Facebook and AndroidX start-up
 * providers) are created before the Application, the device has an ANDROID_ID, and the runtime has
 * a default handler for uncaught exceptions (Crashlytics hands crashes on to it; without one it
 * ends the JVM). A crash on a background thread fails the test with its cause. Display frames come
 * as the clock moves (AppRun.runUntil), as on a phone, so an endless animation can't hold the
 * looper in one idle().
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    @Volatile
    private var crash: Throwable? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        crash = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        Class.forName("android.provider.Settings\$Secure", true, loader)
            .getMethod("putString", Class.forName("android.content.ContentResolver", false, loader), String::class.java, String::class.java)
            .invoke(null, null, "android_id", "0123456789abcdef")
        super.beforeTest(sandbox, method, bootstrappedMethod)
        Class.forName("org.robolectric.shadows.ShadowChoreographer", true, loader)
            .getMethod("setPaused", Boolean::class.javaPrimitiveType)
            .invoke(null, true)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        crash?.let { throw AssertionError("the app crashed on a background thread", it) }
    }
}
