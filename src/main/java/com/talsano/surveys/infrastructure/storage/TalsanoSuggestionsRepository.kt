/*
 * Reports each new event name to the suggestions API in the background, at most once while its
 * report is pending or has succeeded. Names go into a shared set before the request is launched. A
 * failed request removes the name, so a later call sends it again.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.infrastructure.network.EventSuggestionRequestBody
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class TalsanoSuggestionsRepository(
    private val suggestionsApi: SuggestionsApi,
    private val logger: SdkLogger,
    dispatcher: CoroutineDispatcher,
) : SuggestionsRepository {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope and the reports after it.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * The set is synchronized because callers add to it while launched coroutines remove from it.
     */
    private val reportedNames = Collections.synchronizedSet(mutableSetOf<String>())

    override fun suggestEvent(name: String, propertyNames: List<String>) {
        // add returns false for a name already present. A second call made while the first request
        // is still running is therefore dropped too.
        if (!reportedNames.add(name)) return
        scope.launch {
            try {
                suggestionsApi.sendEventSuggestion(EventSuggestionRequestBody(name, propertyNames))
            } catch (e: Exception) {
                // Forgotten, so a later occurrence tries again.
                reportedNames.remove(name)
                logger.error("Suggestions", "Failed to report event $name", e)
            }
        }
    }
}
