package com.obviro.fingerprint.heartbeat.scanner.prank.free;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
