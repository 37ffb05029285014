package net.quamera.shared.captcha.impl.ui

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableDeferred

import net.quamera.shared.activity.ResumedActivityHolder
import net.quamera.shared.captcha.api.CaptchaPresenter
import net.quamera.shared.captcha.api.model.CaptchaException
import net.quamera.shared.captcha.api.model.CaptchaToken

/**
 * Starts [HCaptchaActivity] from the currently resumed activity and suspends the caller until
 * the activity completes the pending deferred. The site key is passed to the activity as an
 * [android.content.Intent] extra.
 */
@Singleton
internal class HCaptchaPresenter @Inject constructor(
    private val activityHolder: ResumedActivityHolder,
) : CaptchaPresenter {

    private val pending = AtomicReference<CompletableDeferred<CaptchaToken>?>(null)
    private val activeActivity = AtomicReference<HCaptchaActivity?>(null)

    override suspend fun present(challenge: String): CaptchaToken {
        val host = activityHolder.current
        // A finishing or destroyed host cannot be relied on to start the activity, so this fails
        // before any deferred is created.
        if (host == null || host.isFinishing || host.isDestroyed) {
            throw CaptchaException.NoActivity()
        }

        val deferred = CompletableDeferred<CaptchaToken>()
        // This must be set before startActivity so HCaptchaActivity.onCreate can find it. Only one
        // slot exists, so a later call replaces a deferred that has not yet been consumed.
        pending.set(deferred)
        host.startActivity(HCaptchaActivity.intent(host, challenge))
        return try {
            deferred.await()
        } finally {
            // This runs on success, failure and cancellation alike. Finishing the registered
            // activity closes the challenge once nobody is waiting for it.
            pending.set(null)
            activeActivity.getAndSet(null)?.finish()
        }
    }

    /** Called by [HCaptchaActivity] once it is created to fetch the pending deferred. */
    fun consumePending(): CompletableDeferred<CaptchaToken>? = pending.getAndSet(null)

    fun registerActivity(activity: HCaptchaActivity) {
        activeActivity.set(activity)
    }

    fun unregisterActivity(activity: HCaptchaActivity) {
        // compareAndSet stops an older, destroyed instance from clearing a newer one that has
        // already registered.
        activeActivity.compareAndSet(activity, null)
    }
}
