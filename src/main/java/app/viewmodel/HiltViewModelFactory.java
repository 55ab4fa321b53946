/*
 * Creates view models from creation extras. It builds a component for each request that carries a
 * SavedStateHandle, maps each supported view model's fully qualified class name to that
 * component's provider, and takes the provider matching the requested class. The created view
 * model gets a closeable that runs CloseableRegistry.closeAll, tied to its closeable bag. Only the
 * extras path creates anything: the no-extras path always throws, and the view model hook does
 * nothing.
 */
package app.viewmodel;

import app.checks.SizeChecks;
import app.core.ActivityRetainedComponent;
import app.core.ChatComponentImpl;
import app.core.ViewModelComponentImpl;
import app.util.CommonUtilsKt;

import creation.ModelCreationExtras;

import modelsupport.CloseableBag;
import modelsupport.ModelKeys;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import tracking.Tracker;

import binding.InstanceProvider;

import java.io.Closeable;

import multimap.MapBuilder;

public final class HiltViewModelFactory extends e0_2 implements c0_2 {
    /**
     * Supplies the chat component and the activity-retained component that every per-request view
     * model component is built on.
     */
    public final Tracker tracker;

    public HiltViewModelFactory(Tracker trackerVar) {
        this.tracker = trackerVar;
    }

    @Override
    public final ViewModel a(Class cls) {
        if (cls.getCanonicalName() != null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void d(ViewModel viewModel) {
    }

    @Override
    public final ViewModel c(Class cls, ModelCreationExtras creationExtras) {
        // A missing VIEW_MODEL_KEY entry skips everything and reaches the IllegalStateException at
        // the bottom; the key's value is not used further here.
        if ((String) creationExtras.map.get(ModelKeys.VIEW_MODEL_KEY) != null) {
            // The SavedStateHandle is derived from these extras and passed into the component
            // below, so the view model built by this call sees this handle.
            SavedStateHandle createSavedStateHandle = SavedStateHandleSupport.createSavedStateHandle(creationExtras);
            // A fresh registry is created on each call; its closeAll becomes the created view
            // model's cleanup hook further down.
            CloseableRegistry closeableRegistry = new CloseableRegistry();
            // A new component is built on every call from the tracker's two parent components and
            // this call's handle, passed through resolveComponent, and cast back to the
            // implementation so its provider fields can be read.
            ViewModelComponentImpl viewModelComponent = (ViewModelComponentImpl) (ViewModelComponent) CommonUtilsKt.resolveComponent(ViewModelComponent.class, new ViewModelComponentImpl((ChatComponentImpl) this.tracker.chatComponent, (ActivityRetainedComponent) this.tracker.activityRetainedComponent, createSavedStateHandle));
            // Checks that the expected size is not negative before the map is sized; 46 equals the
            // number of put calls below, one per supported view model.
            SizeChecks.requireNonNegative(46, "expectedSize");
            MapBuilder mapBuilder = new MapBuilder(46, 0);
            // Keys must equal Class.getName() of the requested class exactly, because the lookup
            // below uses that string. Values are the component's providers, not instances, so
            // nothing is created until the lookup picks one.
            mapBuilder.put("com.renlaro.app.ui.activation.ActivationViewModel", viewModelComponent.activationViewModel);
            mapBuilder.put("com.renlaro.app.viewmodel.AuthViewModel", viewModelComponent.authViewModel);
            mapBuilder.put("com.renlaro.app.features.barcodescan.CameraVisionViewModel", viewModelComponent.cameraVisionViewModel);
            mapBuilder.put("com.renlaro.app.features.chatbot.ChatMessagesViewModel", viewModelComponent.chatMessagesViewModel);
            mapBuilder.put("com.renlaro.app.features.chatbot.ChatViewModel", viewModelComponent.chatViewModel);
            mapBuilder.put("com.renlaro.app.features.checklist.ChecklistViewModel", viewModelComponent.checklistViewModel);
            mapBuilder.put("com.renlaro.app.ui.gigs.CompletedGigsViewModel", viewModelComponent.completedGigsViewModel);
            mapBuilder.put("com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel", viewModelComponent.connectMobileMoneyViewModel);
            mapBuilder.put("com.renlaro.app.features.deleteprofile.DeleteAccountViewModel", viewModelComponent.deleteAccountViewModel);
            mapBuilder.put("com.renlaro.app.ui.hobby.DemographicCompleteViewModel", viewModelComponent.demographicCompleteViewModel);
            mapBuilder.put("com.renlaro.app.ui.personal.DemographicSurveyViewModel", viewModelComponent.demographicSurveyViewModel);
            mapBuilder.put("com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel", viewModelComponent.directedOutletPagingViewModel);
            mapBuilder.put("com.renlaro.app.features.outlets.directed.DirectedOutletViewModel", viewModelComponent.directedOutletViewModel);
            mapBuilder.put("com.renlaro.app.viewmodel.DropDownViewModel", viewModelComponent.dropDownViewModel);
            mapBuilder.put("com.renlaro.app.ui.faq.FaqViewModel", viewModelComponent.faqViewModel);
            mapBuilder.put("com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel", viewModelComponent.gigQuestionPageViewModel);
            mapBuilder.put("com.renlaro.app.ui.task.GigTaskViewModel", viewModelComponent.gigTaskViewModel);
            mapBuilder.put("com.renlaro.app.viewmodel.GigViewModel", viewModelComponent.gigViewModel);
            mapBuilder.put("com.renlaro.app.ui.gigs.GigsRefreshViewModel", viewModelComponent.gigsRefreshViewModel);
            mapBuilder.put("com.renlaro.app.ui.home.HomeViewModel", viewModelComponent.homeViewModel);
            mapBuilder.put("com.renlaro.app.features.leaderboard.LeaderboardViewModel", viewModelComponent.leaderboardViewModel);
            mapBuilder.put("com.renlaro.app.androidcomponents.location.LocationViewModel", viewModelComponent.locationViewModel);
            mapBuilder.put("com.renlaro.app.ui.main.MainViewModel", viewModelComponent.mainViewModel);
            mapBuilder.put("com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel", viewModelComponent.manageOutletsViewModel);
            mapBuilder.put("com.renlaro.app.ui.gig.detail.MappedOutletsViewModel", viewModelComponent.mappedOutletsViewModel);
            mapBuilder.put("com.renlaro.app.viewmodel.NotificationViewModel", viewModelComponent.notificationViewModel);
            mapBuilder.put("com.renlaro.app.ui.otp.OtpViewModel", viewModelComponent.otpViewModel);
            mapBuilder.put("com.renlaro.app.ui.gig.outlet.OutletGigViewModel", viewModelComponent.outletGigViewModel);
            mapBuilder.put("com.renlaro.app.features.paypal.PayPalLoginViewModel", viewModelComponent.payPalLoginViewModel);
            mapBuilder.put("com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel", viewModelComponent.paymentAccountViewModel);
            mapBuilder.put("com.renlaro.app.features.pdfviewer.PdfViewerViewModel", viewModelComponent.pdfViewerViewModel);
            mapBuilder.put("com.renlaro.app.ui.personal.PersonalViewModel", viewModelComponent.personalViewModel);
            mapBuilder.put("com.renlaro.app.features.referralcode.ReferFriendsViewModel", viewModelComponent.referFriendsViewModel);
            mapBuilder.put("com.renlaro.app.ui.helpcenter.reportissue.ReportIssueViewModel", viewModelComponent.reportIssueViewModel);
            mapBuilder.put("com.renlaro.app.ui.helpcenter.certificate.RequestCertificateViewModel", viewModelComponent.requestCertificateViewModel);
            mapBuilder.put("com.renlaro.app.ui.retailer.RetailerOptionsViewModel", viewModelComponent.retailerOptionsViewModel);
            mapBuilder.put("com.renlaro.app.features.outlets.SearchOutletViewModel", viewModelComponent.searchOutletViewModel);
            mapBuilder.put("com.renlaro.app.features.pelvania.PelvaNiaViewModel", viewModelComponent.pelvaNiaViewModel);
            mapBuilder.put("com.renlaro.app.ui.signin.SignInViewModel", viewModelComponent.signInViewModel);
            mapBuilder.put("com.renlaro.app.features.chatbot.skills.SkillListViewModel", viewModelComponent.skillListViewModel);
            mapBuilder.put("com.renlaro.app.ui.splash.SplashViewModel", viewModelComponent.splashViewModel);
            mapBuilder.put("com.renlaro.app.viewmodel.TransactionViewModel", viewModelComponent.transactionViewModel);
            mapBuilder.put("com.renlaro.app.androidcomponents.UpdateLocationViewModel", viewModelComponent.updateLocationViewModel);
            mapBuilder.put("com.renlaro.app.ui.personal.UserProfileViewModel", viewModelComponent.userProfileViewModel);
            mapBuilder.put("com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordViewModel", viewModelComponent.verifyResetPasswordViewModel);
            mapBuilder.put("com.renlaro.app.ui.banner.BrivoNoViewModel", viewModelComponent.brivoNoViewModel);
            // Lookup is by getName, so a nested class is matched by its binary name with '$'; a
            // class absent from the map gives null.
            InstanceProvider provider = (InstanceProvider) mapBuilder.build().get(cls.getName());
            if (provider != null) {
                // Only the matching provider is asked for an instance; the other 45 providers are
                // never called.
                ViewModel t = (ViewModel) provider.get();
                // Closing this wrapper calls closeAll, which throws unless it runs on the main
                // thread.
                Closeable closeable = closeableRegistry::closeAll;
                // If the view model's closeable bag is null, the wrapper is dropped and the view
                // model is returned without it.
                CloseableBag closeableBag = t.a;
                if (closeableBag != null) {
                    // When the bag is already marked closed, the wrapper is closed at once through
                    // closeQuietly rather than stored.
                    if (closeableBag.closed) {
                        CloseableBag.closeQuietly(closeable);
                    } else {
                        // The add happens under the bag's lock, so it cannot interleave with other
                        // code synchronized on that lock.
                        synchronized (closeableBag.lock) {
                            closeableBag.closeables.add(closeable);
                        }
                    }
                }
                return t;
            }
            // Reached when the class name is not one of the map keys, for example a view model
            // left out of the list above.
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + cls.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
    }
}
