/*
 * Keeps the current session both in memory and in preferences, reusing the stored session while it
 * is within its timeout and otherwise starting a new one. Reuse is decided at construction and on
 * every foreground event, and each background event stamps the pause time and saves it. A
 * first-launch flag is read once from preferences and immediately set false there, so only the
 * first construction ever sees it true.
 */
package com.salesforce.marketingcloud.cdp.session

import android.content.SharedPreferences
import com.salesforce.marketingcloud.cdp.session.Session.Companion.KEY_SESSION
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorListener
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorManager
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorType
import java.util.EnumSet
import org.json.JSONObject

internal class SessionManager(
    sessionTimeoutInSeconds: Long,
    private val behaviorManager: BehaviorManager,
    private val sessionPreferences: SharedPreferences
) : BehaviorListener {

    private val sessionPreferencesEditor = sessionPreferences.edit()
    private val sessionTimeoutInMillis = sessionTimeoutInSeconds * 1000L
    /**
     * This timeout applies while the stored session was never paused; a 5-second setting becomes
     * 10,000 ms here, while sessionTimeoutInMillis stays at 5,000.
     */
    private val headlessSessionTimeoutInMillis = sessionTimeoutInMillis.coerceAtLeast(MINIMUM_HEADLESS_SESSION_TIMEOUT)

    var session: Session
    var firstLaunch: Boolean

    init {
        firstLaunch = sessionPreferences.getBoolean(KEY_FIRST_LAUNCH, true)
        if (firstLaunch) {
            sessionPreferencesEditor.putBoolean(KEY_FIRST_LAUNCH, false).apply()
        }

        // The session is assigned before registering for behaviors, because onBehavior reads it.
        session = reuseOrCreateSession()

        behaviorManager.registerForBehaviors(
            EnumSet.of(BehaviorType.APPLICATION_BACKGROUNDED, BehaviorType.APPLICATION_FOREGROUNDED),
            this
        )
    }

    fun getSessionId(): String {
        return session.id
    }

    fun tearDown() {
        behaviorManager.unregisterForAllBehaviors(this)
    }

    private fun reuseOrCreateSession(): Session {
        val sessionJson = sessionPreferences.getString(KEY_SESSION, null)
        // A reused session has its pause cleared, so its timeout is measured again from the next
        // background event.
        val session = sessionJson?.let { Session.fromJsonString(it) }?.takeIf { isSessionValid(it) }
            ?.copy(paused = null)
            ?: Session().also { clearSessionFromPrefs() }

        saveSessionToPrefs(session)

        return session
    }

    private fun updateSession(updatedSession: Session) {
        session = updatedSession
        saveSessionToPrefs(updatedSession)
    }

    private fun isSessionValid(session: Session): Boolean {
        return when (session.paused) {
            // With a 30-second timeout, a session paused at time T is reused on a foreground at
            // T+20,000 ms and replaced at T+40,000 ms.
            null -> session.created + headlessSessionTimeoutInMillis > System.currentTimeMillis()
            else -> session.paused + sessionTimeoutInMillis > System.currentTimeMillis()
        }
    }

    private fun saveSessionToPrefs(session: Session) {
        sessionPreferencesEditor.putString(KEY_SESSION, session.toJsonString()).apply()
    }

    private fun clearSessionFromPrefs() {
        sessionPreferencesEditor.remove(KEY_SESSION).apply()
    }

    override fun onBehavior(behavior: Behavior) {
        if (behavior is Behavior.AppForegrounded) {
            session = reuseOrCreateSession()
        } else if (behavior is Behavior.AppBackgrounded) {
            // firstLaunch becomes false once the app goes to the background, even during the first
            // launch.
            updateSession(session.copy(paused = System.currentTimeMillis()))
            firstLaunch = false
        }
    }

    fun getState(): JSONObject {
        return JSONObject().also {
            it.put("sessionId", getSessionId())
        }
    }

    companion object {
        internal const val MINIMUM_HEADLESS_SESSION_TIMEOUT = 10_000L
        const val KEY_FIRST_LAUNCH = "firstLaunch"
    }
}
