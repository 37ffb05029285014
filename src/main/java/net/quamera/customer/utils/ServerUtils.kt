/*
 * Points the static Request server fields at a ServerSpecification, either the one the cache
 * resolver holds or a newly chosen one. resetServer commits the choice, reapplies the cached
 * selection and then clears the app cache. If assigning the fields throws, changeServer switches
 * to the production server and commits it under the same key.
 */
package net.quamera.customer.utils

import android.util.Log

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.connection.request.Request

object ServerUtils {

    fun initServers(cacheResolver: BasicCacheResolver) {
        val serverSpecification: ServerSpecification = cacheResolver.selectedServer
        Log.d("ServerUtils", "initServers(): serverSpecification: address[${serverSpecification.address}], name[${serverSpecification.name}]")
        changeServer(serverSpecification, false, cacheResolver)
    }

    fun resetServer(serverSpecification: ServerSpecification, cacheResolver: BasicCacheResolver) {
        cacheResolver.commitSerializedObject("selected_server", serverSpecification)
        initServers(cacheResolver)
        cacheResolver.resetAppCache()
    }

    /**
     * withApiCountryReset clears Request.apiCountry after the switch, and initServers passes false
     * so the country stays set.
     */
    fun changeServer(serverSpecification: ServerSpecification, withApiCountryReset: Boolean, cacheResolver: BasicCacheResolver) {
        try {
            Request.server = serverSpecification
            Request.serverAddress = serverSpecification.address
        } catch (e: Exception) {
            val production = ServerFactory.production
            Request.server = production
            Request.serverAddress = production.address
            cacheResolver.commitSerializedObject("selected_server", production)
        }

        if (withApiCountryReset) {
            Request.apiCountry = null
        }
    }

    /**
     * This is true only when a dev server is selected and the production_dialog_dismissed flag is
     * unset or false.
     */
    fun checkIfShouldGoToProduction(cacheResolver: BasicCacheResolver): Boolean =
            cacheResolver.selectedServer.isDev && !cacheResolver.getBoolean("production_dialog_dismissed", false)
}
