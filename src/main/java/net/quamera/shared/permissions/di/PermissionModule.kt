/*
 * Dagger module that binds PermissionChecker to RealPermissionChecker, so injecting the interface
 * yields the context-backed implementation.
 */
package net.quamera.shared.permissions.di

import dagger.Binds
import dagger.Module
import net.quamera.shared.permissions.checker.PermissionChecker
import net.quamera.shared.permissions.checker.RealPermissionChecker

@Module
abstract class PermissionModule {
    @Binds
    abstract fun bindPermissionChecker(
        real: RealPermissionChecker,
    ): PermissionChecker
}
