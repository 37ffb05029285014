/*
 * Handles the screen-open intent by building one Initialized result from the FCM token, the
 * build's version name and the analytics consent flag, then passing it to the given collector. A
 * cold flow is built on each call, and emitAll forwards its single emission, so invoke suspends
 * until that result has been delivered.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.customer.basic.R
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.resources.text.textResource

class ScreenOpenFlatMapLatest(
    private val processor: AboutProcessor,
    private val state: StateFlow<AboutContract.State>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
        it: AboutContract.Intent.ScreenOpen,
    ): Unit = flow {
        val activeToken = processor.fcmTokenProvider.provide()
        // Keep the token text already in the state when no usable token is provided
        val fcmToken = if (!activeToken.isNullOrBlank()) {
            textResource(R.string.profile_fcm_token, activeToken)
        } else {
            // state.value is read when this line runs. This branch is taken for a null token or
            // one made only of whitespace.
            state.value.fcmToken
        }

        emit(
            result(
                AboutContract.Result.Initialized(
                    versionName = textResource(R.string.profile_app_version, processor.sharedBuildConfig.versionName),
                    isSendingSnowplowAnalyticsEnabled = processor.consentRepository.isEnabled(),
                    fcmToken = fcmToken,
                )
            )
        )
    }.let { collector.emitAll(it) }
}
