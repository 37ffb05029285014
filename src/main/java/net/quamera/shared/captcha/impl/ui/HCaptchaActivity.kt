/*
 * Runs one invisible hCaptcha verification per launch and reports its outcome through a deferred
 * taken from the presenter. onCreate claims the deferred, registers with the presenter and starts
 * verification. The success and failure listeners complete the deferred, and onDestroy completes
 * it as Cancelled if neither has.
 */
package net.quamera.shared.captcha.impl.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock

import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaSize

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred

import net.quamera.shared.captcha.api.model.CaptchaException
import net.quamera.shared.captcha.api.model.CaptchaToken
import net.quamera.shared.resources.config.SharedBuildConfig

/**
 * Hosts the hCaptcha challenge. Reads its site key from the [Intent] extras, runs
 * [HCaptcha.verifyWithHCaptcha], and completes the pending [CompletableDeferred] held by
 * [HCaptchaPresenter].
 *
 * If the presenter has no pending deferred, the activity finishes right away since there is
 * nothing to complete.
 */
@AndroidEntryPoint
internal class HCaptchaActivity : Hilt_HCaptchaActivity() {

    @Inject
    lateinit var presenter: HCaptchaPresenter

    @Inject
    lateinit var sharedBuildConfig: SharedBuildConfig

    /**
     * Set only once onCreate has claimed a deferred, so it stays null when the activity finished
     * early and onDestroy has nothing to cancel.
     */
    private var deferred: CompletableDeferred<CaptchaToken>? = null
    private var hCaptcha: HCaptcha? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taking the deferred clears the presenter's slot, so a later instance finds null and
        // finishes at once.
        val pending = presenter.consumePending()
        if (pending == null) {
            finish()
            return
        }
        deferred = pending
        // Lets the presenter finish this activity from its finally block once the waiting caller
        // returns or is cancelled.
        presenter.registerActivity(this)

        // A missing extra becomes an empty string, which the check below rejects.
        val siteKey = intent.getStringExtra(EXTRA_SITE_KEY).orEmpty()
        if (siteKey.isEmpty()) {
            pending.completeExceptionally(CaptchaException.MissingSiteKey())
            finish()
            return
        }

        // Retry only when the challenge was closed within RETRY_WINDOW_MILLIS of starting.
        val start = SystemClock.elapsedRealtime()
        val config = HCaptchaConfig.builder()
            .siteKey(siteKey)
            .size(HCaptchaSize.INVISIBLE)
            .loading(false)
            .retryPredicate { _, exception ->
                exception.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED &&
                    (SystemClock.elapsedRealtime() - start) < RETRY_WINDOW_MILLIS
            }
            .diagnosticLog(sharedBuildConfig.isDebug)
            .build()

        val captcha = HCaptcha.getClient(this).setup(config)
        // Only the first completion of the deferred takes effect, so a later complete call here or
        // in onDestroy changes nothing.
        captcha.verifyWithHCaptcha()
            .addOnSuccessListener { result ->
                pending.complete(CaptchaToken(result.tokenResult))
                result.markUsed()
                finish()
            }
            .addOnFailureListener { exception ->
                pending.completeExceptionally(exception.toCaptchaException())
                finish()
            }
        hCaptcha = captcha
    }

    override fun onDestroy() {
        // The presenter's compareAndSet leaves a newer registered activity in place.
        presenter.unregisterActivity(this)
        hCaptcha?.destroy()
        // Covers the screen being closed before either listener fired, so the waiting caller
        // resumes with Cancelled.
        deferred?.let {
            if (!it.isCompleted) {
                it.completeExceptionally(CaptchaException.Cancelled())
            }
        }
        super.onDestroy()
    }

    internal companion object {
        private const val EXTRA_SITE_KEY = "site_key"
        private const val RETRY_WINDOW_MILLIS = 1000L

        fun intent(context: Context, challenge: String): Intent =
            Intent(context, HCaptchaActivity::class.java)
                .putExtra(EXTRA_SITE_KEY, challenge)
    }
}
