/*
 * Loads the text for a Licence value on an injected dispatcher and wraps it in a Result, tagging
 * the collective text as HTML and the Apache text as plain text.
 */
package net.quamera.customer.features.licences.impl.data

import android.content.res.Resources
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.customer.features.licences.impl.domain.LicenceContent
import net.quamera.customer.features.licences.impl.domain.LicencesRepository

internal class RealLicencesRepository @Inject constructor(
    private val licencesDataSource: LicencesDataSource,
    private val dispatcher: CoroutineDispatcher,
) : LicencesRepository {

    override suspend fun getLicenceContent(licence: Licence): Result<LicenceContent> =
        try {
            // The blocking resource reads run on this dispatcher rather than the caller's.
            withContext(dispatcher) {
                val content = when (licence) {
                    Licence.COLLECTIVE -> LicenceContent.Html(licencesDataSource.getCollectiveLicences())
                    Licence.APACHE -> LicenceContent.PlainText(licencesDataSource.getApacheLicence())
                }
                Result.success(content)
            }
        } catch (e: Resources.NotFoundException) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(e)
        }
}
