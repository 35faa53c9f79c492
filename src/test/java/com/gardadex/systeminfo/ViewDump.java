/*
 * Renders a view tree as text, one line per view, indented two spaces per level. Each line gives
 * the class name, the id as package:id/name, the text of a TextView, bounds as [left,top
 * widthxheight] relative to the parent, and a GONE or INVISIBLE flag. Children of GONE groups are
 * left out; INVISIBLE groups still list theirs.
 */
package com.gardadex.systeminfo;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Text dump of a view tree: a screenshot-free look at the screen. */
public final class ViewDump {
  private ViewDump() {}

  public static String dump(View root) {
    StringBuilder sb = new StringBuilder();
    dump(root, 0, sb);
    return sb.toString();
  }

  private static void dump(View v, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        Resources r = v.getResources();
        sb.append(" id=").append(r.getResourcePackageName(v.getId()))
            .append(":id/").append(r.getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException e) {
        // Ids with no resource entry, such as ones from View.generateViewId, print in hex.
        sb.append(" id=0x").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView) {
      sb.append(" text=\"").append(((TextView) v).getText()).append('"');
    }
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v.getVisibility() != View.VISIBLE) {
      sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    }
    sb.append('\n');
    if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), depth + 1, sb);
      }
    }
  }
}
