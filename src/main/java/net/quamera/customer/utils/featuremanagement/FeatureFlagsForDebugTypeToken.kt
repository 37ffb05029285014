/*
 * Gson type token for deserializing a string-to-string HashMap despite generic type erasure.
 */
package net.quamera.customer.utils.featuremanagement

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class FeatureFlagsForDebugTypeToken : TypeToken<HashMap<String, String>>()
