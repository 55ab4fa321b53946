package app.core;

import app.localization.LocaleHolder;

import android.content.Context;

import androidx.databinding.v_2;
import androidx.lifecycle.SavedStateHandle;

import app.support.CompletionSourceProvider;
import app.support.RepositoryAdapter;

import com.google.android.gms.common.api.internal.F_2;
import com.renlaro.app.androidcomponents.UpdateLocationViewModel;
import com.renlaro.app.androidcomponents.location.LocationViewModel;
import com.renlaro.app.features.barcodescan.CameraVisionViewModel;
import com.renlaro.app.features.chatbot.ChatMessagesViewModel;
import com.renlaro.app.features.chatbot.ChatViewModel;
import com.renlaro.app.features.chatbot.skills.SkillListViewModel;
import com.renlaro.app.features.checklist.ChecklistViewModel;
import com.renlaro.app.features.deleteprofile.DeleteAccountViewModel;
import com.renlaro.app.features.leaderboard.LeaderboardViewModel;
import com.renlaro.app.features.outlets.SearchOutletViewModel;
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel;
import com.renlaro.app.features.outlets.directed.DirectedOutletViewModel;
import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel;
import com.renlaro.app.features.paypal.PayPalLoginViewModel;
import com.renlaro.app.features.pdfviewer.PdfViewerViewModel;
import com.renlaro.app.features.referralcode.ReferFriendsViewModel;
import com.renlaro.app.features.pelvania.PelvaNiaViewModel;
import com.renlaro.app.ui.activation.ActivationViewModel;
import com.renlaro.app.ui.banner.BrivoNoViewModel;
import com.renlaro.app.ui.faq.FaqViewModel;
import com.renlaro.app.ui.gig.detail.MappedOutletsViewModel;
import com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel;
import com.renlaro.app.ui.gig.outlet.OutletGigViewModel;
import com.renlaro.app.ui.gigs.CompletedGigsViewModel;
import com.renlaro.app.ui.gigs.GigsRefreshViewModel;
import com.renlaro.app.ui.helpcenter.certificate.RequestCertificateViewModel;
import com.renlaro.app.ui.helpcenter.reportissue.ReportIssueViewModel;
import com.renlaro.app.ui.hobby.DemographicCompleteViewModel;
import com.renlaro.app.ui.home.HomeViewModel;
import com.renlaro.app.ui.main.MainViewModel;
import com.renlaro.app.ui.otp.OtpViewModel;
import com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordViewModel;
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel;
import com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel;
import com.renlaro.app.ui.personal.DemographicSurveyViewModel;
import com.renlaro.app.ui.personal.PersonalViewModel;
import com.renlaro.app.ui.personal.UserProfileViewModel;
import com.renlaro.app.ui.retailer.RetailerOptionsViewModel;
import com.renlaro.app.ui.signin.SignInViewModel;
import com.renlaro.app.ui.splash.SplashViewModel;
import com.renlaro.app.ui.task.GigTaskViewModel;
import com.renlaro.app.viewmodel.AuthViewModel;
import com.renlaro.app.viewmodel.DropDownViewModel;
import com.renlaro.app.viewmodel.GigViewModel;
import com.renlaro.app.viewmodel.NotificationViewModel;
import com.renlaro.app.viewmodel.TransactionViewModel;

import io.sentry.j1_2;

import kotlinx.coroutines.CoroutineDispatcher;

import app.account.ActivationRepository;
import app.account.CertificateRepository;
import app.account.ProfileApi;
import app.account.ResetPasswordArgs;
import app.account.ResetPasswordRepository;
import app.chat.ChatDataSource;
import app.coroutines.DispatcherProvider;
import app.data.ApiDataSource;
import app.data.ContentDataSource;
import app.data.ContentDataStore;
import app.di.Provider;
import app.holder.ServiceHolder;
import app.mapper.AnalyticsEventMapper;
import app.mapper.ErrorMapper;
import app.mapper.RepositoryWrapper;
import api.ApiService;
import app.notification.SuprSendUseCaseManager;
import app.payment3.PaymentAccountMapper;
import app.payment3.PaymentHistoryMapper;
import app.payment3.PaymentStatusMapper;
import app.payment3.TransactionMapper;
import preferences.AppPreferences;
import app.repository.GigDetailsRepository;
import app.repository.GigRepository;
import app.repository.TaskRepository;
import app.retailer.RetailerOptionsHelper;
import app.tracking.ActivityTracker;
import app.util.ContinuationHandler;
import app.util.NullChecks;
import app.wrapper.RemoteConfigManager;

/**
 * Provider that creates view models by a fixed integer id. It maps each id from 0 to 45 to exactly
 * one view model type and wires that type's constructor arguments.
 */
public final class SwitchingProvider implements Provider {
    public final ApplicationComponent appComponent;
    public final PendingAction pendingAction;
    public final int id;

    /**
     * All three values are stored unchanged and never validated. An out-of-range id is only
     * detected when get() runs.
     */
    public SwitchingProvider(ApplicationComponent appComponent,
                             PendingAction pendingAction,
                             int id) {
        this.appComponent = appComponent;
        this.pendingAction = pendingAction;
        this.id = id;
    }

    @Override
    public final Object get() {
        // The two fields are copied into locals once. Every case then reads the same pair. Some
        // dependencies come from this.appComponent and others from pendingAction.appComponent, and
        // the two are not interchangeable in the shown code.
        final ApplicationComponent appComponent = this.appComponent;
        final PendingAction pendingAction = this.pendingAction;
        // Each id selects one view model. A new instance and a fresh set of collaborators are
        // built on every get() call, so nothing is shared between two calls with the same id.
        switch (id) {
            case 0: {
                // Data sources are always resolved through pendingAction.appComponent rather than
                // the provider's own appComponent. Keep that pairing when adding a case, so
                // repositories share whatever the pending action's component exposes.
                ApiDataSource dataSource = ApplicationComponent.provideApiDataSource(pendingAction.appComponent);
                ActivationRepository activationRepository = new ActivationRepository(dataSource);
                return new ActivationViewModel(activationRepository);
            }
            case 1: {
                // The dispatcher is read from a static holder, not from either component.
                // checkProvided fails at once if the holder has not been filled yet, so the view
                // model is never built with a null dispatcher.
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                // The session store (built as ErrorMapper(13) in case 19) is an AuthRepository here
                // and in case 8. AnalyticsEventMapper is built with 23. Keep these arguments
                // identical wherever the same mapper is constructed.
                auth.AuthRepository authRepository = new auth.AuthRepository();
                // PendingAction.createProfileApi builds the profile API from the pending action.
                // accountProfileApi below is built directly from an API data source instead. The
                // view model receives both, in this order.
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                ApplicationComponent component = pendingAction.appComponent;
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ApplicationComponent.provideApiDataSource(component));
                ActivationRepository activationRepository = new ActivationRepository(ApplicationComponent.provideApiDataSource(component));
                ProfileApi accountProfileApi = new ProfileApi(ApplicationComponent.provideApiDataSource(component));
                ApplicationComponent.provideApiDataSource(component);
                AnalyticsEventMapper analyticsEventMapper = new AnalyticsEventMapper(23);
                return new AuthViewModel(dispatcher, authRepository, profileApi, resetPasswordRepository, activationRepository, accountProfileApi, analyticsEventMapper);
            }
            case 2: {
                // The application context always comes from appComponent.contextHolder. It is
                // checked before the constructor runs, so a missing context surfaces here rather
                // than inside the view model.
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                return new CameraVisionViewModel(context);
            }
            case 3: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                // The SavedStateHandle belongs to the pending action, not to the application
                // component. It is therefore per-screen state, and it is passed through unchanged
                // and never checked for null here.
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                // The first chat data source is resolved against this provider's appComponent. The
                // three that follow are resolved against pendingAction.appComponent. Each wrapper
                // receives its own provideChatDataSource result.
                ChatDataSource chatDataSource = ApplicationComponent.provideChatDataSource(appComponent);
                ApplicationComponent component = pendingAction.appComponent;
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ApplicationComponent.provideChatDataSource(component));
                ContinuationHandler continuationHandler = new ContinuationHandler(ApplicationComponent.provideChatDataSource(component), 26);
                v_2 binding = new v_2(ApplicationComponent.provideChatDataSource(component), 6);
                return new ChatMessagesViewModel(context, dispatcher, savedStateHandle, sentryHub, chatDataSource, repositoryWrapper, continuationHandler, binding);
            }
            case 4: {
                CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                RemoteConfigManager remoteConfigManager = appComponent.remoteConfigManager();
                return new ChatViewModel(dispatcher, remoteConfigManager);
            }
            case 5: {
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                // The preferences provider returns Object, so the cast ties this case to
                // AppPreferences. A provider bound to another type would fail here with
                // ClassCastException.
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                // ActivityTracker is built over the content data source with 5 in cases 5, 10, 17
                // and 19. Case 24 builds it over the outlet data source with 0 instead. The source
                // and the argument travel together.
                ActivityTracker activityTracker = new ActivityTracker(ApplicationComponent.provideContentDataSource(pendingAction.appComponent), 5);
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                return new ChecklistViewModel(dispatcher, preferences, savedStateHandle, activityTracker, profileApi);
            }
            case 6: {
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                ApplicationComponent component = pendingAction.appComponent;
                Context context = component.contextHolder.context;
                NullChecks.checkProvided(context);
                // The context is taken from pendingAction's component and checked before use. It
                // is then paired with a content data source from the same component.
                CompletionSourceProvider completionSourceProvider = new CompletionSourceProvider(context, ApplicationComponent.provideContentDataSource(component));
                return new CompletedGigsViewModel(savedStateHandle, completionSourceProvider);
            }
            case 7: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                return new ConnectMobileMoneyViewModel(context);
            }
            case 8: {
                auth.AuthRepository authRepository = new auth.AuthRepository();
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new DeleteAccountViewModel(authRepository, sentryHub, resetPasswordRepository);
            }
            case 9:
                return new DemographicCompleteViewModel();
            case 10: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                ActivityTracker activityTracker = new ActivityTracker(ApplicationComponent.provideContentDataSource(pendingAction.appComponent), 5);
                ApplicationComponent component = pendingAction.appComponent;
                GigRepository gigRepository = new GigRepository(ApplicationComponent.provideContentDataSource(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ApplicationComponent.provideContentDataSource(component));
                return new DemographicSurveyViewModel(context, dispatcher, preferences, sentryHub, activityTracker, gigRepository, gigDetailsRepository);
            }
            case 11: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                // The pager is fed by the outlet data source rather than the general API source,
                // with 7 as its second argument.
                F_2 outletPager = new F_2(ApplicationComponent.provideOutletApiDataSource(pendingAction.appComponent), 7);
                return new DirectedOutletPagingViewModel(context, outletPager);
            }
            case 12:
                return new DirectedOutletViewModel(pendingAction.savedStateHandle);
            case 13: {
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new DropDownViewModel(resetPasswordArgs);
            }
            case 14: {
                ApplicationComponent component = pendingAction.appComponent;
                Context context = component.contextHolder.context;
                NullChecks.checkProvided(context);
                // The API service is fetched raw from the component's provider and cast.
                // ContentDataStore is then built directly from the context and service with 0, not
                // through provideContentDataStore.
                ApiService apiService = (ApiService) component.apiServiceProvider.get();
                ContentDataStore dataStore = new ContentDataStore(context, apiService, 0);
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(dataStore);
                return new FaqViewModel(repositoryWrapper);
            }
            case 15:
                return new GigQuestionPageViewModel();
            case 16: {
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ApplicationComponent.provideContentDataSource(pendingAction.appComponent));
                return new GigTaskViewModel(preferences, gigDetailsRepository);
            }
            case 17: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                ApplicationComponent component = pendingAction.appComponent;
                ActivityTracker activityTracker = new ActivityTracker(ApplicationComponent.provideContentDataSource(component), 5);
                GigRepository gigRepository = new GigRepository(ApplicationComponent.provideContentDataSource(component));
                // Two separate GigRepository instances are created over the same component, and
                // GigViewModel takes both as distinct parameters. Passing one instance twice would
                // change the argument list.
                GigRepository secondGigRepository = new GigRepository(ApplicationComponent.provideContentDataSource(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ApplicationComponent.provideContentDataSource(component));
                // The second argument selects behaviour inside v_2. Here and in case 23 it is 17,
                // over the content data source. Case 3 uses 6, case 33 uses 9 and case 36 uses 11,
                // each with its own source.
                v_2 binding = new v_2(ApplicationComponent.provideContentDataSource(component), 17);
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                TaskRepository taskRepository = new TaskRepository(ApplicationComponent.provideContentDataSource(component));
                return new GigViewModel(context, dispatcher, savedStateHandle, sentryHub, activityTracker, gigRepository, secondGigRepository, gigDetailsRepository, binding, profileApi, taskRepository);
            }
            case 18: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                return new GigsRefreshViewModel(context);
            }
            case 19: {
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                RemoteConfigManager remoteConfigManager = appComponent.remoteConfigManager();
                ErrorMapper errorMapper = new ErrorMapper(13);
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                CertificateRepository certificateRepository = new CertificateRepository(ApplicationComponent.provideApiDataSource(component));
                ActivityTracker activityTracker = new ActivityTracker(ApplicationComponent.provideContentDataSource(component), 5);
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                // The notification manager is pulled from a component provider and cast, like
                // preferences. It is shared via that provider, unlike the repositories built
                // inline.
                SuprSendUseCaseManager suprSendManager = (SuprSendUseCaseManager) appComponent.suprSendProvider.get();
                return new HomeViewModel(dispatcher, preferences, remoteConfigManager, errorMapper, sentryHub, resetPasswordRepository, certificateRepository, activityTracker, profileApi, suprSendManager);
            }
            case 20: {
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                CertificateRepository certificateRepository = new CertificateRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new LeaderboardViewModel(savedStateHandle, certificateRepository);
            }
            case 21: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                return new LocationViewModel(context);
            }
            case 22: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                CertificateRepository certificateRepository = new CertificateRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new MainViewModel(context, certificateRepository, resetPasswordRepository);
            }
            case 23: {
                // RepositoryAdapter uses 10 over the outlet data source here. Cases 37 and 41 use
                // 12 over the content data store.
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ApplicationComponent.provideOutletApiDataSource(pendingAction.appComponent), 10);
                ApplicationComponent component = pendingAction.appComponent;
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ApplicationComponent.provideOutletApiDataSource(component));
                TaskRepository taskRepository = new TaskRepository(ApplicationComponent.provideContentDataSource(component));
                v_2 binding = new v_2(ApplicationComponent.provideContentDataSource(component), 17);
                return new ManageOutletsViewModel(repositoryAdapter, repositoryWrapper, taskRepository, binding);
            }
            case 24: {
                ActivityTracker activityTracker = new ActivityTracker(ApplicationComponent.provideOutletApiDataSource(pendingAction.appComponent), 0);
                return new MappedOutletsViewModel(activityTracker);
            }
            case 25: {
                ApplicationComponent component = pendingAction.appComponent;
                Context context = component.contextHolder.context;
                NullChecks.checkProvided(context);
                ApiService apiService = (ApiService) component.apiServiceProvider.get();
                // Unlike case 14, this builds a ContentDataSource, not a ContentDataStore, from
                // the same context and API service. ContinuationHandler then takes 29, whereas
                // case 3 passes 26.
                ContentDataSource dataSource = new ContentDataSource(context, apiService, 0);
                ContinuationHandler continuationHandler = new ContinuationHandler(dataSource, 29);
                return new NotificationViewModel(continuationHandler);
            }
            case 26: {
                RemoteConfigManager remoteConfigManager = appComponent.remoteConfigManager();
                // Payment mappers are always built over provideContentDataStore, never over the
                // API data source.
                PaymentStatusMapper paymentStatusMapper = new PaymentStatusMapper(ApplicationComponent.provideContentDataStore(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                PaymentHistoryMapper paymentHistoryMapper = new PaymentHistoryMapper(ApplicationComponent.provideContentDataStore(component));
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ApplicationComponent.provideApiDataSource(component));
                ProfileApi profileApi = new ProfileApi(ApplicationComponent.provideApiDataSource(component));
                // OtpViewModel takes two separate ProfileApi instances built the same way. Their
                // order matches the constructor parameters.
                ProfileApi secondProfileApi = new ProfileApi(ApplicationComponent.provideApiDataSource(component));
                CertificateRepository certificateRepository = new CertificateRepository(ApplicationComponent.provideApiDataSource(component));
                SuprSendUseCaseManager suprSendManager = (SuprSendUseCaseManager) appComponent.suprSendProvider.get();
                return new OtpViewModel(remoteConfigManager, paymentStatusMapper, paymentHistoryMapper, resetPasswordArgs, profileApi, secondProfileApi, certificateRepository, suprSendManager);
            }
            case 27: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                ApplicationComponent component = pendingAction.appComponent;
                GigRepository gigRepository = new GigRepository(ApplicationComponent.provideContentDataSource(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ApplicationComponent.provideContentDataSource(component));
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                TaskRepository taskRepository = new TaskRepository(ApplicationComponent.provideContentDataSource(component));
                return new OutletGigViewModel(context, dispatcher, sentryHub, savedStateHandle, gigRepository, gigDetailsRepository, profileApi, taskRepository);
            }
            case 28: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                PaymentAccountMapper paymentAccountMapper = new PaymentAccountMapper(ApplicationComponent.provideContentDataStore(pendingAction.appComponent));
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                return new PayPalLoginViewModel(context, dispatcher, preferences, paymentAccountMapper, profileApi);
            }
            case 29: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                PaymentAccountMapper paymentAccountMapper = new PaymentAccountMapper(ApplicationComponent.provideContentDataStore(pendingAction.appComponent));
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                return new PaymentAccountViewModel(dispatcher, preferences, paymentAccountMapper, profileApi);
            }
            case 30: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                ActivationRepository activationRepository = new ActivationRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new PdfViewerViewModel(dispatcher, preferences, activationRepository);
            }
            case 31: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                return new PersonalViewModel(context, dispatcher, savedStateHandle);
            }
            case 32:
                return new ReferFriendsViewModel();
            case 33: {
                ApplicationComponent component = pendingAction.appComponent;
                Context context = component.contextHolder.context;
                NullChecks.checkProvided(context);
                ApiService apiService = (ApiService) component.apiServiceProvider.get();
                ContentDataSource dataSource = new ContentDataSource(context, apiService, 0);
                v_2 binding = new v_2(dataSource, 9);
                return new ReportIssueViewModel(binding);
            }
            case 34: {
                CertificateRepository certificateRepository = new CertificateRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new RequestCertificateViewModel(certificateRepository);
            }
            case 35: {
                // The API data source is resolved before the view model is created, and the result
                // is not kept. RetailerOptionsViewModel itself takes no arguments.
                ApplicationComponent.provideApiDataSource(pendingAction.appComponent);
                RetailerOptionsViewModel model = new RetailerOptionsViewModel();
                new RetailerOptionsHelper();
                new RetailerOptionsHelper();
                return model;
            }
            case 36: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ApplicationComponent.provideOutletApiDataSource(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                GigRepository gigRepository = new GigRepository(ApplicationComponent.provideContentDataSource(component));
                v_2 binding = new v_2(ApplicationComponent.provideOutletApiDataSource(component), 11);
                return new SearchOutletViewModel(context, repositoryWrapper, gigRepository, binding);
            }
            case 37: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ApplicationComponent.provideContentDataStore(pendingAction.appComponent), 12);
                return new PelvaNiaViewModel(dispatcher, preferences, repositoryAdapter);
            }
            case 38: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                ActivationRepository activationRepository = new ActivationRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ApplicationComponent.provideApiDataSource(component));
                ProfileApi profileApi = new ProfileApi(ApplicationComponent.provideApiDataSource(component));
                return new SignInViewModel(context, activationRepository, resetPasswordArgs, profileApi);
            }
            case 39: {
                RemoteConfigManager remoteConfigManager = appComponent.remoteConfigManager();
                j1_2 sentryHub = ApplicationComponent.createSentryHub();
                return new SkillListViewModel(remoteConfigManager, sentryHub);
            }
            case 40: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                return new SplashViewModel(context);
            }
            case 41: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                RemoteConfigManager remoteConfigManager = appComponent.remoteConfigManager();
                PaymentStatusMapper paymentStatusMapper = new PaymentStatusMapper(ApplicationComponent.provideContentDataStore(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                TransactionMapper transactionMapper = new TransactionMapper(ApplicationComponent.provideContentDataStore(component));
                ProfileApi profileApi = PendingAction.createProfileApi(pendingAction);
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ApplicationComponent.provideContentDataStore(component), 12);
                PaymentHistoryMapper paymentHistoryMapper = new PaymentHistoryMapper(ApplicationComponent.provideContentDataStore(component));
                // TransactionViewModel receives two TransactionMapper instances over the same data
                // store, as separate parameters.
                TransactionMapper secondTransactionMapper = new TransactionMapper(ApplicationComponent.provideContentDataStore(component));
                return new TransactionViewModel(context, remoteConfigManager, paymentStatusMapper, transactionMapper, profileApi, repositoryAdapter, paymentHistoryMapper, secondTransactionMapper);
            }
            case 42: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                NullChecks.checkProvided(dispatcher);
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new UpdateLocationViewModel(context, dispatcher, resetPasswordArgs);
            }
            case 43: {
                Context context = appComponent.contextHolder.context;
                NullChecks.checkProvided(context);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                // This is the first of two context lookups. The first comes from this provider's
                // appComponent and goes to the view model. The second, below, comes from
                // pendingAction's component and goes into ServiceHolder. Each lookup is checked on
                // its own.
                NullChecks.checkProvided(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
                ProfileApi profileApi = new ProfileApi(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                ApplicationComponent component = pendingAction.appComponent;
                // The service context is checked separately, because ServiceHolder is built from
                // the pending action's component.
                Context serviceContext = component.contextHolder.context;
                NullChecks.checkProvided(serviceContext);
                ServiceHolder serviceHolder = new ServiceHolder(serviceContext, ApplicationComponent.provideApiDataSource(component));
                return new UserProfileViewModel(context, dispatcher, preferences, profileApi, serviceHolder);
            }
            case 44: {
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new VerifyResetPasswordViewModel(resetPasswordRepository, resetPasswordArgs);
            }
            case 45: {
                ActivationRepository activationRepository = new ActivationRepository(ApplicationComponent.provideApiDataSource(pendingAction.appComponent));
                return new BrivoNoViewModel(activationRepository);
            }
            // Any id outside 0 to 45 means this provider was built with a key that has no case. It
            // fails fast with the id attached rather than returning null, which would fail later
            // at the caller.
            default: throw new AssertionError(id);
        }
    }
}
