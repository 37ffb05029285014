/*
 * Reads bundled raw text resources into strings, one getter per licence text, on whichever thread
 * calls it.
 */
package net.quamera.customer.features.licences.impl.data

import android.content.res.Resources
import net.quamera.customer.features.licences.impl.R

internal class LicencesDataSource(
    private val resources: Resources,
) {
    fun getCollectiveLicences(): String = readRawText(R.raw.licenses)
    fun getApacheLicence(): String = readRawText(R.raw.apache_licence)

    /**
     * Reads the whole stream into memory; use closes the reader even when reading throws.
     */
    private fun readRawText(resId: Int): String =
        resources.openRawResource(resId)
            .bufferedReader()
            .use { it.readText() }
}
