package net.quamera.shared.featuremanagement.impl;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 2130772002;

    private anim() {
    }
  }

  public static final class animator {
    public static int fragment_close_enter = 2130837509;

    public static int fragment_close_exit = 2130837510;

    public static int fragment_fade_enter = 2130837511;

    public static int fragment_fade_exit = 2130837512;

    public static int fragment_open_enter = 2130837513;

    public static int fragment_open_exit = 2130837514;

    private animator() {
    }
  }

  public static final class attr {
    public static int alpha = 2130903092;

    public static int font = 2130903680;

    public static int fontProviderAuthority = 2130903682;

    public static int fontProviderCerts = 2130903683;

    public static int fontProviderFetchStrategy = 2130903685;

    public static int fontProviderFetchTimeout = 2130903686;

    public static int fontProviderPackage = 2130903687;

    public static int fontProviderQuery = 2130903688;

    public static int fontProviderSystemFontFamily = 2130903689;

    public static int fontStyle = 2130903690;

    public static int fontVariationSettings = 2130903691;

    public static int fontWeight = 2130903692;

    public static int lStar = 2130903822;

    public static int nestedScrollViewStyle = 2130904139;

    public static int queryPatterns = 2130904250;

    public static int shortcutMatchRequired = 2130904324;

    public static int ttcIndex = 2130904664;

    private attr() {
    }
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 2131034140;

    public static int androidx_core_secondary_text_default_material_light = 2131034141;

    public static int notification_action_color_filter = 2131035172;

    public static int notification_icon_bg_color = 2131035173;

    public static int ripple_material_light = 2131035223;

    public static int secondary_text_default_material_light = 2131035226;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131099753;

    public static int compat_button_inset_vertical_material = 2131099754;

    public static int compat_button_padding_horizontal_material = 2131099755;

    public static int compat_button_padding_vertical_material = 2131099756;

    public static int compat_control_corner_material = 2131099757;

    public static int compat_notification_large_icon_max_height = 2131099758;

    public static int compat_notification_large_icon_max_width = 2131099759;

    public static int notification_action_icon_size = 2131100704;

    public static int notification_action_text_size = 2131100705;

    public static int notification_big_circle_margin = 2131100706;

    public static int notification_content_margin_start = 2131100707;

    public static int notification_large_icon_height = 2131100708;

    public static int notification_large_icon_width = 2131100709;

    public static int notification_main_column_padding_top = 2131100710;

    public static int notification_media_narrow_margin = 2131100711;

    public static int notification_right_icon_size = 2131100712;

    public static int notification_right_side_padding_top = 2131100713;

    public static int notification_small_icon_background_padding = 2131100714;

    public static int notification_small_icon_size_as_large = 2131100715;

    public static int notification_subtext_size = 2131100716;

    public static int notification_top_pad = 2131100717;

    public static int notification_top_pad_large_text = 2131100718;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 2131166016;

    public static int notification_bg = 2131166019;

    public static int notification_bg_low = 2131166020;

    public static int notification_bg_low_normal = 2131166021;

    public static int notification_bg_low_pressed = 2131166022;

    public static int notification_bg_normal = 2131166023;

    public static int notification_bg_normal_pressed = 2131166024;

    public static int notification_icon_background = 2131166028;

    public static int notification_template_icon_bg = 2131166041;

    public static int notification_template_icon_low_bg = 2131166042;

    public static int notification_tile_bg = 2131166043;

    public static int notify_panel_notification_icon_bg = 2131166045;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131296273;

    public static int accessibility_custom_action_0 = 2131296274;

    public static int accessibility_custom_action_1 = 2131296275;

    public static int accessibility_custom_action_10 = 2131296276;

    public static int accessibility_custom_action_11 = 2131296277;

    public static int accessibility_custom_action_12 = 2131296278;

    public static int accessibility_custom_action_13 = 2131296279;

    public static int accessibility_custom_action_14 = 2131296280;

    public static int accessibility_custom_action_15 = 2131296281;

    public static int accessibility_custom_action_16 = 2131296282;

    public static int accessibility_custom_action_17 = 2131296283;

    public static int accessibility_custom_action_18 = 2131296284;

    public static int accessibility_custom_action_19 = 2131296285;

    public static int accessibility_custom_action_2 = 2131296286;

    public static int accessibility_custom_action_20 = 2131296287;

    public static int accessibility_custom_action_21 = 2131296288;

    public static int accessibility_custom_action_22 = 2131296289;

    public static int accessibility_custom_action_23 = 2131296290;

    public static int accessibility_custom_action_24 = 2131296291;

    public static int accessibility_custom_action_25 = 2131296292;

    public static int accessibility_custom_action_26 = 2131296293;

    public static int accessibility_custom_action_27 = 2131296294;

    public static int accessibility_custom_action_28 = 2131296295;

    public static int accessibility_custom_action_29 = 2131296296;

    public static int accessibility_custom_action_3 = 2131296297;

    public static int accessibility_custom_action_30 = 2131296298;

    public static int accessibility_custom_action_31 = 2131296299;

    public static int accessibility_custom_action_4 = 2131296300;

    public static int accessibility_custom_action_5 = 2131296301;

    public static int accessibility_custom_action_6 = 2131296302;

    public static int accessibility_custom_action_7 = 2131296303;

    public static int accessibility_custom_action_8 = 2131296304;

    public static int accessibility_custom_action_9 = 2131296305;

    public static int action_container = 2131296328;

    public static int action_divider = 2131296330;

    public static int action_image = 2131296331;

    public static int action_text = 2131296338;

    public static int actions = 2131296339;

    public static int async = 2131296389;

    public static int blocking = 2131296428;

    public static int chronometer = 2131296556;

    public static int dialog_button = 2131296672;

    public static int forever = 2131296788;

    public static int fragment_container_view_tag = 2131296792;

    public static int icon = 2131296844;

    public static int icon_group = 2131296845;

    public static int info = 2131296864;

    public static int italic = 2131296878;

    public static int line1 = 2131296935;

    public static int line3 = 2131296937;

    public static int normal = 2131297088;

    public static int notification_background = 2131297090;

    public static int notification_main_column = 2131297091;

    public static int notification_main_column_container = 2131297092;

    public static int right_icon = 2131297223;

    public static int right_side = 2131297224;

    public static int special_effects_controller_view_tag = 2131297337;

    public static int tag_accessibility_actions = 2131297414;

    public static int tag_accessibility_clickable_spans = 2131297415;

    public static int tag_accessibility_heading = 2131297416;

    public static int tag_accessibility_pane_title = 2131297417;

    public static int tag_on_apply_window_listener = 2131297419;

    public static int tag_on_receive_content_listener = 2131297420;

    public static int tag_on_receive_content_mime_types = 2131297421;

    public static int tag_screen_reader_focusable = 2131297422;

    public static int tag_state_description = 2131297423;

    public static int tag_transition_group = 2131297425;

    public static int tag_unhandled_key_event_manager = 2131297426;

    public static int tag_unhandled_key_listeners = 2131297427;

    public static int tag_window_insets_animation_callback = 2131297428;

    public static int text = 2131297441;

    public static int text2 = 2131297442;

    public static int time = 2131297474;

    public static int title = 2131297479;

    public static int view_tree_lifecycle_owner = 2131297807;

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131297809;

    public static int view_tree_saved_state_registry_owner = 2131297810;

    public static int view_tree_view_model_store_owner = 2131297811;

    public static int visible_removing_fragment_view_tag = 2131297815;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131361869;

    private integer() {
    }
  }

  public static final class layout {
    public static int custom_dialog = 2131492933;

    public static int notification_action = 2131493054;

    public static int notification_action_tombstone = 2131493055;

    public static int notification_template_custom_big = 2131493062;

    public static int notification_template_icon_group = 2131493063;

    public static int notification_template_part_chronometer = 2131493067;

    public static int notification_template_part_time = 2131493068;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131887755;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131952299;

    public static int TextAppearance_Compat_Notification_Info = 2131952300;

    public static int TextAppearance_Compat_Notification_Line2 = 2131952302;

    public static int TextAppearance_Compat_Notification_Time = 2131952305;

    public static int TextAppearance_Compat_Notification_Title = 2131952307;

    public static int Widget_Compat_NotificationActionContainer = 2131952762;

    public static int Widget_Compat_NotificationActionText = 2131952763;

    private style() {
    }
  }

  public static final class styleable {
    public static int Capability_queryPatterns;

    public static int Capability_shortcutMatchRequired = 1;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int FragmentContainerView_android_name;

    public static int FragmentContainerView_android_tag = 1;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name;

    public static int Fragment_android_tag = 2;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] Capability = {2130904250, 2130904324};

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903092, 2130903822};

    public static int[] FontFamily = {2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
        2130903688, 2130903689};

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903680, 2130903690,
        2130903691, 2130903692, 2130904664};

    public static int[] Fragment = {16842755, 16842960, 16842961};

    public static int[] FragmentContainerView = {16842755, 16842961};

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = {16843173, 16844052};

    private styleable() {
    }
  }
}
