/*
 * Forwards survey progress to a listener that the app sets, running each callback through the
 * given Handler. Every public method goes through post. post reads the listener once, returns when
 * none is set, looks up the survey name and posts the callback. The listener interface gives each
 * method an empty default body, so an app overrides only the events it wants.
 */
package com.talsano.surveys

import android.os.Handler
import com.talsano.surveys.workspace.WorkspaceProvider

/**
 * Callbacks an app can set with Talsano.setSurveyListener; they run on the main thread.
 */
interface TalsanoSurveyListener {
    /**
     * Empty default bodies make each override optional.
     */
    fun onSurveyDisplayed(surveyId: String, surveyName: String) {}
    fun onQuestionAnswered(surveyId: String, surveyName: String, pointId: Long) {}
    fun onSurveyCompleted(surveyId: String, surveyName: String) {}
    fun onSurveyClosed(surveyId: String, surveyName: String) {}
}

/**
 * Hands survey progress to the app's listener, with the survey's name from the workspace.
 */
internal class EventManager(
    private val handler: Handler,
    private val workspaceProvider: WorkspaceProvider,
) {
    /**
     * Volatile so a listener set on one thread is seen by whichever thread calls post.
     */
    @Volatile
    var listener: TalsanoSurveyListener? = null

    fun onSurveyDisplayed(surveyId: String) = post(surveyId) { l, name -> l.onSurveyDisplayed(surveyId, name) }

    fun onQuestionAnswered(surveyId: String, pointId: Long) =
        post(surveyId) { l, name -> l.onQuestionAnswered(surveyId, name, pointId) }

    fun onSurveyCompleted(surveyId: String) = post(surveyId) { l, name -> l.onSurveyCompleted(surveyId, name) }

    fun onSurveyClosed(surveyId: String) = post(surveyId) { l, name -> l.onSurveyClosed(surveyId, name) }

    private fun post(surveyId: String, callback: (TalsanoSurveyListener, String) -> Unit) {
        // Snapshot taken now: a listener replaced before the Handler runs still receives this
        // call.
        val listener = listener ?: return
        // Looked up on the calling thread; a survey missing from the workspace, or one without a
        // name, gives an empty string.
        val name = workspaceProvider.findSurvey(surveyId)?.name.orEmpty()
        // The callback runs later on the Handler's thread, never inline.
        handler.post { callback(listener, name) }
    }
}
