/*
 * Resolves the root view of an inflated layout to the generated binding class for that layout, for
 * the 76 layouts listed in this mapper. A static SparseIntArray turns a resource id into a dense
 * index from 1 to 76. getDataBinder checks the root view's tag against the one string accepted for
 * that index and builds the matching binding; it throws when the tag is missing or different, and
 * returns null for ids that are not in the table. Indices 1–50 and 51–76 are resolved in two
 * separate switch statements. collectDependencies returns fourteen other mappers, and getLayoutId
 * maps a tag string back to a layout id through LayoutIds.
 */
package com.renlaro.app;

import app.core.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.databinding.AcitivityOutletSurveyBindingImpl;
import com.renlaro.app.databinding.ActivityActivationFlowBindingImpl;
import com.renlaro.app.databinding.ActivityChangePasswordBindingImpl;
import com.renlaro.app.databinding.ActivityConnectPaymentBindingImpl;
import com.renlaro.app.databinding.ActivityEditProfileBindingImpl;
import com.renlaro.app.databinding.ActivityFaqBindingImpl;
import com.renlaro.app.databinding.ActivityForgotPasswordBindingImpl;
import com.renlaro.app.databinding.ActivityGigDetailBindingImpl;
import com.renlaro.app.databinding.ActivityGigQuestionsBindingImpl;
import com.renlaro.app.databinding.ActivityHelpCenterBindingImpl;
import com.renlaro.app.databinding.ActivityLoginBindingImpl;
import com.renlaro.app.databinding.ActivityMainBindingImpl;
import com.renlaro.app.databinding.ActivityMyPersonalInfoBindingImpl;
import com.renlaro.app.databinding.ActivityOtpverificationBindingImpl;
import com.renlaro.app.databinding.ActivityReportIssueBindingImpl;
import com.renlaro.app.databinding.ActivityRequestCertificateBindingImpl;
import com.renlaro.app.databinding.ActivitySignUpBindingImpl;
import com.renlaro.app.databinding.ActivitySplashBindingImpl;
import com.renlaro.app.databinding.ActivityTaskSubmittedBindingImpl;
import com.renlaro.app.databinding.ActivityVerifyChangePasswordBindingImpl;
import com.renlaro.app.databinding.DialogDemographicSurveyCompleteBindingImpl;
import com.renlaro.app.databinding.DialogOutletTypeInfoBindingImpl;
import com.renlaro.app.databinding.DialogPaymentSelectionBindingImpl;
import com.renlaro.app.databinding.DialogWithdrawAmountInputBindingImpl;
import com.renlaro.app.databinding.DialogBrivoNoBannerBindingImpl;
import com.renlaro.app.databinding.FlutterwaveBankMetadataBindingImpl;
import com.renlaro.app.databinding.FragmentActiveGigsBindingImpl;
import com.renlaro.app.databinding.FragmentAddEducationDetailBindingImpl;
import com.renlaro.app.databinding.FragmentAddPersonalDetailBindingImpl;
import com.renlaro.app.databinding.FragmentBankBindingImpl;
import com.renlaro.app.databinding.FragmentConnectFlutterwaveBankBindingImpl;
import com.renlaro.app.databinding.FragmentConnectFlutterwaveMobileBindingImpl;
import com.renlaro.app.databinding.FragmentConnectPaymentAccountBindingImpl;
import com.renlaro.app.databinding.FragmentEthnicityBindingImpl;
import com.renlaro.app.databinding.FragmentGigsPageBindingImpl;
import com.renlaro.app.databinding.FragmentHobbiesBindingImpl;
import com.renlaro.app.databinding.FragmentHomeBindingImpl;
import com.renlaro.app.databinding.FragmentMyProfileBindingImpl;
import com.renlaro.app.databinding.FragmentNotificationBindingImpl;
import com.renlaro.app.databinding.FragmentOutletSurveyBindingImpl;
import com.renlaro.app.databinding.FragmentRetailerOptionsBindingImpl;
import com.renlaro.app.databinding.FragmentWalletBindingImpl;
import com.renlaro.app.databinding.ItemAnswerBarcodeBindingImpl;
import com.renlaro.app.databinding.ItemAnswerMultipleImagesUploadBindingImpl;
import com.renlaro.app.databinding.ItemAnswerMultipleVideosUploadBindingImpl;
import com.renlaro.app.databinding.ItemAnswerTextFieldBindingImpl;
import com.renlaro.app.databinding.ItemCheckboxBindingImpl;
import com.renlaro.app.databinding.ItemCompletedGigBindingImpl;
import com.renlaro.app.databinding.ItemDateTimeBindingImpl;
import com.renlaro.app.databinding.ItemDecisionBindingImpl;
import com.renlaro.app.databinding.ItemDropdownBindingImpl;
import com.renlaro.app.databinding.ItemFaqBindingImpl;
import com.renlaro.app.databinding.ItemFileUploadBindingImpl;
import com.renlaro.app.databinding.ItemGigBindingImpl;
import com.renlaro.app.databinding.ItemGigOpportunityBindingImpl;
import com.renlaro.app.databinding.ItemImageUploadBindingImpl;
import com.renlaro.app.databinding.ItemLandingPageBindingImpl;
import com.renlaro.app.databinding.ItemMultipleDropdownBindingImpl;
import com.renlaro.app.databinding.ItemMultipleImageBindingImpl;
import com.renlaro.app.databinding.ItemMultipleLinesTextBoxBindingImpl;
import com.renlaro.app.databinding.ItemNameBindingImpl;
import com.renlaro.app.databinding.ItemOptionDropDownBindingImpl;
import com.renlaro.app.databinding.ItemPhoneNumberBindingImpl;
import com.renlaro.app.databinding.ItemProfileBindingImpl;
import com.renlaro.app.databinding.ItemQuestionPriceBindingImpl;
import com.renlaro.app.databinding.ItemRadioOptionBindingImpl;
import com.renlaro.app.databinding.ItemRadionuttonBindingImpl;
import com.renlaro.app.databinding.ItemRankingBindingImpl;
import com.renlaro.app.databinding.ItemRankingOptionBindingImpl;
import com.renlaro.app.databinding.ItemRatingbarBindingImpl;
import com.renlaro.app.databinding.ItemSliderBindingImpl;
import com.renlaro.app.databinding.ItemSubCheckboxBindingImpl;
import com.renlaro.app.databinding.ItemTransactionBindingImpl;
import com.renlaro.app.databinding.ItemWalletBalanceBindingImpl;
import com.renlaro.app.databinding.ToolbarBlackBindingImpl;
import com.renlaro.app.databinding.ViewGigsEmptyBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every method reads only the static layoutIds table or the static
 * LayoutIds.layoutIds, so any instance gives the same answers for the same arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local indices used by the switches below.
    public static final SparseIntArray layoutIds = new SparseIntArray(76);

    static {
        // Indices run from 1 to 76 with no gaps. Each must match a case label in getDataBinder().
        // Renumbering an entry without changing its case would build the wrong binding class or
        // throw on a valid tag.
        layoutIds.put(R.layout.acitivity_outlet_survey, 1);
        // Keys are R.layout resource ids, so getDataBinder can look up the exact id it receives.
        // The size hint of 76 equals the number of put calls in this block, so the array is not
        // grown while the block runs.
        layoutIds.put(R.layout.activity_activation_flow, 2);
        layoutIds.put(R.layout.activity_change_password, 3);
        layoutIds.put(R.layout.activity_connect_payment, 4);
        layoutIds.put(R.layout.activity_edit_profile, 5);
        layoutIds.put(R.layout.activity_faq, 6);
        layoutIds.put(R.layout.activity_forgot_password, 7);
        layoutIds.put(R.layout.activity_gig_detail, 8);
        layoutIds.put(R.layout.activity_gig_questions, 9);
        layoutIds.put(R.layout.activity_help_center, 10);
        layoutIds.put(R.layout.activity_login, 11);
        layoutIds.put(R.layout.activity_main, 12);
        layoutIds.put(R.layout.activity_my_personal_info, 13);
        layoutIds.put(R.layout.activity_otpverification, 14);
        layoutIds.put(R.layout.activity_report_issue, 15);
        layoutIds.put(R.layout.activity_request_certificate, 16);
        layoutIds.put(R.layout.activity_sign_up, 17);
        layoutIds.put(R.layout.activity_splash, 18);
        layoutIds.put(R.layout.activity_task_submitted, 19);
        layoutIds.put(R.layout.activity_verify_change_password, 20);
        layoutIds.put(R.layout.dialog_demographic_survey_complete, 21);
        layoutIds.put(R.layout.dialog_outlet_type_info, 22);
        layoutIds.put(R.layout.dialog_payment_selection, 23);
        layoutIds.put(R.layout.dialog_withdraw_amount_input, 24);
        // Index 25 resolves in getDataBinder to DialogBrivoNoBannerBindingImpl, whose class name
        // does not follow this layout's name. When tracing this entry, search by the index or by
        // the tag string "layout/dialog_year_review_banner_0", not by the class name.
        layoutIds.put(R.layout.dialog_year_review_banner, 25);
        layoutIds.put(R.layout.flutterwave_bank_metadata, 26);
        layoutIds.put(R.layout.fragment_active_gigs, 27);
        layoutIds.put(R.layout.fragment_add_education_detail, 28);
        layoutIds.put(R.layout.fragment_add_personal_detail, 29);
        layoutIds.put(R.layout.fragment_bank, 30);
        layoutIds.put(R.layout.fragment_connect_flutterwave_bank, 31);
        layoutIds.put(R.layout.fragment_connect_flutterwave_mobile, 32);
        layoutIds.put(R.layout.fragment_connect_payment_account, 33);
        layoutIds.put(R.layout.fragment_ethnicity, 34);
        layoutIds.put(R.layout.fragment_gigs_page, 35);
        layoutIds.put(R.layout.fragment_hobbies, 36);
        layoutIds.put(R.layout.fragment_home, 37);
        layoutIds.put(R.layout.fragment_my_profile, 38);
        layoutIds.put(R.layout.fragment_notification, 39);
        layoutIds.put(R.layout.fragment_outlet_survey, 40);
        layoutIds.put(R.layout.fragment_retailer_options, 41);
        layoutIds.put(R.layout.fragment_wallet, 42);
        // The item_ layouts run from 43 to 74, but getDataBinder does not group them. It splits
        // purely at 50/51, so item layouts 43–50 go to the first switch and 51–74 go to the
        // second.
        layoutIds.put(R.layout.item_answer_barcode, 43);
        layoutIds.put(R.layout.item_answer_multiple_images_upload, 44);
        layoutIds.put(R.layout.item_answer_multiple_videos_upload, 45);
        layoutIds.put(R.layout.item_answer_text_field, 46);
        layoutIds.put(R.layout.item_checkbox, 47);
        layoutIds.put(R.layout.item_completed_gig, 48);
        layoutIds.put(R.layout.item_date_time, 49);
        // Index 50 is the last one the first switch in getDataBinder covers. Moving an entry
        // across the 50/51 boundary also means moving its case into the other switch, because each
        // switch only has cases for its own range.
        layoutIds.put(R.layout.item_decision, 50);
        layoutIds.put(R.layout.item_dropdown, 51);
        layoutIds.put(R.layout.item_faq, 52);
        layoutIds.put(R.layout.item_file_upload, 53);
        layoutIds.put(R.layout.item_gig, 54);
        layoutIds.put(R.layout.item_gig_opportunity, 55);
        layoutIds.put(R.layout.item_image_upload, 56);
        layoutIds.put(R.layout.item_landing_page, 57);
        layoutIds.put(R.layout.item_multiple_dropdown, 58);
        layoutIds.put(R.layout.item_multiple_image, 59);
        layoutIds.put(R.layout.item_multiple_lines_text_box, 60);
        layoutIds.put(R.layout.item_name, 61);
        layoutIds.put(R.layout.item_option_drop_down, 62);
        layoutIds.put(R.layout.item_phone_number, 63);
        layoutIds.put(R.layout.item_profile, 64);
        layoutIds.put(R.layout.item_question_price, 65);
        layoutIds.put(R.layout.item_radio_option, 66);
        layoutIds.put(R.layout.item_radionutton, 67);
        layoutIds.put(R.layout.item_ranking, 68);
        layoutIds.put(R.layout.item_ranking_option, 69);
        layoutIds.put(R.layout.item_ratingbar, 70);
        layoutIds.put(R.layout.item_slider, 71);
        layoutIds.put(R.layout.item_sub_checkbox, 72);
        layoutIds.put(R.layout.item_transaction, 73);
        layoutIds.put(R.layout.item_wallet_balance, 74);
        layoutIds.put(R.layout.toolbar_black, 75);
        // 76 is the highest index and also the last case of the second switch. A new layout would
        // take 77 here and need a matching case there. Without that case, getDataBinder would
        // return null for it through the default branch, since 77 falls out of the first switch,
        // passes the 50 check and matches nothing in the second.
        layoutIds.put(R.layout.view_gigs_empty, 76);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 14 equals the number of add calls that follow. Adding another mapper
        // only makes the list grow past that capacity; it does not fail.
        ArrayList<DataBinderMapper> result = new ArrayList<>(14);
        // This mapper comes from the androidx data binding library itself, not from this app's
        // packages.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renlaro.app.androidcomponents.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.badge.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.barcodescan.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.chatbot.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.checklist.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.deleteprofile.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.leaderboard.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.outlets.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.paypal.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.pdfviewer.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.referralcode.DataBinderMapperImpl());
        result.add(new com.renlaro.app.features.pelvania.DataBinderMapperImpl());
        result.add(new com.renlaro.app.uicomponents.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up layoutId in layoutIds, checks the root view's tag, and constructs the binding for
     * that layout. It returns null when layoutId is not in the table. It throws RuntimeException
     * when a mapped layout's view has no tag, and IllegalArgumentException when the tag is not the
     * one string accepted for that layout. The component argument is never read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so any id not in the static
        // block comes back as 0 here. Every stored index is at least 1, which keeps 0 free to mean
        // "not mapped by this class".
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only mapped ids enter this block. An unmapped id, read as 0, skips it and is turned into
        // null by the check after the block.
        if (localizedLayoutId > 0) {
            // This tag variable is scoped to this if block, which is why the code after the block
            // reads the tag again for the second switch.
            Object tag = view.getTag();
            // A mapped layout whose root has a null tag goes to the else branch whatever its
            // index, including indices the first switch has no case for.
            if (tag != null) {
                // This switch covers indices 1 to 50 only and has no default. An index from 51 to
                // 76 matches no case and leaves the switch without returning, then continues past
                // the if block to the second switch.
                switch (localizedLayoutId) {
                    // Each case has the same shape: compare the tag with the one accepted string,
                    // construct the binding on a match, and otherwise throw. For example,
                    // R.layout.acitivity_outlet_survey maps to 1. A root tagged
                    // "layout/acitivity_outlet_survey_0" yields an
                    // AcitivityOutletSurveyBindingImpl, while the tag of any other layout throws.
                    case 1:
                        // equals is called on the string literal, so the tag needs no cast. A tag
                        // that is not a String never matches; it reaches the throw, and its
                        // toString() goes into the message.
                        if ("layout/acitivity_outlet_survey_0".equals(tag)) {
                            // The first constructor argument is the DataBindingComponent slot.
                            // null is passed here whatever component the caller supplied, and the
                            // same holds for every case in both switches.
                            return new AcitivityOutletSurveyBindingImpl(null, view);
                        }
                        // A view whose tag names a different layout is rejected here with an
                        // exception. It is not bound with this layout's class, and null is not
                        // returned.
                        throw new IllegalArgumentException("The tag for acitivity_outlet_survey is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_activation_flow_0".equals(tag)) {
                            return new ActivityActivationFlowBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_activation_flow is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_change_password_0".equals(tag)) {
                            return new ActivityChangePasswordBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_connect_payment_0".equals(tag)) {
                            return new ActivityConnectPaymentBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_connect_payment is invalid. Received: " + tag);
                    case 5:
                        if ("layout/activity_edit_profile_0".equals(tag)) {
                            return new ActivityEditProfileBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                    case 6:
                        if ("layout/activity_faq_0".equals(tag)) {
                            return new ActivityFaqBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_forgot_password_0".equals(tag)) {
                            return new ActivityForgotPasswordBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
                    case 8:
                        if ("layout/activity_gig_detail_0".equals(tag)) {
                            return new ActivityGigDetailBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_gig_detail is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_gig_questions_0".equals(tag)) {
                            return new ActivityGigQuestionsBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_gig_questions is invalid. Received: " + tag);
                    case 10:
                        if ("layout/activity_help_center_0".equals(tag)) {
                            return new ActivityHelpCenterBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
                    case 11:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 12:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 13:
                        if ("layout/activity_my_personal_info_0".equals(tag)) {
                            return new ActivityMyPersonalInfoBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_my_personal_info is invalid. Received: " + tag);
                    case 14:
                        if ("layout/activity_otpverification_0".equals(tag)) {
                            return new ActivityOtpverificationBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_otpverification is invalid. Received: " + tag);
                    case 15:
                        if ("layout/activity_report_issue_0".equals(tag)) {
                            return new ActivityReportIssueBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
                    case 16:
                        if ("layout/activity_request_certificate_0".equals(tag)) {
                            return new ActivityRequestCertificateBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_request_certificate is invalid. Received: " + tag);
                    case 17:
                        if ("layout/activity_sign_up_0".equals(tag)) {
                            return new ActivitySignUpBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                    case 18:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    case 19:
                        if ("layout/activity_task_submitted_0".equals(tag)) {
                            return new ActivityTaskSubmittedBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_task_submitted is invalid. Received: " + tag);
                    case 20:
                        if ("layout/activity_verify_change_password_0".equals(tag)) {
                            return new ActivityVerifyChangePasswordBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_verify_change_password is invalid. Received: " + tag);
                    case 21:
                        if ("layout/dialog_demographic_survey_complete_0".equals(tag)) {
                            return new DialogDemographicSurveyCompleteBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_demographic_survey_complete is invalid. Received: " + tag);
                    case 22:
                        if ("layout/dialog_outlet_type_info_0".equals(tag)) {
                            return new DialogOutletTypeInfoBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_outlet_type_info is invalid. Received: " + tag);
                    case 23:
                        if ("layout/dialog_payment_selection_0".equals(tag)) {
                            return new DialogPaymentSelectionBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_payment_selection is invalid. Received: " + tag);
                    case 24:
                        if ("layout/dialog_withdraw_amount_input_0".equals(tag)) {
                            return new DialogWithdrawAmountInputBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_withdraw_amount_input is invalid. Received: " + tag);
                    case 25:
                        if ("layout/dialog_year_review_banner_0".equals(tag)) {
                            return new DialogBrivoNoBannerBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_year_review_banner is invalid. Received: " + tag);
                    case 26:
                        if ("layout/flutterwave_bank_metadata_0".equals(tag)) {
                            return new FlutterwaveBankMetadataBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for flutterwave_bank_metadata is invalid. Received: " + tag);
                    case 27:
                        if ("layout/fragment_active_gigs_0".equals(tag)) {
                            return new FragmentActiveGigsBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_active_gigs is invalid. Received: " + tag);
                    case 28:
                        if ("layout/fragment_add_education_detail_0".equals(tag)) {
                            return new FragmentAddEducationDetailBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_education_detail is invalid. Received: " + tag);
                    case 29:
                        if ("layout/fragment_add_personal_detail_0".equals(tag)) {
                            return new FragmentAddPersonalDetailBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_personal_detail is invalid. Received: " + tag);
                    case 30:
                        if ("layout/fragment_bank_0".equals(tag)) {
                            return new FragmentBankBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_bank is invalid. Received: " + tag);
                    case 31:
                        if ("layout/fragment_connect_flutterwave_bank_0".equals(tag)) {
                            return new FragmentConnectFlutterwaveBankBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connect_flutterwave_bank is invalid. Received: " + tag);
                    case 32:
                        if ("layout/fragment_connect_flutterwave_mobile_0".equals(tag)) {
                            return new FragmentConnectFlutterwaveMobileBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connect_flutterwave_mobile is invalid. Received: " + tag);
                    case 33:
                        if ("layout/fragment_connect_payment_account_0".equals(tag)) {
                            return new FragmentConnectPaymentAccountBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connect_payment_account is invalid. Received: " + tag);
                    case 34:
                        if ("layout/fragment_ethnicity_0".equals(tag)) {
                            return new FragmentEthnicityBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_ethnicity is invalid. Received: " + tag);
                    case 35:
                        if ("layout/fragment_gigs_page_0".equals(tag)) {
                            return new FragmentGigsPageBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gigs_page is invalid. Received: " + tag);
                    case 36:
                        if ("layout/fragment_hobbies_0".equals(tag)) {
                            return new FragmentHobbiesBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_hobbies is invalid. Received: " + tag);
                    case 37:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new FragmentHomeBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 38:
                        if ("layout/fragment_my_profile_0".equals(tag)) {
                            return new FragmentMyProfileBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
                    case 39:
                        if ("layout/fragment_notification_0".equals(tag)) {
                            return new FragmentNotificationBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                    case 40:
                        if ("layout/fragment_outlet_survey_0".equals(tag)) {
                            return new FragmentOutletSurveyBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_outlet_survey is invalid. Received: " + tag);
                    case 41:
                        if ("layout/fragment_retailer_options_0".equals(tag)) {
                            return new FragmentRetailerOptionsBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_retailer_options is invalid. Received: " + tag);
                    case 42:
                        if ("layout/fragment_wallet_0".equals(tag)) {
                            return new FragmentWalletBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
                    case 43:
                        if ("layout/item_answer_barcode_0".equals(tag)) {
                            return new ItemAnswerBarcodeBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_answer_barcode is invalid. Received: " + tag);
                    case 44:
                        if ("layout/item_answer_multiple_images_upload_0".equals(tag)) {
                            return new ItemAnswerMultipleImagesUploadBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_answer_multiple_images_upload is invalid. Received: " + tag);
                    case 45:
                        if ("layout/item_answer_multiple_videos_upload_0".equals(tag)) {
                            return new ItemAnswerMultipleVideosUploadBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_answer_multiple_videos_upload is invalid. Received: " + tag);
                    case 46:
                        if ("layout/item_answer_text_field_0".equals(tag)) {
                            return new ItemAnswerTextFieldBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_answer_text_field is invalid. Received: " + tag);
                    case 47:
                        if ("layout/item_checkbox_0".equals(tag)) {
                            return new ItemCheckboxBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_checkbox is invalid. Received: " + tag);
                    case 48:
                        if ("layout/item_completed_gig_0".equals(tag)) {
                            return new ItemCompletedGigBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_completed_gig is invalid. Received: " + tag);
                    case 49:
                        if ("layout/item_date_time_0".equals(tag)) {
                            return new ItemDateTimeBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_date_time is invalid. Received: " + tag);
                    // This is the last case of this switch. Each case either returns or throws, so
                    // control leaves the switch without either only for an index with no case
                    // here, 51 to 76.
                    case 50:
                        if ("layout/item_decision_0".equals(tag)) {
                            return new ItemDecisionBindingImpl(null, view);
                        }
                        throw new IllegalArgumentException("The tag for item_decision is invalid. Received: " + tag);
                }
            } else {
                // A mapped layout whose root has no tag fails here for every index from 1 to 76,
                // because this null check comes before either switch is entered.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Control arrives here with 0 for an unmapped id, or with 51 to 76 after falling out of
        // the first switch. This check returns null for 0 and passes higher indices on. For
        // example, an unknown id reads 0 and returns null, while R.layout.item_faq reads 52 and
        // continues to the second switch.
        if (localizedLayoutId <= 50) {
            return null;
        }
        // The tag is read again because the earlier variable went out of scope with the if block.
        // The second switch compares against this value.
        Object tag2 = view.getTag();
        if (tag2 == null) {
            throw new RuntimeException("view must have a tag");
        }
        // This switch covers indices 51 to 76, with the same return-or-throw shape as the first
        // switch.
        switch (localizedLayoutId) {
            case 51:
                if ("layout/item_dropdown_0".equals(tag2)) {
                    return new ItemDropdownBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_dropdown is invalid. Received: " + tag2);
            // Full path for R.layout.item_faq: layoutIds gives 52, and the first block finds a tag
            // but no matching case. Because 52 is above 50, control reaches this switch, where the
            // tag "layout/item_faq_0" builds an ItemFaqBindingImpl. A tag such as
            // "layout/item_gig_0" throws IllegalArgumentException instead.
            case 52:
                if ("layout/item_faq_0".equals(tag2)) {
                    return new ItemFaqBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag2);
            case 53:
                if ("layout/item_file_upload_0".equals(tag2)) {
                    return new ItemFileUploadBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_file_upload is invalid. Received: " + tag2);
            case 54:
                if ("layout/item_gig_0".equals(tag2)) {
                    return new ItemGigBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_gig is invalid. Received: " + tag2);
            case 55:
                if ("layout/item_gig_opportunity_0".equals(tag2)) {
                    return new ItemGigOpportunityBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_gig_opportunity is invalid. Received: " + tag2);
            case 56:
                if ("layout/item_image_upload_0".equals(tag2)) {
                    return new ItemImageUploadBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_image_upload is invalid. Received: " + tag2);
            case 57:
                if ("layout/item_landing_page_0".equals(tag2)) {
                    return new ItemLandingPageBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_landing_page is invalid. Received: " + tag2);
            case 58:
                if ("layout/item_multiple_dropdown_0".equals(tag2)) {
                    return new ItemMultipleDropdownBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_multiple_dropdown is invalid. Received: " + tag2);
            case 59:
                if ("layout/item_multiple_image_0".equals(tag2)) {
                    return new ItemMultipleImageBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_multiple_image is invalid. Received: " + tag2);
            case 60:
                if ("layout/item_multiple_lines_text_box_0".equals(tag2)) {
                    return new ItemMultipleLinesTextBoxBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_multiple_lines_text_box is invalid. Received: " + tag2);
            case 61:
                if ("layout/item_name_0".equals(tag2)) {
                    return new ItemNameBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_name is invalid. Received: " + tag2);
            case 62:
                if ("layout/item_option_drop_down_0".equals(tag2)) {
                    return new ItemOptionDropDownBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_option_drop_down is invalid. Received: " + tag2);
            case 63:
                if ("layout/item_phone_number_0".equals(tag2)) {
                    return new ItemPhoneNumberBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_phone_number is invalid. Received: " + tag2);
            case 64:
                if ("layout/item_profile_0".equals(tag2)) {
                    return new ItemProfileBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag2);
            case 65:
                if ("layout/item_question_price_0".equals(tag2)) {
                    return new ItemQuestionPriceBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_question_price is invalid. Received: " + tag2);
            case 66:
                if ("layout/item_radio_option_0".equals(tag2)) {
                    return new ItemRadioOptionBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_radio_option is invalid. Received: " + tag2);
            case 67:
                if ("layout/item_radionutton_0".equals(tag2)) {
                    return new ItemRadionuttonBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_radionutton is invalid. Received: " + tag2);
            case 68:
                if ("layout/item_ranking_0".equals(tag2)) {
                    return new ItemRankingBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag2);
            case 69:
                if ("layout/item_ranking_option_0".equals(tag2)) {
                    return new ItemRankingOptionBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_option is invalid. Received: " + tag2);
            case 70:
                if ("layout/item_ratingbar_0".equals(tag2)) {
                    return new ItemRatingbarBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_ratingbar is invalid. Received: " + tag2);
            case 71:
                if ("layout/item_slider_0".equals(tag2)) {
                    return new ItemSliderBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_slider is invalid. Received: " + tag2);
            case 72:
                if ("layout/item_sub_checkbox_0".equals(tag2)) {
                    return new ItemSubCheckboxBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_sub_checkbox is invalid. Received: " + tag2);
            case 73:
                if ("layout/item_transaction_0".equals(tag2)) {
                    return new ItemTransactionBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag2);
            case 74:
                if ("layout/item_wallet_balance_0".equals(tag2)) {
                    return new ItemWalletBalanceBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for item_wallet_balance is invalid. Received: " + tag2);
            case 75:
                if ("layout/toolbar_black_0".equals(tag2)) {
                    return new ToolbarBlackBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_black is invalid. Received: " + tag2);
            // 76 is the highest index stored in layoutIds, and this switch has no case beyond it.
            case 76:
                if ("layout/view_gigs_empty_0".equals(tag2)) {
                    return new ViewGigsEmptyBindingImpl(null, view);
                }
                throw new IllegalArgumentException("The tag for view_gigs_empty is invalid. Received: " + tag2);
            // Only an index above 76 could reach this branch. It returns null, the same result as
            // an unmapped layout id, and does not throw.
            default:
                return null;
        }
    }

    /**
     * Takes the root views of a layout as an array. It returns null for an empty array, for a
     * layoutId not in layoutIds, and when the first view has a tag. It throws RuntimeException
     * when the first view of a mapped layout has no tag. No binding object is constructed on any
     * path, and component is not read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes before views[0] is read, so an empty array yields null and does
        // not raise ArrayIndexOutOfBoundsException. A null array still fails with
        // NullPointerException when views.length is read.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // The same "0 or less means not ours" rule as in getDataBinder(View), relying on SparseIntArray
        // returning 0 for missing keys.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the first element's tag is read; the tags of the remaining views are never read.
        Object tag = views[0].getTag();
        if (tag != null) {
            // A tagged first view ends here with null for every mapped index, because no
            // per-layout tag comparison follows.
            return null;
        } else {
            // An untagged first view of a mapped layout throws with the same message the
            // single-view method uses.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * Maps a view tag string back to a layout resource id through LayoutIds.layoutIds. A null tag and an
     * unknown tag both give 0, the same value used as "absent" in layoutIds.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Checked first, so a null tag yields 0 without consulting LayoutIds.layoutIds.
        if (tag == null) {
            return 0;
        }
        // The cast assumes every value stored in LayoutIds.layoutIds is an Integer. Any other value type
        // fails here with ClassCastException.
        Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
        // Unboxing only after the null check prevents a NullPointerException for a tag that has no
        // entry in the table. Such a tag falls through to return 0.
        if (tmpVal != null) {
            return tmpVal.intValue();
        }
        // 0 works as the not-found value because Android never assigns 0 to a resource;
        // Resources.ID_NULL is 0. A caller therefore cannot confuse this result with a real layout
        // id.
        return 0;
    }
}
