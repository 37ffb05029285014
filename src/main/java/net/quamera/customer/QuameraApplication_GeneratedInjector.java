/*
 * One method injects a QuameraApplication; SingletonC implements this interface, so Dagger
 * supplies it.
 */
package net.quamera.customer;

public interface QuameraApplication_GeneratedInjector {
  void injectQuameraApplication(QuameraApplication quameraApplication);
}
