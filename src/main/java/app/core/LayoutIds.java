/*
 * Builds one static lookup table that pairs data binding layout tags with numeric layout resource
 * ids. The static initializer fills it when the class is first initialized. Every entry goes in
 * through BindingMapHelper.putPair, which gets the shared map plus two id/tag pairs per call, so
 * layouts are added two at a time. The class has no instance state and no methods; callers read
 * the public field directly. Class initialization finishes before any other thread can use the
 * class, so every reader sees the filled table.
 */
package app.core;

import component.BindingMapHelper;

import java.util.HashMap;

// Maps layout resource ids to their data binding layout tags.
public abstract class LayoutIds {
   /**
    * Capacity 76 matches the 38 putPair calls below, two entries each, so the map holds every pair
    * without rehashing. Keys are data binding tags and values are layout resource ids.
    */
   public static final HashMap layoutIds = new HashMap<>(76);

   static {
      // The calls run in ascending id order, and the tags fall in alphabetical order of their
      // names. A tag must be passed exactly as spelled here, including its "_0" suffix, or a
      // lookup will not find it. Ids that fall between calls, such as the two between 2131492893
      // and 2131492896, have no entry, so a lookup for them gets null from the map.
      BindingMapHelper.putPair(2131492892, layoutIds, "layout/acitivity_outlet_survey_0", 2131492893, "layout/activity_activation_flow_0");
      BindingMapHelper.putPair(2131492896, layoutIds, "layout/activity_change_password_0", 2131492900, "layout/activity_connect_payment_0");
      BindingMapHelper.putPair(2131492903, layoutIds, "layout/activity_edit_profile_0", 2131492904, "layout/activity_faq_0");
      BindingMapHelper.putPair(2131492905, layoutIds, "layout/activity_forgot_password_0", 2131492907, "layout/activity_gig_detail_0");
      BindingMapHelper.putPair(2131492908, layoutIds, "layout/activity_gig_questions_0", 2131492909, "layout/activity_help_center_0");
      BindingMapHelper.putPair(2131492912, layoutIds, "layout/activity_login_0", 2131492913, "layout/activity_main_0");
      BindingMapHelper.putPair(2131492915, layoutIds, "layout/activity_my_personal_info_0", 2131492916, "layout/activity_otpverification_0");
      BindingMapHelper.putPair(2131492922, layoutIds, "layout/activity_report_issue_0", 2131492923, "layout/activity_request_certificate_0");
      BindingMapHelper.putPair(2131492925, layoutIds, "layout/activity_sign_up_0", 2131492926, "layout/activity_splash_0");
      // Long calls wrap onto a second line but stay one statement. The fourth and fifth arguments
      // still form the second id/tag pair of the call.
      BindingMapHelper.putPair(2131492927, layoutIds, "layout/activity_task_submitted_0", 2131492928,
            "layout/activity_verify_change_password_0");
      // The id jumps here from 2131492928 to 2131492959, which leaves 30 ids with no entry. The
      // following calls cover the dialog layouts.
      BindingMapHelper.putPair(2131492959, layoutIds, "layout/dialog_demographic_survey_complete_0", 2131492961,
            "layout/dialog_outlet_type_info_0");
      BindingMapHelper.putPair(2131492962, layoutIds, "layout/dialog_payment_selection_0", 2131492964,
            "layout/dialog_withdraw_amount_input_0");
      BindingMapHelper.putPair(2131492965, layoutIds, "layout/dialog_year_review_banner_0", 2131492968, "layout/flutterwave_bank_metadata_0");
      BindingMapHelper.putPair(2131492969, layoutIds, "layout/fragment_active_gigs_0", 2131492970, "layout/fragment_add_education_detail_0");
      BindingMapHelper.putPair(2131492971, layoutIds, "layout/fragment_add_personal_detail_0", 2131492972, "layout/fragment_bank_0");
      BindingMapHelper.putPair(2131492974, layoutIds, "layout/fragment_connect_flutterwave_bank_0", 2131492975,
            "layout/fragment_connect_flutterwave_mobile_0");
      BindingMapHelper.putPair(2131492976, layoutIds, "layout/fragment_connect_payment_account_0", 2131492980, "layout/fragment_ethnicity_0");
      BindingMapHelper.putPair(2131492983, layoutIds, "layout/fragment_gigs_page_0", 2131492984, "layout/fragment_hobbies_0");
      BindingMapHelper.putPair(2131492985, layoutIds, "layout/fragment_home_0", 2131492988, "layout/fragment_my_profile_0");
      BindingMapHelper.putPair(2131492989, layoutIds, "layout/fragment_notification_0", 2131492990, "layout/fragment_outlet_survey_0");
      BindingMapHelper.putPair(2131492991, layoutIds, "layout/fragment_retailer_options_0", 2131492993, "layout/fragment_wallet_0");
      // The item layouts start here and fill most of the remaining calls. Their ids run close
      // together, with only a few skipped values between pairs.
      BindingMapHelper.putPair(2131492999, layoutIds, "layout/item_answer_barcode_0", 2131493000,
            "layout/item_answer_multiple_images_upload_0");
      BindingMapHelper.putPair(2131493001, layoutIds, "layout/item_answer_multiple_videos_upload_0", 2131493002,
            "layout/item_answer_text_field_0");
      BindingMapHelper.putPair(2131493003, layoutIds, "layout/item_checkbox_0", 2131493004, "layout/item_completed_gig_0");
      BindingMapHelper.putPair(2131493006, layoutIds, "layout/item_date_time_0", 2131493007, "layout/item_decision_0");
      BindingMapHelper.putPair(2131493008, layoutIds, "layout/item_dropdown_0", 2131493010, "layout/item_faq_0");
      BindingMapHelper.putPair(2131493011, layoutIds, "layout/item_file_upload_0", 2131493012, "layout/item_gig_0");
      BindingMapHelper.putPair(2131493013, layoutIds, "layout/item_gig_opportunity_0", 2131493014, "layout/item_image_upload_0");
      BindingMapHelper.putPair(2131493015, layoutIds, "layout/item_landing_page_0", 2131493020, "layout/item_multiple_dropdown_0");
      BindingMapHelper.putPair(2131493021, layoutIds, "layout/item_multiple_image_0", 2131493022, "layout/item_multiple_lines_text_box_0");
      BindingMapHelper.putPair(2131493023, layoutIds, "layout/item_name_0", 2131493026, "layout/item_option_drop_down_0");
      BindingMapHelper.putPair(2131493028, layoutIds, "layout/item_phone_number_0", 2131493029, "layout/item_profile_0");
      BindingMapHelper.putPair(2131493031, layoutIds, "layout/item_question_price_0", 2131493032, "layout/item_radio_option_0");
      BindingMapHelper.putPair(2131493033, layoutIds, "layout/item_radionutton_0", 2131493034, "layout/item_ranking_0");
      BindingMapHelper.putPair(2131493035, layoutIds, "layout/item_ranking_option_0", 2131493036, "layout/item_ratingbar_0");
      BindingMapHelper.putPair(2131493038, layoutIds, "layout/item_slider_0", 2131493039, "layout/item_sub_checkbox_0");
      BindingMapHelper.putPair(2131493040, layoutIds, "layout/item_transaction_0", 2131493042, "layout/item_wallet_balance_0");
      // HashMap rounds the requested 76 up to a 128-slot table, and with its 0.75 load factor that
      // gives a threshold of 96 entries. Up to 10 more putPair calls (20 entries) therefore fit
      // before the first resize. A resize beyond that costs time but does not change the lookups.
      BindingMapHelper.putPair(2131493129, layoutIds, "layout/toolbar_black_0", 2131493133, "layout/view_gigs_empty_0");
   }
}
