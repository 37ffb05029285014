package net.quamera.common.base;

public final class R {
  private R() {
  }
}
