package net.quamera.shared.datastore;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fragment_fast_out_extra_slow_in = 0x7f010022;
  }

  public static final class animator {
    private animator() {}

    public static int fragment_close_enter = 0x7f020005;

    public static int fragment_close_exit = 0x7f020006;

    public static int fragment_fade_enter = 0x7f020007;

    public static int fragment_fade_exit = 0x7f020008;

    public static int fragment_open_enter = 0x7f020009;

    public static int fragment_open_exit = 0x7f02000a;
  }

  public static final class attr {
    private attr() {}

    public static int alpha = 0x7f030034;

    public static int font = 0x7f030280;

    public static int fontProviderAuthority = 0x7f030282;

    public static int fontProviderCerts = 0x7f030283;

    public static int fontProviderFetchStrategy = 0x7f030285;

    public static int fontProviderFetchTimeout = 0x7f030286;

    public static int fontProviderPackage = 0x7f030287;

    public static int fontProviderQuery = 0x7f030288;

    public static int fontProviderSystemFontFamily = 0x7f030289;

    public static int fontStyle = 0x7f03028a;

    public static int fontVariationSettings = 0x7f03028b;

    public static int fontWeight = 0x7f03028c;

    public static int lStar = 0x7f03030e;

    public static int nestedScrollViewStyle = 0x7f03044b;

    public static int queryPatterns = 0x7f0304ba;

    public static int shortcutMatchRequired = 0x7f030504;

    public static int ttcIndex = 0x7f030658;
  }

  public static final class color {
    private color() {}

    public static int androidx_core_ripple_material_light = 0x7f05001c;

    public static int androidx_core_secondary_text_default_material_light = 0x7f05001d;

    public static int notification_action_color_filter = 0x7f050424;

    public static int notification_icon_bg_color = 0x7f050425;

    public static int ripple_material_light = 0x7f050457;

    public static int secondary_text_default_material_light = 0x7f05045a;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 0x7f060069;

    public static int compat_button_inset_vertical_material = 0x7f06006a;

    public static int compat_button_padding_horizontal_material = 0x7f06006b;

    public static int compat_button_padding_vertical_material = 0x7f06006c;

    public static int compat_control_corner_material = 0x7f06006d;

    public static int compat_notification_large_icon_max_height = 0x7f06006e;

    public static int compat_notification_large_icon_max_width = 0x7f06006f;

    public static int notification_action_icon_size = 0x7f060420;

    public static int notification_action_text_size = 0x7f060421;

    public static int notification_big_circle_margin = 0x7f060422;

    public static int notification_content_margin_start = 0x7f060423;

    public static int notification_large_icon_height = 0x7f060424;

    public static int notification_large_icon_width = 0x7f060425;

    public static int notification_main_column_padding_top = 0x7f060426;

    public static int notification_media_narrow_margin = 0x7f060427;

    public static int notification_right_icon_size = 0x7f060428;

    public static int notification_right_side_padding_top = 0x7f060429;

    public static int notification_small_icon_background_padding = 0x7f06042a;

    public static int notification_small_icon_size_as_large = 0x7f06042b;

    public static int notification_subtext_size = 0x7f06042c;

    public static int notification_top_pad = 0x7f06042d;

    public static int notification_top_pad_large_text = 0x7f06042e;
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background = 0x7f070340;

    public static int notification_bg = 0x7f070343;

    public static int notification_bg_low = 0x7f070344;

    public static int notification_bg_low_normal = 0x7f070345;

    public static int notification_bg_low_pressed = 0x7f070346;

    public static int notification_bg_normal = 0x7f070347;

    public static int notification_bg_normal_pressed = 0x7f070348;

    public static int notification_icon_background = 0x7f07034c;

    public static int notification_template_icon_bg = 0x7f070359;

    public static int notification_template_icon_low_bg = 0x7f07035a;

    public static int notification_tile_bg = 0x7f07035b;

    public static int notify_panel_notification_icon_bg = 0x7f07035d;
  }

  public static final class id {
    private id() {}

    public static int accessibility_action_clickable_span = 0x7f090011;

    public static int accessibility_custom_action_0 = 0x7f090012;

    public static int accessibility_custom_action_1 = 0x7f090013;

    public static int accessibility_custom_action_10 = 0x7f090014;

    public static int accessibility_custom_action_11 = 0x7f090015;

    public static int accessibility_custom_action_12 = 0x7f090016;

    public static int accessibility_custom_action_13 = 0x7f090017;

    public static int accessibility_custom_action_14 = 0x7f090018;

    public static int accessibility_custom_action_15 = 0x7f090019;

    public static int accessibility_custom_action_16 = 0x7f09001a;

    public static int accessibility_custom_action_17 = 0x7f09001b;

    public static int accessibility_custom_action_18 = 0x7f09001c;

    public static int accessibility_custom_action_19 = 0x7f09001d;

    public static int accessibility_custom_action_2 = 0x7f09001e;

    public static int accessibility_custom_action_20 = 0x7f09001f;

    public static int accessibility_custom_action_21 = 0x7f090020;

    public static int accessibility_custom_action_22 = 0x7f090021;

    public static int accessibility_custom_action_23 = 0x7f090022;

    public static int accessibility_custom_action_24 = 0x7f090023;

    public static int accessibility_custom_action_25 = 0x7f090024;

    public static int accessibility_custom_action_26 = 0x7f090025;

    public static int accessibility_custom_action_27 = 0x7f090026;

    public static int accessibility_custom_action_28 = 0x7f090027;

    public static int accessibility_custom_action_29 = 0x7f090028;

    public static int accessibility_custom_action_3 = 0x7f090029;

    public static int accessibility_custom_action_30 = 0x7f09002a;

    public static int accessibility_custom_action_31 = 0x7f09002b;

    public static int accessibility_custom_action_4 = 0x7f09002c;

    public static int accessibility_custom_action_5 = 0x7f09002d;

    public static int accessibility_custom_action_6 = 0x7f09002e;

    public static int accessibility_custom_action_7 = 0x7f09002f;

    public static int accessibility_custom_action_8 = 0x7f090030;

    public static int accessibility_custom_action_9 = 0x7f090031;

    public static int action_container = 0x7f090048;

    public static int action_divider = 0x7f09004a;

    public static int action_image = 0x7f09004b;

    public static int action_text = 0x7f090052;

    public static int actions = 0x7f090053;

    public static int async = 0x7f090085;

    public static int blocking = 0x7f0900ac;

    public static int chronometer = 0x7f09012c;

    public static int dialog_button = 0x7f0901a0;

    public static int forever = 0x7f090214;

    public static int fragment_container_view_tag = 0x7f090218;

    public static int icon = 0x7f09024c;

    public static int icon_group = 0x7f09024d;

    public static int info = 0x7f090260;

    public static int italic = 0x7f09026e;

    public static int line1 = 0x7f0902a7;

    public static int line3 = 0x7f0902a9;

    public static int normal = 0x7f090340;

    public static int notification_background = 0x7f090342;

    public static int notification_main_column = 0x7f090343;

    public static int notification_main_column_container = 0x7f090344;

    public static int right_icon = 0x7f0903c7;

    public static int right_side = 0x7f0903c8;

    public static int special_effects_controller_view_tag = 0x7f090439;

    public static int tag_accessibility_actions = 0x7f090486;

    public static int tag_accessibility_clickable_spans = 0x7f090487;

    public static int tag_accessibility_heading = 0x7f090488;

    public static int tag_accessibility_pane_title = 0x7f090489;

    public static int tag_on_apply_window_listener = 0x7f09048b;

    public static int tag_on_receive_content_listener = 0x7f09048c;

    public static int tag_on_receive_content_mime_types = 0x7f09048d;

    public static int tag_screen_reader_focusable = 0x7f09048e;

    public static int tag_state_description = 0x7f09048f;

    public static int tag_transition_group = 0x7f090491;

    public static int tag_unhandled_key_event_manager = 0x7f090492;

    public static int tag_unhandled_key_listeners = 0x7f090493;

    public static int tag_window_insets_animation_callback = 0x7f090494;

    public static int text = 0x7f0904a1;

    public static int text2 = 0x7f0904a2;

    public static int time = 0x7f0904c2;

    public static int title = 0x7f0904c7;

    public static int view_tree_lifecycle_owner = 0x7f09060f;

    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f090611;

    public static int view_tree_saved_state_registry_owner = 0x7f090612;

    public static int view_tree_view_model_store_owner = 0x7f090613;

    public static int visible_removing_fragment_view_tag = 0x7f090617;
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 0x7f0a004d;
  }

  public static final class layout {
    private layout() {}

    public static int custom_dialog = 0x7f0c0045;

    public static int notification_action = 0x7f0c00be;

    public static int notification_action_tombstone = 0x7f0c00bf;

    public static int notification_template_custom_big = 0x7f0c00c6;

    public static int notification_template_icon_group = 0x7f0c00c7;

    public static int notification_template_part_chronometer = 0x7f0c00cb;

    public static int notification_template_part_time = 0x7f0c00cc;
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 0x7f12068b;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 0x7f1302ab;

    public static int TextAppearance_Compat_Notification_Info = 0x7f1302ac;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1302ae;

    public static int TextAppearance_Compat_Notification_Time = 0x7f1302b1;

    public static int TextAppearance_Compat_Notification_Title = 0x7f1302b3;

    public static int Widget_Compat_NotificationActionContainer = 0x7f13047a;

    public static int Widget_Compat_NotificationActionText = 0x7f13047b;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] Capability;

    public static int Capability_queryPatterns = 0;

    public static int Capability_shortcutMatchRequired = 1;

    public static int[] ColorStateListItem;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily;

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] FontFamilyFont;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] Fragment;

    public static int FragmentContainerView_android_name = 0;

    public static int FragmentContainerView_android_tag = 1;

    public static int[] FragmentContainerView;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name = 0;

    public static int Fragment_android_tag = 2;

    public static int[] GradientColor;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int[] GradientColorItem;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    static {
      Capability = new int[] {
        0x7f0304ba, 0x7f030504
      };
      ColorStateListItem = new int[] {
        0x010101a5, 0x0101031f, 0x01010647, 0x7f030034, 0x7f03030e
      };
      FontFamily = new int[] {
        0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286, 0x7f030287,
        0x7f030288, 0x7f030289
      };
      FontFamilyFont = new int[] {
        0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030280,
        0x7f03028a, 0x7f03028b,
        0x7f03028c, 0x7f030658
      };
      Fragment = new int[] { 0x01010003, 0x010100d0, 0x010100d1 };
      FragmentContainerView = new int[] { 0x01010003, 0x010100d1 };
      GradientColor = new int[] {
        0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
        0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
        0x01010510, 0x01010511, 0x01010512, 0x01010513
      };
      GradientColorItem = new int[] { 0x010101a5, 0x01010514 };
    }
  }
}
