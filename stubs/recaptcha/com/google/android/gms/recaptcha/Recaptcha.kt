// Stand-in for the reCAPTCHA client (not served): no network; a live handle's check answers with a token built from its site key and action.
package com.google.android.gms.recaptcha

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class Recaptcha private constructor() {

    fun init(siteKey: String): Task<RecaptchaHandle> =
        if (siteKey.isEmpty()) {
            Tasks.forException(IllegalArgumentException("Empty site key"))
        } else {
            Tasks.forResult(RecaptchaHandle(siteKey))
        }

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        if (handle.closed) {
            Tasks.forException(IllegalStateException("Handle is closed"))
        } else {
            Tasks.forResult(RecaptchaResultData("${handle.siteKey}.${action.actionType.name}"))
        }

    fun close(handle: RecaptchaHandle): Task<Boolean> {
        val wasOpen = !handle.closed
        handle.closed = true
        return Tasks.forResult(wasOpen)
    }

    companion object {
        @JvmStatic
        fun getClient(context: Context): Recaptcha = Recaptcha()
    }
}
