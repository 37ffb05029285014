package net.quamera.customer.lib;

import net.quamera.customer.lib.connection.ServerFactory;
import net.quamera.customer.lib.connection.ServerSpecification;

public final class BuildConfig {
  public static final ServerSpecification SERVER_SPECIFICATION = ServerFactory.getProduction();
}
