/*
 * Drives the SuprSendRepository taken from the app's generated component against BackendServer's
 * second endpoint. setUp writes that endpoint's URL into the app's preferences before reaching the
 * repository through the component, and tearDown stops the server. One test creates a user and
 * then syncs it into a country's list that does not yet exist. The other adds a user to an unknown
 * list and inspects both the false answer and the last throwable recorded with Crashlytics.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.SuprSendApiService;
import app.core.ChatComponentImpl;
import app.notification.SuprSendUseCaseManager;
import backend.BackendServer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.renlaro.app.RenlaroApp;
import com.renlaro.app.core.data.model.suprsend.CountrySubscriberList;
import com.renlaro.app.core.data.model.suprsend.CreateOrUpdateSuprSendUserRequest;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SuprSend's audience sync, with the repository the app's singleton graph holds, against the
 * SuprSend stand-in: a country without a list gets one before the user is added to it, and a
 * failed add answers false and is recorded in Crashlytics.
 */
@RunWith(RobolectricTestRunner.class)
public class SuprSendRepositoryTest {
    private BackendServer server;
    private SuprSendRepository repository;

    @Before
    public void setUp() {
        server = BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the URL is stored before the
        // repository is fetched on the next lines.
        app.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(SuprSendApiService.BASE_URL, server.suprSendBaseUrl()).commit();
        // The application is cast to its own class to reach generatedComponent(). The provider is
        // used as it stands, and it yields the use-case manager that holds the repository.
        ChatComponentImpl component = (ChatComponentImpl) ((RenlaroApp) app).generatedComponent();
        repository = ((SuprSendUseCaseManager) component.secondProvider.get()).getSuprSendRepository();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCountryWithoutAListGetsOneAndTheUserJoinsIt() throws Exception {
        // The user has to exist first. The assertion after it proves the country's list is still
        // absent before the sync runs.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.createOrUpdateUser(
                "1001", new CreateOrUpdateSuprSendUserRequest(null, List.of("push-token"), "en"), c));
        assertNull(server.suprSendList("ke"));

        // The country code "ke" is lower case while the catalogue codes are upper case. The list
        // that ends up named Kenya shows the "KE" entry was the one chosen.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.syncCountrySubscriberList(
                "ke", List.of(new CountrySubscriberList("UG", "Uganda"), new CountrySubscriberList("KE", "Kenya")),
                "1001", c));

        JsonObject list = server.suprSendList("ke");
        assertEquals("Kenya", list.get("list_name").getAsString());
        assertEquals("Subscribed users from Kenya", list.get("list_description").getAsString());
        // The subscriber array holds exactly the one synced user id, serialised as a JSON array of
        // strings.
        assertEquals("[\"1001\"]", list.get("subscribers").toString());
    }

    @Test
    public void addingToAMissingListAnswersFalseAndIsRecorded() throws Exception {
        // runBlocking's type is not fixed by this lambda, so the Boolean comes back as Object and
        // is cast below.
        Object added = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.addUserToList("gone", "1001", c));

        assertFalse((Boolean) added);
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().getRecorded();
        assertTrue(!recorded.isEmpty());
        // The last recorded throwable names the list id that failed, here "gone".
        assertEquals("Failed to add user to subscriber list: gone", recorded.get(recorded.size() - 1).getMessage());
    }
}
