/*
 * Turns a survey's targeting rules into a list of AudienceFilter conditions, each a lambda that
 * reads live providers when tested. Four fixed conditions come first: trigger, one survey per
 * session, repeat rules and language. Platform, orientation, user traits and backend eligibility
 * are added only when the survey sets them. The percentage draw always comes last, and once made
 * it is kept in SurveyChanceStore, so later tests of the same survey get the same answer.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.providers.ActiveScreenProvider
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.core.providers.PresentationStateProvider
import com.talsano.surveys.core.providers.ScreenOrientationProvider
import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.core.targeting.SurveyChanceResult
import com.talsano.surveys.core.targeting.audience.AudienceFilter
import com.talsano.surveys.core.targeting.audience.PlatformAudienceFilter
import com.talsano.surveys.core.targeting.audience.ScreenOrientationAudienceFilter
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.targeting.provider.ActiveEventProvider
import com.talsano.surveys.targeting.provider.DelayedEventProvider
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.targeting.provider.SeenSurveysProvider
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.TimestampProvider
import kotlin.random.Random

/**
 * Builds the conditions a survey must all meet to be shown. Each condition reads the current
 * state when tested, so one list serves the survey for as long as the workspace is loaded.
 */
internal class TargetingFiltersFactory(
    private val activeScreenProvider: ActiveScreenProvider,
    private val activeEventProvider: ActiveEventProvider,
    private val userTraitsProvider: CoreUserTraitsProvider,
    private val seenSurveysProvider: SeenSurveysProvider,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val delayedEventProvider: DelayedEventProvider,
    private val localeProvider: LocaleProvider,
    private val screenOrientationProvider: ScreenOrientationProvider,
    private val presentationStateProvider: PresentationStateProvider,
    private val surveyChanceStore: SurveyChanceStore,
    private val timestampProvider: TimestampProvider,
    private val backendTargetingResultStore: BackendTargetingResultStore,
    private val logger: SdkLogger,
) {
    fun create(survey: Survey): List<AudienceFilter> {
        val targeting = survey.targeting
        // A survey with no optional rules gets five conditions: these four plus the percentage
        // draw. For language only the part before '-' counts, so "pt-BR" is tested as "pt", and an
        // empty list accepts any language.
        val filters = mutableListOf<AudienceFilter>(
            filter { isTriggered(survey) },
            filter { !presentationStateProvider.wasAnySurveyPresentedInSession() },
            filter { isDueAgain(survey) },
            filter { targeting.languages.isEmpty() || localeProvider.getAppLanguage().substringBefore('-') in targeting.languages },
        )
        targeting.platform?.let { filters += PlatformAudienceFilter(it.values, it.exclude) }
        targeting.orientation?.let { filters += ScreenOrientationAudienceFilter(it.values, it.exclude, screenOrientationProvider) }
        if (targeting.userFilters.isNotEmpty()) {
            // The attributes are built once, here, with the time provider, while traits are read
            // fresh on every test.
            val attributes = targeting.userFilters.map { it.toAttribute(timestampProvider) }
            filters += filter {
                // Traits whose value is null are dropped before matching, and every attribute must
                // hold.
                val traits = userTraitsProvider.provideCoreUserTraits().mapNotNull { trait -> trait.value?.let { UserTrait(trait.key, it) } }
                attributes.all { it.isSatisfiedBy(traits) }
            }
        }
        if (targeting.backendTargeting) {
            // Eligible only on an explicit true: false or no stored result both block the survey.
            filters += filter { backendTargetingResultStore.isSurveyEligible(survey.id) == true }
        }
        // Last, so the percentage is drawn only for a survey that meets everything else.
        filters += filter { isChosen(survey) }
        logger.info(TAG, "Survey ${survey.id} has ${filters.size} targeting conditions")
        return filters
    }

    private fun isTriggered(survey: Survey): Boolean {
        val targeting = survey.targeting
        // A survey with neither events nor screens is always triggered.
        if (targeting.events.isEmpty() && targeting.screens.isEmpty()) return true
        val activeEvent = activeEventProvider.provideActiveEvent()
        // An event triggers at once only if it is the current active event and its rule has no
        // positive delay. Delayed rules count only after an elapsed event has been recorded for
        // this survey.
        val eventTriggered = targeting.events.any { it.name == activeEvent?.name && it.delayMs <= 0 } ||
            delayedEventProvider.provideElapsedEventFor(survey.id) != null
        val now = timestampProvider.currentTimeMillis()
        // A screen triggers once it has been active for the screen delay: activated at 1000 with
        // delay 3000 and now 4500 gives 3500 ≥ 3000, so it triggers.
        val screenTriggered = activeScreenProvider.provideActiveScreens().any {
            it.name in targeting.screens && now - it.activatedAtMs >= targeting.screenDelayMs
        }
        return eventTriggered || screenTriggered
    }

    /**
     * A survey already seen or shown comes back only when it recurs and its period has passed.
     */
    private fun isDueAgain(survey: Survey): Boolean {
        val lastShown = presentationTimesProvider.provideLastPresentationTime(survey.id)
        // A survey never shown and never seen is due.
        if (lastShown == null && survey.id !in seenSurveysProvider.provideSeenSurveyIds()) return true
        if (!survey.targeting.recurring) return false
        // A survey that was seen but has no stored time counts from 0. Shown at 10000 with a
        // period of 86400000, it is due again from 86410000.
        return (lastShown ?: 0L) + survey.targeting.recurringPeriodMs <= timestampProvider.currentTimeMillis()
    }

    private fun isChosen(survey: Survey): Boolean {
        // A stored draw is reused. Otherwise a number in [0, 100) is drawn and compared with
        // percentage, so 30 selects about 30% of users, 100 selects everyone and 0 selects no one.
        // The result is saved so that re-evaluation doesn't draw again.
        val result = surveyChanceStore.findChanceResult(survey.id)
            ?: SurveyChanceResult(Random.nextDouble(100.0) < survey.targeting.percentage)
                .also { surveyChanceStore.saveChanceResult(survey.id, it) }
        return result.isSelected
    }

    /**
     * Wraps a lambda so that every condition shares the AudienceFilter shape.
     */
    private fun filter(condition: () -> Boolean) = object : AudienceFilter {
        override fun isSatisfied(): Boolean = condition()
    }

    private companion object {
        const val TAG = "Targeting"
    }
}
