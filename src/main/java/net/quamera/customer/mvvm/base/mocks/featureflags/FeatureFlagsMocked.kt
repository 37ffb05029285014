/*
 * Supplies fixed flag name/value pairs and a LaunchDarkly user context built from this object's
 * constants. The context also holds a fixed platform and version code, plus the running device's
 * SDK level.
 */
package net.quamera.customer.mvvm.base.mocks.featureflags

import android.os.Build
import com.launchdarkly.sdk.LDContext

object FeatureFlagsMocked {

	const val userKey = "pl-123456"
	const val country = "pl"
	const val userId = 123
	const val deploymentLevel = "test_android-t1"

	/**
	 * Flag values are strings, not booleans.
	 */
	fun getMockedFlags(): List<Pair<String, String>> =
		listOf(
			"Flag_Name" to "true",
			"Very_Very_Very_Long_Flag_Name_With_Very_Long_Name" to "false",
		)

	fun getMockedUserContext(): LDContext {
		return LDContext.builder(userKey)
			.set("country", country)
			.set("user_id", userId)
			.set("deployment_level", deploymentLevel)
			.set("platform", "android_cust")
			.set("app_version_code", 435)
			.set("os_version", Build.VERSION.SDK_INT)
			.build()
	}
}
