/*
 * Fetches an experiment's variant by name through ExperimentRequest and keeps the latest result
 * per experiment name, in the app preferences' experiments map or, for view models, through a
 * CachedValuesResolver. The activity, fragment and view model versions of requestExperimentVariant
 * share one flow: resolve the request, store the response's variant, then pass it to the callback.
 * A failed request passes null to the callback and writes nothing. getCachedExperimentVariant
 * reads back what saveExperimentVariant wrote, returning null for a name never saved or saved with
 * a null variant.
 */
package net.quamera.customer.utils

import net.quamera.customer.QuameraApplication
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.fragments.BaseFragment
import net.quamera.customer.lib.connection.request.experiment.ExperimentRequest
import net.quamera.customer.lib.connection.response.experiment.ExperimentResponse
import net.quamera.customer.lib.connection.response.experiment.ExperimentVariant
import net.quamera.customer.lib.data.ExperimentUserIdentification
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver

object ExperimentUtils {

    const val WELCOME_MODAL = "cx_onboarding_welcome_modal"
    const val HIDE_PAST_DATES_ON_CALENDAR = "hide_past_dates_on_customer_calendar"

    @JvmStatic
    fun getCachedExperimentVariant(experimentName: String): ExperimentVariant? {
        // A missing key and a stored null both give null here, and a stored value of another type
        // makes the cast throw.
        return QuameraApplication.getAppPreferences().experiments[experimentName] as ExperimentVariant?
    }

    @JvmStatic
    fun saveExperimentVariant(experimentName: String, variant: ExperimentVariant?) {
        // The map is changed in place and then assigned back, so the experiments property setter
        // runs instead of only the returned map being edited.
        QuameraApplication.getAppPreferences().experiments =
            QuameraApplication.getAppPreferences().experiments.apply {
                // A null variant is still written as an entry, so later reads return null for this
                // name just as for an unknown one.
                this[experimentName] = variant
            }
    }

    @JvmStatic
    fun BaseActivity.requestExperimentVariant(
            name: String,
            cancelable: Boolean = true,
            userIdentification: ExperimentUserIdentification = ExperimentUserIdentification.VARIANT_FOR_USER,
            onVariantObtained: (ExperimentVariant?) -> Unit
    ) {
        // The variant is saved before the callback runs, so code in the callback that reads the
        // cache sees the new value; on error the previously cached variant stays as it was.
        resolve(
            request = getRequestEndpoint(ExperimentRequest::class.java).get(name, userIdentification),
            cancelable = cancelable,
            false,
            onSuccess = { response: ExperimentResponse ->
                val variant = response.variant
                saveExperimentVariant(name, variant)
                onVariantObtained(variant)
            },
            onError = {
                onVariantObtained(null)
            }
        )
    }

    @JvmStatic
    fun BaseFragment.requestExperimentVariant(
            name: String,
            cancelable: Boolean = true,
            userIdentification: ExperimentUserIdentification = ExperimentUserIdentification.VARIANT_FOR_USER,
            onVariantObtained: (ExperimentVariant?) -> Unit
    ) {
        // Same flow as the activity version, resolved through the fragment instead.
        resolve(
            request = getRequestEndpoint(ExperimentRequest::class.java).get(name, userIdentification),
            cancelable = cancelable,
            false,
            onSuccess = { response: ExperimentResponse ->
                val variant = response.variant
                saveExperimentVariant(name, variant)
                onVariantObtained(variant)
            },
            onError = {
                onVariantObtained(null)
            }
        )
    }

    // Stores the obtained variant through the given resolver instead of the app preferences
    fun BaseViewModel<*>.requestExperimentVariant(
            name: String,
            cancelable: Boolean = true,
            userIdentification: ExperimentUserIdentification = ExperimentUserIdentification.VARIANT_FOR_USER,
            cachedValuesResolver: CachedValuesResolver,
            onVariantObtained: (ExperimentVariant?) -> Unit
    ) {
        // The variant goes to cachedValuesResolver rather than the app preferences, so
        // getCachedExperimentVariant does not see it.
        resolve(
            request = getRequestEndpoint(ExperimentRequest::class.java).get(name, userIdentification),
            onSuccess = { response: ExperimentResponse ->
                val variant = response.variant
                cachedValuesResolver.saveExperimentVariant(name, variant)
                onVariantObtained(variant)
            },
            cancelable = cancelable,
            onError = {
                onVariantObtained(null)
            },
            false
        )
    }
}
