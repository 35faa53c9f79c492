package com.gardadex.systeminfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's default includes don't match its name): the app, run as a "test" so
 * that RobolectricTestRunner sets up Android. Started by {@link AppRunner}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement + PNG screenshots
public class AppSession {
  @Test
  public void run() throws Exception {
    new AppConsole().run();
  }
}
