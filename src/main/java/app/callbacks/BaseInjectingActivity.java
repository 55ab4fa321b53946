/*
 * Performs one-time field injection for fifteen activity classes through a single inject method,
 * picking the branch by the id each subclass passes to the constructor. Each branch casts the
 * object returned by the inherited generatedComponent to that activity's component type, casts
 * this to the activity class, reads the shared singletonComponent through ViewModelComponent and
 * then assigns the activity's fields. The injected2 flag turns every call after the first into a
 * no-op. The id and the runtime class must agree, because every branch casts this to a fixed
 * activity type.
 */
package app.callbacks;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.core.ChatComponentImpl;
import app.core.ViewModelComponent;
import app.events.AppEventBus;
import app.ui2.HostActivity;
import app.util6.BindingDelegates;
import app.deleteprofile.ui.DeleteAccountComponent;
import app.leaderboard.LeaderboardComponent;
import outlets.SearchOutletComponent;
import app.nearby.DirectedOutletComponent;
import app.outlets.manage.ManageOutletsComponent;
import app.payment.PayPalComponent;
import app.pdfviewer.PdfViewerComponent;
import app.referral.ReferFriendsComponent;
import pelvania.PelvaNiaComponent;
import app.activation.ActivationComponent;
import app.paymentaccount.ui.BankAccountComponent;
import app.paymentaccount.ui.MobileMoneyAccountComponent;
import app.badge.BadgeComponent;
import app.chat.bot.ChatComponent;

import com.renlaro.app.features.badge.BadgeActivity;
import com.renlaro.app.features.chatbot.ChatActivity;
import com.renlaro.app.features.checklist.GigChecklistActivity;
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity;
import com.renlaro.app.features.leaderboard.LeaderboardActivity;
import com.renlaro.app.features.outlets.SearchOutletActivity;
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity;
import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity;
import com.renlaro.app.features.paypal.PayPalLoginActivity;
import com.renlaro.app.features.pdfviewer.PdfViewerActivity;
import com.renlaro.app.features.referralcode.ReferFriendsActivity;
import com.renlaro.app.features.pelvania.PelvaNiaActivity;
import com.renlaro.app.ui.activation.ActivationActivity;
import com.renlaro.app.ui.paymentaccount.ConnectBankAccountActivity;
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity;

public abstract class BaseInjectingActivity extends HostActivity {
    /**
     * Fixed at construction and never changed. Ids 0 to 13 each name one activity class, and every
     * other value, negative ones included, reaches the default branch and is treated as a
     * ChatActivity. For example, a PdfViewerActivity built with id 3 fails in inject with a
     * ClassCastException when this is cast to SearchOutletActivity.
     */
    public final int componentId;
    /**
     * Starts false and is set to true in whichever branch runs, before any cast or assignment. No
     * shown code resets it, so inject assigns fields at most once per instance. Because the flag
     * is set first, an exception thrown partway through also leaves it true, and a later call then
     * does nothing.
     */
    public boolean injected2;

    /**
     * Runs the HostActivity constructor first, then records the id that inject will switch on for
     * the life of the object.
     */
    public BaseInjectingActivity(int compId) {
        super();
        componentId = compId;
    }

    // componentId selects which activity's members get injected
    @Override
    public final void inject() {
        // Every branch follows the same order: test and set injected2, cast the component, cast
        // this, read singletonComponent, then assign. Tracing id 8 on a ReferFriendsActivity: the
        // component is cast to ReferFriendsComponent, analytics gets the value of
        // ChatComponentImpl.createTaskScheduler, and referralHelper gets the result of
        // BindingDelegates.create.
        switch (componentId) {
            case 0:
                if (!injected2) {
                    injected2 = true;
                    // The object from the inherited generatedComponent must implement both
                    // GigChecklistComponent and ViewModelComponent, or the cast here or the one
                    // two lines below throws ClassCastException.
                    GigChecklistComponent component = (GigChecklistComponent) this.generatedComponent();
                    GigChecklistActivity activity = (GigChecklistActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    // The returned Class is discarded. The call only dereferences singleton, so a
                    // null singletonComponent stops injection here with a NullPointerException
                    // before any field of the activity is assigned.
                    singleton.getClass();
                    // createTaskScheduler is called as a static method on ChatComponentImpl, so
                    // its value does not depend on the singleton instance read above. Every branch
                    // assigns analytics this way.
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            case 1:
                if (!injected2) {
                    injected2 = true;
                    // Same steps as the branch above, for DeleteAccountActivity; only the
                    // component and activity types differ.
                    DeleteAccountComponent component = (DeleteAccountComponent) this.generatedComponent();
                    DeleteAccountActivity activity = (DeleteAccountActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            case 2: {
                if (!injected2) {
                    injected2 = true;
                    LeaderboardComponent component = (LeaderboardComponent) this.generatedComponent();
                    LeaderboardActivity activity = (LeaderboardActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            }
            case 3: {
                if (!injected2) {
                    injected2 = true;
                    SearchOutletComponent component = (SearchOutletComponent) this.generatedComponent();
                    SearchOutletActivity activity = (SearchOutletActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    // SearchOutletActivity also receives a mainDispatcher built by
                    // BindingDelegates.create.
                    activity.mainDispatcher = BindingDelegates.create();
                }
                break;
            }
            case 4: {
                if (!injected2) {
                    injected2 = true;
                    DirectedOutletComponent component = (DirectedOutletComponent) this.generatedComponent();
                    DirectedOutletActivity activity = (DirectedOutletActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            }
            case 5: {
                if (!injected2) {
                    injected2 = true;
                    ManageOutletsComponent component = (ManageOutletsComponent) this.generatedComponent();
                    ManageOutletsActivity activity = (ManageOutletsActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    // Only the manage outlets case also sets its dispatcher.
                    activity.dispatcher = BindingDelegates.create();
                }
                break;
            }
            case 6: {
                if (!injected2) {
                    injected2 = true;
                    PayPalComponent component = (PayPalComponent) this.generatedComponent();
                    PayPalLoginActivity activity = (PayPalLoginActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    // This branch alone takes a value from the singleton itself. The result of
                    // sixthProvider.get is cast to AppEventBus, so a provider that yields another
                    // type throws ClassCastException.
                    activity.appEventBus = (AppEventBus) singleton.sixthProvider.get();
                }
                break;
            }
            case 7: {
                if (!injected2) {
                    injected2 = true;
                    PdfViewerComponent component = (PdfViewerComponent) this.generatedComponent();
                    PdfViewerActivity activity = (PdfViewerActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            }
            case 8: {
                if (!injected2) {
                    injected2 = true;
                    ReferFriendsComponent component = (ReferFriendsComponent) this.generatedComponent();
                    ReferFriendsActivity activity = (ReferFriendsActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    // ReferFriendsActivity is the only activity given a referralHelper.
                    activity.referralHelper = BindingDelegates.create();
                }
                break;
            }
            case 9: {
                if (!injected2) {
                    injected2 = true;
                    PelvaNiaComponent component = (PelvaNiaComponent) this.generatedComponent();
                    PelvaNiaActivity activity = (PelvaNiaActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    // The shared default dispatcher is null-checked before it is stored on the
                    // activity.
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    Preconditions.checkNotNull(dispatcher);
                    // Stored only after the check above passes, so defaultDispatcher is never
                    // assigned null here.
                    activity.defaultDispatcher = dispatcher;
                    // Set after defaultDispatcher. This branch and the SearchOutletActivity branch
                    // are the two that assign a mainDispatcher.
                    activity.mainDispatcher = BindingDelegates.create();
                }
                break;
            }
            case 10:
                if (!injected2) {
                    injected2 = true;
                    ActivationComponent component = (ActivationComponent) this.generatedComponent();
                    ActivationActivity activity = (ActivationActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            case 11:
                if (!injected2) {
                    injected2 = true;
                    BankAccountComponent component = (BankAccountComponent) this.generatedComponent();
                    ConnectBankAccountActivity activity = (ConnectBankAccountActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            case 12:
                if (!injected2) {
                    injected2 = true;
                    MobileMoneyAccountComponent component = (MobileMoneyAccountComponent) this.generatedComponent();
                    ConnectMobileMoneyAccountActivity activity = (ConnectMobileMoneyAccountActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
                break;
            case 13: {
                if (!injected2) {
                    injected2 = true;
                    BadgeComponent component = (BadgeComponent) this.generatedComponent();
                    BadgeActivity activity = (BadgeActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                    BindingDelegates.create();
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    Preconditions.checkNotNull(dispatcher);
                }
                break;
            }
            // Reached for any id outside 0 to 13. The casts then require this to be a ChatActivity
            // and the component to be a ChatComponent.
            default:
                if (!injected2) {
                    injected2 = true;
                    ChatComponent component = (ChatComponent) this.generatedComponent();
                    ChatActivity activity = (ChatActivity) this;
                    ChatComponentImpl singleton = ((ViewModelComponent) component).singletonComponent;
                    singleton.getClass();
                    activity.analytics = ChatComponentImpl.createTaskScheduler();
                }
        }
    }
}
