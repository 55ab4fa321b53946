/*
 * Robolectric tests of TransactionViewModel against a BackendServer started and stopped around
 * each test. setUp signs the demo user in and registers a payment account with raw HTTP calls,
 * commits the URL, token and login flag, and only then builds SplashActivity to own the view
 * model. Each test starts work, waits in waitFor while the main looper is idled, and checks both
 * the view model's values and the server's record of the user.
 */
package com.renlaro.app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;
import app.viewmodel.coroutines.WithdrawalSubmitter;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlaro.app.core.data.model.response.BankBranchInfo;
import com.renlaro.app.core.data.model.response.BankInfo;
import com.renlaro.app.ui.splash.SplashActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wallet's view model, as the app's DI makes it for the splash, against the backend stand-in:
 * a signed-in user with a verified bank account withdraws, the bank form's lists load.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionViewModelTest {
    private static final String EMAIL = "demo@renlaro.test";
    private BackendServer server;
    private TransactionViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        SharedPreferences prefs =
                RuntimeEnvironment.getApplication().getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // An earlier session: the demo user (25 USD in the wallet) signed in and connected a bank.
        String token = call("auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"secret123\"}", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        // Authorised by the login token; its platform and transfer type are the same strings that
        // withdraw passes to WithdrawalSubmitter.
        call("payment-accounts", "{\"platform_type\":\"Flutterwave\",\"transfer_type\":\"Bank\","
                + "\"metadata\":{\"bank_code\":\"KCB\",\"account_number\":\"0123456789\"}}", token);
        // Committed after both calls succeed and before the splash is built, so the activity
        // starts with the URL, token and login flag already in place.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).putString("logintoken", token)
                .putBoolean("IsLoginPref", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // ViewModelProvider.get returns the TransactionViewModel already held in the splash's
        // ViewModelStore, or creates one through the activity's default factory and keeps it
        // there.
        viewModel = new ViewModelProvider(splash).get(TransactionViewModel.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWithdrawalReachesTheServerAndCompletes() throws Exception {
        // The demo wallet starts at 25, so 25 minus 10 leaves 15 on the server.
        withdraw(10.0);

        JsonObject user = server.user(EMAIL);
        assertEquals(15.0, user.get("wallet_amount").getAsDouble(), 1e-9);
        JsonObject last = lastTransaction(user);
        assertEquals("withdrawal", last.get("type").getAsString());
        assertEquals(10.0, last.get("amount").getAsDouble(), 1e-9);
        assertEquals(Unit.INSTANCE, viewModel.getWithdrawCompleted().getValue());
        // A success sets no status event; on a refusal it holds the server's message paired with
        // true.
        assertNull(viewModel.getStatusEvent().getValue());
    }

    @Test
    public void theServersRefusalIsShownAndTheWalletKeepsItsMoney() throws Exception {
        // 100 exceeds the 25 in the wallet, so the server refuses and the balance must stay at 25.
        withdraw(100.0);

        assertEquals(new Pair<>("Insufficient balance.", true), viewModel.getStatusEvent().getValue());
        assertEquals(25.0, server.user(EMAIL).get("wallet_amount").getAsDouble(), 1e-9);
        // Posted after a failure too.
        assertEquals(Unit.INSTANCE, viewModel.getWithdrawCompleted().getValue());
    }

    @Test
    public void aCountrysBanksLoadAndAnUnknownBankClearsTheBranches() throws Exception {
        viewModel.loadBanks("KE");
        // If the banks never arrive, waitFor gives up after about 5 seconds and the null list
        // makes the next line throw.
        waitFor(() -> viewModel.getCountryBanks().getValue() != null);
        assertEquals(List.of("KCB Bank Kenya", "Equity Bank"), viewModel.getCountryBanks().getValue()
                .stream().map(BankInfo::getName).collect(Collectors.toList()));

        viewModel.loadBranches("1");
        waitFor(() -> viewModel.getBankBranches().getValue() != null);
        assertEquals(List.of("Moi Avenue", "Kilimani"), viewModel.getBankBranches().getValue()
                .stream().map(BankBranchInfo::getBranchName).collect(Collectors.toList()));

        viewModel.loadBranches("NOPE");
        // The branches are non-null from the step before, so this waits for the list to turn
        // empty; an unknown bank yields an empty list, not null.
        waitFor(() -> viewModel.getBankBranches().getValue().isEmpty());
        assertTrue(viewModel.getBankBranches().getValue().isEmpty());
    }

    /** As the wallet's amount dialog does: the submitter runs in the view model's scope. */
    private void withdraw(double amount) throws InterruptedException {
        // Kotlin's launch extension called from Java: the lambda is the suspend block, and
        // run(continuation) calls the suspend function directly. viewModelScope dispatches on the
        // main dispatcher, so the coroutine runs on the looper that waitFor idles.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new WithdrawalSubmitter(viewModel, amount, "Flutterwave", "Bank")
                        .run(continuation));
        // withdrawCompleted is set on success and on refusal alike, so it ends the wait in both
        // cases.
        waitFor(() -> viewModel.getWithdrawCompleted().getValue() != null);
    }

    private static JsonObject lastTransaction(JsonObject user) {
        JsonArray list = user.getAsJsonArray("transactions");
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** The requests run on OkHttp's threads and come back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds, ending early once done is true; a timeout
        // throws nothing, so it is the callers' assertions that report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private JsonObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Accept", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Responses with status 400 and above carry their body on the error stream, so refusals
        // are parsed too; a body that is not a JSON object makes getAsJsonObject throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return body.getAsJsonObject();
        }
    }
}
