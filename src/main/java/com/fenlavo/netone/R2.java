/*
 * Maps resource names to fixed int resource IDs, grouped by kind into the nested classes string,
 * integer, id, drawable, dimen, color, bool, attr and array. Calling code hands these ints to
 * Android lookups such as getString, findViewById, getColor or obtainStyledAttributes, and those
 * lookups resolve the ID against the packaged resources at run time. Nothing here runs: there are
 * no methods, no order of calls and no shared mutable state, only constants. Every value follows
 * the platform's 0xPPTTEEEE layout: package byte 0x7f, then a type byte that is the same for every
 * constant in one nested class, then a 16-bit entry index. Each field carries a support annotation
 * so lint can flag an ID of the wrong kind, though javac accepts any int.
 */
package com.fenlavo.netone;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Has no methods and no instance state; every member is a static final int with a constant
 * initializer, so javac copies the literal into each class that reads it instead of loading it
 * from here at run time. A changed value therefore reaches a caller only after that caller is
 * recompiled too. Because the values are compile-time constants, they are legal where Java demands
 * constants, such as annotation arguments and the case labels of a switch on view.getId(). Since
 * the top byte of every value is 0x7f, below 0x80, every ID is a positive int.
 */
public final class R2 {
    /**
     * String resource IDs, all with type byte 0x0e. Getting text out needs a Context or Resources,
     * for example getString(R2.string.app_name). An int overload such as TextView.setText(int)
     * resolves the ID itself, while a method that takes a CharSequence will not accept the int at
     * all. Names are in alphabetical order and entry numbers count up in that same order, from
     * 0x0000 for the first constant to 0x00bc for you_must_select_at_least_one_invoice.
     */
    public static final class string {
        /**
         * Worked decode of 0x7f0e0000: package byte 0x7f, type byte 0x0e for string, entry 0x0000.
         * Entry 0 is a valid index within a type. Only the whole int 0 is reserved to mean "no
         * resource", and no constant here can be 0 because the package byte is always 0x7f.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f0e0000;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f0e0001;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f0e0002;
        @StringRes
        public static final int abc_action_mode_done = 0x7f0e0003;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
        @StringRes
        public static final int abc_capital_off = 0x7f0e0006;
        @StringRes
        public static final int abc_capital_on = 0x7f0e0007;
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f0e0008;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f0e0009;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f0e000a;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f0e000b;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f0e000c;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f0e000d;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f0e000e;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f0e000f;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f0e0010;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f0e0011;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f0e0012;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f0e0013;
        @StringRes
        public static final int abc_search_hint = 0x7f0e0014;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f0e0015;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f0e0016;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f0e0017;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f0e0018;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f0e0019;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f0e001a;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f0e001b;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f0e001c;
        @StringRes
        public static final int account_no = 0x7f0e001d;
        @StringRes
        public static final int acct_enroll_instructions = 0x7f0e001e;
        @StringRes
        public static final int action_continue = 0x7f0e001f;
        @StringRes
        public static final int action_forgot_password = 0x7f0e0020;
        @StringRes
        public static final int action_refresh = 0x7f0e0021;
        @StringRes
        public static final int action_submit = 0x7f0e0022;
        @StringRes
        public static final int add_bank_account = 0x7f0e0023;
        @StringRes
        public static final int add_card = 0x7f0e0024;
        @StringRes
        public static final int add_edit_bank = 0x7f0e0025;
        @StringRes
        public static final int add_edit_card = 0x7f0e0026;
        @StringRes
        public static final int alarm_timer_exp_text = 0x7f0e0027;
        /**
         * 0x7f0e0028 splits as 0x7f | 0x0e | 0x0028. The entry part 0x28 is 40 in decimal, and
         * exactly the 40 string names from abc_action_bar_home_description (0x0000) through
         * alarm_timer_exp_text (0x0027) sort ahead of app_name. The entry number is therefore this
         * name's zero-based rank in the string list.
         */
        @StringRes
        public static final int app_name = 0x7f0e0028;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f0e0029;
        /**
         * The name astrick also appears in the id class, as 0x7f09002b. The two nested classes
         * are separate namespaces, so string.astrick (0x7f0e002a) names text and id.astrick names
         * a view. Mixing them still compiles, because both are int.
         */
        @StringRes
        public static final int astrick = 0x7f0e002a;
        @StringRes
        public static final int auto_pay_enabled = 0x7f0e002b;
        @StringRes
        public static final int auto_pay_settings = 0x7f0e002c;
        @StringRes
        public static final int bill_summary = 0x7f0e002d;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f0e002e;
        @StringRes
        public static final int button = 0x7f0e002f;
        @StringRes
        public static final int call = 0x7f0e0030;
        @StringRes
        public static final int cancel = 0x7f0e0031;
        @StringRes
        public static final int cancel_alarm = 0x7f0e0032;
        @StringRes
        public static final int card_number = 0x7f0e0033;
        @StringRes
        public static final int cell_phone = 0x7f0e0034;
        @StringRes
        public static final int change_password = 0x7f0e0035;
        @StringRes
        public static final int character_counter_pattern = 0x7f0e0036;
        @StringRes
        public static final int com_crashlytics_android_build_id = 0x7f0e0037;
        @StringRes
        public static final int common_google_play_services_enable_button = 0x7f0e0038;
        @StringRes
        public static final int common_google_play_services_enable_text = 0x7f0e0039;
        @StringRes
        public static final int common_google_play_services_enable_title = 0x7f0e003a;
        @StringRes
        public static final int common_google_play_services_install_button = 0x7f0e003b;
        @StringRes
        public static final int common_google_play_services_install_text = 0x7f0e003c;
        @StringRes
        public static final int common_google_play_services_install_title = 0x7f0e003d;
        @StringRes
        public static final int common_google_play_services_notification_ticker = 0x7f0e003e;
        @StringRes
        public static final int common_google_play_services_unknown_issue = 0x7f0e003f;
        @StringRes
        public static final int common_google_play_services_unsupported_text = 0x7f0e0040;
        @StringRes
        public static final int common_google_play_services_update_button = 0x7f0e0041;
        @StringRes
        public static final int common_google_play_services_update_text = 0x7f0e0042;
        @StringRes
        public static final int common_google_play_services_update_title = 0x7f0e0043;
        @StringRes
        public static final int common_google_play_services_updating_text = 0x7f0e0044;
        @StringRes
        public static final int common_google_play_services_wear_update_text = 0x7f0e0045;
        @StringRes
        public static final int common_open_on_phone = 0x7f0e0046;
        @StringRes
        public static final int common_signin_button_text = 0x7f0e0047;
        @StringRes
        public static final int common_signin_button_text_long = 0x7f0e0048;
        @StringRes
        public static final int confirm_password = 0x7f0e0049;
        @StringRes
        public static final int confirm_password_field = 0x7f0e004a;
        @StringRes
        public static final int contact_customer_service = 0x7f0e004b;
        @StringRes
        public static final int contact_customer_support_msg = 0x7f0e004c;
        @StringRes
        public static final int credit_card = 0x7f0e004d;
        @StringRes
        public static final int current_password = 0x7f0e004e;
        @StringRes
        public static final int customer_service_phone = 0x7f0e004f;
        /**
         * id.cvv (0x7f0900a2) also exists and is a different number, as do id.cvv_label and
         * id.cvv_layout. The separate string enter_cvv is entry 0x5b, so the two cvv-related
         * strings are independent resources. Neither ID is derived from the other.
         */
        @StringRes
        public static final int cvv = 0x7f0e0050;
        @StringRes
        public static final int day_of_month_to_charge_account = 0x7f0e0051;
        @StringRes
        public static final int dismiss = 0x7f0e0052;
        @StringRes
        public static final int dispatch_alarm = 0x7f0e0053;
        @StringRes
        public static final int done = 0x7f0e0054;
        @StringRes
        public static final int dont_have_an_account = 0x7f0e0055;
        @StringRes
        public static final int edit_bank_account = 0x7f0e0056;
        @StringRes
        public static final int edit_card = 0x7f0e0057;
        /**
         * The int identifies a string resource; it is not the pattern itself. Matching input
         * requires resolving it first, e.g. Pattern.compile(getString(R2.string.emailRegEx)).
         * Pattern.compile throws PatternSyntaxException at run time if the stored text is not a
         * valid regular expression, and javac cannot check this because it only sees the ID
         * 0x7f0e0058.
         */
        @StringRes
        public static final int emailRegEx = 0x7f0e0058;
        @StringRes
        public static final int enroll = 0x7f0e0059;
        @StringRes
        public static final int enrollment_customer_service_text = 0x7f0e005a;
        @StringRes
        public static final int enter_cvv = 0x7f0e005b;
        /**
         * Text-based error APIs such as TextView.setError(CharSequence) take text, not an ID. A
         * caller therefore resolves this constant with getString first. Concatenating the int into
         * a message would insert its decimal digits instead of the wording.
         */
        @StringRes
        public static final int error_field_required = 0x7f0e005c;
        @StringRes
        public static final int error_incorrect_password = 0x7f0e005d;
        @StringRes
        public static final int error_invalid_email = 0x7f0e005e;
        @StringRes
        public static final int fingerprint_acquired_imager_dirty = 0x7f0e005f;
        @StringRes
        public static final int fingerprint_acquired_insufficient = 0x7f0e0060;
        @StringRes
        public static final int fingerprint_acquired_partial = 0x7f0e0061;
        @StringRes
        public static final int fingerprint_acquired_too_fast = 0x7f0e0062;
        @StringRes
        public static final int fingerprint_acquired_too_slow = 0x7f0e0063;
        @StringRes
        public static final int fingerprint_error_canceled = 0x7f0e0064;
        @StringRes
        public static final int fingerprint_error_hw_not_available = 0x7f0e0065;
        @StringRes
        public static final int fingerprint_error_lockout = 0x7f0e0066;
        @StringRes
        public static final int fingerprint_error_no_space = 0x7f0e0067;
        @StringRes
        public static final int fingerprint_error_timeout = 0x7f0e0068;
        @StringRes
        public static final int fingerprint_error_unable_to_process = 0x7f0e0069;
        @StringRes
        public static final int fingerprint_login_enabled = 0x7f0e006a;
        @StringRes
        public static final int fingerprint_login_failure_msg = 0x7f0e006b;
        @StringRes
        public static final int fingerprint_login_for_myapp = 0x7f0e006c;
        @StringRes
        public static final int fingerprint_login_instructions = 0x7f0e006d;
        @StringRes
        public static final int fingerprint_login_modal_description = 0x7f0e006e;
        @StringRes
        public static final int fingerprint_login_warning = 0x7f0e006f;
        @StringRes
        public static final int fingerprint_login_warning_desc = 0x7f0e0070;
        @StringRes
        public static final int fingerprint_not_recognized = 0x7f0e0071;
        @StringRes
        public static final int fingerprints = 0x7f0e0072;
        @StringRes
        public static final int first_name = 0x7f0e0073;
        @StringRes
        public static final int gcm_fallback_notification_channel_label = 0x7f0e0074;
        /**
         * Holds only the ID 0x7f0e0075 of the stored value. Code that needs the value calls
         * getString(R2.string.gcm_sender_id), and the resulting text is whatever the packaged
         * resource contains. The hex digits of the ID carry no part of that value.
         */
        @StringRes
        public static final int gcm_sender_id = 0x7f0e0075;
        @StringRes
        public static final int hint_alarm_password = 0x7f0e0076;
        @StringRes
        public static final int hint_cell = 0x7f0e0077;
        @StringRes
        public static final int hint_first_name = 0x7f0e0078;
        @StringRes
        public static final int hint_home = 0x7f0e0079;
        @StringRes
        public static final int hint_last_name = 0x7f0e007a;
        @StringRes
        public static final int hint_phone_number = 0x7f0e007b;
        @StringRes
        public static final int home_phone = 0x7f0e007c;
        @StringRes
        public static final int last_name = 0x7f0e007d;
        @StringRes
        public static final int login = 0x7f0e007e;
        @StringRes
        public static final int login_welcome = 0x7f0e007f;
        @StringRes
        public static final int login_with_password = 0x7f0e0080;
        @StringRes
        public static final int manage_notifications_enrollment = 0x7f0e0081;
        @StringRes
        public static final int navigation_accounts = 0x7f0e0082;
        @StringRes
        public static final int navigation_drawer_close = 0x7f0e0083;
        @StringRes
        public static final int navigation_drawer_open = 0x7f0e0084;
        @StringRes
        public static final int new_password = 0x7f0e0085;
        @StringRes
        public static final int no_activity_found = 0x7f0e0086;
        @StringRes
        public static final int no_alarms_found = 0x7f0e0087;
        @StringRes
        public static final int no_payment_activity_for_site = 0x7f0e0088;
        @StringRes
        public static final int no_requests_found = 0x7f0e0089;
        @StringRes
        public static final int notice_choose_email_disclaimer = 0x7f0e008a;
        @StringRes
        public static final int notice_congrat = 0x7f0e008b;
        @StringRes
        public static final int notice_congrat_disclaimer = 0x7f0e008c;
        @StringRes
        public static final int notice_enter_email_for_password = 0x7f0e008d;
        @StringRes
        public static final int notice_enter_number_and_email_for_password = 0x7f0e008e;
        @StringRes
        public static final int notice_verify_account_disclaimer = 0x7f0e008f;
        @StringRes
        public static final int ok = 0x7f0e0090;
        @StringRes
        public static final int password = 0x7f0e0091;
        /**
         * Like emailRegEx, this is an ID, 0x7f0e0092, that must be resolved with getString before
         * it can be compiled as a pattern. A stored pattern that is not valid syntax fails only
         * when compiled at run time, not when this class is built.
         */
        @StringRes
        public static final int passwordRegEx = 0x7f0e0092;
        /**
         * id.password_details (0x7f090169) shares this name but identifies a view. Setting that
         * view's text therefore takes the view from the id constant and the words from this string
         * constant, e.g. textView.setText(R2.string.password_details) on a view found with
         * R2.id.password_details.
         */
        @StringRes
        public static final int password_details = 0x7f0e0093;
        @StringRes
        public static final int password_details_w_info = 0x7f0e0094;
        @StringRes
        public static final int password_toggle_content_description = 0x7f0e0095;
        @StringRes
        public static final int path_password_eye = 0x7f0e0096;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f0e0097;
        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f0e0098;
        @StringRes
        public static final int path_password_strike_through = 0x7f0e0099;
        @StringRes
        public static final int pay_all_open_invoices = 0x7f0e009a;
        @StringRes
        public static final int pay_bill = 0x7f0e009b;
        /**
         * id.pay_now (0x7f09016c) shares this name. This string has entry 0x9c under type 0x0e.
         * Both are positive ints, and only the lint annotations tell them apart at build time.
         */
        @StringRes
        public static final int pay_now = 0x7f0e009c;
        @StringRes
        public static final int pay_other_amount = 0x7f0e009d;
        @StringRes
        public static final int pay_select_invoices = 0x7f0e009e;
        @StringRes
        public static final int payment_information = 0x7f0e009f;
        /**
         * payment_method and the next constant, payment_option, each have a twin in the id class:
         * id.payment_method (0x7f090178) and id.payment_option (0x7f09017a). The id class also has
         * payment_method_dropdown and payment_option_dropdown, so a label string and its dropdown
         * view use four distinct constants.
         */
        @StringRes
        public static final int payment_method = 0x7f0e00a0;
        @StringRes
        public static final int payment_option = 0x7f0e00a1;
        @StringRes
        public static final int prompt_customer_number = 0x7f0e00a2;
        @StringRes
        public static final int prompt_email = 0x7f0e00a3;
        @StringRes
        public static final int prompt_verification_code = 0x7f0e00a4;
        @StringRes
        public static final int resend_code = 0x7f0e00a5;
        @StringRes
        public static final int resource_name = 0x7f0e00a6;
        @StringRes
        public static final int retrieving_activity = 0x7f0e00a7;
        @StringRes
        public static final int retrieving_invoices = 0x7f0e00a8;
        @StringRes
        public static final int save = 0x7f0e00a9;
        /**
         * The name search exists three times with three different values: string.search
         * 0x7f0e00aa, id.search 0x7f09019b and drawable.search 0x7f0800d9. The nested class chosen
         * decides which resource a reference reaches. A wrong pick still compiles because all
         * three are int.
         */
        @StringRes
        public static final int search = 0x7f0e00aa;
        @StringRes
        public static final int search_menu_title = 0x7f0e00ab;
        @StringRes
        public static final int select_an_item = 0x7f0e00ac;
        /**
         * The int is the ID of the preference key, not the key. Code must call
         * getString(R2.string.shared_preference_key) before using it as a name. Concatenation is a
         * trap: "k" + R2.string.shared_preference_key yields "k2131624109", because 0x7f0e00ad is
         * 2131624109 in decimal, which opens a different preferences file than the stored key.
         */
        @StringRes
        public static final int shared_preference_key = 0x7f0e00ad;
        @StringRes
        public static final int start_using_fingerprint_login = 0x7f0e00ae;
        /**
         * Only the ID lives here. Any placeholders in the text are filled in by getString(id,
         * args...), and the number and types of those args must match the stored format, which
         * javac cannot check against this constant.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f0e00af;
        @StringRes
        public static final int tap_here_to_change_location = 0x7f0e00b0;
        @StringRes
        public static final int tap_here_to_learn_more = 0x7f0e00b1;
        @StringRes
        public static final int there_is_no_payment_activity = 0x7f0e00b2;
        @StringRes
        public static final int there_is_no_system_activity = 0x7f0e00b3;
        @StringRes
        public static final int u_link = 0x7f0e00b4;
        @StringRes
        public static final int use_fingerprint_login = 0x7f0e00b5;
        @StringRes
        public static final int use_fingerprint_to_login = 0x7f0e00b6;
        @StringRes
        public static final int user_profile = 0x7f0e00b7;
        @StringRes
        public static final int user_settings = 0x7f0e00b8;
        @StringRes
        public static final int view = 0x7f0e00b9;
        @StringRes
        public static final int view_bill = 0x7f0e00ba;
        @StringRes
        public static final int view_system_activity = 0x7f0e00bb;
        /**
         * Last string entry, 0x00bc = 188. Entries run without a gap from 0x0000, so this class
         * holds 189 string constants. A new name would take the entry matching its alphabetical
         * place and shift every later value, which is one more reason callers must be recompiled
         * whenever values change.
         */
        @StringRes
        public static final int you_must_select_at_least_one_invoice = 0x7f0e00bc;
    }
    /**
     * Integer resource IDs, type byte 0x0a, read with Resources.getInteger(id). The 13 constants
     * use entries 0x0000 to 0x000c without a gap. The stored number, such as a duration or an
     * alpha, lives in the resource; the hex literal here is only its ID and says nothing about
     * milliseconds or alpha levels.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0a0000;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0a0001;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0a0002;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0a0003;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0a0004;
        /**
         * card_flip_time_full and card_flip_time_half at the next entry are two independent
         * resources (0x7f0a0005 and 0x7f0a0006). Nothing here derives half from full, so code
         * needing both reads each ID with its own getInteger call.
         */
        @IntegerRes
        public static final int card_flip_time_full = 0x7f0a0005;
        @IntegerRes
        public static final int card_flip_time_half = 0x7f0a0006;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0a0007;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0a0008;
        /**
         * ID 0x7f0a0009 of an integer resource. The number it names is read with
         * getInteger(R2.integer.google_play_services_version); the entry 0x0009 is only this
         * name's place in the alphabetical order of the integer class.
         */
        @IntegerRes
        public static final int google_play_services_version = 0x7f0a0009;
        /**
         * hide_password_duration (0x7f0a000a) and show_password_duration (0x7f0a000b) are separate
         * resources. Each value is read through its own ID, and the two may hold different
         * numbers.
         */
        @IntegerRes
        public static final int hide_password_duration = 0x7f0a000a;
        @IntegerRes
        public static final int show_password_duration = 0x7f0a000b;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0a000c;
    }
    /**
     * View and tag IDs, type byte 0x09. findViewById(R2.id.x) searches the current view tree and
     * returns null when no view in it carries that ID, so a name being listed here does not mean a
     * given layout contains it. Any of these can also serve as the key in View.setTag(int,
     * Object), which accepts only resource IDs as keys. Entries run from 0x0000 (ALT) to 0x0234
     * (wrap_content).
     */
    public static final class id {
        /**
         * The order follows character codes, where 'A' to 'Z' (0x41 to 0x5a) precede 'a' to 'z'
         * (0x61 to 0x7a). ALT, CTRL, FUNCTION, META, SHIFT and SYM therefore take entries 0x0000
         * to 0x0005 ahead of every lower-case name, and accountNumberText follows at 0x0006.
         */
        @IdRes
        public static final int ALT = 0x7f090000;
        @IdRes
        public static final int CTRL = 0x7f090001;
        @IdRes
        public static final int FUNCTION = 0x7f090002;
        @IdRes
        public static final int META = 0x7f090003;
        @IdRes
        public static final int SHIFT = 0x7f090004;
        @IdRes
        public static final int SYM = 0x7f090005;
        /**
         * accountNumberText (0x0006) sorts before account_information_label (0x0007) and
         * account_number (0x0008). After the shared prefix "account", 'N' (0x4e) is lower than '_'
         * (0x5f). The camelCase name and the underscore name are two distinct views with distinct
         * IDs.
         */
        @IdRes
        public static final int accountNumberText = 0x7f090006;
        @IdRes
        public static final int account_information_label = 0x7f090007;
        @IdRes
        public static final int account_number = 0x7f090008;
        @IdRes
        public static final int account_type_spinner = 0x7f090009;
        @IdRes
        public static final int action0 = 0x7f09000a;
        @IdRes
        public static final int actionContainer = 0x7f09000b;
        @IdRes
        public static final int action_bar = 0x7f09000c;
        @IdRes
        public static final int action_bar_activity_content = 0x7f09000d;
        @IdRes
        public static final int action_bar_container = 0x7f09000e;
        @IdRes
        public static final int action_bar_root = 0x7f09000f;
        @IdRes
        public static final int action_bar_spinner = 0x7f090010;
        @IdRes
        public static final int action_bar_subtitle = 0x7f090011;
        @IdRes
        public static final int action_bar_title = 0x7f090012;
        @IdRes
        public static final int action_container = 0x7f090013;
        @IdRes
        public static final int action_context_bar = 0x7f090014;
        @IdRes
        public static final int action_divider = 0x7f090015;
        @IdRes
        public static final int action_image = 0x7f090016;
        @IdRes
        public static final int action_menu_divider = 0x7f090017;
        @IdRes
        public static final int action_menu_presenter = 0x7f090018;
        @IdRes
        public static final int action_mode_bar = 0x7f090019;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f09001a;
        @IdRes
        public static final int action_mode_close_button = 0x7f09001b;
        @IdRes
        public static final int action_text = 0x7f09001c;
        @IdRes
        public static final int actions = 0x7f09001d;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f09001e;
        @IdRes
        public static final int add = 0x7f09001f;
        @IdRes
        public static final int add_edit_payment_method = 0x7f090020;
        @IdRes
        public static final int adjust_height = 0x7f090021;
        @IdRes
        public static final int adjust_width = 0x7f090022;
        @IdRes
        public static final int alertBackgroundView = 0x7f090023;
        @IdRes
        public static final int alertTitle = 0x7f090024;
        @IdRes
        public static final int all = 0x7f090025;
        @IdRes
        public static final int always = 0x7f090026;
        @IdRes
        public static final int appContainer = 0x7f090027;
        @IdRes
        public static final int appContentContainer = 0x7f090028;
        @IdRes
        public static final int appContentContainerUnauthorized = 0x7f090029;
        @IdRes
        public static final int arrow = 0x7f09002a;
        @IdRes
        public static final int astrick = 0x7f09002b;
        @IdRes
        public static final int async = 0x7f09002c;
        @IdRes
        public static final int auto = 0x7f09002d;
        @IdRes
        public static final int autoPayLabel = 0x7f09002e;
        /**
         * attr.background (0x7f040031) shares this name. This view ID is 0x7f09002f. Passing the
         * attr value to findViewById, or this one to a theme lookup, compiles but resolves
         * nothing, because the type bytes 0x04 and 0x09 select different tables.
         */
        @IdRes
        public static final int background = 0x7f09002f;
        @IdRes
        public static final int backgroundRect = 0x7f090030;
        @IdRes
        public static final int backgroundVeil = 0x7f090031;
        /**
         * background_shadow0 to background_shadow7 occupy the consecutive entries 0x0032 to
         * 0x0039. For n from 0 to 7, background_shadow n equals 0x7f090032 + n; for example
         * shadow5 is 0x7f090037. The next name, balance_amount, takes 0x003a.
         */
        @IdRes
        public static final int background_shadow0 = 0x7f090032;
        @IdRes
        public static final int background_shadow1 = 0x7f090033;
        @IdRes
        public static final int background_shadow2 = 0x7f090034;
        @IdRes
        public static final int background_shadow3 = 0x7f090035;
        @IdRes
        public static final int background_shadow4 = 0x7f090036;
        @IdRes
        public static final int background_shadow5 = 0x7f090037;
        @IdRes
        public static final int background_shadow6 = 0x7f090038;
        @IdRes
        public static final int background_shadow7 = 0x7f090039;
        @IdRes
        public static final int balance_amount = 0x7f09003a;
        @IdRes
        public static final int bank_name = 0x7f09003b;
        @IdRes
        public static final int beginning = 0x7f09003c;
        @IdRes
        public static final int billPayHasBalanceContainer = 0x7f09003d;
        @IdRes
        public static final int billPayNoBalanceContainer = 0x7f09003e;
        @IdRes
        public static final int billing_address = 0x7f09003f;
        @IdRes
        public static final int billing_address_label = 0x7f090040;
        @IdRes
        public static final int billing_summary = 0x7f090041;
        @IdRes
        public static final int billing_zip = 0x7f090042;
        @IdRes
        public static final int blocking = 0x7f090043;
        @IdRes
        public static final int blurImage = 0x7f090044;
        @IdRes
        public static final int bottom = 0x7f090045;
        @IdRes
        public static final int bottomButton = 0x7f090046;
        @IdRes
        public static final int bottomInset = 0x7f090047;
        @IdRes
        public static final int bottomOutset = 0x7f090048;
        @IdRes
        public static final int bottom_section = 0x7f090049;
        @IdRes
        public static final int btn = 0x7f09004a;
        @IdRes
        public static final int btnActivities = 0x7f09004b;
        @IdRes
        public static final int btnAutoPaySettings = 0x7f09004c;
        @IdRes
        public static final int btnBalanceAmountError = 0x7f09004d;
        @IdRes
        public static final int btnBalanceAmountErrorView = 0x7f09004e;
        @IdRes
        public static final int btnBorderSeparator = 0x7f09004f;
        @IdRes
        public static final int btnBorderTop = 0x7f090050;
        @IdRes
        public static final int btnCancel = 0x7f090051;
        @IdRes
        public static final int btnCancelText = 0x7f090052;
        @IdRes
        public static final int btnChangePassword = 0x7f090053;
        @IdRes
        public static final int btnCheckAll = 0x7f090054;
        @IdRes
        public static final int btnClose = 0x7f090055;
        @IdRes
        public static final int btnCloseSearch = 0x7f090056;
        @IdRes
        public static final int btnContact = 0x7f090057;
        @IdRes
        public static final int btnContactText = 0x7f090058;
        @IdRes
        public static final int btnContainer = 0x7f090059;
        @IdRes
        public static final int btnContainerView = 0x7f09005a;
        @IdRes
        public static final int btnContinue = 0x7f09005b;
        @IdRes
        public static final int btnDismiss = 0x7f09005c;
        @IdRes
        public static final int btnDispatch = 0x7f09005d;
        @IdRes
        public static final int btnDispatchText = 0x7f09005e;
        @IdRes
        public static final int btnDropdownArrow = 0x7f09005f;
        @IdRes
        public static final int btnEnroll = 0x7f090060;
        @IdRes
        public static final int btnFingerprintLogin = 0x7f090061;
        @IdRes
        public static final int btnForgotPassword = 0x7f090062;
        @IdRes
        public static final int btnInvoiceSelection = 0x7f090063;
        @IdRes
        public static final int btnLearnMore = 0x7f090064;
        @IdRes
        public static final int btnLogin = 0x7f090065;
        @IdRes
        public static final int btnLoginWithPassword = 0x7f090066;
        @IdRes
        public static final int btnManageNotifications = 0x7f090067;
        @IdRes
        public static final int btnNewAccountProfile = 0x7f090068;
        @IdRes
        public static final int btnPayAllInvoices = 0x7f090069;
        @IdRes
        public static final int btnPayBill = 0x7f09006a;
        @IdRes
        public static final int btnPayNow = 0x7f09006b;
        @IdRes
        public static final int btnRefresh = 0x7f09006c;
        @IdRes
        public static final int btnResend = 0x7f09006d;
        @IdRes
        public static final int btnResetTimer = 0x7f09006e;
        @IdRes
        public static final int btnSave = 0x7f09006f;
        @IdRes
        public static final int btnSaveAutoPaySettings = 0x7f090070;
        @IdRes
        public static final int btnSelectAll = 0x7f090071;
        @IdRes
        public static final int btnSelectNone = 0x7f090072;
        @IdRes
        public static final int btnSignin = 0x7f090073;
        @IdRes
        public static final int btnSignup = 0x7f090074;
        @IdRes
        public static final int btnStartGroupText = 0x7f090075;
        @IdRes
        public static final int btnSubmit = 0x7f090076;
        @IdRes
        public static final int btnText = 0x7f090077;
        @IdRes
        public static final int btnView = 0x7f090078;
        @IdRes
        public static final int btnViewInvoices = 0x7f090079;
        @IdRes
        public static final int buttonPanel = 0x7f09007a;
        @IdRes
        public static final int buttons = 0x7f09007b;
        /**
         * cancelBtn (0x7f09007c), cancelButton (0x7f09007d), btnCancel (0x7f090051) and
         * cancel_action (0x7f09007e) are four separate IDs. findViewById matches only the exact
         * int, so using a near-synonym returns null or a different view rather than failing at
         * build time.
         */
        @IdRes
        public static final int cancelBtn = 0x7f09007c;
        @IdRes
        public static final int cancelButton = 0x7f09007d;
        @IdRes
        public static final int cancel_action = 0x7f09007e;
        @IdRes
        public static final int card_account_spinner = 0x7f09007f;
        @IdRes
        public static final int card_code = 0x7f090080;
        @IdRes
        public static final int card_expiration_month = 0x7f090081;
        @IdRes
        public static final int card_expiration_year = 0x7f090082;
        @IdRes
        public static final int card_information_label = 0x7f090083;
        @IdRes
        public static final int card_name = 0x7f090084;
        @IdRes
        public static final int card_number = 0x7f090085;
        @IdRes
        public static final int cell_phone_label = 0x7f090086;
        @IdRes
        public static final int center = 0x7f090087;
        @IdRes
        public static final int center_horizontal = 0x7f090088;
        @IdRes
        public static final int center_vertical = 0x7f090089;
        /**
         * checkBox (0x7f09008a) and checkbox (0x7f09008b) differ only in letter case, and Java
         * names are case-sensitive. A slip in case compiles and selects the other ID, so
         * findViewById then returns null or an unrelated view. The upper-case 'B' (0x42) sorting
         * before 'b' (0x62) gives checkBox the lower entry.
         */
        @IdRes
        public static final int checkBox = 0x7f09008a;
        @IdRes
        public static final int checkbox = 0x7f09008b;
        @IdRes
        public static final int chronometer = 0x7f09008c;
        @IdRes
        public static final int circle = 0x7f09008d;
        @IdRes
        public static final int circleContainer = 0x7f09008e;
        @IdRes
        public static final int clip_horizontal = 0x7f09008f;
        @IdRes
        public static final int clip_vertical = 0x7f090090;
        /**
         * closeBtn (0x7f090091) and closeButton (0x7f090092) are distinct IDs that sit next to
         * each other only because of sort order. Code must use the one the layout assigns.
         */
        @IdRes
        public static final int closeBtn = 0x7f090091;
        @IdRes
        public static final int closeButton = 0x7f090092;
        @IdRes
        public static final int collapseActionView = 0x7f090093;
        @IdRes
        public static final int confirmPassword = 0x7f090094;
        @IdRes
        public static final int container = 0x7f090095;
        @IdRes
        public static final int containerNotificationDateTime = 0x7f090096;
        @IdRes
        public static final int containerNotificationsNotEnabled = 0x7f090097;
        @IdRes
        public static final int containerPayAllInvoices = 0x7f090098;
        @IdRes
        public static final int containerView = 0x7f090099;
        @IdRes
        public static final int containerViewPager = 0x7f09009a;
        @IdRes
        public static final int contentPanel = 0x7f09009b;
        @IdRes
        public static final int contentTextView = 0x7f09009c;
        @IdRes
        public static final int coordinator = 0x7f09009d;
        @IdRes
        public static final int custom = 0x7f09009e;
        @IdRes
        public static final int customPanel = 0x7f09009f;
        @IdRes
        public static final int customView = 0x7f0900a0;
        @IdRes
        public static final int customerServiceNumber = 0x7f0900a1;
        /**
         * This view ID, 0x7f0900a2, shares its name with string.cvv (0x7f0e0050). cvv_label
         * (0x00a3) and cvv_layout (0x00a4) follow it as separate views. A label and its container
         * are located through their own constants, not by offset from this one.
         */
        @IdRes
        public static final int cvv = 0x7f0900a2;
        @IdRes
        public static final int cvv_label = 0x7f0900a3;
        @IdRes
        public static final int cvv_layout = 0x7f0900a4;
        @IdRes
        public static final int dark = 0x7f0900a5;
        @IdRes
        public static final int datePicker = 0x7f0900a6;
        @IdRes
        public static final int dateTimePicker = 0x7f0900a7;
        @IdRes
        public static final int dayPicker = 0x7f0900a8;
        @IdRes
        public static final int ddPicker = 0x7f0900a9;
        @IdRes
        public static final int decor_content_parent = 0x7f0900aa;
        @IdRes
        public static final int defaultIcon = 0x7f0900ab;
        @IdRes
        public static final int default_activity_button = 0x7f0900ac;
        @IdRes
        public static final int default_selection = 0x7f0900ad;
        @IdRes
        public static final int delete = 0x7f0900ae;
        @IdRes
        public static final int design_bottom_sheet = 0x7f0900af;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0900b0;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0900b1;
        @IdRes
        public static final int design_menu_item_text = 0x7f0900b2;
        @IdRes
        public static final int design_navigation_view = 0x7f0900b3;
        @IdRes
        public static final int diagonalBottomLeft = 0x7f0900b4;
        @IdRes
        public static final int diagonalBottomRight = 0x7f0900b5;
        @IdRes
        public static final int diagonalTopLeft = 0x7f0900b6;
        @IdRes
        public static final int diagonalTopRight = 0x7f0900b7;
        @IdRes
        public static final int disableHome = 0x7f0900b8;
        @IdRes
        public static final int dismissButton = 0x7f0900b9;
        /**
         * attr.divider (0x7f040086) shares this name; this value, 0x7f0900ba, is a view ID. The
         * attr form is for theme and style lookups such as obtainStyledAttributes, and it never
         * matches a view in findViewById.
         */
        @IdRes
        public static final int divider = 0x7f0900ba;
        @IdRes
        public static final int drawer_header = 0x7f0900bb;
        @IdRes
        public static final int drawer_layout = 0x7f0900bc;
        @IdRes
        public static final int drawer_list = 0x7f0900bd;
        @IdRes
        public static final int dropdownAccounts = 0x7f0900be;
        @IdRes
        public static final int dropdownIcon = 0x7f0900bf;
        @IdRes
        public static final int dropdownTextView = 0x7f0900c0;
        @IdRes
        public static final int dropdown_arrow = 0x7f0900c1;
        @IdRes
        public static final int edit = 0x7f0900c2;
        @IdRes
        public static final int editText = 0x7f0900c3;
        @IdRes
        public static final int edit_query = 0x7f0900c4;
        @IdRes
        public static final int email_login_form = 0x7f0900c5;
        @IdRes
        public static final int emails = 0x7f0900c6;
        @IdRes
        public static final int emptyListViewText = 0x7f0900c7;
        @IdRes
        public static final int end = 0x7f0900c8;
        @IdRes
        public static final int endTimeLabel = 0x7f0900c9;
        @IdRes
        public static final int end_padder = 0x7f0900ca;
        @IdRes
        public static final int enterAlways = 0x7f0900cb;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0900cc;
        @IdRes
        public static final int etAccountNumber = 0x7f0900cd;
        @IdRes
        public static final int etAccountNumberLayout = 0x7f0900ce;
        @IdRes
        public static final int etAlarmPassword = 0x7f0900cf;
        @IdRes
        public static final int etAlarmPasswordLayout = 0x7f0900d0;
        @IdRes
        public static final int etCellPhone = 0x7f0900d1;
        @IdRes
        public static final int etConfirmPassword = 0x7f0900d2;
        @IdRes
        public static final int etConfirmPasswordLayout = 0x7f0900d3;
        @IdRes
        public static final int etCurrentPassword = 0x7f0900d4;
        @IdRes
        public static final int etCurrentPasswordLayout = 0x7f0900d5;
        @IdRes
        public static final int etEmail = 0x7f0900d6;
        @IdRes
        public static final int etEmailLayout = 0x7f0900d7;
        @IdRes
        public static final int etFirstName = 0x7f0900d8;
        @IdRes
        public static final int etHomePhone = 0x7f0900d9;
        @IdRes
        public static final int etLastName = 0x7f0900da;
        @IdRes
        public static final int etNewPassword = 0x7f0900db;
        @IdRes
        public static final int etNewPasswordLayout = 0x7f0900dc;
        @IdRes
        public static final int etPassword = 0x7f0900dd;
        @IdRes
        public static final int etPasswordLayout = 0x7f0900de;
        @IdRes
        public static final int etPhoneNumber = 0x7f0900df;
        @IdRes
        public static final int etPhoneNumberLayout = 0x7f0900e0;
        @IdRes
        public static final int etValue = 0x7f0900e1;
        @IdRes
        public static final int etVerification = 0x7f0900e2;
        @IdRes
        public static final int etVerificationLayout = 0x7f0900e3;
        @IdRes
        public static final int etaValue = 0x7f0900e4;
        @IdRes
        public static final int exitUntilCollapsed = 0x7f0900e5;
        @IdRes
        public static final int expandAccountButton = 0x7f0900e6;
        @IdRes
        public static final int expand_activities_button = 0x7f0900e7;
        @IdRes
        public static final int expandedListItem = 0x7f0900e8;
        @IdRes
        public static final int expanded_menu = 0x7f0900e9;
        @IdRes
        public static final int expiration_date_label = 0x7f0900ea;
        @IdRes
        public static final int extraContentContainerView = 0x7f0900eb;
        @IdRes
        public static final int fieldBorder = 0x7f0900ec;
        @IdRes
        public static final int fill = 0x7f0900ed;
        @IdRes
        public static final int fill_horizontal = 0x7f0900ee;
        @IdRes
        public static final int fill_vertical = 0x7f0900ef;
        @IdRes
        public static final int fingerPrintLoginControlContainer = 0x7f0900f0;
        @IdRes
        public static final int fingerprint_login_label = 0x7f0900f1;
        @IdRes
        public static final int firstContentContainer = 0x7f0900f2;
        @IdRes
        public static final int first_name_label = 0x7f0900f3;
        @IdRes
        public static final int fixed = 0x7f0900f4;
        @IdRes
        public static final int forever = 0x7f0900f5;
        @IdRes
        public static final int fragmentContainer = 0x7f0900f6;
        @IdRes
        public static final int fragmentContainerUnauthorized = 0x7f0900f7;
        @IdRes
        public static final int ghost_view = 0x7f0900f8;
        @IdRes
        public static final int gradientContainer = 0x7f0900f9;
        @IdRes
        public static final int header = 0x7f0900fa;
        @IdRes
        public static final int headerContainer = 0x7f0900fb;
        @IdRes
        public static final int headerText = 0x7f0900fc;
        @IdRes
        public static final int home = 0x7f0900fd;
        @IdRes
        public static final int homeAsUp = 0x7f0900fe;
        @IdRes
        public static final int home_phone_label = 0x7f0900ff;
        @IdRes
        public static final int horizontalLTR = 0x7f090100;
        @IdRes
        public static final int horizontalRTL = 0x7f090101;
        @IdRes
        public static final int hourMinutePicker = 0x7f090102;
        @IdRes
        public static final int hourPicker = 0x7f090103;
        @IdRes
        public static final int hourPickerContainer = 0x7f090104;
        /**
         * attr.icon (0x7f0400c5) shares this name. id.icon is 0x7f090105, and the next entry,
         * iconContainer (0x0106), is a different view. Only the nested class qualifier decides
         * which of the two a reference resolves to.
         */
        @IdRes
        public static final int icon = 0x7f090105;
        @IdRes
        public static final int iconContainer = 0x7f090106;
        @IdRes
        public static final int icon_group = 0x7f090107;
        @IdRes
        public static final int icon_only = 0x7f090108;
        @IdRes
        public static final int ifRoom = 0x7f090109;
        @IdRes
        public static final int image = 0x7f09010a;
        @IdRes
        public static final int imageView = 0x7f09010b;
        @IdRes
        public static final int imgView = 0x7f09010c;
        @IdRes
        public static final int indicatorBackground = 0x7f09010d;
        @IdRes
        public static final int indicatorBackgroundUnauthorized = 0x7f09010e;
        @IdRes
        public static final int info = 0x7f09010f;
        @IdRes
        public static final int italic = 0x7f090110;
        /**
         * item1Circle, item1TextView, item2Circle, item2TextView, item3Circle and item3TextView
         * interleave in sort order from 0x0111 to 0x0116. itemN Circle is therefore 0x7f090111 +
         * 2(N - 1) and its TextView the next int; for N = 3 that gives 0x7f090115 and 0x7f090116.
         */
        @IdRes
        public static final int item1Circle = 0x7f090111;
        @IdRes
        public static final int item1TextView = 0x7f090112;
        @IdRes
        public static final int item2Circle = 0x7f090113;
        @IdRes
        public static final int item2TextView = 0x7f090114;
        @IdRes
        public static final int item3Circle = 0x7f090115;
        @IdRes
        public static final int item3TextView = 0x7f090116;
        @IdRes
        public static final int itemContainer = 0x7f090117;
        @IdRes
        public static final int itemLabel = 0x7f090118;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f090119;
        @IdRes
        public static final int ivAppLogo = 0x7f09011a;
        @IdRes
        public static final int ivArrow = 0x7f09011b;
        @IdRes
        public static final int ivCircle = 0x7f09011c;
        @IdRes
        public static final int ivCircleDelete = 0x7f09011d;
        @IdRes
        public static final int ivCircleEdit = 0x7f09011e;
        @IdRes
        public static final int ivCirclePay = 0x7f09011f;
        @IdRes
        public static final int ivContainer = 0x7f090120;
        @IdRes
        public static final int ivDismiss = 0x7f090121;
        @IdRes
        public static final int ivFingerPrint = 0x7f090122;
        @IdRes
        public static final int ivIcon = 0x7f090123;
        @IdRes
        public static final int ivIconDelete = 0x7f090124;
        @IdRes
        public static final int ivIconEdit = 0x7f090125;
        @IdRes
        public static final int ivIconEditPay = 0x7f090126;
        @IdRes
        public static final int ivNavIcon = 0x7f090127;
        @IdRes
        public static final int ivNotification = 0x7f090128;
        @IdRes
        public static final int ivTool = 0x7f090129;
        @IdRes
        public static final int ivTouchId = 0x7f09012a;
        @IdRes
        public static final int labelContainer = 0x7f09012b;
        @IdRes
        public static final int labelTextView = 0x7f09012c;
        @IdRes
        public static final int largeLabel = 0x7f09012d;
        @IdRes
        public static final int last_name_label = 0x7f09012e;
        @IdRes
        public static final int left = 0x7f09012f;
        @IdRes
        public static final int leftInset = 0x7f090130;
        @IdRes
        public static final int leftOutset = 0x7f090131;
        @IdRes
        public static final int leftToolbar = 0x7f090132;
        @IdRes
        public static final int light = 0x7f090133;
        @IdRes
        public static final int line1 = 0x7f090134;
        @IdRes
        public static final int line3 = 0x7f090135;
        @IdRes
        public static final int linearLayout = 0x7f090136;
        @IdRes
        public static final int listMode = 0x7f090137;
        @IdRes
        public static final int listTitle = 0x7f090138;
        @IdRes
        public static final int listView = 0x7f090139;
        @IdRes
        public static final int listViewContainer = 0x7f09013a;
        @IdRes
        public static final int list_item = 0x7f09013b;
        @IdRes
        public static final int loadingDots = 0x7f09013c;
        @IdRes
        public static final int lvAccounts = 0x7f09013d;
        @IdRes
        public static final int lvDashboard = 0x7f09013e;
        @IdRes
        public static final int lvSelectedInvoices = 0x7f09013f;
        @IdRes
        public static final int mainContainer = 0x7f090140;
        @IdRes
        public static final int masked = 0x7f090141;
        @IdRes
        public static final int media_actions = 0x7f090142;
        @IdRes
        public static final int message = 0x7f090143;
        @IdRes
        public static final int middle = 0x7f090144;
        @IdRes
        public static final int mini = 0x7f090145;
        @IdRes
        public static final int minutePicker = 0x7f090146;
        @IdRes
        public static final int minutePickerContainer = 0x7f090147;
        @IdRes
        public static final int modalContentContainer = 0x7f090148;
        @IdRes
        public static final int modalFragmentContainer = 0x7f090149;
        @IdRes
        public static final int modalMainContainer = 0x7f09014a;
        @IdRes
        public static final int modalToolbarController = 0x7f09014b;
        @IdRes
        public static final int modalView = 0x7f09014c;
        @IdRes
        public static final int model_number = 0x7f09014d;
        @IdRes
        public static final int model_number_label = 0x7f09014e;
        @IdRes
        public static final int msgTextView = 0x7f09014f;
        @IdRes
        public static final int multiply = 0x7f090150;
        @IdRes
        public static final int name = 0x7f090151;
        @IdRes
        public static final int name_on_account = 0x7f090152;
        @IdRes
        public static final int nav_one = 0x7f090153;
        @IdRes
        public static final int nav_two = 0x7f090154;
        @IdRes
        public static final int nav_view = 0x7f090155;
        @IdRes
        public static final int navigation_drawer = 0x7f090156;
        @IdRes
        public static final int navigation_header_container = 0x7f090157;
        @IdRes
        public static final int never = 0x7f090158;
        @IdRes
        public static final int none = 0x7f090159;
        @IdRes
        public static final int normal = 0x7f09015a;
        @IdRes
        public static final int notificationBadge = 0x7f09015b;
        @IdRes
        public static final int notificationContainer = 0x7f09015c;
        @IdRes
        public static final int notificationContainerUnauthorized = 0x7f09015d;
        @IdRes
        public static final int notificationMessage = 0x7f09015e;
        @IdRes
        public static final int notificationTitle = 0x7f09015f;
        @IdRes
        public static final int notification_background = 0x7f090160;
        @IdRes
        public static final int notification_main_column = 0x7f090161;
        @IdRes
        public static final int notification_main_column_container = 0x7f090162;
        @IdRes
        public static final int number = 0x7f090163;
        @IdRes
        public static final int okBtn = 0x7f090164;
        @IdRes
        public static final int overlayContainer = 0x7f090165;
        @IdRes
        public static final int parallax = 0x7f090166;
        @IdRes
        public static final int parentPanel = 0x7f090167;
        @IdRes
        public static final int parent_matrix = 0x7f090168;
        @IdRes
        public static final int password_details = 0x7f090169;
        @IdRes
        public static final int pay_balance = 0x7f09016a;
        @IdRes
        public static final int pay_balance_selector = 0x7f09016b;
        /**
         * pay_now appears as view ID 0x7f09016c here and as string ID 0x7f0e009c in the string
         * class. pay_other (0x016d) and pay_other_amount (0x016e) follow as separate views.
         */
        @IdRes
        public static final int pay_now = 0x7f09016c;
        @IdRes
        public static final int pay_other = 0x7f09016d;
        @IdRes
        public static final int pay_other_amount = 0x7f09016e;
        @IdRes
        public static final int pay_other_dollar_sign = 0x7f09016f;
        @IdRes
        public static final int pay_other_selector = 0x7f090170;
        @IdRes
        public static final int paymentDOM = 0x7f090171;
        @IdRes
        public static final int paymentDOMLabel = 0x7f090172;
        @IdRes
        public static final int paymentMethod = 0x7f090173;
        @IdRes
        public static final int paymentMethodLabel = 0x7f090174;
        @IdRes
        public static final int paymentOption = 0x7f090175;
        @IdRes
        public static final int paymentOptionLabel = 0x7f090176;
        @IdRes
        public static final int payment_info = 0x7f090177;
        @IdRes
        public static final int payment_method = 0x7f090178;
        @IdRes
        public static final int payment_method_dropdown = 0x7f090179;
        @IdRes
        public static final int payment_option = 0x7f09017a;
        @IdRes
        public static final int payment_option_dropdown = 0x7f09017b;
        @IdRes
        public static final int pin = 0x7f09017c;
        @IdRes
        public static final int progress = 0x7f09017d;
        @IdRes
        public static final int progressBar = 0x7f09017e;
        @IdRes
        public static final int progressBarContainer = 0x7f09017f;
        @IdRes
        public static final int progressBarContainerUnauthorized = 0x7f090180;
        @IdRes
        public static final int progressBarUnauthorized = 0x7f090181;
        @IdRes
        public static final int progress_circular = 0x7f090182;
        @IdRes
        public static final int progress_horizontal = 0x7f090183;
        @IdRes
        public static final int radio = 0x7f090184;
        @IdRes
        public static final int rememberEmailContainer = 0x7f090185;
        @IdRes
        public static final int resource_icon = 0x7f090186;
        @IdRes
        public static final int resource_list = 0x7f090187;
        @IdRes
        public static final int right = 0x7f090188;
        @IdRes
        public static final int rightInset = 0x7f090189;
        @IdRes
        public static final int rightOutset = 0x7f09018a;
        @IdRes
        public static final int rightToggle = 0x7f09018b;
        @IdRes
        public static final int rightToolbar = 0x7f09018c;
        @IdRes
        public static final int right_icon = 0x7f09018d;
        @IdRes
        public static final int right_side = 0x7f09018e;
        @IdRes
        public static final int routing_number = 0x7f09018f;
        @IdRes
        public static final int sSystemsFilter = 0x7f090190;
        @IdRes
        public static final int save_image_matrix = 0x7f090191;
        @IdRes
        public static final int save_non_transition_alpha = 0x7f090192;
        @IdRes
        public static final int save_scale_type = 0x7f090193;
        @IdRes
        public static final int screen = 0x7f090194;
        @IdRes
        public static final int scroll = 0x7f090195;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f090196;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f090197;
        /**
         * scrollView (0x0198) and scrollView2 (0x0199) are two distinct IDs. A layout holding two
         * scrolling views needs both so that findViewById can tell them apart; reusing one ID in
         * the same tree makes findViewById return only the first match.
         */
        @IdRes
        public static final int scrollView = 0x7f090198;
        @IdRes
        public static final int scrollView2 = 0x7f090199;
        @IdRes
        public static final int scrollable = 0x7f09019a;
        @IdRes
        public static final int search = 0x7f09019b;
        @IdRes
        public static final int searchField = 0x7f09019c;
        @IdRes
        public static final int searchIconBtn = 0x7f09019d;
        @IdRes
        public static final int searchView = 0x7f09019e;
        @IdRes
        public static final int search_badge = 0x7f09019f;
        @IdRes
        public static final int search_bar = 0x7f0901a0;
        @IdRes
        public static final int search_button = 0x7f0901a1;
        @IdRes
        public static final int search_close_btn = 0x7f0901a2;
        @IdRes
        public static final int search_containter = 0x7f0901a3;
        @IdRes
        public static final int search_edit_frame = 0x7f0901a4;
        @IdRes
        public static final int search_go_btn = 0x7f0901a5;
        @IdRes
        public static final int search_mag_icon = 0x7f0901a6;
        @IdRes
        public static final int search_plate = 0x7f0901a7;
        @IdRes
        public static final int search_src_text = 0x7f0901a8;
        @IdRes
        public static final int search_textfield = 0x7f0901a9;
        @IdRes
        public static final int search_voice_btn = 0x7f0901aa;
        @IdRes
        public static final int secondContentContainer = 0x7f0901ab;
        @IdRes
        public static final int selectInvoicesDropdown = 0x7f0901ac;
        @IdRes
        public static final int selectSiteButton = 0x7f0901ad;
        @IdRes
        public static final int select_dialog_listview = 0x7f0901ae;
        @IdRes
        public static final int selectedItemTextView = 0x7f0901af;
        @IdRes
        public static final int selectedItemView = 0x7f0901b0;
        @IdRes
        public static final int selectionText = 0x7f0901b1;
        @IdRes
        public static final int shadowView = 0x7f0901b2;
        @IdRes
        public static final int shortcut = 0x7f0901b3;
        @IdRes
        public static final int showCustom = 0x7f0901b4;
        @IdRes
        public static final int showHome = 0x7f0901b5;
        @IdRes
        public static final int showTitle = 0x7f0901b6;
        @IdRes
        public static final int siteAddressText = 0x7f0901b7;
        @IdRes
        public static final int siteNameText = 0x7f0901b8;
        @IdRes
        public static final int sitesListView = 0x7f0901b9;
        @IdRes
        public static final int smallLabel = 0x7f0901ba;
        @IdRes
        public static final int snackbar_action = 0x7f0901bb;
        @IdRes
        public static final int snackbar_text = 0x7f0901bc;
        @IdRes
        public static final int snap = 0x7f0901bd;
        @IdRes
        public static final int spacer = 0x7f0901be;
        @IdRes
        public static final int split_action_bar = 0x7f0901bf;
        @IdRes
        public static final int src_atop = 0x7f0901c0;
        @IdRes
        public static final int src_in = 0x7f0901c1;
        @IdRes
        public static final int src_over = 0x7f0901c2;
        @IdRes
        public static final int standard = 0x7f0901c3;
        @IdRes
        public static final int start = 0x7f0901c4;
        @IdRes
        public static final int startTimeLabel = 0x7f0901c5;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0901c6;
        @IdRes
        public static final int subheader = 0x7f0901c7;
        @IdRes
        public static final int submenuarrow = 0x7f0901c8;
        @IdRes
        public static final int submit_area = 0x7f0901c9;
        @IdRes
        public static final int swEnabled = 0x7f0901ca;
        @IdRes
        public static final int swSwitch = 0x7f0901cb;
        @IdRes
        public static final int swTouchId = 0x7f0901cc;
        @IdRes
        public static final int swipeRefreshLayout = 0x7f0901cd;
        @IdRes
        public static final int switchAutoPay = 0x7f0901ce;
        @IdRes
        public static final int switchRememberEmail = 0x7f0901cf;
        @IdRes
        public static final int system_name = 0x7f0901d0;
        @IdRes
        public static final int system_name_label = 0x7f0901d1;
        @IdRes
        public static final int tabContainer = 0x7f0901d2;
        @IdRes
        public static final int tabLayout = 0x7f0901d3;
        @IdRes
        public static final int tabMode = 0x7f0901d4;
        @IdRes
        public static final int tabShadowView = 0x7f0901d5;
        @IdRes
        public static final int tabbedDateTimePicker = 0x7f0901d6;
        @IdRes
        public static final int tabsStrip = 0x7f0901d7;
        /**
         * Used as the key argument of View.setTag(int, Object), this ID keeps its entry separate
         * from the untyped setTag(Object) slot. The platform rejects keys that are not resource
         * IDs, which an int taken from this class always is.
         */
        @IdRes
        public static final int tag_transition_group = 0x7f0901d8;
        @IdRes
        public static final int text = 0x7f0901d9;
        @IdRes
        public static final int text2 = 0x7f0901da;
        @IdRes
        public static final int textContainerView = 0x7f0901db;
        @IdRes
        public static final int textLabel = 0x7f0901dc;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0901dd;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0901de;
        @IdRes
        public static final int textView = 0x7f0901df;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0901e0;
        @IdRes
        public static final int textinput_counter = 0x7f0901e1;
        @IdRes
        public static final int textinput_error = 0x7f0901e2;
        @IdRes
        public static final int time = 0x7f0901e3;
        @IdRes
        public static final int timePicker = 0x7f0901e4;
        /**
         * attr.title (0x7f040183) also exists. This view ID is 0x7f0901e5, and
         * titleBackgroundView, titleDividerNoCustom, titleLabel and titleTextView follow it as
         * separate views.
         */
        @IdRes
        public static final int title = 0x7f0901e5;
        @IdRes
        public static final int titleBackgroundView = 0x7f0901e6;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0901e7;
        @IdRes
        public static final int titleLabel = 0x7f0901e8;
        @IdRes
        public static final int titleTextView = 0x7f0901e9;
        @IdRes
        public static final int title_template = 0x7f0901ea;
        @IdRes
        public static final int toastHeader = 0x7f0901eb;
        @IdRes
        public static final int toolbar = 0x7f0901ec;
        @IdRes
        public static final int toolbarContainerView = 0x7f0901ed;
        @IdRes
        public static final int toolbarController = 0x7f0901ee;
        @IdRes
        public static final int toolbarControllerUnauthorized = 0x7f0901ef;
        @IdRes
        public static final int toolbar_edit = 0x7f0901f0;
        @IdRes
        public static final int toolbar_title = 0x7f0901f1;
        @IdRes
        public static final int top = 0x7f0901f2;
        @IdRes
        public static final int topFragmentContainer = 0x7f0901f3;
        @IdRes
        public static final int topInset = 0x7f0901f4;
        @IdRes
        public static final int topOutset = 0x7f0901f5;
        @IdRes
        public static final int topPanel = 0x7f0901f6;
        @IdRes
        public static final int top_section = 0x7f0901f7;
        @IdRes
        public static final int total_open_invoices = 0x7f0901f8;
        @IdRes
        public static final int total_open_invoices_amount = 0x7f0901f9;
        @IdRes
        public static final int touch_outside = 0x7f0901fa;
        @IdRes
        public static final int transition_current_scene = 0x7f0901fb;
        @IdRes
        public static final int transition_layout_save = 0x7f0901fc;
        @IdRes
        public static final int transition_position = 0x7f0901fd;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0901fe;
        @IdRes
        public static final int transition_transform = 0x7f0901ff;
        /**
         * A view ID distinct from id.astrick (0x7f09002b). findViewById with one never returns a
         * view that carries the other.
         */
        @IdRes
        public static final int tvAstrick = 0x7f090200;
        @IdRes
        public static final int tvEmptyListView = 0x7f090201;
        @IdRes
        public static final int tvPasswordDetails = 0x7f090202;
        @IdRes
        public static final int txtAccountStatus = 0x7f090203;
        @IdRes
        public static final int txtAddress = 0x7f090204;
        @IdRes
        public static final int txtAlarmDetails = 0x7f090205;
        @IdRes
        public static final int txtAmount = 0x7f090206;
        @IdRes
        public static final int txtBadgeNumber = 0x7f090207;
        @IdRes
        public static final int txtBalance = 0x7f090208;
        @IdRes
        public static final int txtCongratsMessage = 0x7f090209;
        @IdRes
        public static final int txtCustomerService = 0x7f09020a;
        @IdRes
        public static final int txtDate = 0x7f09020b;
        @IdRes
        public static final int txtDefault = 0x7f09020c;
        @IdRes
        public static final int txtDesc = 0x7f09020d;
        @IdRes
        public static final int txtDetails = 0x7f09020e;
        @IdRes
        public static final int txtEmail = 0x7f09020f;
        @IdRes
        public static final int txtEmptyView = 0x7f090210;
        @IdRes
        public static final int txtHeadingInstructions = 0x7f090211;
        @IdRes
        public static final int txtInvoiceError = 0x7f090212;
        @IdRes
        public static final int txtInvoiceLabel = 0x7f090213;
        @IdRes
        public static final int txtLabel = 0x7f090214;
        @IdRes
        public static final int txtMessage = 0x7f090215;
        @IdRes
        public static final int txtName = 0x7f090216;
        @IdRes
        public static final int txtNavDropdown = 0x7f090217;
        @IdRes
        public static final int txtNavSubTitle = 0x7f090218;
        @IdRes
        public static final int txtNavTitle = 0x7f090219;
        @IdRes
        public static final int txtNotificationBody = 0x7f09021a;
        @IdRes
        public static final int txtNotificationDateTime = 0x7f09021b;
        @IdRes
        public static final int txtNotificationTitle = 0x7f09021c;
        @IdRes
        public static final int txtPhone = 0x7f09021d;
        @IdRes
        public static final int txtSiteBalance = 0x7f09021e;
        @IdRes
        public static final int txtSiteInfo = 0x7f09021f;
        @IdRes
        public static final int txtSiteName = 0x7f090220;
        @IdRes
        public static final int txtSubtitle = 0x7f090221;
        @IdRes
        public static final int txtTitle = 0x7f090222;
        @IdRes
        public static final int txtWarning = 0x7f090223;
        @IdRes
        public static final int txtWarningDesc = 0x7f090224;
        @IdRes
        public static final int txtWarningTitle = 0x7f090225;
        @IdRes
        public static final int ulinkButton = 0x7f090226;
        @IdRes
        public static final int uniform = 0x7f090227;
        @IdRes
        public static final int up = 0x7f090228;
        @IdRes
        public static final int useLogo = 0x7f090229;
        @IdRes
        public static final int verticalBTT = 0x7f09022a;
        @IdRes
        public static final int verticalTTB = 0x7f09022b;
        @IdRes
        public static final int viewPager = 0x7f09022c;
        @IdRes
        public static final int view_offset_helper = 0x7f09022d;
        @IdRes
        public static final int visible = 0x7f09022e;
        @IdRes
        public static final int warningIcon = 0x7f09022f;
        @IdRes
        public static final int warningIconContainer = 0x7f090230;
        @IdRes
        public static final int webView = 0x7f090231;
        @IdRes
        public static final int wide = 0x7f090232;
        @IdRes
        public static final int withText = 0x7f090233;
        /**
         * Last view ID, entry 0x0234 = 564. Entries run without a gap from 0x0000, so this class
         * holds 565 constants. This name is only a view ID and has no link to layout sizing.
         */
        @IdRes
        public static final int wrap_content = 0x7f090234;
    }
    /**
     * Drawable IDs, type byte 0x08, resolved with ContextCompat.getDrawable(context, id) or passed
     * to int overloads such as ImageView.setImageResource. The first constant here has entry
     * 0x0006, so an entry number in this class is not a zero-based position in the list.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f080008;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f080009;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f08000c;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f08000e;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f080013;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f080014;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f080016;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f080017;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f080018;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f080019;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f08001b;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f08001d;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f080020;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f080024;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f080025;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f080026;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f080027;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f080028;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f080029;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f08002b;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f08002c;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f08002d;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f08002f;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f080030;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f080038;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f08003c;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f080045;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f080048;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f08004a;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f08004c;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f080057;
        @DrawableRes
        public static final int abc_vector_test = 0x7f080058;
        @DrawableRes
        public static final int accounts_icon = 0x7f080059;
        @DrawableRes
        public static final int app_logo = 0x7f08005a;
        @DrawableRes
        public static final int arrow_icon = 0x7f08005b;
        /**
         * autopay_off (0x7f08005c) and autopay_on (0x7f08005d) are independent images. Showing the
         * state means choosing one of the two constants, e.g. setImageResource(on ?
         * R2.drawable.autopay_on : R2.drawable.autopay_off). Nothing here switches between them.
         */
        @DrawableRes
        public static final int autopay_off = 0x7f08005c;
        @DrawableRes
        public static final int autopay_on = 0x7f08005d;
        @DrawableRes
        public static final int avd_hide_password = 0x7f08005e;
        @DrawableRes
        public static final int avd_show_password = 0x7f08005f;
        @DrawableRes
        public static final int back_arrow = 0x7f080060;
        @DrawableRes
        public static final int background_tab = 0x7f080061;
        @DrawableRes
        public static final int bill_pay_icon = 0x7f080062;
        @DrawableRes
        public static final int black_white_gradient = 0x7f080063;
        @DrawableRes
        public static final int btn_rounded = 0x7f080064;
        @DrawableRes
        public static final int button_disabled = 0x7f080065;
        @DrawableRes
        public static final int button_enabled = 0x7f080066;
        @DrawableRes
        public static final int button_focused = 0x7f080067;
        @DrawableRes
        public static final int button_link_color = 0x7f080068;
        @DrawableRes
        public static final int button_pressed = 0x7f080069;
        @DrawableRes
        public static final int button_text_color = 0x7f08006a;
        @DrawableRes
        public static final int checkmark_checked = 0x7f08006b;
        @DrawableRes
        public static final int checkmark_unchecked = 0x7f08006c;
        @DrawableRes
        public static final int circle_badge = 0x7f08006d;
        @DrawableRes
        public static final int circle_view = 0x7f08006e;
        @DrawableRes
        public static final int close_icon = 0x7f08006f;
        @DrawableRes
        public static final int collapse_icon = 0x7f080070;
        @DrawableRes
        public static final int common_full_open_on_phone = 0x7f080071;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark = 0x7f080072;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f080073;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f080074;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080075;
        @DrawableRes
        public static final int common_google_signin_btn_icon_disabled = 0x7f080076;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light = 0x7f080077;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_focused = 0x7f080078;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal = 0x7f080079;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08007a;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark = 0x7f08007b;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_focused = 0x7f08007c;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal = 0x7f08007d;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08007e;
        @DrawableRes
        public static final int common_google_signin_btn_text_disabled = 0x7f08007f;
        @DrawableRes
        public static final int common_google_signin_btn_text_light = 0x7f080080;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_focused = 0x7f080081;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal = 0x7f080082;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f080083;
        @DrawableRes
        public static final int dashboard_bill_pay_icon = 0x7f080084;
        @DrawableRes
        public static final int dashboard_forms_icon = 0x7f080085;
        @DrawableRes
        public static final int delete_icon = 0x7f080086;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f080087;
        @DrawableRes
        public static final int design_fab_background = 0x7f080088;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f080089;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f08008a;
        @DrawableRes
        public static final int design_password_eye = 0x7f08008b;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f08008c;
        @DrawableRes
        public static final int doyle_ulink = 0x7f08008d;
        @DrawableRes
        public static final int drawer_shadow = 0x7f08008e;
        @DrawableRes
        public static final int dropdown_arrow_icon = 0x7f08008f;
        @DrawableRes
        public static final int dropdown_icon = 0x7f080090;
        @DrawableRes
        public static final int edit_icon = 0x7f080091;
        @DrawableRes
        public static final int edit_text_bg = 0x7f080092;
        @DrawableRes
        public static final int edit_text_bg_white = 0x7f080093;
        @DrawableRes
        public static final int expand_icon = 0x7f080094;
        @DrawableRes
        public static final int form_field_bottom = 0x7f080095;
        @DrawableRes
        public static final int form_field_bottom_center = 0x7f080096;
        @DrawableRes
        public static final int form_field_bottom_left = 0x7f080097;
        @DrawableRes
        public static final int form_field_bottom_right = 0x7f080098;
        @DrawableRes
        public static final int form_field_middle = 0x7f080099;
        @DrawableRes
        public static final int form_field_middle_center = 0x7f08009a;
        @DrawableRes
        public static final int form_field_middle_left = 0x7f08009b;
        @DrawableRes
        public static final int form_field_middle_right = 0x7f08009c;
        @DrawableRes
        public static final int form_field_top = 0x7f08009d;
        @DrawableRes
        public static final int form_field_top_center = 0x7f08009e;
        @DrawableRes
        public static final int form_field_top_left = 0x7f08009f;
        @DrawableRes
        public static final int form_field_top_right = 0x7f0800a0;
        @DrawableRes
        public static final int googleg_disabled_color_18 = 0x7f0800a1;
        @DrawableRes
        public static final int googleg_standard_color_18 = 0x7f0800a2;
        @DrawableRes
        public static final int ic_clear_white_24dp = 0x7f0800a3;
        @DrawableRes
        public static final int ic_close_black_48dp = 0x7f0800a4;
        @DrawableRes
        public static final int ic_notification = 0x7f0800a5;
        @DrawableRes
        public static final int ic_notifications_black_48dp = 0x7f0800a6;
        @DrawableRes
        public static final int icon_cancel = 0x7f0800a7;
        @DrawableRes
        public static final int icon_chat = 0x7f0800a8;
        @DrawableRes
        public static final int icon_notification = 0x7f0800a9;
        @DrawableRes
        public static final int icon_phone = 0x7f0800aa;
        @DrawableRes
        public static final int icon_reset_timer = 0x7f0800ab;
        @DrawableRes
        public static final int icon_row_select = 0x7f0800ac;
        @DrawableRes
        public static final int icon_validation_error = 0x7f0800ad;
        @DrawableRes
        public static final int icon_verify = 0x7f0800ae;
        @DrawableRes
        public static final int icons_app_icon = 0x7f0800af;
        @DrawableRes
        public static final int icons_search = 0x7f0800b0;
        @DrawableRes
        public static final int layout_subset_bg = 0x7f0800b1;
        @DrawableRes
        public static final int logout_icon = 0x7f0800b2;
        @DrawableRes
        public static final int menu_button_icon = 0x7f0800b3;
        @DrawableRes
        public static final int modal_bg = 0x7f0800b4;
        @DrawableRes
        public static final int modal_close_icon = 0x7f0800b5;
        @DrawableRes
        public static final int modal_content_bg = 0x7f0800b6;
        @DrawableRes
        public static final int modal_footer = 0x7f0800b7;
        @DrawableRes
        public static final int modal_header = 0x7f0800b8;
        @DrawableRes
        public static final int modal_separator_bg = 0x7f0800b9;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f0800ba;
        @DrawableRes
        public static final int need_assistance_icon = 0x7f0800bb;
        @DrawableRes
        public static final int notification_action_background = 0x7f0800bc;
        @DrawableRes
        public static final int notification_bg = 0x7f0800bd;
        @DrawableRes
        public static final int notification_bg_low = 0x7f0800be;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f0800bf;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f0800c0;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f0800c1;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0800c2;
        @DrawableRes
        public static final int notification_icon_background = 0x7f0800c3;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0800c4;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0800c5;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0800c6;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0800c7;
        @DrawableRes
        public static final int pay_now_icon = 0x7f0800c8;
        @DrawableRes
        public static final int progress_bg = 0x7f0800c9;
        @DrawableRes
        public static final int radio_button = 0x7f0800ca;
        @DrawableRes
        public static final int radio_button_selected = 0x7f0800cb;
        @DrawableRes
        public static final int radio_checked = 0x7f0800cc;
        @DrawableRes
        public static final int radio_unchecked = 0x7f0800cd;
        @DrawableRes
        public static final int radius_button = 0x7f0800ce;
        @DrawableRes
        public static final int requests_form_icon = 0x7f0800cf;
        @DrawableRes
        public static final int resources_documents = 0x7f0800d0;
        @DrawableRes
        public static final int resources_links = 0x7f0800d1;
        @DrawableRes
        public static final int resources_videos = 0x7f0800d2;
        @DrawableRes
        public static final int rounded_corner_bottom_both = 0x7f0800d3;
        @DrawableRes
        public static final int rounded_corner_bottom_left = 0x7f0800d4;
        @DrawableRes
        public static final int rounded_corner_bottom_middle = 0x7f0800d5;
        @DrawableRes
        public static final int rounded_corner_bottom_right = 0x7f0800d6;
        @DrawableRes
        public static final int rounded_gray_bg = 0x7f0800d7;
        @DrawableRes
        public static final int row_select_icon = 0x7f0800d8;
        /**
         * Entry 0x00d9 = 217, but this constant is at zero-based position 211 in the drawable
         * list, because the list begins at entry 6 (6 + 211 = 217). The same name also exists as
         * string.search and id.search with different values.
         */
        @DrawableRes
        public static final int search = 0x7f0800d9;
        @DrawableRes
        public static final int search_field_bg = 0x7f0800da;
        @DrawableRes
        public static final int search_x = 0x7f0800db;
        @DrawableRes
        public static final int selection_divider = 0x7f0800dc;
        @DrawableRes
        public static final int settings_icon = 0x7f0800dd;
        @DrawableRes
        public static final int shadow = 0x7f0800de;
        @DrawableRes
        public static final int shadow_bottom = 0x7f0800df;
        @DrawableRes
        public static final int shadow_left = 0x7f0800e0;
        @DrawableRes
        public static final int shadow_top = 0x7f0800e1;
        @DrawableRes
        public static final int system_icon = 0x7f0800e2;
        @DrawableRes
        public static final int tab_active_bg = 0x7f0800e3;
        @DrawableRes
        public static final int tab_bg = 0x7f0800e4;
        @DrawableRes
        public static final int tab_bill_pay_icon = 0x7f0800e5;
        @DrawableRes
        public static final int tab_focused = 0x7f0800e6;
        @DrawableRes
        public static final int tab_home_icon = 0x7f0800e7;
        @DrawableRes
        public static final int tab_inactive_bg = 0x7f0800e8;
        @DrawableRes
        public static final int tab_indicator = 0x7f0800e9;
        @DrawableRes
        public static final int tab_inner = 0x7f0800ea;
        @DrawableRes
        public static final int tab_pressed = 0x7f0800eb;
        @DrawableRes
        public static final int tab_resources_icon = 0x7f0800ec;
        /**
         * color.tab_selected (0x7f06009c) shares this name, and likewise drawable.tab_unselected
         * pairs with color.tab_unselected. A drawable ID goes to setBackgroundResource or
         * getDrawable, while a color ID needs ContextCompat.getColor; the annotations let lint
         * spot a mix-up.
         */
        @DrawableRes
        public static final int tab_selected = 0x7f0800ed;
        @DrawableRes
        public static final int tab_support_icon = 0x7f0800ee;
        @DrawableRes
        public static final int tab_system_info = 0x7f0800ef;
        @DrawableRes
        public static final int tab_unselected = 0x7f0800f0;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f0800f1;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f0800f2;
        @DrawableRes
        public static final int touch_id_icon = 0x7f0800f3;
        @DrawableRes
        public static final int validation_error_icon = 0x7f0800f4;
        /**
         * Last drawable, entry 0x00f5. Counting from the first entry, 0x0006, the class holds 240
         * constants with no gap between them.
         */
        @DrawableRes
        public static final int warning_icon = 0x7f0800f5;
    }
    /**
     * Dimension IDs, type byte 0x07. getDimension(id) returns a float in pixels;
     * getDimensionPixelSize(id) converts to an int and rounds, keeping any nonzero size at least
     * one pixel; getDimensionPixelOffset(id) truncates. The hex value, e.g. 0x7f07009a for
     * toolbar_height, is only an ID and not a size.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f070000;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f070002;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f070003;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f070004;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f070005;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070006;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f070007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f070008;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f070009;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f07000e;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f07000f;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f070012;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f070013;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f070014;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f070015;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f070016;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f070017;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f070018;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f070019;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f07001a;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f07001b;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f07001c;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f07001d;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f07001e;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07001f;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070020;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f070021;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f070022;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f070023;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f070024;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f070025;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f070026;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f070027;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f070028;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f070029;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f07002a;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f07002b;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f07002c;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f07002d;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f07002e;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f07002f;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f070030;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f070031;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f070032;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f070033;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f070034;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f070035;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f070036;
        @DimenRes
        public static final int abc_switch_padding = 0x7f070037;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f070038;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f070039;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f07003a;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f07003b;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f07003c;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f07003d;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f07003e;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f07003f;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f070040;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f070041;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f070042;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f070043;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f070044;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f070045;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f070046;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070047;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f070048;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f070049;
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f07004a;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f07004b;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f07004c;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f07004d;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f07004e;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f07004f;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f070050;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f070051;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f070052;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f070053;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f070054;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f070055;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f070056;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f070057;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f070058;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f070059;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f07005a;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f07005b;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f07005c;
        @DimenRes
        public static final int design_fab_border_width = 0x7f07005d;
        @DimenRes
        public static final int design_fab_elevation = 0x7f07005e;
        @DimenRes
        public static final int design_fab_image_size = 0x7f07005f;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f070060;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f070061;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f070062;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f070063;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f070064;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f070065;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f070066;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f070067;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f070068;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f070069;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f07006a;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f07006b;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f07006c;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f07006d;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f07006e;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f07006f;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f070070;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f070071;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f070072;
        @DimenRes
        public static final int design_tab_max_width = 0x7f070073;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f070074;
        @DimenRes
        public static final int design_tab_text_size = 0x7f070075;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f070076;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f070077;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f070078;
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f070079;
        @DimenRes
        public static final int fastscroll_margin = 0x7f07007a;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f07007b;
        @DimenRes
        public static final int form_cell_label_text_size = 0x7f07007c;
        @DimenRes
        public static final int header_text_size = 0x7f07007d;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f07007e;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f07007f;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f070080;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f070081;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f070082;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f070083;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f070084;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070085;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070086;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070087;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f070088;
        @DimenRes
        public static final int notification_action_text_size = 0x7f070089;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f07008a;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f07008b;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f07008c;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f07008d;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f07008e;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f07008f;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f070090;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f070091;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f070092;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f070093;
        @DimenRes
        public static final int notification_subtext_size = 0x7f070094;
        @DimenRes
        public static final int notification_top_pad = 0x7f070095;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f070096;
        @DimenRes
        public static final int radio_button_conner_radius = 0x7f070097;
        @DimenRes
        public static final int radio_button_stroke_border = 0x7f070098;
        @DimenRes
        public static final int screen_margins = 0x7f070099;
        /**
         * toolbar_height, toolbar_height_neg, toolbar_height_no_shadow and toolbar_height_shadow
         * are four independent resources at entries 0x009a to 0x009d. Code needing one of them
         * reads that one; none is computed from another in this class.
         */
        @DimenRes
        public static final int toolbar_height = 0x7f07009a;
        @DimenRes
        public static final int toolbar_height_neg = 0x7f07009b;
        @DimenRes
        public static final int toolbar_height_no_shadow = 0x7f07009c;
        @DimenRes
        public static final int toolbar_height_shadow = 0x7f07009d;
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f07009e;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f07009f;
        @DimenRes
        public static final int tooltip_margin = 0x7f0700a0;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0700a1;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0700a2;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0700a3;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0700a4;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0700a5;
        @DimenRes
        public static final int ttlm_default_corner_radius = 0x7f0700a6;
        @DimenRes
        public static final int ttlm_default_elevation = 0x7f0700a7;
        @DimenRes
        public static final int ttlm_default_padding = 0x7f0700a8;
        /**
         * Last dimension entry, 0x00a9 = 169. Entries run without a gap from 0x0000, so this class
         * holds 170 constants.
         */
        @DimenRes
        public static final int ttlm_default_stroke_weight = 0x7f0700a9;
    }
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060003;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060004;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060005;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060006;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f060007;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000a;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000b;
        @ColorRes
        public static final int abc_search_url_text = 0x7f06000c;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f06000d;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f06000e;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f06000f;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060010;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060011;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060012;
        @ColorRes
        public static final int abc_tint_default = 0x7f060013;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f060014;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060015;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f060016;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f060017;
        @ColorRes
        public static final int accent = 0x7f060018;
        @ColorRes
        public static final int accent_material_dark = 0x7f060019;
        @ColorRes
        public static final int accent_material_light = 0x7f06001a;
        @ColorRes
        public static final int active_control = 0x7f06001b;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f06001c;
        @ColorRes
        public static final int background_floating_material_light = 0x7f06001d;
        @ColorRes
        public static final int background_material_dark = 0x7f06001e;
        @ColorRes
        public static final int background_material_light = 0x7f06001f;
        @ColorRes
        public static final int background_tab_pressed = 0x7f060020;
        @ColorRes
        public static final int base_shadow_color = 0x7f060021;
        @ColorRes
        public static final int bgGray = 0x7f060022;
        @ColorRes
        public static final int black = 0x7f060023;
        @ColorRes
        public static final int black_alpha = 0x7f060024;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060025;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060026;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f060027;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f060028;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f060029;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f06002a;
        @ColorRes
        public static final int btn_touch_login_bg = 0x7f06002b;
        @ColorRes
        public static final int button_blue_pressed = 0x7f06002c;
        @ColorRes
        public static final int button_gray_disabled = 0x7f06002d;
        @ColorRes
        public static final int button_material_dark = 0x7f06002e;
        @ColorRes
        public static final int button_material_light = 0x7f06002f;
        /**
         * attr.colorAccent (0x7f04005f) shares this name. This constant, 0x7f060030, names a fixed
         * color value, while the attr constant names a theme slot whose value depends on the
         * active theme. The same pairing exists for colorPrimary and colorPrimaryDark.
         */
        @ColorRes
        public static final int colorAccent = 0x7f060030;
        @ColorRes
        public static final int colorDarkGray = 0x7f060031;
        @ColorRes
        public static final int colorLightGray = 0x7f060032;
        @ColorRes
        public static final int colorLighterGray = 0x7f060033;
        @ColorRes
        public static final int colorMedGray = 0x7f060034;
        @ColorRes
        public static final int colorPrimary = 0x7f060035;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f060036;
        @ColorRes
        public static final int color_dk_gray = 0x7f060037;
        @ColorRes
        public static final int common_google_signin_btn_text_dark = 0x7f060038;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_default = 0x7f060039;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06003a;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06003b;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f06003c;
        @ColorRes
        public static final int common_google_signin_btn_text_light = 0x7f06003d;
        @ColorRes
        public static final int common_google_signin_btn_text_light_default = 0x7f06003e;
        @ColorRes
        public static final int common_google_signin_btn_text_light_disabled = 0x7f06003f;
        @ColorRes
        public static final int common_google_signin_btn_text_light_focused = 0x7f060040;
        @ColorRes
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060041;
        @ColorRes
        public static final int common_google_signin_btn_tint = 0x7f060042;
        @ColorRes
        public static final int dashboardCompanyBackground = 0x7f060043;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f060044;
        @ColorRes
        public static final int design_error = 0x7f060045;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f060046;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f060047;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f060048;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f060049;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f06004a;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f06004b;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f06004c;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f06004d;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f06004e;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f06004f;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f060050;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f060051;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f060052;
        @ColorRes
        public static final int drawer_item = 0x7f060053;
        @ColorRes
        public static final int drawer_item_not_selected = 0x7f060054;
        @ColorRes
        public static final int edit_text_bg_color = 0x7f060055;
        @ColorRes
        public static final int edit_text_dk_border = 0x7f060056;
        @ColorRes
        public static final int error_color_material = 0x7f060057;
        @ColorRes
        public static final int eye_overlay_bg = 0x7f060058;
        @ColorRes
        public static final int foreground_material_dark = 0x7f060059;
        @ColorRes
        public static final int foreground_material_light = 0x7f06005a;
        @ColorRes
        public static final int form_bg = 0x7f06005b;
        @ColorRes
        public static final int form_error = 0x7f06005c;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f06005d;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f06005e;
        @ColorRes
        public static final int legend_color1 = 0x7f06005f;
        @ColorRes
        public static final int legend_color2 = 0x7f060060;
        @ColorRes
        public static final int legend_color3 = 0x7f060061;
        @ColorRes
        public static final int link_color = 0x7f060062;
        @ColorRes
        public static final int link_color_pressed = 0x7f060063;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f060064;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f060065;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f060066;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f060067;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f060068;
        @ColorRes
        public static final int material_grey_100 = 0x7f060069;
        @ColorRes
        public static final int material_grey_300 = 0x7f06006a;
        @ColorRes
        public static final int material_grey_50 = 0x7f06006b;
        @ColorRes
        public static final int material_grey_600 = 0x7f06006c;
        @ColorRes
        public static final int material_grey_800 = 0x7f06006d;
        @ColorRes
        public static final int material_grey_850 = 0x7f06006e;
        @ColorRes
        public static final int material_grey_900 = 0x7f06006f;
        @ColorRes
        public static final int nav_item_bg = 0x7f060070;
        @ColorRes
        public static final int nav_item_bg_selected = 0x7f060071;
        @ColorRes
        public static final int no_tab_unselected = 0x7f060072;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f060073;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f060074;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f060075;
        @ColorRes
        public static final int notification_veil = 0x7f060076;
        @ColorRes
        public static final int overlay_background = 0x7f060077;
        @ColorRes
        public static final int overlay_background_dk = 0x7f060078;
        @ColorRes
        public static final int overlay_dark = 0x7f060079;
        @ColorRes
        public static final int pitch_black = 0x7f06007a;
        @ColorRes
        public static final int primary_button_color = 0x7f06007b;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f06007c;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f06007d;
        @ColorRes
        public static final int primary_material_dark = 0x7f06007e;
        @ColorRes
        public static final int primary_material_light = 0x7f06007f;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f060080;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f060081;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f060082;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f060083;
        @ColorRes
        public static final int radio_button_selected_color = 0x7f060084;
        @ColorRes
        public static final int radio_button_unselected_color = 0x7f060085;
        @ColorRes
        public static final int red_notification = 0x7f060086;
        @ColorRes
        public static final int red_warning = 0x7f060087;
        @ColorRes
        public static final int ripple_material_dark = 0x7f060088;
        @ColorRes
        public static final int ripple_material_light = 0x7f060089;
        @ColorRes
        public static final int search_field_bg_color = 0x7f06008a;
        @ColorRes
        public static final int secondary_button_color = 0x7f06008b;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f06008c;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f06008d;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f06008e;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f06008f;
        /**
         * separatorColor (0x0090), separator_color (0x0091) and separator_color_lt (0x0092) are
         * three separate color resources. They may hold different values, and each is read through
         * its own ID.
         */
        @ColorRes
        public static final int separatorColor = 0x7f060090;
        @ColorRes
        public static final int separator_color = 0x7f060091;
        @ColorRes
        public static final int separator_color_lt = 0x7f060092;
        @ColorRes
        public static final int switch_activated = 0x7f060093;
        @ColorRes
        public static final int switch_foreground = 0x7f060094;
        @ColorRes
        public static final int switch_normal = 0x7f060095;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f060096;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f060097;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f060098;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f060099;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f06009a;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f06009b;
        @ColorRes
        public static final int tab_selected = 0x7f06009c;
        @ColorRes
        public static final int tab_unselected = 0x7f06009d;
        @ColorRes
        public static final int text_color = 0x7f06009e;
        @ColorRes
        public static final int text_transparent = 0x7f06009f;
        @ColorRes
        public static final int title_color = 0x7f0600a0;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f0600a1;
        @ColorRes
        public static final int tooltip_background_light = 0x7f0600a2;
        /**
         * transparent (0x00a3) and transparent_full (0x00a4) are separate resources, so each is
         * read with its own getColor call. Their stored ARGB values may differ; the names alone do
         * not show how.
         */
        @ColorRes
        public static final int transparent = 0x7f0600a3;
        @ColorRes
        public static final int transparent_full = 0x7f0600a4;
        /**
         * Worked example of the misuse described for this class: read as ARGB, the ID 0x7f0600a5
         * would give alpha 0x7f (127 of 255, about half opaque), red 0x06, green 0x00 and blue
         * 0xa5, a translucent blue rather than the stored white. Resolve it with getColor first.
         */
        @ColorRes
        public static final int white = 0x7f0600a5;
        @ColorRes
        public static final int white_lt = 0x7f0600a6;
        /**
         * Last color entry, 0x00a7 = 167. Entries run without a gap from 0x0000, so this class
         * holds 168 constants.
         */
        @ColorRes
        public static final int white_opaque = 0x7f0600a7;
    }
    /**
     * Boolean resource IDs, type byte 0x05, read with Resources.getBoolean(id). The five constants
     * take entries 0x0000 to 0x0004. The stored true or false value lives in the resource; the ID
     * itself is always nonzero and must not be tested as a flag.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050004;
    }
    /**
     * Theme attribute IDs, type byte 0x04. An attr ID is not resolved directly to a value but
     * looked up in a theme, e.g. getTheme().resolveAttribute(R2.attr.colorAccent, typedValue,
     * true), or listed in the array passed to obtainStyledAttributes. The result therefore depends
     * on the theme in force. Entries run from 0x0000 to 0x01b0.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 0x7f040000;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040001;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040002;
        @AttrRes
        public static final int actionBarSize = 0x7f040003;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040004;
        @AttrRes
        public static final int actionBarStyle = 0x7f040005;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040006;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f040007;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f040008;
        @AttrRes
        public static final int actionBarTheme = 0x7f040009;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f04000a;
        @AttrRes
        public static final int actionButtonStyle = 0x7f04000b;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f04000c;
        @AttrRes
        public static final int actionLayout = 0x7f04000d;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f04000e;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f04000f;
        @AttrRes
        public static final int actionModeBackground = 0x7f040010;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040011;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040012;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040013;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f040014;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f040015;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f040016;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f040017;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f040018;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f040019;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f04001a;
        @AttrRes
        public static final int actionModeStyle = 0x7f04001b;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f04001c;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f04001d;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f04001e;
        @AttrRes
        public static final int actionProviderClass = 0x7f04001f;
        @AttrRes
        public static final int actionViewClass = 0x7f040020;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040021;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040022;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040023;
        @AttrRes
        public static final int alertDialogStyle = 0x7f040024;
        @AttrRes
        public static final int alertDialogTheme = 0x7f040025;
        @AttrRes
        public static final int allowStacking = 0x7f040026;
        @AttrRes
        public static final int alpha = 0x7f040027;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f040028;
        @AttrRes
        public static final int arrowHeadLength = 0x7f040029;
        @AttrRes
        public static final int arrowShaftLength = 0x7f04002a;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04002b;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04002c;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04002d;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04002e;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f04002f;
        @AttrRes
        public static final int autoSizeTextType = 0x7f040030;
        @AttrRes
        public static final int background = 0x7f040031;
        @AttrRes
        public static final int backgroundCircleWidth = 0x7f040032;
        @AttrRes
        public static final int backgroundColor = 0x7f040033;
        @AttrRes
        public static final int backgroundSplit = 0x7f040034;
        @AttrRes
        public static final int backgroundStacked = 0x7f040035;
        @AttrRes
        public static final int backgroundTint = 0x7f040036;
        @AttrRes
        public static final int backgroundTintMode = 0x7f040037;
        @AttrRes
        public static final int barLength = 0x7f040038;
        @AttrRes
        public static final int baseColor = 0x7f040039;
        @AttrRes
        public static final int behavior_autoHide = 0x7f04003a;
        @AttrRes
        public static final int behavior_hideable = 0x7f04003b;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f04003c;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f04003d;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f04003e;
        @AttrRes
        public static final int borderWidth = 0x7f04003f;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f040040;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f040041;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f040042;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f040043;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f040044;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f040045;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f040046;
        @AttrRes
        public static final int buttonBarStyle = 0x7f040047;
        @AttrRes
        public static final int buttonGravity = 0x7f040048;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f040049;
        @AttrRes
        public static final int buttonSize = 0x7f04004a;
        @AttrRes
        public static final int buttonStyle = 0x7f04004b;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f04004c;
        @AttrRes
        public static final int buttonTint = 0x7f04004d;
        @AttrRes
        public static final int buttonTintMode = 0x7f04004e;
        @AttrRes
        public static final int centerBackground = 0x7f04004f;
        @AttrRes
        public static final int centerBackgroundColor = 0x7f040050;
        @AttrRes
        public static final int checkboxStyle = 0x7f040051;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f040052;
        @AttrRes
        public static final int circleCrop = 0x7f040053;
        @AttrRes
        public static final int civ_border_color = 0x7f040054;
        @AttrRes
        public static final int civ_border_overlay = 0x7f040055;
        @AttrRes
        public static final int civ_border_width = 0x7f040056;
        @AttrRes
        public static final int civ_fill_color = 0x7f040057;
        @AttrRes
        public static final int closeIcon = 0x7f040058;
        @AttrRes
        public static final int closeItemLayout = 0x7f040059;
        @AttrRes
        public static final int collapseContentDescription = 0x7f04005a;
        @AttrRes
        public static final int collapseIcon = 0x7f04005b;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f04005c;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f04005d;
        @AttrRes
        public static final int color = 0x7f04005e;
        /**
         * The theme slot 0x7f04005f, distinct from the color value color.colorAccent (0x7f060030).
         * resolveAttribute with this ID returns whatever the current theme assigns, which can be a
         * color or a reference to another resource, so check TypedValue.type before reading the
         * data.
         */
        @AttrRes
        public static final int colorAccent = 0x7f04005f;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f040060;
        @AttrRes
        public static final int colorButtonNormal = 0x7f040061;
        @AttrRes
        public static final int colorControlActivated = 0x7f040062;
        @AttrRes
        public static final int colorControlHighlight = 0x7f040063;
        @AttrRes
        public static final int colorControlNormal = 0x7f040064;
        @AttrRes
        public static final int colorError = 0x7f040065;
        @AttrRes
        public static final int colorPrimary = 0x7f040066;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f040067;
        @AttrRes
        public static final int colorScheme = 0x7f040068;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f040069;
        @AttrRes
        public static final int commitIcon = 0x7f04006a;
        @AttrRes
        public static final int contentDescription = 0x7f04006b;
        @AttrRes
        public static final int contentInsetEnd = 0x7f04006c;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f04006d;
        @AttrRes
        public static final int contentInsetLeft = 0x7f04006e;
        @AttrRes
        public static final int contentInsetRight = 0x7f04006f;
        @AttrRes
        public static final int contentInsetStart = 0x7f040070;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f040071;
        @AttrRes
        public static final int contentScrim = 0x7f040072;
        @AttrRes
        public static final int controlBackground = 0x7f040073;
        @AttrRes
        public static final int counterEnabled = 0x7f040074;
        @AttrRes
        public static final int counterMaxLength = 0x7f040075;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f040076;
        @AttrRes
        public static final int counterTextAppearance = 0x7f040077;
        @AttrRes
        public static final int customNavigationLayout = 0x7f040078;
        @AttrRes
        public static final int dd_animationDuration = 0x7f040079;
        @AttrRes
        public static final int dd_horizontalSpacing = 0x7f04007a;
        @AttrRes
        public static final int dd_numDots = 0x7f04007b;
        @AttrRes
        public static final int dd_scaleMultiplier = 0x7f04007c;
        @AttrRes
        public static final int defaultQueryHint = 0x7f04007d;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f04007e;
        @AttrRes
        public static final int dialogTheme = 0x7f04007f;
        @AttrRes
        public static final int direction = 0x7f040080;
        @AttrRes
        public static final int displayLabel = 0x7f040081;
        @AttrRes
        public static final int displayLabelColor = 0x7f040082;
        @AttrRes
        public static final int displayNumber = 0x7f040083;
        @AttrRes
        public static final int displayNumberColor = 0x7f040084;
        @AttrRes
        public static final int displayOptions = 0x7f040085;
        @AttrRes
        public static final int divider = 0x7f040086;
        @AttrRes
        public static final int dividerHorizontal = 0x7f040087;
        @AttrRes
        public static final int dividerPadding = 0x7f040088;
        @AttrRes
        public static final int dividerVertical = 0x7f040089;
        @AttrRes
        public static final int drawableLeft = 0x7f04008a;
        @AttrRes
        public static final int drawableSize = 0x7f04008b;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f04008c;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f04008d;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f04008e;
        @AttrRes
        public static final int dropdownViewAlignment = 0x7f04008f;
        @AttrRes
        public static final int dropdownViewArrowColor = 0x7f040090;
        @AttrRes
        public static final int dropdownViewArrowIcon = 0x7f040091;
        @AttrRes
        public static final int dropdownViewBackground = 0x7f040092;
        @AttrRes
        public static final int dropdownViewBackgroundColor = 0x7f040093;
        @AttrRes
        public static final int dropdownViewPadding = 0x7f040094;
        @AttrRes
        public static final int dropdownViewTextColor = 0x7f040095;
        @AttrRes
        public static final int editTextBackground = 0x7f040096;
        @AttrRes
        public static final int editTextColor = 0x7f040097;
        @AttrRes
        public static final int editTextStyle = 0x7f040098;
        @AttrRes
        public static final int elevation = 0x7f040099;
        @AttrRes
        public static final int endColor = 0x7f04009a;
        @AttrRes
        public static final int errorEnabled = 0x7f04009b;
        @AttrRes
        public static final int errorTextAppearance = 0x7f04009c;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f04009d;
        @AttrRes
        public static final int expanded = 0x7f04009e;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f04009f;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f0400a0;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0400a1;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0400a2;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0400a3;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0400a4;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0400a5;
        @AttrRes
        public static final int fabSize = 0x7f0400a6;
        @AttrRes
        public static final int fastScrollEnabled = 0x7f0400a7;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400a8;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400a9;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400aa;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400ab;
        @AttrRes
        public static final int font = 0x7f0400ac;
        @AttrRes
        public static final int fontFamily = 0x7f0400ad;
        @AttrRes
        public static final int fontProviderAuthority = 0x7f0400ae;
        @AttrRes
        public static final int fontProviderCerts = 0x7f0400af;
        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0400b0;
        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0400b1;
        @AttrRes
        public static final int fontProviderPackage = 0x7f0400b2;
        @AttrRes
        public static final int fontProviderQuery = 0x7f0400b3;
        @AttrRes
        public static final int fontStyle = 0x7f0400b4;
        @AttrRes
        public static final int fontWeight = 0x7f0400b5;
        @AttrRes
        public static final int foregroundColor = 0x7f0400b6;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0400b7;
        @AttrRes
        public static final int friendlyFieldName = 0x7f0400b8;
        @AttrRes
        public static final int gapBetweenBars = 0x7f0400b9;
        @AttrRes
        public static final int goIcon = 0x7f0400ba;
        @AttrRes
        public static final int gradientDirection = 0x7f0400bb;
        @AttrRes
        public static final int hasStickyHeaders = 0x7f0400bc;
        @AttrRes
        public static final int headerLayout = 0x7f0400bd;
        @AttrRes
        public static final int height = 0x7f0400be;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f0400bf;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0400c0;
        @AttrRes
        public static final int hintEnabled = 0x7f0400c1;
        @AttrRes
        public static final int hintTextAppearance = 0x7f0400c2;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0400c3;
        @AttrRes
        public static final int homeLayout = 0x7f0400c4;
        @AttrRes
        public static final int icon = 0x7f0400c5;
        @AttrRes
        public static final int iconTint = 0x7f0400c6;
        @AttrRes
        public static final int iconTintMode = 0x7f0400c7;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f0400c8;
        @AttrRes
        public static final int imageAspectRatio = 0x7f0400c9;
        @AttrRes
        public static final int imageAspectRatioAdjust = 0x7f0400ca;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0400cb;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0400cc;
        @AttrRes
        public static final int initialActivityCount = 0x7f0400cd;
        @AttrRes
        public static final int insetForeground = 0x7f0400ce;
        @AttrRes
        public static final int isAlphaNumeric = 0x7f0400cf;
        @AttrRes
        public static final int isAlphabetic = 0x7f0400d0;
        @AttrRes
        public static final int isAlphabeticWithSpaces = 0x7f0400d1;
        @AttrRes
        public static final int isDrawingListUnderStickyHeader = 0x7f0400d2;
        @AttrRes
        public static final int isLightTheme = 0x7f0400d3;
        @AttrRes
        public static final int isNumeric = 0x7f0400d4;
        @AttrRes
        public static final int isRequired = 0x7f0400d5;
        @AttrRes
        public static final int item1Color = 0x7f0400d6;
        @AttrRes
        public static final int item1Text = 0x7f0400d7;
        @AttrRes
        public static final int item2Color = 0x7f0400d8;
        @AttrRes
        public static final int item2Text = 0x7f0400d9;
        @AttrRes
        public static final int item3Color = 0x7f0400da;
        @AttrRes
        public static final int item3Text = 0x7f0400db;
        @AttrRes
        public static final int itemBackground = 0x7f0400dc;
        @AttrRes
        public static final int itemIconTint = 0x7f0400dd;
        @AttrRes
        public static final int itemPadding = 0x7f0400de;
        @AttrRes
        public static final int itemTextAppearance = 0x7f0400df;
        @AttrRes
        public static final int itemTextColor = 0x7f0400e0;
        @AttrRes
        public static final int itemViewBackground = 0x7f0400e1;
        @AttrRes
        public static final int itemViewLayout = 0x7f0400e2;
        @AttrRes
        public static final int itemViewSelectedTextColor = 0x7f0400e3;
        @AttrRes
        public static final int itemViewTextColor = 0x7f0400e4;
        @AttrRes
        public static final int keylines = 0x7f0400e5;
        @AttrRes
        public static final int layout = 0x7f0400e6;
        @AttrRes
        public static final int layoutManager = 0x7f0400e7;
        @AttrRes
        public static final int layout_anchor = 0x7f0400e8;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f0400e9;
        @AttrRes
        public static final int layout_behavior = 0x7f0400ea;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0400eb;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0400ec;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f0400ed;
        @AttrRes
        public static final int layout_insetEdge = 0x7f0400ee;
        @AttrRes
        public static final int layout_keyline = 0x7f0400ef;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f0400f0;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f0400f1;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0400f2;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f0400f3;
        @AttrRes
        public static final int listItemLayout = 0x7f0400f4;
        @AttrRes
        public static final int listLayout = 0x7f0400f5;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f0400f6;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0400f7;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0400f8;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0400f9;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0400fa;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0400fb;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0400fc;
        @AttrRes
        public static final int logo = 0x7f0400fd;
        @AttrRes
        public static final int logoDescription = 0x7f0400fe;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f0400ff;
        @AttrRes
        public static final int maxButtonHeight = 0x7f040100;
        @AttrRes
        public static final int maxLength = 0x7f040101;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f040102;
        @AttrRes
        public static final int menu = 0x7f040103;
        @AttrRes
        public static final int minLength = 0x7f040104;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040105;
        @AttrRes
        public static final int navigationContentDescription = 0x7f040106;
        @AttrRes
        public static final int navigationIcon = 0x7f040107;
        @AttrRes
        public static final int navigationMode = 0x7f040108;
        @AttrRes
        public static final int numericModifiers = 0x7f040109;
        @AttrRes
        public static final int overlapAnchor = 0x7f04010a;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f04010b;
        @AttrRes
        public static final int paddingEnd = 0x7f04010c;
        @AttrRes
        public static final int paddingStart = 0x7f04010d;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f04010e;
        @AttrRes
        public static final int panelBackground = 0x7f04010f;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f040110;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f040111;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f040112;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f040113;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f040114;
        @AttrRes
        public static final int passwordToggleTint = 0x7f040115;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f040116;
        @AttrRes
        public static final int pieceWidth = 0x7f040117;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040118;
        @AttrRes
        public static final int popupTheme = 0x7f040119;
        @AttrRes
        public static final int popupWindowStyle = 0x7f04011a;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f04011b;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04011c;
        @AttrRes
        public static final int progressBarPadding = 0x7f04011d;
        @AttrRes
        public static final int progressBarStyle = 0x7f04011e;
        @AttrRes
        public static final int pstsDividerColor = 0x7f04011f;
        @AttrRes
        public static final int pstsDividerPadding = 0x7f040120;
        @AttrRes
        public static final int pstsIndicatorColor = 0x7f040121;
        @AttrRes
        public static final int pstsIndicatorHeight = 0x7f040122;
        @AttrRes
        public static final int pstsScrollOffset = 0x7f040123;
        @AttrRes
        public static final int pstsShouldExpand = 0x7f040124;
        @AttrRes
        public static final int pstsTabBackground = 0x7f040125;
        @AttrRes
        public static final int pstsTabPaddingLeftRight = 0x7f040126;
        @AttrRes
        public static final int pstsTextAllCaps = 0x7f040127;
        @AttrRes
        public static final int pstsUnderlineColor = 0x7f040128;
        @AttrRes
        public static final int pstsUnderlineHeight = 0x7f040129;
        @AttrRes
        public static final int queryBackground = 0x7f04012a;
        @AttrRes
        public static final int queryHint = 0x7f04012b;
        @AttrRes
        public static final int radioButtonStyle = 0x7f04012c;
        @AttrRes
        public static final int ratingBarStyle = 0x7f04012d;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f04012e;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f04012f;
        @AttrRes
        public static final int reverseLayout = 0x7f040130;
        @AttrRes
        public static final int rippleColor = 0x7f040131;
        @AttrRes
        public static final int sc_border_width = 0x7f040132;
        @AttrRes
        public static final int sc_checked_text_color = 0x7f040133;
        @AttrRes
        public static final int sc_corner_radius = 0x7f040134;
        @AttrRes
        public static final int sc_tint_color = 0x7f040135;
        @AttrRes
        public static final int scopeUris = 0x7f040136;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f040137;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f040138;
        @AttrRes
        public static final int searchHintIcon = 0x7f040139;
        @AttrRes
        public static final int searchIcon = 0x7f04013a;
        @AttrRes
        public static final int searchViewStyle = 0x7f04013b;
        @AttrRes
        public static final int seekBarStyle = 0x7f04013c;
        @AttrRes
        public static final int selectableItemBackground = 0x7f04013d;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f04013e;
        @AttrRes
        public static final int showAsAction = 0x7f04013f;
        @AttrRes
        public static final int showDividers = 0x7f040140;
        @AttrRes
        public static final int showText = 0x7f040141;
        @AttrRes
        public static final int showTitle = 0x7f040142;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f040143;
        @AttrRes
        public static final int spanCount = 0x7f040144;
        @AttrRes
        public static final int spinBars = 0x7f040145;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f040146;
        @AttrRes
        public static final int spinnerStyle = 0x7f040147;
        @AttrRes
        public static final int splitTrack = 0x7f040148;
        @AttrRes
        public static final int srcCompat = 0x7f040149;
        @AttrRes
        public static final int stackFromEnd = 0x7f04014a;
        @AttrRes
        public static final int startColor = 0x7f04014b;
        @AttrRes
        public static final int state_above_anchor = 0x7f04014c;
        @AttrRes
        public static final int state_collapsed = 0x7f04014d;
        @AttrRes
        public static final int state_collapsible = 0x7f04014e;
        @AttrRes
        public static final int statusBarBackground = 0x7f04014f;
        @AttrRes
        public static final int statusBarScrim = 0x7f040150;
        @AttrRes
        public static final int stickyListHeadersListViewStyle = 0x7f040151;
        @AttrRes
        public static final int subMenuArrow = 0x7f040152;
        @AttrRes
        public static final int submitBackground = 0x7f040153;
        @AttrRes
        public static final int subtitle = 0x7f040154;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f040155;
        @AttrRes
        public static final int subtitleTextColor = 0x7f040156;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040157;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040158;
        @AttrRes
        public static final int switchMinWidth = 0x7f040159;
        @AttrRes
        public static final int switchPadding = 0x7f04015a;
        @AttrRes
        public static final int switchStyle = 0x7f04015b;
        @AttrRes
        public static final int switchTextAppearance = 0x7f04015c;
        @AttrRes
        public static final int tabBackground = 0x7f04015d;
        @AttrRes
        public static final int tabContentStart = 0x7f04015e;
        @AttrRes
        public static final int tabGravity = 0x7f04015f;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f040160;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f040161;
        @AttrRes
        public static final int tabMaxWidth = 0x7f040162;
        @AttrRes
        public static final int tabMinWidth = 0x7f040163;
        @AttrRes
        public static final int tabMode = 0x7f040164;
        @AttrRes
        public static final int tabPadding = 0x7f040165;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040166;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040167;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040168;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040169;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f04016a;
        @AttrRes
        public static final int tabTextAppearance = 0x7f04016b;
        @AttrRes
        public static final int tabTextColor = 0x7f04016c;
        @AttrRes
        public static final int textAllCaps = 0x7f04016d;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f04016e;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f04016f;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f040170;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f040171;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f040172;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040173;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040174;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040175;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040176;
        @AttrRes
        public static final int textColorError = 0x7f040177;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040178;
        /**
         * ID of the attribute named theme, 0x7f040179. Like every attr constant here it is a key
         * looked up in a style or theme, so its value comes from whichever style or theme supplies
         * it.
         */
        @AttrRes
        public static final int theme = 0x7f040179;
        @AttrRes
        public static final int thickness = 0x7f04017a;
        @AttrRes
        public static final int thumbTextPadding = 0x7f04017b;
        @AttrRes
        public static final int thumbTint = 0x7f04017c;
        @AttrRes
        public static final int thumbTintMode = 0x7f04017d;
        @AttrRes
        public static final int tickMark = 0x7f04017e;
        @AttrRes
        public static final int tickMarkTint = 0x7f04017f;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f040180;
        @AttrRes
        public static final int tint = 0x7f040181;
        @AttrRes
        public static final int tintMode = 0x7f040182;
        @AttrRes
        public static final int title = 0x7f040183;
        @AttrRes
        public static final int titleEnabled = 0x7f040184;
        @AttrRes
        public static final int titleMargin = 0x7f040185;
        @AttrRes
        public static final int titleMarginBottom = 0x7f040186;
        @AttrRes
        public static final int titleMarginEnd = 0x7f040187;
        @AttrRes
        public static final int titleMarginStart = 0x7f040188;
        @AttrRes
        public static final int titleMarginTop = 0x7f040189;
        @AttrRes
        public static final int titleMargins = 0x7f04018a;
        @AttrRes
        public static final int titleTextAppearance = 0x7f04018b;
        @AttrRes
        public static final int titleTextColor = 0x7f04018c;
        @AttrRes
        public static final int titleTextStyle = 0x7f04018d;
        @AttrRes
        public static final int toolbarId = 0x7f04018e;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04018f;
        @AttrRes
        public static final int toolbarStyle = 0x7f040190;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f040191;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040192;
        @AttrRes
        public static final int tooltipText = 0x7f040193;
        @AttrRes
        public static final int track = 0x7f040194;
        @AttrRes
        public static final int trackTint = 0x7f040195;
        @AttrRes
        public static final int trackTintMode = 0x7f040196;
        @AttrRes
        public static final int ttlm_arrowRatio = 0x7f040197;
        @AttrRes
        public static final int ttlm_backgroundColor = 0x7f040198;
        @AttrRes
        public static final int ttlm_cornerRadius = 0x7f040199;
        @AttrRes
        public static final int ttlm_defaultStyle = 0x7f04019a;
        @AttrRes
        public static final int ttlm_duration = 0x7f04019b;
        @AttrRes
        public static final int ttlm_elevation = 0x7f04019c;
        @AttrRes
        public static final int ttlm_font = 0x7f04019d;
        @AttrRes
        public static final int ttlm_overlayStyle = 0x7f04019e;
        @AttrRes
        public static final int ttlm_padding = 0x7f04019f;
        @AttrRes
        public static final int ttlm_repeatCount = 0x7f0401a0;
        @AttrRes
        public static final int ttlm_strokeColor = 0x7f0401a1;
        @AttrRes
        public static final int ttlm_strokeWeight = 0x7f0401a2;
        @AttrRes
        public static final int typeface = 0x7f0401a3;
        @AttrRes
        public static final int useCompatPadding = 0x7f0401a4;
        @AttrRes
        public static final int validateOnTextChange = 0x7f0401a5;
        @AttrRes
        public static final int voiceIcon = 0x7f0401a6;
        @AttrRes
        public static final int windowActionBar = 0x7f0401a7;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f0401a8;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f0401a9;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f0401aa;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f0401ab;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f0401ac;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f0401ad;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f0401ae;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f0401af;
        /**
         * Last attr entry, 0x01b0 = 432. Entries run without a gap from 0x0000, so this class
         * holds 433 constants.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f0401b0;
    }
    public static final class array
    {
        @ArrayRes
        public static final int canadian_provinces = 0x7f030000;
        @ArrayRes
        public static final int states = 0x7f030001;
        /**
         * states_and_provinces and states_and_provinces_and_territories are their own resources
         * (0x7f030002 and 0x7f030003). Nothing in this class builds them from states,
         * canadian_provinces or us_territories, so editing one list leaves the combined ones as
         * they are.
         */
        @ArrayRes
        public static final int states_and_provinces = 0x7f030002;
        @ArrayRes
        public static final int states_and_provinces_and_territories = 0x7f030003;
        @ArrayRes
        public static final int us_territories = 0x7f030004;
    }
}
