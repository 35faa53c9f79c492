package com.gardadex.systeminfo;

/** Starts the stand-in servers of stubs/ on loopback (each start is idempotent). */
public final class StubServers {
  private StubServers() {}

  public static void start() throws Exception {
    appserver.AppServer.start();
    adserver.AdServer.start();
  }
}
