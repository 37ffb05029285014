package io.github.om252345.composemeshgradient;

public final class R {
  private R() {
  }
}
