// Stand-in for the Usercentrics consent banner (not served): a plain dialog listing the services of the loaded settings, to accept or deny all or tick one by one.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context) {

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    private fun show(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val services = Usercentrics.services.orEmpty().toList()
        val ticked = BooleanArray(services.size) { Usercentrics.consentOf(services[it].first) }
        var answered = false
        fun answer(granted: (Int) -> Boolean) {
            answered = true
            callback(Usercentrics.saveAnswer(services.indices.associate { services[it].first to granted(it) }))
        }
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setMultiChoiceItems(services.map { it.second }.toTypedArray(), ticked) { _, i, on -> ticked[i] = on }
            .setPositiveButton("Accept all") { _, _ -> answer { true } }
            .setNegativeButton("Deny all") { _, _ -> answer { false } }
            .setNeutralButton("Save") { _, _ -> answer { ticked[it] } }
            .setOnDismissListener { if (!answered) callback(null) }
            .show()
    }
}
