package net.quamera.customer.utils.featuremanagement

import com.google.gson.reflect.TypeToken

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

/**
 * Experiment variants cached under the experiment name, in the same "experiments_variants" map
 * that the app preferences keep.
 */
object ExperimentUtils {

    private const val EXPERIMENTS_VARIANTS = "experiments_variants"

    fun getCachedExperimentVariant(experimentName: String, cacheResolver: BasicCacheResolver): String? =
        getExperiments(cacheResolver)[experimentName]

    /**
     * A null variant is stored as well, overwriting any earlier cached variant for this name.
     */
    fun saveExperimentVariant(experimentName: String, variant: String?, cacheResolver: BasicCacheResolver) {
        cacheResolver.commitSerializedObject(
            EXPERIMENTS_VARIANTS,
            getExperiments(cacheResolver).apply { this[experimentName] = variant },
        )
    }

    private fun getExperiments(cacheResolver: BasicCacheResolver): HashMap<String, String?> =
        cacheResolver.getSerializedObject(EXPERIMENTS_VARIANTS, object : TypeToken<HashMap<String, String?>>() {})
            ?: HashMap()
}
