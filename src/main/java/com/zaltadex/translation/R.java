package com.zaltadex.translation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  public static final class anim {
    /** 加载动画
     */
    public static final int wb_loading_frame=0x7f040000;
  }
  public static final class array {
    /**	sp_infile 输入文件名
     */
    public static final int infile_list=0x7f0a0002;
    /**	sp_lang : spinner 的内容
     */
    public static final int language=0x7f0a0000;
    /**	sp_slang : spinner 的内容，与上面的一块使用，注意对应关系
     */
    public static final int language_short=0x7f0a0001;
    /**	sp_nlu
     */
    public static final int nlu_list=0x7f0a0005;
    /**	sp_prop
     */
    public static final int prop_tpye=0x7f0a0007;
    /**	sp_sample sp_infile
     */
    public static final int sample_list=0x7f0a0003;
    /**	sp_tts 合成语音
     */
    public static final int voice_language=0x7f0a0004;
    /**	sp_vad
     */
    public static final int vad_list=0x7f0a0006;
  }
  public static final class attr {
  }
  public static final class color {
    public static final int DarkGrey=0x7f070002;
    public static final int black=0x7f070000;
    public static final int red=0x7f070001;
    public static final int white=0x7f070003;
  }
  public static final class dimen {
    /** Default screen margins, per the Android Design guidelines.
     */
    public static final int activity_horizontal_margin=0x7f080000;
    public static final int activity_vertical_margin=0x7f080001;
    /** 分辨率不适配的问题 底部距离
     */
    public static final int bmp_bottom_margin=0x7f080002;
  }
  public static final class drawable {
    /** 背景图
     */
    public static final int adapter_bg=0x7f020000;
    /** 直接变化的图片
     */
    public static final int animdraw=0x7f020001;
    public static final int bd_asr_mic=0x7f020002;
    public static final int bd_asr_popup_bg=0x7f020003;
    public static final int bd_asr_wave=0x7f020004;
    public static final int bdspeech_btn_greendeep_normal=0x7f020005;
    public static final int bdspeech_btn_greendeep_pressed=0x7f020006;
    public static final int bdspeech_btn_greenlight_normal=0x7f020007;
    public static final int bdspeech_btn_greenlight_pressed=0x7f020008;
    public static final int bdspeech_btn_normal=0x7f020009;
    public static final int bdspeech_btn_orangedeep_normal=0x7f02000a;
    public static final int bdspeech_btn_orangedeep_pressed=0x7f02000b;
    public static final int bdspeech_btn_orangelight_normal=0x7f02000c;
    public static final int bdspeech_btn_orangelight_pressed=0x7f02000d;
    public static final int bdspeech_btn_pressed=0x7f02000e;
    public static final int bdspeech_btn_recognizing=0x7f02000f;
    public static final int bdspeech_btn_recognizing_deep=0x7f020010;
    public static final int bdspeech_btn_reddeep_normal=0x7f020011;
    public static final int bdspeech_btn_reddeep_pressed=0x7f020012;
    public static final int bdspeech_btn_redlight_normal=0x7f020013;
    public static final int bdspeech_btn_redlight_pressed=0x7f020014;
    public static final int bdspeech_digital_bg=0x7f020015;
    public static final int bdspeech_digital_deep_bg=0x7f020016;
    public static final int bdspeech_left_deep_normal=0x7f020017;
    public static final int bdspeech_left_deep_pressed=0x7f020018;
    public static final int bdspeech_left_normal=0x7f020019;
    public static final int bdspeech_left_pressed=0x7f02001a;
    public static final int bdspeech_right_greendeep_normal=0x7f02001b;
    public static final int bdspeech_right_greendeep_pressed=0x7f02001c;
    public static final int bdspeech_right_greenlight_normal=0x7f02001d;
    public static final int bdspeech_right_greenlight_pressed=0x7f02001e;
    public static final int bdspeech_right_normal=0x7f02001f;
    public static final int bdspeech_right_orangedeep_normal=0x7f020020;
    public static final int bdspeech_right_orangedeep_pressed=0x7f020021;
    public static final int bdspeech_right_orangelight_normal=0x7f020022;
    public static final int bdspeech_right_orangelight_pressed=0x7f020023;
    public static final int bdspeech_right_pressed=0x7f020024;
    public static final int bdspeech_right_reddeep_normal=0x7f020025;
    public static final int bdspeech_right_reddeep_pressed=0x7f020026;
    public static final int bdspeech_right_redlight_normal=0x7f020027;
    public static final int bdspeech_right_redlight_pressed=0x7f020028;
    public static final int btn_camera_flash=0x7f020029;
    public static final int btn_company_info=0x7f02002a;
    public static final int btn_dictionary=0x7f02002b;
    public static final int btn_eye=0x7f02002c;
    public static final int btn_voice=0x7f02002d;
    public static final int chatfrom_bg=0x7f02002e;
    public static final int chatfrom_bg_focused=0x7f02002f;
    public static final int chatfrom_bg_normal=0x7f020030;
    public static final int chatfrom_bg_pressed=0x7f020031;
    public static final int chatto_bg_focused=0x7f020032;
    public static final int chatto_bg_normal=0x7f020033;
    public static final int chatto_bg_pressed=0x7f020034;
    public static final int chinese_btn=0x7f020035;
    public static final int english_btn=0x7f020036;
    public static final int ic_app=0x7f020037;
    /** 加载页面背景
     */
    public static final int loadingpage_bg=0x7f020038;
    public static final int loadingpage_light=0x7f020039;
    public static final int toast_frame_holo=0x7f02003a;
    public static final int tool_book=0x7f02003b;
    public static final int tool_book_press=0x7f02003c;
    public static final int tool_eye=0x7f02003d;
    public static final int tool_eye_on=0x7f02003e;
    public static final int tool_info_light=0x7f02003f;
    public static final int tool_info_pressed=0x7f020040;
    public static final int tool_torch_off=0x7f020041;
    public static final int tool_torch_on=0x7f020042;
    public static final int toolbar_book_pressed=0x7f020043;
    public static final int voice_translate=0x7f020044;
    public static final int voice_translate_press=0x7f020045;
    /** 加载动画 frame normal
     */
    public static final int wb_loading_frame1=0x7f020046;
    /** 加载动画 frame pressed
     */
    public static final int wb_loading_frame2=0x7f020047;
  }
  public static final class id {
    public static final int btn=0x7f0c0018;
    public static final int btnDictionary=0x7f0c0003;
    public static final int btnEnglish=0x7f0c0019;
    public static final int btnEye=0x7f0c0001;
    public static final int btnFlash=0x7f0c0002;
    public static final int btnInfo=0x7f0c0005;
    public static final int btnVoiceTranslate=0x7f0c0004;
    public static final int camera_focus_indicate=0x7f0c0006;
    public static final int from_lang_spinner=0x7f0c0007;
    public static final int source_content_text=0x7f0c0008;
    public static final int translate_btn=0x7f0c0009;
    public static final int to_lang_spinner=0x7f0c000a;
    public static final int translate_result_text=0x7f0c000c;
    public static final int translate_result_title_text=0x7f0c000b;
    public static final int imageView=0x7f0c000d;
    public static final int wave=0x7f0c000e;
    public static final int imageView2=0x7f0c000f;
    public static final int speech_tips=0x7f0c0010;
    public static final int language=0x7f0c0011;
    public static final int voicelist=0x7f0c0012;
    public static final int translatelist=0x7f0c0013;
    public static final int layout1=0x7f0c0014;
    public static final int layout2=0x7f0c0015;
    public static final int layout3=0x7f0c0016;
    public static final int layout4=0x7f0c0017;
    public static final int voice_listview=0x7f0c001a;
    public static final int loading_indicator=0x7f0c0000;
  }
  public static final class layout {
    public static final int activity_translate=0x7f030000;
    public static final int baidu_activity=0x7f030001;
    public static final int bd_asr_popup_speech=0x7f030002;
    public static final int item_language_choose=0x7f030003;
    /** 用于在BActivity的ListView的item中 声音向左
     */
    public static final int iv_listview_item_left=0x7f030004;
    /** 用于在BActivity的ListView的item中 声音向右
     */
    public static final int iv_listview_item_right=0x7f030005;
    public static final int layout_appinfo=0x7f030006;
    public static final int voice_translate_layout=0x7f030007;
  }
  public static final class raw {
    public static final int bdspeech_recognition_cancel=0x7f060000;
    public static final int bdspeech_recognition_error=0x7f060001;
    public static final int bdspeech_recognition_start=0x7f060002;
    public static final int bdspeech_recognition_success=0x7f060003;
    public static final int bdspeech_speech_end=0x7f060004;
    public static final int border_fragment_shader=0x7f060005;
    public static final int border_vertex_shader=0x7f060006;
    public static final int temp_license_2015_07_03=0x7f060007;
    public static final int texture_fragment_shader=0x7f060008;
    public static final int texture_vertex_shader=0x7f060009;
  }
  public static final class string {
    public static final int INIT_ERROR=0x7f090003;
    public static final int INIT_ERROR_DEVICE_NOT_SUPPORTED=0x7f090005;
    public static final int INIT_ERROR_NO_CAMERA_ACCESS=0x7f090006;
    public static final int INIT_LICENSE_ERROR_CANCELED_KEY=0x7f09000c;
    public static final int INIT_LICENSE_ERROR_INVALID_KEY=0x7f090009;
    public static final int INIT_LICENSE_ERROR_MISMATCH_KEY=0x7f090007;
    public static final int INIT_LICENSE_ERROR_MISSING_KEY=0x7f090008;
    public static final int INIT_LICENSE_ERROR_NO_NETWORK_PERMANENT=0x7f09000b;
    public static final int INIT_LICENSE_ERROR_NO_NETWORK_TRANSIENT=0x7f09000a;
    public static final int INIT_LICENSE_ERROR_PRODUCT_TYPE_MISMATCH=0x7f09000d;
    public static final int INIT_LICENSE_ERROR_UNKNOWN_ERROR=0x7f09000e;
    public static final int app_description=0x7f090002;
    public static final int app_info=0x7f09001d;
    public static final int app_name=0x7f090000;
    public static final int base_text=0x7f090011;
    public static final int button_OK=0x7f090004;
    public static final int cancel=0x7f090026;
    public static final int companyInfo=0x7f090016;
    public static final int dict=0x7f090019;
    public static final int dictionary_info=0x7f090020;
    public static final int englishStart=0x7f090028;
    public static final int error_occurred=0x7f09001c;
    public static final int eye_info=0x7f09001e;
    public static final int flash_info=0x7f09001f;
    public static final int indicator_string=0x7f090023;
    public static final int infile_default=0x7f09002a;
    public static final int language_default=0x7f09002c;
    public static final int loading_info=0x7f090022;
    public static final int nlu_default=0x7f09002d;
    public static final int open_dictionary=0x7f090014;
    public static final int open_eye=0x7f090013;
    public static final int open_flash=0x7f090012;
    public static final int please_speak=0x7f090024;
    public static final int prop_default=0x7f09002f;
    public static final int sample_default=0x7f09002b;
    public static final int setting=0x7f090029;
    public static final int source_content_text_hint=0x7f090017;
    public static final int speaking=0x7f090025;
    public static final int start=0x7f090027;
    public static final int translate=0x7f090018;
    public static final int translate_debug_info=0x7f09001b;
    public static final int translate_result=0x7f09001a;
    public static final int vad_default=0x7f09002e;
    public static final int version_info=0x7f090021;
    public static final int voice_app_name=0x7f090001;
    public static final int voice_translate=0x7f090015;
    public static final int vuforia_camera_error=0x7f090010;
    public static final int vuforia_init_error=0x7f09000f;
  }
  public static final class style {
    public static final int SampleAppsTheme=0x7f0b0001;
    /** 气泡
     */
    public static final int chat_text_name_style=0x7f0b0000;
    public static final int publicloadingProgressStyle=0x7f0b0002;
  }
  public static final class xml {
    public static final int setting=0x7f050000;
  }
}
