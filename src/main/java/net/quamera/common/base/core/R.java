package net.quamera.common.base.core;

public final class R {
  private R() {
  }
}
