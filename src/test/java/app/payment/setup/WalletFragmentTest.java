/*
 * Connects a bank account on the fake backend with raw HTTP calls, then signs the demo user in,
 * primes Remote Config and opens the wallet tab through the bottom navigation. Each test drives
 * dialogs by clicking their views and reading ShadowDialog's latest dialog. It then polls the main
 * looper until the server's stored user or the shown texts change. The refresh test stops the
 * server first so the reload fails.
 */
package app.payment.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.config.RemoteConfigLog;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.home.HomeActivity;
import data.SharedStore;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.kennyc.view.MultiStateView;
import preferences.AppPreferences;

/**
 * The home screen's wallet tab for the signed-in demo user (25 USD, a verified bank account): the
 * server's balance and transactions show; a withdrawal to the bank reaches the server and the
 * balance shown drops; an amount under the bank minimum is refused before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {
    private static final String DEMO = "demo@renlaro.test";
    private BackendServer server;
    private WalletFragment fragment;

    @Before
    public void openTheWalletTabSignedIn() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        // An earlier session connected a bank account (bank accounts are verified at once).
        String token = call("auth/login", "{\"email\":\"" + DEMO + "\",\"password\":\"secret123\"}", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        // Created with the raw login's token before the app signs in, so the account already
        // exists when the wallet tab loads.
        call("payment-accounts", "{\"platform_type\":\"Flutterwave\",\"transfer_type\":\"Bank\","
                + "\"metadata\":{\"bank_code\":\"KCB\",\"account_number\":\"0123456789\"}}", token);
        // A second login, this time through the app's store, gives the user and token the app
        // saves.
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail(DEMO, "secret123", c));
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();

        // What the splash would have done: Remote Config has its values (amounts with 2 decimals).
        RemoteConfigLog config = RemoteConfigLog.getInstance();
        // The value is set before fetch, and activate only runs after fetch completes, so the app
        // reads 2 once activation is done.
        config.setServerValues(Map.of("max_decimal_digits_for_bank_withdrawal_amount", "2"));
        Task<Void> fetch = config.fetch();
        waitFor(fetch::isComplete);
        Task<Boolean> activate = config.activate();
        waitFor(activate::isComplete);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the wallet item puts the tab into R.id.frame; idling the looper commits that
        // before the lookup below.
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.wallet);
        ShadowLooper.idleMainLooper();
        fragment = (WalletFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Setup ends only once the server's 25.00 balance is shown.
        waitFor(() -> balance().contains("25.00"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheBalanceAndWithdrawsToTheVerifiedBank() throws Exception {
        assertEquals("$25.00 USD", balance());
        waitFor(() -> shownTexts(fragment.getBinding().rvTransaction).contains("Welcome bonus"));
        assertTrue(shownTexts(fragment.getBinding().rvTransaction).contains("Opening balance"));
        // Money added to the wallet shows as incoming.
        assertTrue(shownTexts(fragment.getBinding().rvTransaction).contains("+$25.0"));

        // Leaves the amount dialog for the bank option as the latest dialog.
        openAmountDialog();
        Dialog amountDialog = ShadowDialog.getLatestDialog();
        TextView amount = amountDialog.findViewById(R.id.amountInputText);
        // The whole balance, with the bank's 2 decimals at most.
        assertEquals("25.0", amount.getText().toString());
        // 10 of the 25 available, unlike the 2 that the other test shows is refused.
        amount.setText("10");
        amountDialog.findViewById(R.id.positiveBtn).performClick();

        // 25 minus the 10 withdrawn leaves 15.0 in the server's stored user.
        waitFor(() -> server.user(DEMO).get("wallet_amount").getAsDouble() == 15.0);
        JsonArray transactions = server.user(DEMO).getAsJsonArray("transactions");
        // The withdrawal is appended, so it is the last entry in the user's transaction list.
        JsonObject last = transactions.get(transactions.size() - 1).getAsJsonObject();
        assertEquals("withdrawal", last.get("type").getAsString());
        assertEquals(10.0, last.get("amount").getAsDouble(), 1e-9);
        // The shown balance can trail the server, so it is polled before the exact check.
        waitFor(() -> balance().equals("$15.00 USD"));
        assertEquals("$15.00 USD", balance());
        // The list entry names the payment platform of the connected account.
        waitFor(() -> shownTexts(fragment.getBinding().rvTransaction).contains("Withdrawal to Flutterwave"));
    }

    @Test
    public void anAmountUnderTheBankMinimumIsNotSent() throws Exception {
        openAmountDialog();
        Dialog amountDialog = ShadowDialog.getLatestDialog();
        ((TextView) amountDialog.findViewById(R.id.amountInputText)).setText("2");
        amountDialog.findViewById(R.id.positiveBtn).performClick();

        // The refusal shows as a new dialog, so the wait ends once the latest dialog is no longer
        // the amount dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != amountDialog);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(refusal.getWindow().getDecorView()).contains(fragment.getString(R.string.amount_is_not_enough)));
        // The server's balance, still 25.0, confirms nothing was sent.
        assertEquals(25.0, server.user(DEMO).get("wallet_amount").getAsDouble(), 1e-9);
    }

    @Test
    public void aReloadThatFailsStopsTheSpinnerSaysSoAndKeepsTheList() throws Exception {
        waitFor(() -> shownTexts(fragment.getBinding().rvTransaction).contains("Welcome bonus"));
        // With the server down, the reload below has to fail.
        server.stop();
        // Pull to refresh: the spinner, and the list asked again.
        fragment.getBinding().walletSwipe.setRefreshing(true);
        fragment.getTransactionAdapter().refresh();
        waitFor(() -> !fragment.getBinding().walletSwipe.isRefreshing());
        assertFalse(fragment.getBinding().walletSwipe.isRefreshing());
        // A toast reports the failure; only its presence is checked, not its text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // CONTENT rather than an error or empty state means the rows loaded before the stop are
        // still shown.
        assertEquals(MultiStateView.ViewState.CONTENT, fragment.getBinding().walletMsv.getViewState());
    }

    /** Withdraw, then Bank (always the first option) in the choice dialog. */
    private void openAmountDialog() throws InterruptedException {
        View header = fragment.getWalletBalanceHeader().withdrawBtn;
        header.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView options = choice.findViewById(R.id.lvWithdrawOptions);
        // The choice list is read through its adapter; index 0 must be the bank-only string.
        assertEquals(fragment.getString(R.string.str_wallet_bank_only), options.getAdapter().getItem(0));
        // No row view is needed: position 0 and id 0 are enough for the item click listener.
        options.performItemClick(null, 0, 0);
        // The bank choice opens the amount dialog, so the wait ends when a newer dialog is the
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != choice);
    }

    private String balance() {
        return fragment.getBinding().tvTotalBalance.getText().toString();
    }

    /** The texts of the TextViews under [view], laid out as on a phone screen. */
    private static String shownTexts(View view) {
        // A RecyclerView needs a layout pass, here an exact 1080 by 1920, before it has child rows
        // to read; other views are read as they are.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Depth-first: a TextView's text, an EditText's included, goes out followed by a newline,
        // then a ViewGroup's children are visited in order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** OkHttp and the wallet's background work answer on other threads, back on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // About 5 seconds at most: 100 polls, each sleeping 50 ms for the other threads and then
        // draining the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A condition still false after the loop fails the test here.
        assertTrue(done.getAsBoolean());
    }

    private JsonObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Accept", "application/json");
        // The token is null only for the login call, which has no session yet.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and up come back on the error stream, so an error body is parsed the same
        // way.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return body.getAsJsonObject();
        }
    }
}
