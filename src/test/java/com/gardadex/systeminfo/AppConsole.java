/*
 * Runs the app interactively inside Robolectric. run() seeds the emulated device (memory, a sticky
 * battery broadcast, two sensors, codecs and a second launcher app), opens the app's own launcher
 * activity and hands control to a read-eval loop on stdin. Open activities live on a stack of
 * ActivityControllers: open pushes one, follow pushes activities the top one started in-app and
 * pops finished ones, and run destroys what is left after the loop. Each command first advances
 * the main looper by the wall time since the previous command. It then acts on the showing dialog
 * if there is one, else the top activity, and prints the resulting view tree.
 */
package com.gardadex.systeminfo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import com.gardadex.systeminfo.system.SystemScreensTest;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app's launcher Activity (from the aapt-built manifest) inside an already set-up
 * Robolectric environment and lets a person drive it from stdin. Activities that the app starts
 * are followed; back on the last one ends the session.
 */
public final class AppConsole {

  /**
   * The top entry is the activity on screen. Each entry below it was paused when the next was
   * pushed, and is resumed when that one finishes.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  public void run() throws Exception {
    StubServers.start();
    Application app = RuntimeEnvironment.getApplication();
    // the device's memory
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // 4L << 30 is 4 GiB total and 3L << 29 is 1.5 GiB available.
    memory.totalMem = 4L << 30;
    memory.availMem = 3L << 29;
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    // the device's battery, as a real system always has one sticky ACTION_BATTERY_CHANGED
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
        .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, 253).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
        .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    // its sensors, codecs and one more app
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    shadowOf(sensors).addSensor(sensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer", 2));
    shadowOf(sensors).addSensor(sensor(Sensor.TYPE_LIGHT, "Light sensor", 1));
    SystemScreensTest.codec("c2.android.aac.decoder", "audio/mp4a-latm", false);
    SystemScreensTest.codec("c2.android.aac.encoder", "audio/mp4a-latm", true);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        SystemScreensTest.app("org.example.notes", "Notes"));
    // Restricting the query to the app's package keeps the extra launcher app registered above out
    // of the result; the first match is taken.
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    if (launchers.isEmpty()) {
      throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    }
    main.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name);
    open(main);
    repl();
    // Tears down from the top, so each activity is destroyed after the ones it started.
    while (!stack.isEmpty()) {
      stack.pop().pause().stop().destroy();
    }
  }

  private static Sensor sensor(int type, String name, int version) {
    Sensor sensor = ShadowSensor.newInstance(type);
    shadowOf(sensor).setName(name);
    // Vendor and version go straight into the Sensor's private fields by reflection.
    ReflectionHelpers.setField(sensor, "mVendor", "Robolectric");
    ReflectionHelpers.setField(sensor, "mVersion", version);
    return sensor;
  }

  private Activity activity() {
    // Callers check that the stack is not empty first, since peek returns null on an empty stack.
    return stack.peek().get();
  }

  /** The dialog on top of the activity, if one is showing. */
  private static Dialog dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    // ShadowDialog keeps returning the latest dialog even after it is dismissed, so only a showing
    // one counts.
    return d != null && d.isShowing() ? d : null;
  }

  /** The screen: the showing dialog's window, else the activity's. */
  private View root() {
    return (dialog() != null ? dialog().getWindow() : activity().getWindow()).getDecorView();
  }

  private void open(Intent intent) throws Exception {
    // The intent needs an explicit component; follow only passes intents whose component is set.
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    if (!stack.isEmpty()) {
      // Pausing the current activity first leaves only the new top resumed.
      stack.peek().pause();
    }
    // setup drives the new activity through create, start, post-create, resume and visible; idle
    // then runs what those steps posted.
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    idle();
    System.out.println("Started " + cls.getName() + " (\"" + activity().getTitle() + "\")");
    System.out.print(ViewDump.dump(activity().getWindow().getDecorView()));
  }

  /** Follows what the current activity did: an activity it started, or its finish. */
  private void follow() throws Exception {
    // getNextStartedActivity consumes one recorded intent, so at most one started activity is
    // followed per command.
    Intent next = shadowOf(activity()).getNextStartedActivity();
    // Only an explicit intent into the app's own package is opened here; any other is just
    // printed.
    if (next != null && next.getComponent() != null
        && next.getComponent().getPackageName().equals(activity().getPackageName())) {
      open(next);
    } else if (next != null) {
      System.out.println("started outside the app: " + next);
    }
    // Loops so that a chain of finishing activities is unwound. When the last one goes, the stack
    // empties and repl stops.
    while (!stack.isEmpty() && activity().isFinishing()) {
      System.out.println("finished " + activity().getClass().getName());
      stack.pop().pause().stop().destroy();
      if (!stack.isEmpty()) {
        stack.peek().resume();
        idle();
      }
    }
  }

  private void repl() throws Exception {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    long last = System.nanoTime();
    System.out.println("commands: dump | click ID-or-TEXT | back | menu ID | type ID TEXT | shot FILE | quit");
    while (!stack.isEmpty()) {
      System.out.print("> ");
      System.out.flush();
      String line = in.readLine();
      if (line == null || line.trim().equals("quit")) {
        break;
      }
      long now = System.nanoTime();
      long elapsed = now - last;
      last = now;
      // The limit of 3 keeps the rest of the line in w[2], so type can enter text with spaces.
      String[] w = line.trim().split("\\s+", 3);
      try {
        // the device's clock runs on while the user reads and types
        shadowOf(getMainLooper()).idleFor(Duration.ofNanos(elapsed));
        switch (w[0]) {
          // A blank line only advances the clock, and it also skips the dump printed at the end of
          // the loop.
          case "":
            break;
          case "dump":
            System.out.print(ViewDump.dump(root()));
            break;
          case "click":
            // The argument is taken from the trimmed line after the word click, so a label with
            // spaces such as Kernel info stays whole.
            System.out.println("performClick: " + click(target(line.trim().substring(5).trim())));
            break;
          case "back":
            // A showing dialog gets the back press before the activity does.
            if (dialog() != null) {
              dialog().onBackPressed();
            } else {
              activity().onBackPressed();
            }
            break;
          case "menu":
            // clickMenuItem dispatches the item with this id to the activity's options-menu
            // handling and returns whether it was handled.
            System.out.println("menu item handled: " + shadowOf(activity()).clickMenuItem(id(w[1])));
            break;
          case "type":
            ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : "");
            break;
          case "shot":
            System.out.println("wrote " + screenshot(new File(w.length > 1 ? w[1] : "screen.png")));
            break;
          default:
            System.out.println("unknown command: " + w[0]);
        }
        // Running posted work before follow lets a startActivity or finish that a click posts show
        // up in the same command.
        idle();
        follow();
      } catch (RuntimeException e) {
        System.out.println("error: " + e);
      }
      if (!stack.isEmpty() && !w[0].equals("dump") && !w[0].isEmpty()) {
        System.out.print(ViewDump.dump(root()));
      }
    }
  }

  private static void idle() {
    shadowOf(getMainLooper()).idle();
  }

  private int id(String name) {
    int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
    // Falls back to the framework's own ids, such as android.R.id.summary under the name summary.
    // A result of 0 means neither package has the name.
    if (id == 0) {
      id = activity().getResources().getIdentifier(name, "id", "android");
    }
    return id;
  }

  private View view(String name) {
    int id = id(name);
    View v = id == 0 ? null : root().findViewById(id);
    if (v == null) {
      throw new IllegalArgumentException("no view with id " + name + " on screen");
    }
    return v;
  }

  /** A tab's label selects its tab (Robolectric's TabHost gives the labels no listener). */
  private static boolean click(View v) {
    // Checks each ancestor whose parent is a TabHost against that host's tab indicators, read by
    // reflection from the shadow's tabSpecs field. A match selects that tab by index; otherwise
    // the view gets an ordinary performClick.
    for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
      if (c.getParent() instanceof TabHost) {
        TabHost host = (TabHost) c.getParent();
        List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(host), "tabSpecs");
        for (int i = 0; i < specs.size(); i++) {
          if (shadowOf(specs.get(i)).getIndicatorAsView() == c) {
            host.setCurrentTab(i);
            return true;
          }
        }
      }
    }
    return v.performClick();
  }

  /** A view by id, else the clickable view (or row) around the shown text. */
  private View target(String what) {
    // An id that names a view on screen takes precedence over a label with the same text.
    if (id(what) != 0 && root().findViewById(id(what)) != null) {
      return root().findViewById(id(what));
    }
    View text = findText(root(), what);
    if (text == null) {
      throw new IllegalArgumentException("nothing on screen with id or text " + what);
    }
    View v = text;
    // Climbs to the nearest clickable ancestor; if none is clickable, the text view itself is
    // returned.
    while (!v.isClickable() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    return v.isClickable() ? v : text;
  }

  private static View findText(View v, String text) {
    // A view that is not VISIBLE hides its whole subtree from the search.
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Children are searched last first, so among overlapping siblings the one drawn on top is
      // found.
      for (int i = g.getChildCount() - 1; i >= 0; i--) {
        View found = findText(g.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private String screenshot(File file) throws Exception {
    View decor = root();
    // The bitmap takes the root view's laid-out size and the view draws itself into it, so a shot
    // taken while a dialog shows holds only the dialog window.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsolutePath();
  }
}
