/*
 * Hilt's factory asks this component for getHiltViewModelMap, looks up the requested view model's
 * class name, and calls get() on the provider it finds. Every provider is created once, in the
 * constructor. Each one is given the singleton component, this component (and through it the
 * SavedStateHandle) and its own id. The map only exposes those provider fields under class names.
 * The static createProfileApi is a separate path that builds a profile use case straight from the
 * singleton component's shared store.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The component of one view model: the singleton component, the view model's SavedStateHandle, and
 * a provider per view model (SwitchingProvider, by id 0 to 45) that Hilt's factory picks by class
 * name.
 */
public final class ViewModelComponentImpl implements dagger.hilt.android.components.ViewModelComponent, app.viewmodel.ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The singleton component that this view model's graph draws app-wide objects from; it is
     * passed to every provider below and read by createProfileApi.
     */
    public final ChatComponentImpl appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * The handle the constructor receives; providers are not given it directly, so any that need
     * saved state reach it through the component passed to them.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Raw Provider fields: their get() yields Object, and the raw type lets getHiltViewModelMap
     * store them as Provider<ViewModel> through an unchecked conversion, with no cast.
     */
    public final Provider activationViewModel;
    public final Provider authViewModel;
    public final Provider cameraVisionViewModel;
    public final Provider chatMessagesViewModel;
    public final Provider chatViewModel;
    public final Provider checklistViewModel;
    public final Provider completedGigsViewModel;
    public final Provider connectMobileMoneyViewModel;
    public final Provider deleteAccountViewModel;
    public final Provider demographicCompleteViewModel;
    public final Provider demographicSurveyViewModel;
    public final Provider directedOutletPagingViewModel;
    public final Provider directedOutletViewModel;
    public final Provider dropDownViewModel;
    public final Provider faqViewModel;
    public final Provider gigQuestionPageViewModel;
    public final Provider gigTaskViewModel;
    public final Provider gigViewModel;
    public final Provider gigsRefreshViewModel;
    public final Provider homeViewModel;
    public final Provider leaderboardViewModel;
    public final Provider locationViewModel;
    public final Provider mainViewModel;
    public final Provider manageOutletsViewModel;
    public final Provider mappedOutletsViewModel;
    public final Provider notificationViewModel;
    public final Provider otpViewModel;
    public final Provider outletGigViewModel;
    public final Provider payPalLoginViewModel;
    public final Provider paymentAccountViewModel;
    public final Provider pdfViewerViewModel;
    public final Provider personalViewModel;
    public final Provider referFriendsViewModel;
    public final Provider reportIssueViewModel;
    public final Provider requestCertificateViewModel;
    public final Provider retailerOptionsViewModel;
    public final Provider searchOutletViewModel;
    public final Provider pelvaNiaViewModel;
    public final Provider signInViewModel;
    public final Provider skillListViewModel;
    public final Provider splashViewModel;
    public final Provider transactionViewModel;
    public final Provider updateLocationViewModel;
    public final Provider userProfileViewModel;
    public final Provider verifyResetPasswordViewModel;
    public final Provider brivoNoViewModel;

    /**
     * The three component fields are assigned before any provider is built, so they are already
     * set when this is handed to the first SwitchingProvider; moving a provider line above them
     * would hand over a component whose fields are still null, if the provider read them while
     * being built.
     */
    public ViewModelComponentImpl(ChatComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
        // The id is the only value that tells the 46 providers apart: ids run from 0 to 45 in
        // field order, each used once, and a field's id must stay in step with that field. For
        // example, homeViewModel is built with id 19, so a lookup of the HomeViewModel class name
        // returns the provider holding id 19.
        this.activationViewModel = new SwitchingProvider(appComponent, this, 0);
        this.authViewModel = new SwitchingProvider(appComponent, this, 1);
        this.cameraVisionViewModel = new SwitchingProvider(appComponent, this, 2);
        this.chatMessagesViewModel = new SwitchingProvider(appComponent, this, 3);
        this.chatViewModel = new SwitchingProvider(appComponent, this, 4);
        this.checklistViewModel = new SwitchingProvider(appComponent, this, 5);
        this.completedGigsViewModel = new SwitchingProvider(appComponent, this, 6);
        this.connectMobileMoneyViewModel = new SwitchingProvider(appComponent, this, 7);
        this.deleteAccountViewModel = new SwitchingProvider(appComponent, this, 8);
        this.demographicCompleteViewModel = new SwitchingProvider(appComponent, this, 9);
        this.demographicSurveyViewModel = new SwitchingProvider(appComponent, this, 10);
        this.directedOutletPagingViewModel = new SwitchingProvider(appComponent, this, 11);
        this.directedOutletViewModel = new SwitchingProvider(appComponent, this, 12);
        this.dropDownViewModel = new SwitchingProvider(appComponent, this, 13);
        this.faqViewModel = new SwitchingProvider(appComponent, this, 14);
        this.gigQuestionPageViewModel = new SwitchingProvider(appComponent, this, 15);
        this.gigTaskViewModel = new SwitchingProvider(appComponent, this, 16);
        this.gigViewModel = new SwitchingProvider(appComponent, this, 17);
        this.gigsRefreshViewModel = new SwitchingProvider(appComponent, this, 18);
        this.homeViewModel = new SwitchingProvider(appComponent, this, 19);
        this.leaderboardViewModel = new SwitchingProvider(appComponent, this, 20);
        this.locationViewModel = new SwitchingProvider(appComponent, this, 21);
        this.mainViewModel = new SwitchingProvider(appComponent, this, 22);
        this.manageOutletsViewModel = new SwitchingProvider(appComponent, this, 23);
        this.mappedOutletsViewModel = new SwitchingProvider(appComponent, this, 24);
        this.notificationViewModel = new SwitchingProvider(appComponent, this, 25);
        this.otpViewModel = new SwitchingProvider(appComponent, this, 26);
        this.outletGigViewModel = new SwitchingProvider(appComponent, this, 27);
        this.payPalLoginViewModel = new SwitchingProvider(appComponent, this, 28);
        this.paymentAccountViewModel = new SwitchingProvider(appComponent, this, 29);
        this.pdfViewerViewModel = new SwitchingProvider(appComponent, this, 30);
        this.personalViewModel = new SwitchingProvider(appComponent, this, 31);
        this.referFriendsViewModel = new SwitchingProvider(appComponent, this, 32);
        this.reportIssueViewModel = new SwitchingProvider(appComponent, this, 33);
        this.requestCertificateViewModel = new SwitchingProvider(appComponent, this, 34);
        this.retailerOptionsViewModel = new SwitchingProvider(appComponent, this, 35);
        this.searchOutletViewModel = new SwitchingProvider(appComponent, this, 36);
        this.pelvaNiaViewModel = new SwitchingProvider(appComponent, this, 37);
        this.signInViewModel = new SwitchingProvider(appComponent, this, 38);
        this.skillListViewModel = new SwitchingProvider(appComponent, this, 39);
        this.splashViewModel = new SwitchingProvider(appComponent, this, 40);
        this.transactionViewModel = new SwitchingProvider(appComponent, this, 41);
        this.updateLocationViewModel = new SwitchingProvider(appComponent, this, 42);
        this.userProfileViewModel = new SwitchingProvider(appComponent, this, 43);
        this.verifyResetPasswordViewModel = new SwitchingProvider(appComponent, this, 44);
        // Adding a view model takes a field, a provider line here with an id not used above, and a
        // put under its class name in getHiltViewModelMap.
        this.brivoNoViewModel = new SwitchingProvider(appComponent, this, 45);
    }

    /** The profile use case over the account data source of this component's singleton one. */
    public static app.account.ProfileApi createProfileApi(ViewModelComponentImpl component) {
        // Constructs a new ProfileApi on every call; it is static and takes the component
        // explicitly, and whether the data source it wraps is shared across calls depends on
        // createSharedStoreA.
        return new app.account.ProfileApi(ChatComponentImpl.createSharedStoreA(component.appComponent));
    }

    /**
     * A new HashMap is built on every call, so a caller that changes the map it gets back does not
     * affect later calls.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names and must match the view model's class name
        // character for character; a class with no key has no provider in this map.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Each put pairs a class name with the provider field built in the constructor; if two
        // puts used the same key, the later one would silently replace the earlier. The order of
        // the puts does not matter, since HashMap keeps no order.
        map.put("com.renlaro.app.ui.activation.ActivationViewModel", activationViewModel);
        map.put("com.renlaro.app.viewmodel.AuthViewModel", authViewModel);
        map.put("com.renlaro.app.features.barcodescan.CameraVisionViewModel", cameraVisionViewModel);
        map.put("com.renlaro.app.features.chatbot.ChatMessagesViewModel", chatMessagesViewModel);
        map.put("com.renlaro.app.features.chatbot.ChatViewModel", chatViewModel);
        map.put("com.renlaro.app.features.checklist.ChecklistViewModel", checklistViewModel);
        map.put("com.renlaro.app.ui.gigs.CompletedGigsViewModel", completedGigsViewModel);
        map.put("com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel", connectMobileMoneyViewModel);
        map.put("com.renlaro.app.features.deleteprofile.DeleteAccountViewModel", deleteAccountViewModel);
        map.put("com.renlaro.app.ui.hobby.DemographicCompleteViewModel", demographicCompleteViewModel);
        map.put("com.renlaro.app.ui.personal.DemographicSurveyViewModel", demographicSurveyViewModel);
        map.put("com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel", directedOutletPagingViewModel);
        map.put("com.renlaro.app.features.outlets.directed.DirectedOutletViewModel", directedOutletViewModel);
        map.put("com.renlaro.app.viewmodel.DropDownViewModel", dropDownViewModel);
        map.put("com.renlaro.app.ui.faq.FaqViewModel", faqViewModel);
        map.put("com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel", gigQuestionPageViewModel);
        map.put("com.renlaro.app.ui.task.GigTaskViewModel", gigTaskViewModel);
        map.put("com.renlaro.app.viewmodel.GigViewModel", gigViewModel);
        map.put("com.renlaro.app.ui.gigs.GigsRefreshViewModel", gigsRefreshViewModel);
        map.put("com.renlaro.app.ui.home.HomeViewModel", homeViewModel);
        map.put("com.renlaro.app.features.leaderboard.LeaderboardViewModel", leaderboardViewModel);
        map.put("com.renlaro.app.androidcomponents.location.LocationViewModel", locationViewModel);
        map.put("com.renlaro.app.ui.main.MainViewModel", mainViewModel);
        map.put("com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel", manageOutletsViewModel);
        map.put("com.renlaro.app.ui.gig.detail.MappedOutletsViewModel", mappedOutletsViewModel);
        map.put("com.renlaro.app.viewmodel.NotificationViewModel", notificationViewModel);
        map.put("com.renlaro.app.ui.otp.OtpViewModel", otpViewModel);
        map.put("com.renlaro.app.ui.gig.outlet.OutletGigViewModel", outletGigViewModel);
        map.put("com.renlaro.app.features.paypal.PayPalLoginViewModel", payPalLoginViewModel);
        map.put("com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel", paymentAccountViewModel);
        map.put("com.renlaro.app.features.pdfviewer.PdfViewerViewModel", pdfViewerViewModel);
        map.put("com.renlaro.app.ui.personal.PersonalViewModel", personalViewModel);
        map.put("com.renlaro.app.features.referralcode.ReferFriendsViewModel", referFriendsViewModel);
        map.put("com.renlaro.app.ui.helpcenter.reportissue.ReportIssueViewModel", reportIssueViewModel);
        map.put("com.renlaro.app.ui.helpcenter.certificate.RequestCertificateViewModel", requestCertificateViewModel);
        map.put("com.renlaro.app.ui.retailer.RetailerOptionsViewModel", retailerOptionsViewModel);
        map.put("com.renlaro.app.features.outlets.SearchOutletViewModel", searchOutletViewModel);
        map.put("com.renlaro.app.features.pelvania.PelvaNiaViewModel", pelvaNiaViewModel);
        map.put("com.renlaro.app.ui.signin.SignInViewModel", signInViewModel);
        map.put("com.renlaro.app.features.chatbot.skills.SkillListViewModel", skillListViewModel);
        map.put("com.renlaro.app.ui.splash.SplashViewModel", splashViewModel);
        map.put("com.renlaro.app.viewmodel.TransactionViewModel", transactionViewModel);
        map.put("com.renlaro.app.androidcomponents.UpdateLocationViewModel", updateLocationViewModel);
        map.put("com.renlaro.app.ui.personal.UserProfileViewModel", userProfileViewModel);
        map.put("com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordViewModel", verifyResetPasswordViewModel);
        // The 46th entry, one for each provider field; a field without a put here cannot be
        // reached through this map.
        map.put("com.renlaro.app.ui.banner.BrivoNoViewModel", brivoNoViewModel);
        return map;
    }
}
