/*
 * Callback that appends "?" plus the captured uri's encoded query to the captured list, returning
 * add's result.
 */
package net.quamera.customer.utils

import android.net.Uri

private class AddEncodedQueryToList(
    private val buildList: MutableList<String>,
    private val uri: Uri
) : (String) -> Boolean {

    override fun invoke(query: String): Boolean {
        return buildList.add("?${uri.encodedQuery}")
    }
}
