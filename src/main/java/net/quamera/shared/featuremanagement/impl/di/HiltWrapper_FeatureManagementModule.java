package net.quamera.shared.featuremanagement.impl.di;

/**
 * Module that re-exposes the contents of {@link FeatureManagementModule}.
 */
@dagger.Module(includes = FeatureManagementModule.class)
public final class HiltWrapper_FeatureManagementModule {}
