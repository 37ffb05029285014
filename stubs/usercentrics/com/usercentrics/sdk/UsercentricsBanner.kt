// Stand-in for the Usercentrics consent banner (not served): a plain dialog that accepts or denies all services.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context) {

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    private fun show(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        var answered = false
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setMessage("Allow analytics and marketing tracking?")
            .setPositiveButton("Accept all") { _, _ ->
                answered = true
                callback(Usercentrics.saveAnswer(true))
            }
            .setNegativeButton("Deny") { _, _ ->
                answered = true
                callback(Usercentrics.saveAnswer(false))
            }
            .setOnDismissListener { if (!answered) callback(null) }
            .show()
    }
}
