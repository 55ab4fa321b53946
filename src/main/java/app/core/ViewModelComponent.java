/*
 * Per-activity component, created by ActivityRetainedComponent's activity builder with the
 * app-wide component and the retained component. It serves two requests. A view-model factory
 * request goes getHiltInternalFactoryFactory, then viewModelFactory, which builds a c_2 from the
 * set of view-model class names and a Tracker holding both parent components, then Hilt's
 * InternalFactoryFactory built from that object. A fragment request goes through
 * fragmentComponentBuilder, which makes an ActivityComponent that sends its own factory requests
 * back here. No state is held beyond the two parent references and a self reference, so every
 * factory is built fresh.
 */
package app.core;

import places.PlacesInjector;

import multimap.AppExecutor;

import screens.HistoryScreenInjector;
import screens.ResultScreenInjector;
import screens.SearchScreenInjector;
import screens.StatusScreenInjector;
import screens.SummaryScreenInjector;
import screens.WebScreenInjector;

import tracking.Tracker;

import io.sentry.internal.debugmeta.c_2;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelComponent implements intro.IntroInjector, entry.EntryInjector, common.CommonScreenInjector, capture.CaptureInjector, conversation.ConversationInjector, agenda.AgendaInjector, PlacesInjector, members.MemberScreenInjector, preferences.PreferencesInjector, assistance.AssistanceInjector, gallery.GalleryInjector, navigation.NavigationInjector, bonus.BonusInjector, inbox.InboxInjector, screens.StartScreenInjector, screens.MainScreenInjector, screens.DetailScreenInjector, screens.EditScreenInjector, SearchScreenInjector, ResultScreenInjector, HistoryScreenInjector, SummaryScreenInjector, StatusScreenInjector, WebScreenInjector, reader.ReaderInjector, wallet.WalletScreenInjector, ranking.RankingInjector, share.ShareInjector, invites.InvitesInjector, questionnaire.QuestionnaireScreenInjector, banners.BannersInjector, questions.QuestionsInjector, jobs.JobListScreenInjector, jobs.JobDetailScreenInjector, geo.GeoInjector, credentials.CredentialsInjector, documents.DocumentsInjector, viewmodels.ViewModelFactoryEntryPoint, components.ScreenComponentContract, generated.GeneratedComponentMarker, forgotpassword.ComponentWrapper, app.callbacks.GigChecklistComponent, app.deleteprofile.ui.DeleteAccountComponent, app.leaderboard.LeaderboardComponent, outlets.SearchOutletComponent, app.nearby.DirectedOutletComponent, app.outlets.manage.ManageOutletsComponent, app.payment.PayPalComponent, app.pdfviewer.PdfViewerComponent, app.referral.ReferFriendsComponent, pelvania.PelvaNiaComponent, app.activation.ActivationComponent, app.paymentaccount.ui.BankAccountComponent, app.paymentaccount.ui.MobileMoneyAccountComponent, app.badge.BadgeComponent, app.chat.bot.ChatComponent {
    public final ChatComponentImpl singletonComponent;
    public final ViewModelComponent self;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(ChatComponentImpl chatComponentImpl, ActivityRetainedComponent activityRetainedComponent) {
        this.self = this;
        this.singletonComponent = chatComponentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    // Nothing here is cached: every call rebuilds the whole name set and a new Tracker, so a
    // caller that needs one stable factory should keep the returned object.
    public final c_2 viewModelFactory() {
        // The first six names are passed as separate arguments and the rest, 40 more, as an array,
        // 46 in all. They are fully qualified view-model class names, so a view model missing from
        // this list is not among the names handed to the factory.
        AppExecutor create = AppExecutor.of("com.renlaro.app.ui.activation.ActivationViewModel", "com.renlaro.app.viewmodel.AuthViewModel", "com.renlaro.app.features.barcodescan.CameraVisionViewModel", "com.renlaro.app.features.chatbot.ChatMessagesViewModel", "com.renlaro.app.features.chatbot.ChatViewModel", "com.renlaro.app.features.checklist.ChecklistViewModel", new String[]{"com.renlaro.app.ui.gigs.CompletedGigsViewModel", "com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel", "com.renlaro.app.features.deleteprofile.DeleteAccountViewModel", "com.renlaro.app.ui.hobby.DemographicCompleteViewModel", "com.renlaro.app.ui.personal.DemographicSurveyViewModel", "com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel", "com.renlaro.app.features.outlets.directed.DirectedOutletViewModel", "com.renlaro.app.viewmodel.DropDownViewModel", "com.renlaro.app.ui.faq.FaqViewModel", "com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel", "com.renlaro.app.ui.task.GigTaskViewModel", "com.renlaro.app.viewmodel.GigViewModel", "com.renlaro.app.ui.gigs.GigsRefreshViewModel", "com.renlaro.app.ui.home.HomeViewModel", "com.renlaro.app.features.leaderboard.LeaderboardViewModel", "com.renlaro.app.androidcomponents.location.LocationViewModel", "com.renlaro.app.ui.main.MainViewModel", "com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel", "com.renlaro.app.ui.gig.detail.MappedOutletsViewModel", "com.renlaro.app.viewmodel.NotificationViewModel", "com.renlaro.app.ui.otp.OtpViewModel", "com.renlaro.app.ui.gig.outlet.OutletGigViewModel", "com.renlaro.app.features.paypal.PayPalLoginViewModel", "com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel", "com.renlaro.app.features.pdfviewer.PdfViewerViewModel", "com.renlaro.app.ui.personal.PersonalViewModel", "com.renlaro.app.features.referralcode.ReferFriendsViewModel", "com.renlaro.app.ui.helpcenter.reportissue.ReportIssueViewModel", "com.renlaro.app.ui.helpcenter.certificate.RequestCertificateViewModel", "com.renlaro.app.ui.retailer.RetailerOptionsViewModel", "com.renlaro.app.features.outlets.SearchOutletViewModel", "com.renlaro.app.features.pelvania.PelvaNiaViewModel", "com.renlaro.app.ui.signin.SignInViewModel", "com.renlaro.app.features.chatbot.skills.SkillListViewModel", "com.renlaro.app.ui.splash.SplashViewModel", "com.renlaro.app.viewmodel.TransactionViewModel", "com.renlaro.app.androidcomponents.UpdateLocationViewModel", "com.renlaro.app.ui.personal.UserProfileViewModel", "com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordViewModel", "com.renlaro.app.ui.banner.BrivoNoViewModel"});
        ActivityRetainedComponent activityRetainedComponent = this.activityRetainedComponent;
        ChatComponentImpl chatComponentImpl = this.singletonComponent;
        // The Tracker gets the app-wide component and this activity's retained component, but not
        // this ViewModelComponent itself.
        return new c_2(12, create, new Tracker(8, chatComponentImpl, activityRetainedComponent, false));
    }

    /** The factory Hilt gives an activity's or fragment's view models: the app's names and builder. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        c_2 factory = viewModelFactory();
        // Hilt's factory is built from the b and c fields of the object just built; since
        // viewModelFactory does not cache, each call produces a new pair.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(factory.b, factory.c);
    }

    /** Hilt's FragmentComponentManager builds each fragment's component through this. */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The Fragment argument is not stored, so every build() gives an equivalent
                // component whatever fragment was passed.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Each build() makes a new ActivityComponent whose factory calls come back to this
                // instance through ViewModelComponent.this.
                return new ActivityComponent(singletonComponent, ViewModelComponent.this);
            }
        };
    }
}
