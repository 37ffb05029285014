// Stand-in for the LaunchDarkly Android SDK's LDConfig (not served): holds the mobile key only.
package com.launchdarkly.sdk.android

class LDConfig private constructor(val mobileKey: String?) {

    class Builder(@Suppress("UNUSED_PARAMETER") autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey: String? = null

        fun mobileKey(mobileKey: String): Builder = apply { this.mobileKey = mobileKey }

        fun build(): LDConfig = LDConfig(mobileKey)

        enum class AutoEnvAttributes {
            Enabled,
            Disabled
        }
    }
}
