package net.quamera.customer.data

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import net.quamera.customer.lib.data.utils.CacheModeUtils

/**
 * Hands out the app's preferences file, the same one AppCache reads and writes.
 */
@Module
object DataModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        CacheModeUtils.getPreferencesAndSetCacheModeIfNeeded(context)
}
