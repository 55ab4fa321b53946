/*
 * Walks the connect-payment screen against a local backend. The first test finds the screen by its
 * action and opens the bank form from step one. It picks the country and the bank from bottom
 * drop-down sheets and submits. It then checks the account the server recorded and that step one
 * comes back showing the verified-bank text. The second test stores a US country code and a GPS
 * fix, and expects the bank and mobile-money rows to be hidden. Helpers find the open sheet by its
 * tag, tap a sheet row by its label, read the host's current step, and poll the main looper until
 * a condition holds.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.dialog.BottomDropDownFragment;
import app.payment.setup.BankAccountFragment;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment;
import data.SharedStore;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/** A signed-in user in Kenya connects a Flutterwave bank account from the connect-payment screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPaymentActivityTest {
    /**
     * Started per test and stopped in tearDown; the tests read the user record it holds.
     */
    private BackendServer server;

    @Before
    public void signInTheDemoUserInKenya() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking lets the suspending login finish before setup goes on.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // Assumes success; any other Result throws ClassCastException and fails setup.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // Where the device was found: the country the location lookup stores.
        prefs.edit().putBoolean("IsLoginPref", true).putString("location_iso_country_code", "KE").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until [done] holds, letting OkHttp's threads answer in between. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. Each round first runs any work already posted to
        // the main thread, then sleeps so background replies can arrive.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle runs whatever the final reply posted before the condition is judged.
        ShadowLooper.idleMainLooper();
        // Fails here if the condition never held within the time allowed.
        assertTrue(done.getAsBoolean());
    }

    private static BottomDropDownFragment sheet(ConnectPaymentActivity activity) {
        // The sheet is shown under its class's simple name as tag; this returns null while no
        // sheet is open.
        return (BottomDropDownFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BottomDropDownFragment.class.getSimpleName());
    }

    /** Taps the row of the open drop-down sheet that reads [text]. */
    private static void pick(ConnectPaymentActivity activity, String text) {
        // A RecyclerView only binds rows as children once it has been measured and laid out;
        // without this, getChildCount stays 0 and no row would be found.
        RecyclerView list = sheet(activity).getScreenBin().revDropDownList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // Only rows that are attached are searched, so the wanted row must fit within the
        // 1920-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox row = list.getChildAt(i).findViewById(R.id.checkbox);
            if (text.equals(row.getText().toString())) {
                // Idling after the tap lets the work the selection posts, such as closing the
                // sheet and filling the field, run before the caller checks it.
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails with the missing label, so a renamed or absent row is easy to spot.
        throw new AssertionError("No row " + text);
    }

    private static Fragment step(BankAccountFragment host) {
        // The step is whatever fragment currently sits in the host's child container, so a swap of
        // steps shows up as a change of class.
        return host.getChildFragmentManager().findFragmentById(R.id.connectPaymentFragment);
    }

    @Test
    public void pickingBankAndFillingTheFormConnectsTheAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT").setPackage(context.getPackageName());
        assertEquals(ConnectPaymentActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ConnectPaymentActivity activity = Robolectric.buildActivity(ConnectPaymentActivity.class, open).setup().get();
        // Runs work that setup posted, such as fragment transactions, before the host is looked
        // up.
        ShadowLooper.idleMainLooper();
        BankAccountFragment host = (BankAccountFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.payoutFragmentView);

        // Step 1: the bank row, then the Flutterwave bank form.
        View bankRow = activity.findViewById(R.id.selectBank);
        // Visible because setup stored KE as the device's country.
        assertEquals(View.VISIBLE, bankRow.getVisibility());
        assertEquals("Connect a bank account",
                ((android.widget.TextView) activity.findViewById(R.id.txtConnectBankAcc)).getText().toString());
        // Tapping the row swaps the host's step to the bank form.
        bankRow.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(step(host) instanceof ConnectFlutterWaveBankFragment);

        // Country, then the server's banks of that country.
        activity.findViewById(R.id.etCountry).performClick();
        ShadowLooper.idleMainLooper();
        // Typing filters the sheet's rows, ignoring case.
        sheet(activity).getScreenBin().et.setText("KEN");
        // The count of one shows the filter left a single row, which the pick below expects to
        // read Kenya.
        assertEquals(1, sheet(activity).getScreenBin().revDropDownList.getAdapter().getItemCount());
        pick(activity, "Kenya");
        // The picked label is copied into the country field.
        assertEquals("Kenya", ((EditText) activity.findViewById(R.id.etCountry)).getText().toString());
        View bankName = activity.findViewById(R.id.etBankName);
        // The bank picker opens once the banks are in.
        waitFor(() -> {
            // Each poll taps the bank field again while no sheet is open, because a tap before the
            // banks arrive does not open one.
            if (sheet(activity) == null) {
                bankName.performClick();
                ShadowLooper.idleMainLooper();
            }
            // The sheet must also be added, not just found by its tag, before rows can be picked
            // from it.
            return sheet(activity) != null && sheet(activity).isAdded();
        });
        // The bank row's label decides the bank code sent, checked below as KCB.
        pick(activity, "KCB Bank Kenya");

        // Kenya pays in shillings and asks for the beneficiary's name, filled in from the profile;
        // its banks have no branch to pick.
        assertEquals("KES", ((EditText) activity.findViewById(R.id.etCurrency)).getText().toString());
        // These fields are checked before editing, so the profile's first name is known to have
        // been prefilled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.telBeneficiaryName).getVisibility());
        assertEquals("Demo", ((EditText) activity.findViewById(R.id.etBeneficiaryName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.groupDestinationBranchCode).getVisibility());
        ((EditText) activity.findViewById(R.id.etBeneficiaryName)).setText("Demo User");
        ((EditText) activity.findViewById(R.id.etBankAccount)).setText("0123456789");
        // The edited name replaces the prefilled one, and the server must receive the edited
        // value.
        activity.findViewById(R.id.btnSubmit).performClick();

        // Polls the server's record until at least one payment account appears.
        waitFor(() -> server.user("demo@renlaro.test").getAsJsonArray("payment_accounts").size() > 0);
        JsonArray accounts = server.user("demo@renlaro.test").getAsJsonArray("payment_accounts");
        // Exactly one account, so the submission was not sent twice.
        assertEquals(1, accounts.size());
        JsonObject account = accounts.get(0).getAsJsonObject();
        assertEquals("Flutterwave", account.get("platform_type").getAsString());
        assertEquals("Bank", account.get("transfer_type").getAsString());
        // The server record is already marked verified straight after this submission.
        assertTrue(account.get("is_verified").getAsBoolean());
        JsonObject metadata = account.getAsJsonObject("metadata");
        assertEquals("KCB", metadata.get("bank_code").getAsString());
        assertEquals("0123456789", metadata.get("account_number").getAsString());
        // Country and currency follow from picking Kenya, while the beneficiary name comes from
        // the edited field.
        assertEquals("KE", metadata.get("account_country_code").getAsString());
        assertEquals("KES", metadata.get("bank_currency").getAsString());
        assertEquals("Demo User", metadata.get("beneficiary_name").getAsString());

        // Done: the screen is back at step 1, which shows the bank connected once the profile
        // holding it is in.
        String verified = activity.getString(R.string.verified_bank_account);
        // The null check is there because the text view belongs to the step and may be missing
        // while the steps are being swapped.
        waitFor(() -> step(host) instanceof app.paymentaccount.ui.ConnectPaymentAccountFragment
                && activity.findViewById(R.id.txtConnectBankAcc) != null
                && verified.equals(((android.widget.TextView) activity.findViewById(R.id.txtConnectBankAcc)).getText().toString()));
        // Re-reads the text outside the wait so that a failure shows the actual value.
        assertEquals(verified, ((android.widget.TextView) activity.findViewById(R.id.txtConnectBankAcc)).getText().toString());
    }

    @Test
    public void outsideTheBankAndMobileMoneyCountriesTheirRowsAreHidden() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Replaces the KE that setup stored, before the screen is launched.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString("location_iso_country_code", "US").commit();
        // A location fix is what makes the chooser check the stored country.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is enabled with a last known fix, so a location is available as soon as the screen
        // asks for it.
        ShadowLocationManager locations = Shadows.shadowOf(
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent open = new Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT").setPackage(context.getPackageName());
        ConnectPaymentActivity activity = Robolectric.buildActivity(ConnectPaymentActivity.class, open).setup().get();
        // The row is hidden only after the location step runs, so the test waits for it rather
        // than checking straight after setup.
        waitFor(() -> activity.findViewById(R.id.selectBank).getVisibility() == View.GONE);
        // Checked once the bank row is gone, so the same pass has had time to update this row too.
        assertEquals(View.GONE, activity.findViewById(R.id.selectMobileMoney).getVisibility());
    }
}
