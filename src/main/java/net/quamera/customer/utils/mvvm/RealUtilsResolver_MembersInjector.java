/*
 * Fills five deferred-dependency fields on an already constructed RealUtilsResolver. The injector
 * keeps one provider per field; injectMembers() wraps each in a DoubleCheck lazy and hands it to a
 * matching static setter that writes the field directly. No dependency is resolved during
 * injection; each is created only when the resolver first calls get() on its Lazy. The instance
 * must exist before injectMembers() runs, since nothing here constructs it.
 */
package net.quamera.customer.utils.mvvm;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator;
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSessionHolder;
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository;
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository;
import net.quamera.customer.mvvm.photoviewer.PhotoViewerRepository;

public final class RealUtilsResolver_MembersInjector implements MembersInjector<RealUtilsResolver> {
  private final Provider<BusinessDetailsSessionHolder> businessDetailsSessionHolderProvider;

  private final Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider;

  private final Provider<InTouchRepository> inTouchRepositoryProvider;

  private final Provider<PhotoViewerRepository> photoViewerRepositoryProvider;

  private final Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider;

  /**
   * Private, so instances come only from create(); all five providers must be supplied, and they
   * are stored as given.
   */
  private RealUtilsResolver_MembersInjector(
      Provider<BusinessDetailsSessionHolder> businessDetailsSessionHolderProvider,
      Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider,
      Provider<PhotoViewerRepository> photoViewerRepositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider) {
    this.businessDetailsSessionHolderProvider = businessDetailsSessionHolderProvider;
    this.businessDetailsCoordinatorProvider = businessDetailsCoordinatorProvider;
    this.inTouchRepositoryProvider = inTouchRepositoryProvider;
    this.photoViewerRepositoryProvider = photoViewerRepositoryProvider;
    this.pendingReviewsRepositoryProvider = pendingReviewsRepositoryProvider;
  }

  @Override
  public void injectMembers(RealUtilsResolver instance) {
    // Each injection wraps its provider in a new DoubleCheck lazy, so the first get() on that Lazy
    // calls the provider once and later reads return the cached value, even from several threads;
    // separate RealUtilsResolver instances receive separate Lazy objects and do not share cached
    // results.
    injectBusinessDetailsSessionHolderProvider(instance, DoubleCheck.lazy(businessDetailsSessionHolderProvider));
    injectBusinessDetailsCoordinatorProvider(instance, DoubleCheck.lazy(businessDetailsCoordinatorProvider));
    injectInTouchRepositoryProvider(instance, DoubleCheck.lazy(inTouchRepositoryProvider));
    injectPhotoViewerRepositoryProvider(instance, DoubleCheck.lazy(photoViewerRepositoryProvider));
    injectPendingReviewsRepositoryProvider(instance, DoubleCheck.lazy(pendingReviewsRepositoryProvider));
  }

  /**
   * Returns the injector typed as the MembersInjector interface rather than the concrete class.
   */
  public static MembersInjector<RealUtilsResolver> create(
      Provider<BusinessDetailsSessionHolder> businessDetailsSessionHolderProvider,
      Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider,
      Provider<PhotoViewerRepository> photoViewerRepositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider) {
    return new RealUtilsResolver_MembersInjector(businessDetailsSessionHolderProvider, businessDetailsCoordinatorProvider, inTouchRepositoryProvider, photoViewerRepositoryProvider, pendingReviewsRepositoryProvider);
  }

  /**
   * Writes the field directly, so RealUtilsResolver must keep it non-private and reachable from
   * this package; a later call simply overwrites the earlier Lazy.
   */
  public static void injectBusinessDetailsSessionHolderProvider(RealUtilsResolver instance,
      Lazy<BusinessDetailsSessionHolder> businessDetailsSessionHolderProvider) {
    instance.businessDetailsSessionHolderProvider = businessDetailsSessionHolderProvider;
  }

  public static void injectBusinessDetailsCoordinatorProvider(RealUtilsResolver instance,
      Lazy<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider) {
    instance.businessDetailsCoordinatorProvider = businessDetailsCoordinatorProvider;
  }

  /**
   * Can be called on its own to replace just this Lazy, leaving the other four fields untouched.
   */
  public static void injectInTouchRepositoryProvider(RealUtilsResolver instance,
      Lazy<InTouchRepository> inTouchRepositoryProvider) {
    instance.inTouchRepositoryProvider = inTouchRepositoryProvider;
  }

  public static void injectPhotoViewerRepositoryProvider(RealUtilsResolver instance,
      Lazy<PhotoViewerRepository> photoViewerRepositoryProvider) {
    instance.photoViewerRepositoryProvider = photoViewerRepositoryProvider;
  }

  /**
   * Last field set by injectMembers(); the five writes touch separate fields and read nothing, so
   * their order carries no meaning.
   */
  public static void injectPendingReviewsRepositoryProvider(RealUtilsResolver instance,
      Lazy<PendingReviewsRepository> pendingReviewsRepositoryProvider) {
    instance.pendingReviewsRepositoryProvider = pendingReviewsRepositoryProvider;
  }
}
