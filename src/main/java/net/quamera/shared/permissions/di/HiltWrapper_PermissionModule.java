package net.quamera.shared.permissions.di;

/**
 * Module that re-exposes the contents of {@link PermissionModule}.
 */
@dagger.Module(includes = PermissionModule.class)
public final class HiltWrapper_PermissionModule {}
