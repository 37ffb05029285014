/*
 * Supplies the networking layer's access token from injected SharedPreferences.
 */
package net.quamera.customer.shared.resources.auth

import android.content.SharedPreferences
import javax.inject.Inject
import net.quamera.shared.networking.auth.TokenProvider

class SharedPreferencesTokenProvider @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : TokenProvider {
    /**
     * Read on every call; null when "access_token" was never stored.
     */
    override fun getAccessToken(): String? = sharedPreferences.getString("access_token", null)
}
