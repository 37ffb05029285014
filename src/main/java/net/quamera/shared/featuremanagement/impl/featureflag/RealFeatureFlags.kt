/*
 * Reads feature-flag values: after checking the subject context, it picks the data-source getter
 * that matches the flag's kind and passes the key, subject, default and context through. A suspend
 * method simply forwards the data source's wait for online config.
 */
package net.quamera.shared.featuremanagement.impl.featureflag

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.requireSubjectContext
import net.quamera.shared.featuremanagement.impl.featureflag.data.FeatureFlagsDataSource

@Singleton
public class RealFeatureFlags @Inject constructor(
    private val dataSource: FeatureFlagsDataSource,
) : FeatureFlags {

    override fun <T> get(flag: FeatureFlag<T>, context: FeatureManagementContext): T {
        flag.requireSubjectContext(context)

        // The cast to T is unchecked; it relies on each flag subtype's T matching its getter's
        // return type.
        @Suppress("UNCHECKED_CAST")
        return when (flag) {
            is FeatureFlag.Bool -> dataSource.getBool(flag.key, flag.subject, flag.default, context)
            is FeatureFlag.Text -> dataSource.getString(flag.key, flag.subject, flag.default, context)
        } as T
    }

    override suspend fun awaitOnlineConfigLoaded() {
        dataSource.awaitOnlineConfigLoaded()
    }
}
