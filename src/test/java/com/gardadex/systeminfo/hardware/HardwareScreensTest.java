/*
 * Checks the Hardware screens of MainActivity: SoC, Hardware info, Battery, Sensors, Thermal and
 * Network. Each test seeds device state through Robolectric shadows and starts MainActivity with
 * start, which keeps its controller in a static field so the test can later pause or resume it. It
 * then reaches a screen by tapping Hardware and then the screen's label. idle advances the paused
 * main looper's clock, which drives the once-a-second refreshes; find, summary and texts read what
 * the preference rows show.
 */
package com.gardadex.systeminfo.hardware;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.common.widget.UpdatablePreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.network.callbacks.NetworkIpCallback;
import app.tick.TickHandler;
import com.gardadex.systeminfo.hardware.network.NetworkFragment;
import com.gardadex.systeminfo.network.data.MyIpAddrVO;
import okhttp3.ResponseBody;
import retrofit2.Response;
import g.c.b.b.f.a.y21;

@RunWith(RobolectricTestRunner.class)
public class HardwareScreensTest {

  /**
   * Holds the controller of the latest start; tests pause and resume through it.
   */
  static ActivityController<MainActivity> controller;

  static MainActivity start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle(0);
    return controller.get();
  }

  static void idle(long millis) {
    // Advances the main looper's clock by millis and runs whatever falls due, so idle(0) runs only
    // tasks already due.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Clicks the row (or clickable view) around a shown text, as a user would. */
  public static void tap(Activity activity, String text) {
    View v = find(activity.getWindow().getDecorView(), text);
    assertNotNull("no " + text + " on screen", v);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    // Unlike NavigationTest.tap, this searches the whole window and climbs to the nearest
    // clickable view; if nothing is clickable, the root gets the click.
    v.performClick();
    idle(0);
  }

  static View find(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
    if (v instanceof ViewGroup) {
      // Searches the last child first, so the topmost of overlapping views is found before those
      // under it.
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The summary shown on the row titled so. */
  public static String summary(Activity activity, String title) {
    // Assumes the row's title view and summary view share a parent, so the summary is found next
    // to the title.
    View row = (View) find(activity.getWindow().getDecorView(), title).getParent();
    return String.valueOf(((TextView) row.findViewById(android.R.id.summary)).getText());
  }

  /** The texts of the shown views with this id, in screen order. */
  public static List<String> texts(View v, int id, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) return out;
    // Any visible view with this id must be a TextView. It is added before its children, so the
    // list is in depth-first order.
    if (v.getId() == id) out.add(String.valueOf(((TextView) v).getText()));
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
    }
    return out;
  }

  static String text(Activity activity, int id) {
    return String.valueOf(((TextView) activity.findViewById(id)).getText());
  }

  static void memory(long total, long avail) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.totalMem = total;
    info.availMem = avail;
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
  }

  @Test
  public void socShowsCoresClocksGovernorAndStoredGpu() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("pref_key_gl_vendor", "ACME").putString("pref_key_gl_version", "OpenGL ES 3.2").apply();
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "SoC");
    // The Cores row must equal whatever y21.c() returns; a clock row accepts either a MHz value or
    // Not available.
    assertEquals(String.valueOf(y21.c()), summary(activity, "Cores"));
    assertTrue(summary(activity, "Core 0 clock").matches("\\d+ MHz|Not available"));
    assertNotNull(find(activity.getWindow().getDecorView(), "CPU governor"));
    assertEquals("ACME", summary(activity, "GPU vendor"));
    assertEquals("OpenGL ES 3.2", summary(activity, "OpenGL ES"));
  }

  /**
   * A Robolectric shadow that makes y21.c() return 20. instrumentedPackages lets Robolectric
   * instrument that package so the shadow applies.
   */
  @Implements(y21.class)
  public static class ManyCores {
    @Implementation
    public static int c() {
      return 20;
    }
  }

  @Test
  @Config(shadows = ManyCores.class, instrumentedPackages = "g.c.b.b.f.a")
  public void socWithMoreThan16CoresKeepsAll16ClockRows() {
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "SoC");
    assertEquals("20", summary(activity, "Cores"));
    // With 20 cores reported, the last clock row checked is Core 15, i.e. 16 rows counting from
    // Core 0.
    assertNotNull(find(activity.getWindow().getDecorView(), "Core 15 clock"));
    // Two more seconds of scheduled work run with 20 cores, so an exception in a later refresh
    // fails the test.
    idle(2000);
  }

  @Test
  public void hardwareInfoShowsTheDeviceAndRefreshesMemoryEachSecond() {
    ShadowBuild.setModel("Pixel 9");
    ShadowBuild.setBrand("google");
    // 8 GiB total and 2 GiB available, which the screen shows as 25%.
    memory(8L << 30, 2L << 30);
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "Hardware info");
    assertEquals("Pixel 9", summary(activity, "Model"));
    assertEquals("google", summary(activity, "Brand"));
    assertEquals(Formatter.formatShortFileSize(activity, 8L << 30), summary(activity, "Total memory"));
    assertEquals(Formatter.formatShortFileSize(activity, 2L << 30) + " (25%)", summary(activity, "Available memory"));
    assertEquals("mdpi", summary(activity, "Density qualifier"));

    // 4 of 8 GiB gives 50% once one second of refresh has run.
    memory(8L << 30, 4L << 30);
    idle(1000);
    assertTrue(summary(activity, "Available memory").endsWith("(50%)"));
    // While paused, 6 of 8 GiB (75%) must not reach the screen even after 3 s.
    controller.pause();
    memory(8L << 30, 6L << 30);
    idle(3000);
    assertTrue(summary(activity, "Available memory").endsWith("(50%)"));
  }

  @Test
  public void tickRunsOnceASecondWhileResumedWithOneLoopAfterPauseAndResume() {
    final int[] ticks = {0};
    UpdatablePreferenceFragment fragment = new UpdatablePreferenceFragment();
    fragment.tickHandler = new TickHandler(() -> ticks[0]++);
    // The counts asserted below work out as follows. 3 after 2000 ms means one count each at 0,
    // 1000 and 2000 ms. After B() and 500 ms, C() plus 3000 ms add 4, for 7. After the last B(),
    // 5000 ms add none.
    fragment.C();
    idle(2000);
    assertEquals(3, ticks[0]);
    fragment.B();
    idle(500);
    fragment.C();
    idle(3000);
    assertEquals(7, ticks[0]);
    fragment.B();
    idle(5000);
    assertEquals(7, ticks[0]);
  }

  @Test
  public void batteryShowsTheStickyBroadcastWhileResumed() {
    Context app = RuntimeEnvironment.getApplication();
    // Temperature 253 and voltage 4100 are expected as 25.3 °C and 4100 mV, so the temperature
    // extra is read in tenths of a degree.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        .putExtra(BatteryManager.EXTRA_LEVEL, 80)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, 253)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
        .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "Battery");
    int[] ids = {com.gardadex.systeminfo.R.id.battery_health_txt, com.gardadex.systeminfo.R.id.battery_level_txt,
        com.gardadex.systeminfo.R.id.battery_status_txt, com.gardadex.systeminfo.R.id.battery_power_source_txt,
        com.gardadex.systeminfo.R.id.battery_temperature_txt, com.gardadex.systeminfo.R.id.battery_voltage_txt,
        com.gardadex.systeminfo.R.id.battery_technology_txt};
    String[] expected = {"Good", "80%", "Charging", "USB", "25.3 °C", "4100 mV", "Li-ion"};
    for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(activity, ids[i]));

    // A new sticky broadcast while paused must not change the level; resuming then shows 50%.
    controller.pause();
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
    idle(0);
    assertEquals("80%", text(activity, ids[1]));
    controller.resume();
    idle(0);
    assertEquals("50%", text(activity, ids[1]));
    // The replacing broadcast carries no plugged extra, and the power source then reads Battery.
    assertEquals("Battery", text(activity, ids[3]));
  }

  @Test
  public void sensorsListEachSensorsNameVendorAndVersion() {
    SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sensor).setName("Accel X1");
    // Vendor and version are written into the Sensor's private fields by reflection.
    ReflectionHelpers.setField(sensor, "mVendor", "ACME");
    ReflectionHelpers.setField(sensor, "mVersion", 3);
    shadowOf(manager).addSensor(sensor);
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "Sensors");
    assertEquals("ACME", text(activity, com.gardadex.systeminfo.R.id.sensor_list_item_vendor_txt));
    assertEquals("Accel X1", text(activity, com.gardadex.systeminfo.R.id.sensor_list_item_name_txt));
    assertEquals("3", text(activity, com.gardadex.systeminfo.R.id.sensor_list_item_version_txt));
  }

  @Test
  public void thermalListsTheHostsZonesScaledToDegrees() throws Exception {
    List<String> expected = new ArrayList<>();
    // The expected list is built from the host's own thermal zone files, so it matches whatever
    // machine runs the test; it is empty where no zone exists.
    for (int zone = 0; new File("/sys/devices/virtual/thermal/thermal_zone" + zone).exists(); zone++) {
      String temp = y21.c("/sys/devices/virtual/thermal/thermal_zone" + zone + "/temp");
      // Zones whose value is missing, empty or at most 10 are left out.
      if (temp == null || temp.isEmpty() || Float.parseFloat(temp) <= 10) continue;
      float value = Float.parseFloat(temp);
      // Values with 3 to 8 integer digits are scaled down to two integer digits. For example,
      // 45000 has 5 digits and becomes 45.0, 450 becomes 45.0, and 35 stays 35.0.
      int digits = String.valueOf((long) value).length();
      float scaled = digits < 3 || digits > 8 ? value : value / (float) Math.pow(10, digits - 2);
      expected.add(String.format("%.1f °C", scaled));
    }
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "Thermal");
    View list = activity.findViewById(com.gardadex.systeminfo.R.id.thermal_recycler_view);
    assertEquals(expected, texts(list, android.R.id.summary, new ArrayList<>()));
  }

  @Test
  public void networkShowsThePublicIpFromTheServer() throws Exception {
    // The public-IP lookup goes to this server, which the test expects to answer with the loopback
    // address.
    appserver.AppServer.start();
    MainActivity activity = start();
    tap(activity, "Hardware");
    tap(activity, "Network");
    // Polls up to 100 times 50 ms, about 5 s, idling the looper so the network callback can update
    // the row.
    for (int i = 0; i < 100 && !"127.0.0.1".equals(summary(activity, "Public IP address")); i++) {
      Thread.sleep(50);
      idle(0);
    }
    assertEquals("127.0.0.1", summary(activity, "Public IP address"));
    assertEquals("GSM", summary(activity, "Phone type"));

    // a refused call or a non-2xx answer leaves the row as it is
    NetworkIpCallback callback = new NetworkIpCallback((NetworkFragment) activity.h().b(com.gardadex.systeminfo.R.id.fragment_container));
    callback.onFailure(null, new IOException("Connection refused"));
    callback.onResponse(null, Response.<MyIpAddrVO>error(500, ResponseBody.create(null, "{}")));
    assertEquals("127.0.0.1", summary(activity, "Public IP address"));
  }
}
