/*
 * Appends each map entry to the base URL's query through Uri.Builder, which encodes names and
 * values and keeps any query the base URL already has.
 */
package com.talsano.surveys.helpers.url

import android.net.Uri

/**
 * Adds query parameters to a link the SDK opens.
 */
internal interface UrlBuilder {
    fun build(baseUrl: String, parameters: Map<String, String>): String
}

internal class UrlBuilderImpl : UrlBuilder {
    override fun build(baseUrl: String, parameters: Map<String, String>): String =
        parameters.entries.fold(Uri.parse(baseUrl).buildUpon()) { builder, (name, value) ->
            builder.appendQueryParameter(name, value)
        }.build().toString()
}
