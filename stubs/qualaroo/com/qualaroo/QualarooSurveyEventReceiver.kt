// Stand-in for the Qualaroo survey SDK's event receiver (not served): turns a survey event broadcast
// into onSurveyEvent(alias, type).
package com.qualaroo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class QualarooSurveyEventReceiver : BroadcastReceiver() {

    /**
     * Broadcasts without the event action, or without an alias, are ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_SURVEY_EVENT) {
            return
        }
        val alias = intent.getStringExtra(EXTRA_SURVEY_ALIAS) ?: return
        onSurveyEvent(alias, intent.getIntExtra(EXTRA_EVENT_TYPE, 0))
    }

    /**
     * eventType is one of EVENT_TYPE_SHOWN, EVENT_TYPE_DISMISSED and EVENT_TYPE_FINISHED.
     */
    protected abstract fun onSurveyEvent(alias: String, event: Int)

    companion object {
        const val ACTION_SURVEY_EVENT = "com.qualaroo.event.ACTION_SURVEY_EVENT"
        const val EXTRA_SURVEY_ALIAS = "com.qualaroo.event.EXTRA_SURVEY_ALIAS"
        const val EXTRA_EVENT_TYPE = "com.qualaroo.event.EXTRA_EVENT_TYPE"

        const val EVENT_TYPE_SHOWN = 1
        const val EVENT_TYPE_DISMISSED = 2
        const val EVENT_TYPE_FINISHED = 3
    }
}
