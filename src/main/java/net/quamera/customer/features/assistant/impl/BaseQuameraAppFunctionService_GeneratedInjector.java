/*
 * Declares the hook through which a BaseQuameraAppFunctionService instance receives its injected
 * fields.
 */
package net.quamera.customer.features.assistant.impl;

public interface BaseQuameraAppFunctionService_GeneratedInjector {
  void injectBaseQuameraAppFunctionService(BaseQuameraAppFunctionService baseQuameraAppFunctionService);
}
