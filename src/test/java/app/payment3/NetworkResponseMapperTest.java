/*
 * Runs SharedStore's calls end to end against a local BackendServer and checks the Result each one
 * yields. setUp starts the server, initialises AppPreferences and writes the server's URL under
 * ApiClient.BASE_URL before any store is built, and tearDown stops it. The private call helper
 * turns each suspend call into a blocking one. The tests cover a success chain (sign up, verify
 * with the OTP the server issued, then fetch the profile with the returned token), a server
 * rejection whose message is passed on, and a connection that cannot be made.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.request.SignUpEmailRequest;
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest;
import com.renlaro.app.core.data.model.response.ProfileResponse;
import com.renlaro.app.core.data.model.response.UserResponse;
import data.SharedStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preferences.AppPreferences;

/**
 * The backend calls as the screens get them: NetworkResponseMapper's success, server-error and
 * network-error branches, through the real client against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkResponseMapperTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(context);
        AppPreferences.INSTANCE.getPreferences().edit().putString(ApiClient.BASE_URL, server.baseUrl()).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Seen from Java, a Kotlin suspend function takes a trailing Continuation and returns Object.
     * runBlocking supplies that continuation on the calling thread and waits until it resumes, so
     * each call returns its Result directly.
     */
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke(continuation));
    }

    private SharedStore store() {
        // Every store gets a client created after setUp wrote the server's URL to preferences. The
        // third argument is passed as the tests find it.
        return new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
    }

    @Test
    public void aVerifiedSignUpGivesATokenThatTheServerThenAccepts() throws Exception {
        SharedStore store = store();
        Result<UserResponse> signUp = call(c -> store.signUp(
                new SignUpEmailRequest("ann@example.com", "secret123", "secret123", "2", "push", null), c));
        assertTrue(signUp instanceof Success);

        // The server keeps the last OTP it issued per address, so the test can verify without
        // receiving any mail.
        String otp = server.lastOtp("ann@example.com");
        Result<UserResponse> verified = call(c -> store.verifyEmailOtp(new VerifyEmailOtpRequest("ann@example.com", otp, true), c));
        // The token is read under its JSON name, access_token.
        String token = ((Success<UserResponse>) verified).getData().getData().getAccessToken();
        assertFalse(token.isEmpty());

        AppPreferences.INSTANCE.saveAccessToken(token);
        // A fresh store is built after the token is saved, so the profile request comes from a
        // client created once the token is in preferences.
        Result<ProfileResponse> profile = call(c -> store().getProfile(c));
        assertEquals("ann@example.com", ((Success<ProfileResponse>) profile).getData().getData().getEmail());
    }

    @Test
    public void aServerErrorGivesTheServersMessage() throws Exception {
        // No token is saved in this test, so the profile request is unauthenticated, and the
        // Failure carries the message text the server sent.
        Result<ProfileResponse> profile = call(c -> store().getProfile(c));
        assertEquals("Unauthenticated.", ((Result.Failure) profile).getMessage());
    }

    @Test
    public void anUnreachableServerGivesTheNetworkMessage() throws Exception {
        SharedStore store = store();
        // The store and its client were built while the server was up. Stopping it first makes the
        // request fail to connect, and the message then comes from the app's own string resource,
        // not from the server.
        server.stop();
        Result<ProfileResponse> profile = call(c -> store.getProfile(c));
        assertEquals(context.getString(R.string.network_error_message), ((Result.Failure) profile).getMessage());
    }
}
