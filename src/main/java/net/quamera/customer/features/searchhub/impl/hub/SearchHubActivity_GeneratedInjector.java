/*
 * Declares the hook through which a SearchHubActivity receives its injected members.
 */
package net.quamera.customer.features.searchhub.impl.hub;

public interface SearchHubActivity_GeneratedInjector {
  void injectSearchHubActivity(SearchHubActivity searchHubActivity);
}
