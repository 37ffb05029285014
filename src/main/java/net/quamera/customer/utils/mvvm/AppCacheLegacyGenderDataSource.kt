package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.customer.impl.data.LegacyGenderDataSource

class AppCacheLegacyGenderDataSource @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
) : LegacyGenderDataSource {

    /**
     * Reads the resolver's gender on each call and maps it to the domain Gender.
     */
    override fun get(): Gender = cacheResolver.gender.toDomain()
}
