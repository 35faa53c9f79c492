package com.gardadex.systeminfo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** "Start the program": runs {@link AppSession} under Robolectric's JUnit runner, no surefire. */
public final class AppRunner {
  private AppRunner() {}

  public static void main(String[] args) {
    // same setting as surefire's argLine, in case the launcher forgot it
    System.setProperty("robolectric.usePreinstrumentedJars",
        System.getProperty("robolectric.usePreinstrumentedJars", "false"));
    Result result = new JUnitCore().run(AppSession.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
