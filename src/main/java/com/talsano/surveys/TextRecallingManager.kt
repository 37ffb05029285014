package com.talsano.surveys

import com.talsano.surveys.infrastructure.storage.survey.SurveyStore
import com.talsano.surveys.targeting.provider.UserTraitsProvider

/**
 * Fills recall placeholders in question texts: {{answer:<point id>}} with the answer given to
 * that point and {{trait:<key>}} with the user trait. A placeholder with nothing to recall becomes
 * empty.
 */
internal class TextRecallingManager(
    private val userTraitsProvider: UserTraitsProvider,
    private val surveyStore: SurveyStore,
) {
    fun recall(text: String): String = RECALL_PATTERN.replace(text) { match ->
        val (kind, reference) = match.destructured
        when (kind) {
            "answer" -> reference.toLongOrNull()?.let { surveyStore.findAnswer(it) }?.answers?.joinToString(", ").orEmpty()
            else -> userTraitsProvider.provideUserTraits().firstOrNull { it.key == reference }?.value.orEmpty()
        }
    }

    private companion object {
        val RECALL_PATTERN = Regex("""\{\{\s*(answer|trait):\s*([^}\s]+)\s*}}""")
    }
}
