package net.quamera.customer

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, with what a phone has before an app starts and Robolectric leaves
 * out by default: the manifest's content providers (the Firebase, Facebook and AndroidX start-up
 * providers) are created before the Application, and the device has an ANDROID_ID.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        Class.forName("android.provider.Settings\$Secure", true, loader)
            .getMethod("putString", Class.forName("android.content.ContentResolver", false, loader), String::class.java, String::class.java)
            .invoke(null, null, "android_id", "0123456789abcdef")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
