/*
 * Declares one method through which a WhatActivity instance is handed over for member injection.
 */
package net.quamera.customer.features.searchhub.impl.what;

public interface WhatActivity_GeneratedInjector {
  void injectWhatActivity(WhatActivity whatActivity);
}
