/*
 * Builds one view model per integer id, implementing the javax.inject Provider contract so that
 * get() yields the object bound to that id. Each instance holds two components. appComponent
 * supplies the Context through module.context and the objects behind firstProvider, secondProvider
 * and thirdProvider. pendingAction supplies a SavedStateHandle, its own appComponent for the
 * static createSharedStore factories, and the input to ViewModelComponentImpl.createProfileApi.
 * get() switches on id, assembles the dependencies in the argument order the chosen constructor
 * expects, and returns a newly constructed view model. Ids 0 to 45 are handled, and any other id
 * throws AssertionError.
 */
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
import data.SharedStore;
import app.data.ContentDataSource;
import app.data.ContentDataStore;
import javax.inject.Provider;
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
import dagger.internal.Preconditions;
import app.wrapper.RemoteConfigManager;

/**
 * All three fields are final and set only in the constructor, so a given instance always takes the
 * same branch of get() and always reads the same pair of components.
 */
public final class SwitchingProvider implements Provider {
    /**
     * This component is read directly for module.context and for the firstProvider, secondProvider
     * and thirdProvider lookups. Nothing here requires it to be the same object as
     * pendingAction.appComponent, which is what the createSharedStore factories and
     * storageProvider lookups receive.
     */
    public final ChatComponentImpl appComponent;
    /**
     * Its savedStateHandle goes to the view models of cases 3, 5, 6, 12, 17, 20, 27 and 31. Its
     * appComponent feeds every createSharedStore call, and the whole object is the argument to
     * createProfileApi.
     */
    public final ViewModelComponentImpl pendingAction;
    /**
     * This value picks the switch branch in get(). For example, 19 builds HomeViewModel, 45 builds
     * BrivoNoViewModel, and 46 ends in AssertionError(46).
     */
    public final int id;

    /**
     * The constructor stores the references without checking them. A null component causes a
     * NullPointerException only in a branch that dereferences it; cases 9, 15 and 32 never do.
     */
    public SwitchingProvider(ChatComponentImpl appComponent,
                             ViewModelComponentImpl pendingAction,
                             int id) {
        this.appComponent = appComponent;
        this.pendingAction = pendingAction;
        this.id = id;
    }

    /**
     * The return type is Object because Provider is implemented raw here, so callers must cast to
     * the type that matches id. Every branch returns a freshly built object, so two calls with the
     * same id give two distinct view models. Values read from firstProvider, secondProvider,
     * thirdProvider or storageProvider are whatever those providers return and may be shared.
     */
    @Override
    public final Object get() {
        // The locals shadow the fields with the same names. Branches mix this appComponent and
        // pendingAction.appComponent, so replacing one with the other would change which component
        // a dependency comes from.
        final ChatComponentImpl appComponent = this.appComponent;
        final ViewModelComponentImpl pendingAction = this.pendingAction;
        // The case numbers are the contract with whoever constructs this provider. Renumbering a
        // case without changing the ids passed in makes get() return a different type, and the
        // caller's cast then fails with ClassCastException.
        switch (id) {
            case 0: {
                // For id 0, store A from pendingAction's component backs an ActivationRepository,
                // which is the only constructor argument of ActivationViewModel.
                SharedStore dataSource = ChatComponentImpl.createSharedStoreA(pendingAction.appComponent);
                ActivationRepository activationRepository = new ActivationRepository(dataSource);
                return new ActivationViewModel(activationRepository);
            }
            case 1: {
                // checkNotNullFromProvides returns its argument unchanged or throws
                // NullPointerException. Any branch reading the static
                // LocaleHolder.dispatcherProvider therefore fails while that field is null, before
                // any repository is built.
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                // The session store (built as ErrorMapper(13) in case 19) is an AuthRepository here
                // and in case 8. AnalyticsEventMapper is built with 23. Keep these arguments
                // identical wherever the same mapper is constructed.
                auth.AuthRepository authRepository = new auth.AuthRepository();
                // ViewModelComponentImpl.createProfileApi builds the profile API from the pending action.
                // accountProfileApi below is built directly from an API data source instead. The
                // view model receives both, in this order.
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                // resetPasswordRepository, activationRepository and accountProfileApi each get
                // their own createSharedStoreA call on this same component rather than sharing one
                // returned value.
                ChatComponentImpl component = pendingAction.appComponent;
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ChatComponentImpl.createSharedStoreA(component));
                ActivationRepository activationRepository = new ActivationRepository(ChatComponentImpl.createSharedStoreA(component));
                ProfileApi accountProfileApi = new ProfileApi(ChatComponentImpl.createSharedStoreA(component));
                ChatComponentImpl.createSharedStoreA(component);
                AnalyticsEventMapper analyticsEventMapper = new AnalyticsEventMapper(23);
                // Seven arguments are passed. profileApi is third and accountProfileApi is sixth;
                // both are typed ProfileApi, so swapping them still compiles but hands each to the
                // other's parameter.
                return new AuthViewModel(dispatcher, authRepository, profileApi, resetPasswordRepository, activationRepository, accountProfileApi, analyticsEventMapper);
            }
            case 2: {
                // The Context comes from the module of this provider's appComponent. A null
                // context stops here with NullPointerException instead of reaching the view model.
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                return new CameraVisionViewModel(context);
            }
            case 3: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                // createTaskScheduler is static and takes no component, so this j1_2 value depends
                // on neither component held by this provider. Cases 8, 10, 17, 19, 27 and 39
                // obtain theirs the same way.
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                // The first ChatDataSource comes from this provider's appComponent. The three data
                // sources wrapped below each come from a separate call on
                // pendingAction.appComponent.
                ChatDataSource chatDataSource = ChatComponentImpl.provideChatDataSource(appComponent);
                ChatComponentImpl component = pendingAction.appComponent;
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ChatComponentImpl.provideChatDataSource(component));
                // The integers 26 here and 6 for v_2 are passed through as given. Case 25 builds
                // ContinuationHandler with 29 over a different source, so these constants are not
                // interchangeable between cases.
                ContinuationHandler continuationHandler = new ContinuationHandler(ChatComponentImpl.provideChatDataSource(component), 26);
                v_2 binding = new v_2(ChatComponentImpl.provideChatDataSource(component), 6);
                // Eight arguments: context, dispatcher and savedStateHandle come first, then
                // sentryHub, the raw chatDataSource and the three wrappers in that order.
                return new ChatMessagesViewModel(context, dispatcher, savedStateHandle, sentryHub, chatDataSource, repositoryWrapper, continuationHandler, binding);
            }
            case 4: {
                CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                // The result of thirdProvider.get() is cast to RemoteConfigManager; if that
                // provider yields another type, the cast throws ClassCastException. Cases 19, 26,
                // 39 and 41 read it the same way.
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.thirdProvider.get();
                return new ChatViewModel(dispatcher, remoteConfigManager);
            }
            case 5: {
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                // firstProvider is cast to AppPreferences here and likewise in cases 10, 16, 19,
                // 28, 29, 30, 37 and 43.
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                // ActivityTracker is built on store C with 5 here and in cases 10, 17 and 19,
                // while case 24 builds it on store D with 0. Each store and constant pair belongs
                // together.
                ActivityTracker activityTracker = new ActivityTracker(ChatComponentImpl.createSharedStoreC(pendingAction.appComponent), 5);
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                return new ChecklistViewModel(dispatcher, preferences, savedStateHandle, activityTracker, profileApi);
            }
            case 6: {
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                ChatComponentImpl component = pendingAction.appComponent;
                Context context = component.module.context;
                Preconditions.checkNotNullFromProvides(context);
                // Here the Context is read from pendingAction.appComponent, not from
                // this.appComponent. It is paired with that same component's store C inside
                // CompletionSourceProvider.
                CompletionSourceProvider completionSourceProvider = new CompletionSourceProvider(context, ChatComponentImpl.createSharedStoreC(component));
                return new CompletedGigsViewModel(savedStateHandle, completionSourceProvider);
            }
            case 7: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                return new ConnectMobileMoneyViewModel(context);
            }
            case 8: {
                // AuthRepository is built with no arguments, so only resetPasswordRepository draws
                // on a component store in this case.
                auth.AuthRepository authRepository = new auth.AuthRepository();
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new DeleteAccountViewModel(authRepository, sentryHub, resetPasswordRepository);
            }
            // Ids 9, 15 and 32 construct view models with no arguments and read neither component.
            case 9:
                return new DemographicCompleteViewModel();
            case 10: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                ActivityTracker activityTracker = new ActivityTracker(ChatComponentImpl.createSharedStoreC(pendingAction.appComponent), 5);
                ChatComponentImpl component = pendingAction.appComponent;
                // gigRepository and gigDetailsRepository each take a separate createSharedStoreC
                // call on pendingAction's component, as does the activityTracker above.
                GigRepository gigRepository = new GigRepository(ChatComponentImpl.createSharedStoreC(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ChatComponentImpl.createSharedStoreC(component));
                return new DemographicSurveyViewModel(context, dispatcher, preferences, sentryHub, activityTracker, gigRepository, gigDetailsRepository);
            }
            case 11: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                // F_2 is built on store D with 7. Store D is also what cases 23, 24 and 36 draw
                // on.
                F_2 outletPager = new F_2(ChatComponentImpl.createSharedStoreD(pendingAction.appComponent), 7);
                return new DirectedOutletPagingViewModel(context, outletPager);
            }
            case 12:
                // Id 12 needs only the saved state handle; no context, store or provider is
                // touched.
                return new DirectedOutletViewModel(pendingAction.savedStateHandle);
            case 13: {
                // ResetPasswordArgs on store A is the only dependency. Cases 26, 38, 42 and 44
                // build the same type the same way.
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new DropDownViewModel(resetPasswordArgs);
            }
            case 14: {
                ChatComponentImpl component = pendingAction.appComponent;
                Context context = component.module.context;
                Preconditions.checkNotNullFromProvides(context);
                // The ApiService comes from storageProvider on pendingAction's component, cast
                // from Object. ContentDataStore receives the context, that service and 0, and
                // RepositoryWrapper then wraps it; in cases 3, 23 and 36 RepositoryWrapper wraps
                // other sources.
                ApiService apiService = (ApiService) component.storageProvider.get();
                ContentDataStore dataStore = new ContentDataStore(context, apiService, 0);
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(dataStore);
                return new FaqViewModel(repositoryWrapper);
            }
            case 15:
                return new GigQuestionPageViewModel();
            case 16: {
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                // GigTaskViewModel gets preferences from this provider's appComponent and a
                // GigDetailsRepository on store C from pendingAction's component.
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ChatComponentImpl.createSharedStoreC(pendingAction.appComponent));
                return new GigTaskViewModel(preferences, gigDetailsRepository);
            }
            case 17: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                ChatComponentImpl component = pendingAction.appComponent;
                ActivityTracker activityTracker = new ActivityTracker(ChatComponentImpl.createSharedStoreC(component), 5);
                GigRepository gigRepository = new GigRepository(ChatComponentImpl.createSharedStoreC(component));
                // Two separate GigRepository instances, each over its own createSharedStoreC call,
                // fill the sixth and seventh parameters. They share a type, so the compiler does
                // not check their order.
                GigRepository secondGigRepository = new GigRepository(ChatComponentImpl.createSharedStoreC(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ChatComponentImpl.createSharedStoreC(component));
                // v_2 is built on store C with 17 here and in case 23. Other cases use store D
                // with 11 (case 36), a ChatDataSource with 6 (case 3) and a ContentDataSource with
                // 9 (case 33).
                v_2 binding = new v_2(ChatComponentImpl.createSharedStoreC(component), 17);
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                TaskRepository taskRepository = new TaskRepository(ChatComponentImpl.createSharedStoreC(component));
                // Eleven arguments must match the GigViewModel constructor exactly: context,
                // dispatcher, savedStateHandle, sentryHub, tracker, two gig repositories, details,
                // binding, profileApi and taskRepository.
                return new GigViewModel(context, dispatcher, savedStateHandle, sentryHub, activityTracker, gigRepository, secondGigRepository, gigDetailsRepository, binding, profileApi, taskRepository);
            }
            case 18: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                return new GigsRefreshViewModel(context);
            }
            case 19: {
                // HomeViewModel draws on all three appComponent providers, on store A twice, on
                // store C once and on createProfileApi.
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.thirdProvider.get();
                // ErrorMapper is built from the constant 13 alone and uses no store.
                ErrorMapper errorMapper = new ErrorMapper(13);
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                CertificateRepository certificateRepository = new CertificateRepository(ChatComponentImpl.createSharedStoreA(component));
                ActivityTracker activityTracker = new ActivityTracker(ChatComponentImpl.createSharedStoreC(component), 5);
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                // secondProvider is cast to SuprSendUseCaseManager. Only this case and case 26
                // read it.
                SuprSendUseCaseManager suprSendManager = (SuprSendUseCaseManager) appComponent.secondProvider.get();
                return new HomeViewModel(dispatcher, preferences, remoteConfigManager, errorMapper, sentryHub, resetPasswordRepository, certificateRepository, activityTracker, profileApi, suprSendManager);
            }
            case 20: {
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                // LeaderboardViewModel pairs the saved state handle with a CertificateRepository
                // on store A.
                CertificateRepository certificateRepository = new CertificateRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new LeaderboardViewModel(savedStateHandle, certificateRepository);
            }
            case 21: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                // Cases 2, 7, 18, 21 and 40 need only the null-checked Context and read nothing
                // else.
                return new LocationViewModel(context);
            }
            case 22: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                CertificateRepository certificateRepository = new CertificateRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                // Each repository makes its own createSharedStoreA call, reading
                // pendingAction.appComponent afresh for each.
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new MainViewModel(context, certificateRepository, resetPasswordRepository);
            }
            case 23: {
                // RepositoryAdapter takes store D with 10 here, but store B with 12 in cases 37
                // and 41.
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ChatComponentImpl.createSharedStoreD(pendingAction.appComponent), 10);
                ChatComponentImpl component = pendingAction.appComponent;
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ChatComponentImpl.createSharedStoreD(component));
                TaskRepository taskRepository = new TaskRepository(ChatComponentImpl.createSharedStoreC(component));
                v_2 binding = new v_2(ChatComponentImpl.createSharedStoreC(component), 17);
                return new ManageOutletsViewModel(repositoryAdapter, repositoryWrapper, taskRepository, binding);
            }
            case 24: {
                // Unlike cases 5, 10, 17 and 19, this tracker is built on store D with 0.
                ActivityTracker activityTracker = new ActivityTracker(ChatComponentImpl.createSharedStoreD(pendingAction.appComponent), 0);
                return new MappedOutletsViewModel(activityTracker);
            }
            case 25: {
                ChatComponentImpl component = pendingAction.appComponent;
                Context context = component.module.context;
                Preconditions.checkNotNullFromProvides(context);
                ApiService apiService = (ApiService) component.storageProvider.get();
                // Unlike case 14, the source here is a ContentDataSource rather than a
                // ContentDataStore, built from the same three arguments. It is wrapped in
                // ContinuationHandler with 29, whereas case 3 uses 26.
                ContentDataSource dataSource = new ContentDataSource(context, apiService, 0);
                ContinuationHandler continuationHandler = new ContinuationHandler(dataSource, 29);
                return new NotificationViewModel(continuationHandler);
            }
            case 26: {
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.thirdProvider.get();
                // Store B feeds the two payment mappers and store A feeds the account objects.
                // profileApi and secondProfileApi are built directly, not through
                // createProfileApi.
                PaymentStatusMapper paymentStatusMapper = new PaymentStatusMapper(ChatComponentImpl.createSharedStoreB(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                PaymentHistoryMapper paymentHistoryMapper = new PaymentHistoryMapper(ChatComponentImpl.createSharedStoreB(component));
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ChatComponentImpl.createSharedStoreA(component));
                ProfileApi profileApi = new ProfileApi(ChatComponentImpl.createSharedStoreA(component));
                ProfileApi secondProfileApi = new ProfileApi(ChatComponentImpl.createSharedStoreA(component));
                CertificateRepository certificateRepository = new CertificateRepository(ChatComponentImpl.createSharedStoreA(component));
                SuprSendUseCaseManager suprSendManager = (SuprSendUseCaseManager) appComponent.secondProvider.get();
                // Eight arguments, with remoteConfigManager first and suprSendManager last. Both
                // come from this provider's appComponent rather than from pendingAction.
                return new OtpViewModel(remoteConfigManager, paymentStatusMapper, paymentHistoryMapper, resetPasswordArgs, profileApi, secondProfileApi, certificateRepository, suprSendManager);
            }
            case 27: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                ChatComponentImpl component = pendingAction.appComponent;
                GigRepository gigRepository = new GigRepository(ChatComponentImpl.createSharedStoreC(component));
                GigDetailsRepository gigDetailsRepository = new GigDetailsRepository(ChatComponentImpl.createSharedStoreC(component));
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                TaskRepository taskRepository = new TaskRepository(ChatComponentImpl.createSharedStoreC(component));
                // The argument order differs from GigViewModel in case 17: here sentryHub comes
                // before savedStateHandle, so copying argument lists between these two cases would
                // mismatch them.
                return new OutletGigViewModel(context, dispatcher, sentryHub, savedStateHandle, gigRepository, gigDetailsRepository, profileApi, taskRepository);
            }
            case 28: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                // Cases 28 and 29 build the same PaymentAccountMapper over store B plus
                // createProfileApi; only case 28 also passes the Context first.
                PaymentAccountMapper paymentAccountMapper = new PaymentAccountMapper(ChatComponentImpl.createSharedStoreB(pendingAction.appComponent));
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                return new PayPalLoginViewModel(context, dispatcher, preferences, paymentAccountMapper, profileApi);
            }
            case 29: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                PaymentAccountMapper paymentAccountMapper = new PaymentAccountMapper(ChatComponentImpl.createSharedStoreB(pendingAction.appComponent));
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                return new PaymentAccountViewModel(dispatcher, preferences, paymentAccountMapper, profileApi);
            }
            case 30: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                // PdfViewerViewModel takes the dispatcher, the preferences and an
                // ActivationRepository on store A, in that order.
                ActivationRepository activationRepository = new ActivationRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new PdfViewerViewModel(dispatcher, preferences, activationRepository);
            }
            case 31: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                SavedStateHandle savedStateHandle = pendingAction.savedStateHandle;
                // PersonalViewModel takes only the Context, the dispatcher and the saved state
                // handle; no store is touched.
                return new PersonalViewModel(context, dispatcher, savedStateHandle);
            }
            case 32:
                return new ReferFriendsViewModel();
            case 33: {
                ChatComponentImpl component = pendingAction.appComponent;
                Context context = component.module.context;
                Preconditions.checkNotNullFromProvides(context);
                ApiService apiService = (ApiService) component.storageProvider.get();
                // This is the same ContentDataSource setup as case 25, but it is wrapped in v_2
                // with 9 instead of ContinuationHandler.
                ContentDataSource dataSource = new ContentDataSource(context, apiService, 0);
                v_2 binding = new v_2(dataSource, 9);
                return new ReportIssueViewModel(binding);
            }
            case 34: {
                // RequestCertificateViewModel needs only a CertificateRepository on store A.
                CertificateRepository certificateRepository = new CertificateRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new RequestCertificateViewModel(certificateRepository);
            }
            case 35: {
                ChatComponentImpl.createSharedStoreA(pendingAction.appComponent);
                RetailerOptionsViewModel model = new RetailerOptionsViewModel();
                new RetailerOptionsHelper();
                new RetailerOptionsHelper();
                return model;
            }
            case 36: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                // Store D feeds repositoryWrapper and binding, and store C feeds gigRepository,
                // all from pendingAction.appComponent. The Context comes from this provider's
                // appComponent instead.
                RepositoryWrapper repositoryWrapper = new RepositoryWrapper(ChatComponentImpl.createSharedStoreD(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                GigRepository gigRepository = new GigRepository(ChatComponentImpl.createSharedStoreC(component));
                v_2 binding = new v_2(ChatComponentImpl.createSharedStoreD(component), 11);
                return new SearchOutletViewModel(context, repositoryWrapper, gigRepository, binding);
            }
            case 37: {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                // Store B with 12 is the same RepositoryAdapter setup that case 41 uses.
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ChatComponentImpl.createSharedStoreB(pendingAction.appComponent), 12);
                return new PelvaNiaViewModel(dispatcher, preferences, repositoryAdapter);
            }
            case 38: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                ActivationRepository activationRepository = new ActivationRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                // activationRepository, resetPasswordArgs and profileApi each make their own
                // createSharedStoreA call. profileApi is built directly rather than through
                // createProfileApi.
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ChatComponentImpl.createSharedStoreA(component));
                ProfileApi profileApi = new ProfileApi(ChatComponentImpl.createSharedStoreA(component));
                return new SignInViewModel(context, activationRepository, resetPasswordArgs, profileApi);
            }
            case 39: {
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.thirdProvider.get();
                // SkillListViewModel receives the remote config from thirdProvider and the static
                // createTaskScheduler value, with no store.
                j1_2 sentryHub = ChatComponentImpl.createTaskScheduler();
                return new SkillListViewModel(remoteConfigManager, sentryHub);
            }
            case 40: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                return new SplashViewModel(context);
            }
            case 41: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.thirdProvider.get();
                PaymentStatusMapper paymentStatusMapper = new PaymentStatusMapper(ChatComponentImpl.createSharedStoreB(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                // Five separate createSharedStoreB calls back this case. transactionMapper and
                // secondTransactionMapper are distinct instances of one type, passed fourth and
                // eighth.
                TransactionMapper transactionMapper = new TransactionMapper(ChatComponentImpl.createSharedStoreB(component));
                ProfileApi profileApi = ViewModelComponentImpl.createProfileApi(pendingAction);
                RepositoryAdapter repositoryAdapter = new RepositoryAdapter(ChatComponentImpl.createSharedStoreB(component), 12);
                PaymentHistoryMapper paymentHistoryMapper = new PaymentHistoryMapper(ChatComponentImpl.createSharedStoreB(component));
                TransactionMapper secondTransactionMapper = new TransactionMapper(ChatComponentImpl.createSharedStoreB(component));
                return new TransactionViewModel(context, remoteConfigManager, paymentStatusMapper, transactionMapper, profileApi, repositoryAdapter, paymentHistoryMapper, secondTransactionMapper);
            }
            case 42: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                // UpdateLocationViewModel takes the context and dispatcher, both null-checked,
                // plus ResetPasswordArgs on store A.
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new UpdateLocationViewModel(context, dispatcher, resetPasswordArgs);
            }
            case 43: {
                Context context = appComponent.module.context;
                Preconditions.checkNotNullFromProvides(context);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
                Preconditions.checkNotNullFromProvides(dispatcher);
                AppPreferences preferences = (AppPreferences) appComponent.firstProvider.get();
                ProfileApi profileApi = new ProfileApi(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                ChatComponentImpl component = pendingAction.appComponent;
                // The Context is read and null-checked twice. context, from this appComponent,
                // goes to the view model; serviceContext, from pendingAction.appComponent, goes to
                // ServiceHolder together with that component's store A.
                Context serviceContext = component.module.context;
                Preconditions.checkNotNullFromProvides(serviceContext);
                ServiceHolder serviceHolder = new ServiceHolder(serviceContext, ChatComponentImpl.createSharedStoreA(component));
                return new UserProfileViewModel(context, dispatcher, preferences, profileApi, serviceHolder);
            }
            case 44: {
                // Both objects read pendingAction.appComponent directly, each with its own
                // createSharedStoreA call.
                ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                ResetPasswordArgs resetPasswordArgs = new ResetPasswordArgs(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new VerifyResetPasswordViewModel(resetPasswordRepository, resetPasswordArgs);
            }
            case 45: {
                // BrivoNoViewModel gets the same single ActivationRepository setup as case 0.
                ActivationRepository activationRepository = new ActivationRepository(ChatComponentImpl.createSharedStoreA(pendingAction.appComponent));
                return new BrivoNoViewModel(activationRepository);
            }
            // Any id outside 0 to 45 lands here. The failure appears when get() is called, not at
            // construction, and the AssertionError carries the id: a provider built with 46 throws
            // AssertionError(46) on its first get().
            default: throw new AssertionError(id);
        }
    }
}
