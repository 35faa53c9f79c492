/*
 * Opens screens of MainActivity under Robolectric and checks the texts they show. Each test first
 * loads fake device state into Robolectric's shadows (the package manager, ShadowBuild,
 * ShadowMediaCodecList), then uses open to reach a screen by tapping a menu and then a row, and
 * reads the result through summary or shown. Some expectations come from the host JVM and
 * operating system rather than from fakes: the uname output, /proc/mounts, the PATH variable and
 * Java system properties. This works because Robolectric runs the app code in the same process and
 * on the same machine as the test.
 */
package com.gardadex.systeminfo.system;

import static com.gardadex.systeminfo.hardware.HardwareScreensTest.summary;
import static com.gardadex.systeminfo.hardware.HardwareScreensTest.tap;
import static com.gardadex.systeminfo.hardware.HardwareScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.FullTextFragment;
import com.gardadex.systeminfo.system.codecs.CodecListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemScreensTest {

  /**
   * Taps run only after idle(0), so work that the new activity posted to the main looper during
   * setup has already run. Then the menu entry is tapped, and after it the row; that order matters
   * because the row is looked up by its text once the menu is open.
   */
  static MainActivity open(String menu, String row) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(0);
    tap(activity, menu);
    tap(activity, row);
    return activity;
  }

  /**
   * Runs the main-looper tasks that are due within the next millis of Robolectric's clock, which
   * also moves that clock forward. With 0 it runs only what is already due.
   */
  static void idle(long millis) {
    ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  /**
   * The search starts at the decor view, so it covers every view in the window and not only the
   * current fragment; a new empty list is passed each time so results never pile up between calls.
   */
  static List<String> shown(MainActivity activity, int id) {
    return texts(activity.getWindow().getDecorView(), id, new ArrayList<>());
  }

  /**
   * The application's package manager; tests wrap it in shadowOf to install fake packages,
   * features and launcher entries before a screen is opened.
   */
  static PackageManager pm() {
    return RuntimeEnvironment.getApplication().getPackageManager();
  }

  @Test
  public void androidInfoShowsReleaseApiCodenameAndPlayServices() {
    // Only packageName and versionName are set; the test expects versionName to appear unchanged
    // as the Google Play services summary.
    PackageInfo gms = new PackageInfo();
    gms.packageName = "com.google.android.gms";
    gms.versionName = "24.1.2";
    shadowOf(pm()).installPackage(gms);
    MainActivity activity = open("System", "Android info");
    assertEquals(Build.VERSION.RELEASE, summary(activity, "Android version"));
    assertEquals("35", summary(activity, "API level"));
    assertEquals("VANILLA_ICE_CREAM", summary(activity, "Codename"));
    assertEquals("24.1.2", summary(activity, "Google Play services"));
  }

  @Test
  public void developerInfoShowsBuildSortedFeaturesAndNoAdvertisingId() throws Exception {
    ShadowBuild.setType("user");
    ShadowBuild.setTags("release-keys");
    // A feature whose name is null is added between the two named ones. The expected text below
    // shows that it must be left out and that the rest must be sorted.
    for (String name : new String[] {"android.hardware.wifi", null, "android.hardware.camera"}) {
      FeatureInfo feature = new FeatureInfo();
      feature.name = name;
      shadowOf(pm()).addSystemAvailableFeature(feature);
    }
    MainActivity activity = open("System", "Android developer info");
    assertEquals("user", summary(activity, "Build type"));
    assertEquals("release-keys", summary(activity, "Build tags"));
    // Worked case: the features were added as wifi, null, camera. The expected result drops null,
    // sorts to camera, wifi, and joins them with one newline.
    assertEquals("android.hardware.camera\nandroid.hardware.wifi", summary(activity, "System features"));
    // The Advertising ID is filled in later, so the test polls up to 100 times. Each try sleeps 20
    // ms and then runs due looper tasks, which gives about 2 s in all before the final check.
    for (int i = 0; i < 100 && summary(activity, "Advertising ID").isEmpty(); i++) {
      Thread.sleep(20);
      idle(0);
    }
    assertEquals("Unavailable", summary(activity, "Advertising ID"));
  }

  @Test
  public void kernelShowsUnameRootAppAndTickingUptime() throws Exception {
    // Installing only this package name, with no other fake root signs, is the state in which the
    // screen is expected to show "true" for root access.
    PackageInfo magisk = new PackageInfo();
    magisk.packageName = "com.topjohnwu.magisk";
    shadowOf(pm()).installPackage(magisk);
    MainActivity activity = open("System", "Kernel info");
    // The command runs on the host machine, the same one the app code runs on here, so its trimmed
    // output is the value the Release row must match.
    InputStream uname = Runtime.getRuntime().exec("uname -r").getInputStream();
    assertEquals(new String(uname.readAllBytes()).trim(), summary(activity, "Release"));
    assertEquals("true", summary(activity, "Root access"));
    String before = summary(activity, "Uptime");
    // Moving the looper clock 61 s forward runs any update scheduled in that time. The assertion
    // compares the two uptime strings as text, and its message shows both values if it fails.
    idle(61000);
    assertTrue(before + " then " + summary(activity, "Uptime"), summary(activity, "Uptime").compareTo(before) > 0);
  }

  /**
   * Builds a launcher entry that the screen can label and open. The activity name is the package
   * plus ".Main", and the label is set as a non-localized label, so no resources are needed to
   * load it.
   */
  public static ResolveInfo app(String pkg, String label) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = pkg;
    info.activityInfo.name = pkg + ".Main";
    info.nonLocalizedLabel = label;
    return info;
  }

  @Test
  public void installedAppsAreSortedByLabelAndATapOpensTheirDetails() {
    // The entries are registered against this exact MAIN/LAUNCHER intent, so they are returned
    // only when the screen queries with an equal intent.
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(pm()).addResolveInfoForIntent(launcher, app("org.b", "banana"));
    shadowOf(pm()).addResolveInfoForIntent(launcher, app("org.a", "Apple"));
    shadowOf(pm()).addResolveInfoForIntent(launcher, app("org.c", "cherry"));
    MainActivity activity = open("System", "Installed apps");
    List<String> names = shown(activity, R.id.package_list_item_name_txt);
    // They were added as banana, Apple, cherry, so insertion order alone would fail these checks;
    // the screen must sort by label.
    assertTrue(names.toString(), names.indexOf("Apple") < names.indexOf("banana"));
    assertTrue(names.toString(), names.indexOf("banana") < names.indexOf("cherry"));
    tap(activity, "cherry");
    // Robolectric records started activities instead of launching them, so the detail intent is
    // read back here; its data is "package:" plus the package of the tapped entry.
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
    assertEquals("package:org.c", details.getDataString());
  }

  @Test
  public void directoryInfoShowsTheThirteenPaths() {
    MainActivity activity = open("System", "Directory info");
    assertEquals("/system", summary(activity, "Root"));
    assertEquals("/data", summary(activity, "Data"));
    assertTrue(summary(activity, "Ringtones").endsWith("/Ringtones"));
    // Counts every summary in the window that starts with "/", so any other absolute path shown on
    // this screen would change the count.
    assertEquals(13, shown(activity, android.R.id.summary).stream().filter(s -> s.startsWith("/")).count());
  }

  @Test
  public void mountInfoShowsEachMountOfProcMounts() throws Exception {
    List<String> devices = new ArrayList<>();
    // Reads the host's /proc/mounts, which exists only on Linux; elsewhere FileReader throws and
    // the test fails before the screen is opened.
    try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
      for (String line; (line = reader.readLine()) != null; ) {
        // Lines with fewer than six space-separated fields are skipped, and the device is the
        // first field; the screen must list the same devices, in the same order, with the same
        // prefix.
        if (line.split(" ").length >= 6) devices.add("Device: " + line.split(" ")[0]);
      }
    }
    MainActivity activity = open("System", "Mount info");
    assertEquals(devices, shown(activity, R.id.device_txt));
    assertTrue(shown(activity, R.id.total_space_txt).size() > 0);
  }

  /**
   * Registers an audio codec of the given MIME type at 44100 Hz and 2 channels. The encoder flag
   * is set on both the codec info and its capabilities so that they agree.
   */
  public static void codec(String name, String mime, boolean encoder) {
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat(mime, 44100, 2)).setIsEncoder(encoder).build())
        .build());
  }

  @Test
  public void codecTabsListDecodersThenEncodersAndRestoreTheTab() {
    codec("c2.acme.aac.decoder", "audio/mp4a-latm", false);
    codec("c2.acme.aac.encoder", "audio/mp4a-latm", true);
    MainActivity main = open("System", "Codecs");
    // Tapping Codecs starts CodecListActivity instead of showing a fragment, so the recorded
    // intent is used to build that activity by hand.
    Intent started = shadowOf(main).getNextStartedActivity();
    ActivityController<CodecListActivity> controller = Robolectric.buildActivity(CodecListActivity.class, started).setup();
    idle(0);
    CodecListActivity activity = controller.get();
    List<String> names = texts(activity.getWindow().getDecorView(), R.id.codec_list_item_name_txt, new ArrayList<>());
    assertEquals(Arrays.asList("c2.acme.aac.decoder"), names);
    assertEquals(Arrays.asList("audio/mp4a-latm"),
        texts(activity.getWindow().getDecorView(), R.id.codec_list_item_supported_type_txt, new ArrayList<>()));

    ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
    // The first tab showed only the decoder; after switching to the second tab and running the
    // looper, only the encoder must be listed.
    idle(0);
    assertEquals(Arrays.asList("c2.acme.aac.encoder"),
        texts(activity.getWindow().getDecorView(), R.id.codec_list_item_name_txt, new ArrayList<>()));

    // The state is saved while tab 1 is selected. Building a new activity from the same intent
    // with that bundle must select tab 1 again, not the default first tab.
    Bundle state = new Bundle();
    controller.saveInstanceState(state);
    CodecListActivity restored = Robolectric.buildActivity(CodecListActivity.class, started).setup(state).get();
    idle(0);
    assertEquals(1, ((TabHost) restored.findViewById(android.R.id.tabhost)).getCurrentTab());
  }

  @Test
  public void deviceCodecsListsEveryCodec() {
    codec("c2.acme.aac.decoder", "audio/mp4a-latm", false);
    codec("c2.acme.aac.encoder", "audio/mp4a-latm", true);
    MainActivity activity = open("Device", "Codecs");
    // Unlike the tabbed System screen, this screen lists decoders and encoders together, in the
    // order they were registered.
    assertEquals(Arrays.asList("c2.acme.aac.decoder", "c2.acme.aac.encoder"), shown(activity, R.id.codec_list_item_name_txt));
  }

  @Test
  public void propertiesAndEnvironmentShowFullTextAndAFailedCommandShowsNothing() {
    MainActivity activity = open("System", "Environment variables");
    // The expected text is built from the test JVM's own environment, which is the same process
    // the app code reads.
    assertTrue(shown(activity, R.id.full_text_txt).get(0).contains("PATH=" + System.getenv("PATH")));
    // Recreated by the system, as after a rotation: through the no-argument constructor.
    Fragment shownText = activity.h().b(R.id.fragment_container);
    FullTextFragment recreated =
        (FullTextFragment) Fragment.a(activity, shownText.getClass().getName(), shownText.arguments);
    new f.k.d.a(activity.h()).a(R.id.fragment_container, recreated).a((String) null).a();
    // Lets pending main-looper work run before the recreated fragment's text view is read.
    idle(0);
    assertTrue(recreated.textView.getText().toString().contains("PATH=" + System.getenv("PATH")));
    // The test relies on two back presses leading back to the list that holds the Java system
    // properties row; each press is followed by idle(0) so it takes effect first.
    activity.onBackPressed();
    idle(0);
    activity.onBackPressed();
    idle(0);
    tap(activity, "Java system properties");
    String props = shown(activity, R.id.full_text_txt).get(0);
    assertTrue(props.contains("java.version=" + System.getProperty("java.version")));
    // file.separator, java.home and user.dir must appear in this order, which matches sorting by
    // key name.
    assertTrue(props.indexOf("file.separator=") < props.indexOf("java.home="));
    assertTrue(props.indexOf("java.home=") < props.indexOf("user.dir="));
    activity.onBackPressed();
    idle(0);
    tap(activity, "Android system properties");
    // The Android system properties screen must show exactly one full-text view, and its text must
    // be empty.
    assertEquals(Arrays.asList(""), shown(activity, R.id.full_text_txt));
  }
}
