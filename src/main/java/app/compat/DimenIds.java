/*
 * Holds named int identifiers as public static final fields on an abstract class, so callers read
 * them statically without making an instance. Fields appear in name order, their values rise in
 * that same order, and no two values repeat. Most are compile-time constants that the Java
 * compiler copies into calling code; the three fastscroll fields are not.
 */
package app.compat;

public abstract class DimenIds
{
  public static final int compat_button_inset_horizontal_material = 2131034195;
  
  public static final int compat_button_inset_vertical_material = 2131034196;
  
  public static final int compat_button_padding_horizontal_material = 2131034197;
  
  public static final int compat_button_padding_vertical_material = 2131034198;
  
  public static final int compat_control_corner_material = 2131034199;
  
  public static final int compat_notification_large_icon_max_height = 2131034200;
  
  public static final int compat_notification_large_icon_max_width = 2131034201;
  
  /**
   * Declared blank and assigned in the static block below, so this field and the next two are not
   * constant variables: callers read them from this class at run time instead of inlining the
   * number.
   */
  public static final int fastscroll_default_thickness;
  
  public static final int fastscroll_margin;
  
  public static final int fastscroll_minimum_range;
  
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034214;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131034215;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131034216;
  
  public static final int notification_action_icon_size = 2131034217;
  
  public static final int notification_action_text_size = 2131034218;
  
  public static final int notification_big_circle_margin = 2131034219;
  
  public static final int notification_content_margin_start = 2131034220;
  
  public static final int notification_large_icon_height = 2131034221;
  
  public static final int notification_large_icon_width = 2131034222;
  
  public static final int notification_main_column_padding_top = 2131034223;
  
  public static final int notification_media_narrow_margin = 2131034224;
  
  public static final int notification_right_icon_size = 2131034225;
  
  public static final int notification_right_side_padding_top = 2131034226;
  
  public static final int notification_small_icon_background_padding = 2131034227;
  
  public static final int notification_small_icon_size_as_large = 2131034228;
  
  public static final int notification_subtext_size = 2131034229;
  
  public static final int notification_top_pad = 2131034230;
  
  public static final int notification_top_pad_large_text = 2131034231;
  
  static
  {
    // Runs once during class initialization, before any outside read of these fields completes;
    // each blank final must be assigned exactly once here or the class fails to compile.
    fastscroll_default_thickness = 2131034204;
    fastscroll_margin = 2131034205;
    fastscroll_minimum_range = 2131034206;
  }
}
