/*
 * Starts the PDF download of a custom form by its id through DownloadUtils, using the injected
 * activity.
 */
package net.quamera.customer.features.customforms.impl.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.customer.utils.DownloadUtils

class RealCustomFormLegacyExecutor @Inject constructor(private val activity: Activity) : CustomFormLegacyExecutor {
    override fun downloadCustomFormPdf(customFormId: String) {
        DownloadUtils.downloadFile(activity, DownloadUtils.FileToDownload.CustomForm(customFormId))
    }
}
