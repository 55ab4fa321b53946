// Stand-in for the app's backend REST server, which is not available: a small in-memory HTTP server
// for every call in api/ApiService.kt (accounts and OTPs, profile, payment accounts and wallet,
// gigs and answers, uploads, outlets, help, leaderboard), seeded from seed.json beside this file.
// Under suprsend/v1/ it also stands in for SuprSend's REST API (app/api/SuprSendApiService.kt):
// users and their channels, subscriber lists and their members.
package backend;

import backend.Http.Fail;
import backend.Http.Part;
import backend.Http.Req;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    // The app parses API times in this shape (microseconds, UTC).
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    // User fields PUT user may change; ids, email, flags, accounts and the token stay the server's.
    private static final List<String> EDITABLE = List.of("religion_id", "educational_level_id", "do_exercise",
            "dob", "field_of_study", "first_name", "gender", "graduate_year", "have_children", "height",
            "height_measurement", "weight_measurement", "is_alcoholic", "is_notification", "is_political",
            "is_smoking", "last_name", "marital_status", "monthly_income", "occupational_status",
            "profile_image", "weight", "work_at", "other_detail", "display_currency", "hobby", "ethnicity",
            "user_hobby", "user_ethnicity", "retailer_roles", "eventFlags");

    /** One account: what the app may read (profile) plus what only the server knows. */
    static final class Account {
        final int id;
        final String createdAt = now();
        final JsonObject profile = new JsonObject();
        final List<JsonObject> paymentAccounts = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();
        String email;
        String password;
        String countryCode = "";
        String mobile = "";
        String emailOtp, phoneOtp, resetOtp, lastLogin;
        boolean emailVerified, phoneVerified, resetVerified;
        double balance, earned;
        int approved;

        Account(int id) { this.id = id; }

        String phoneKey() { return mobile.isEmpty() ? "" : "+" + countryCode + mobile; }
    }

    private interface Handler { JsonObject handle(Req r); }

    private record Route(String method, Pattern path, boolean open, Handler handler) { }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> lastOtps = new LinkedHashMap<>();
    private final Map<String, String> accountOtps = new HashMap<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final List<JsonObject> issues = new ArrayList<>();
    private final List<JsonObject> certificateRequests = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    // Claims on the seeded outlets, by outlet id: status (PENDING until approved), ext_user_id, images.
    private final Map<String, JsonObject> claims = new HashMap<>();
    private int nextId = 1000;
    // SuprSend: users by distinct_id; lists by list_id (lower case), each with its "subscribers".
    private final Map<String, JsonObject> ssUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> ssLists = new LinkedHashMap<>();

    private BackendServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.seed = seed;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes();
        seedUsers();
    }

    /** Starts a fresh server with the seed data on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer server = new BackendServer(http, loadSeed());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the backend stand-in", e);
        }
    }

    public String baseUrl() { return baseUrl; }

    /** The base URL of the SuprSend stand-in (the setting SuprSendApiService.BASE_URL). */
    public String suprSendBaseUrl() { return baseUrl + "suprsend/v1/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) { System.out.println("Backend stand-in at " + start().baseUrl()); }

    // Read-only views for tests: what the server holds after the app's calls.

    /** The last code "sent" to an email, or to a number with its country code ("+254712345678"),
     *  mobile-money numbers included; null if none. */
    public synchronized String lastOtp(String emailOrPhone) { return lastOtps.get(otpKey(emailOrPhone)); }

    /** The user as the app gets it, plus its wallet, transactions and last login; null if none. */
    public synchronized JsonObject user(String emailOrPhone) {
        Account a = find(emailOrPhone);
        if (a == null) return null;
        JsonObject u = userJson(a, null);
        u.addProperty("wallet_amount", a.balance);
        u.add("transactions", array(a.transactions));
        u.addProperty("last_login_at", a.lastLogin);
        return u;
    }

    /** A SuprSend subscriber list as the server holds it (with its "subscribers"); null if none. */
    public synchronized JsonObject suprSendList(String listId) {
        JsonObject l = ssLists.get(listId.toLowerCase(Locale.ROOT));
        return l == null ? null : l.deepCopy();
    }

    /** A SuprSend user (its channels, e.g. "$androidpush") as the server holds it; null if none. */
    public synchronized JsonObject suprSendUser(String distinctId) {
        JsonObject u = ssUsers.get(distinctId);
        return u == null ? null : u.deepCopy();
    }

    /** Stored answers: survey_id, user_id, email, response and metadata as the app sent them, status. */
    public synchronized List<JsonObject> answers() { return copies(answers); }

    /** Reported issues (title, description, user_id, email). */
    public synchronized List<JsonObject> issues() { return copies(issues); }

    /** Certificate requests (user_id, description, attachment file name). */
    public synchronized List<JsonObject> certificateRequests() { return copies(certificateRequests); }

    /** The claim on seeded outlet [outletId] (status, ext_user_id, images), or null. */
    public synchronized JsonObject claim(String outletId) {
        JsonObject claim = claims.get(outletId);
        return claim == null ? null : claim.deepCopy();
    }

    /** Gig feedback (survey_id, type, message, user_id). */
    public synchronized List<JsonObject> feedback() { return copies(feedback); }

    /** Locations sent before sign-in (latitude, longitude, country_code or null). */
    public synchronized List<JsonObject> locations() { return copies(locations); }

    /** An uploaded file's bytes, by the data.file_name URL the upload returned (or its last part). */
    public synchronized byte[] attachment(String fileName) {
        byte[] data = files.get(fileName.substring(fileName.lastIndexOf('/') + 1));
        return data == null ? null : data.clone();
    }

    // Routing: open routes need no bearer token.

    private void routes() {
        open("POST", "auth/register", this::register);
        open("POST", "auth/login", this::login);
        open("POST", "auth/social-login", this::socialLogin);
        open("POST", "location", r -> {
            JsonObject b = r.json();
            locations.add(obj("latitude", Http.need(b, "latitude"), "longitude", Http.need(b, "longitude"),
                    "country_code", Http.str(b, "country_code"), "created_at", now()));
            return reply(201, "Location received.");
        });
        open("POST", "auth/verify-email", this::verifyEmail);
        open("POST", "auth/verify-phone", this::verifyPhone);
        open("POST", "auth/resend-email-otp", r -> resend(byEmail(r.json()), false));
        open("POST", "auth/resend-phone-otp", r -> resend(byPhone(r.json()), true));
        open("POST", "auth/forgot-password", r -> forgot(byEmail(r.json()), false));
        open("POST", "auth/forgot-password/phone", r -> forgot(byPhone(r.json()), true));
        open("POST", "auth/reset-password/email", r -> reset(byEmail(r.json()), r.json()));
        open("POST", "auth/reset-password/phone", r -> reset(byPhone(r.json()), r.json()));
        auth("POST", "auth/change-password", this::changePassword);
        auth("POST", "auth/logout", r -> {
            tokens.remove(r.token);
            return reply(200, "Logged out.");
        });
        auth("DELETE", "user", r -> {
            accounts.remove(r.user);
            tokens.values().removeIf(a -> a == r.user);
            return reply(200, "Your account has been deleted.");
        });
        auth("GET", "user/profile", r -> reply(200, "Profile.", userJson(r.user, r.token)));
        auth("PUT", "user/profile", this::updateLocation);
        auth("PUT", "user", this::updateUser);
        auth("GET", "user/profile-options", r -> reply(200, "Profile options.", seed.get("profile_options")));
        auth("POST", "user/notification-setting", r -> {
            r.user.profile.addProperty("is_notification", r.needQ("is_notification"));
            return reply(200, "Notification setting updated.");
        });
        auth("POST", "user/firebase-token", r -> {
            String token = Http.need(r.json(), "token");
            r.user.profile.addProperty("device_token", token);
            r.user.profile.add("new_device_token", obj("token", token, "timestamp", Http.str(r.json(), "timestamp")));
            return reply(200, "Firebase token updated.");
        });
        auth("POST", "user/last-login", r -> {
            r.user.lastLogin = now();
            return reply(200, "Last login updated.");
        });
        auth("GET", "user/year-review/(\\d+)", this::yearReview);
        auth("POST", "user/profile-image", this::uploadProfileImage);
        auth("POST", "payment-accounts/paypal", r -> reply(201, "PayPal account connected.", paymentAccount(r.user,
                "PayPal", "PayPal", obj("authorization_code", Http.need(r.json(), "authorization_code")), true)));
        auth("POST", "payment-accounts", this::addPaymentAccount);
        auth("GET", "payment-accounts/([^/]+)(?:/details)?", r -> reply(200, "Payment account.", ownAccount(r)));
        auth("POST", "payment-accounts/([^/]+)/resend-otp", this::resendAccountOtp);
        auth("POST", "payment-accounts/([^/]+)/verify", this::verifyAccount);
        open("GET", "exchange-rate", this::exchangeRate);
        auth("GET", "banks", this::banks);
        auth("GET", "banks/([^/]+)/branches", r -> reply(200, "Branches.", seedList("banks").stream()
                .filter(b -> r.param(0).equals(Http.str(b, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "Bank not found.")).get("branches")));
        auth("GET", "transactions", this::transactions);
        auth("POST", "wallet/withdraw", this::withdraw);
        auth("GET", "surveys", this::surveys);
        auth("POST", "surveys/target-compliance", this::targetCompliance);
        auth("GET", "surveys/([^/]+)", r -> {
            // Survey 0 is the add-a-shop gig the outlet search asks for: the outlet-mapping gig.
            JsonObject s = "0".equals(r.param(0)) ? seedList("surveys").stream()
                    .filter(x -> x.getAsJsonObject("survey_task").get("is_outlet_mapping").getAsBoolean()).findFirst()
                    .orElseThrow(() -> new Fail(404, "Survey not found.")) : surveyById(r.param(0));
            JsonObject gig = gig(s, r.user);
            gig.add("questions", s.get("questions"));
            return reply(200, "Survey.", gig);
        });
        auth("GET", "surveys/([^/]+)/questions", r -> reply(200, "Questions.", surveyById(r.param(0)).get("questions")));
        auth("GET", "surveys/([^/]+)/records", this::record);
        auth("POST", "surveys/([^/]+)/feedback", r -> {
            feedback.add(obj("id", nextId++, "survey_id", surveyById(r.param(0)).get("id"), "user_id", r.user.id,
                    "type", r.needQ("type"), "message", r.needQ("message"), "created_at", now()));
            return reply(201, "Thank you for your feedback.");
        });
        open("GET", "config", r -> reply(200, "Config.", seed.get("config")));
        auth("POST", "answers", this::submitAnswer);
        auth("GET", "answers/history", this::history);
        auth("POST", "attachments", this::upload);
        auth("POST", "issues", r -> {
            issues.add(obj("id", nextId++, "user_id", r.user.id, "email", r.user.email, "title", r.needQ("title"),
                    "description", r.needQ("description"), "created_at", now()));
            return reply(201, "Your issue has been reported.");
        });
        open("GET", "faqs", r -> paged(seedList("faqs"), r, "FAQs."));
        auth("POST", "certificates", this::requestCertificate);
        auth("GET", "leaderboard", this::leaderboard);
        auth("GET", "outlets", this::searchOutlets);
        auth("GET", "outlets/nearby", this::nearbyOutlets);
        auth("GET", "outlets/mapped", this::mappedOutlets);
        auth("POST", "outlets/([^/]+)/claim", this::claimOutlet);
        suprSendRoutes();
    }

    // SuprSend: open routes whose answer is {"status": http code, "body": what is sent}.

    private void suprSendRoutes() {
        // All SuprSend routes here are opened with open(), so they take no credentials at all,
        // whereas SuprSend's own REST API turns away requests that lack its workspace
        // authentication.
        open("GET", "suprsend/v1/user/([^/]+)", r -> ss(200, ssUser(r.param(0))));
        open("POST", "suprsend/v1/user/([^/]+)", this::ssUpsertUser);
        open("POST", "suprsend/v1/subscriber_list", r -> {
            String id = Http.need(r.json(), "list_id").toLowerCase(Locale.ROOT);
            if (!id.matches("[a-z0-9_-]{1,64}")) throw new Fail(400, "list_id may hold only a-z, 0-9, _ and -.");
            JsonObject l = ssLists.computeIfAbsent(id, k -> obj("list_id", k, "subscribers", new JsonArray()));
            for (String f : List.of("list_name", "list_description")) {
                if (r.json().has(f) && !r.json().get(f).isJsonNull()) l.add(f, r.json().get(f));
            }
            return ss(201, ssListJson(l));
        });
        open("GET", "suprsend/v1/subscriber_list/([^/]+)", r -> ss(200, ssListJson(ssList(r.param(0)))));
        open("POST", "suprsend/v1/subscriber_list/([^/]+)/subscriber/add", r -> {
            JsonObject l = ssList(r.param(0));
            JsonArray members = l.getAsJsonArray("subscribers");
            JsonElement ids = r.json().get("distinct_ids");
            if (ids == null || !ids.isJsonArray()) throw Http.required("distinct_ids");
            // Only users that exist are added; members already there stay once.
            for (JsonElement id : ids.getAsJsonArray()) {
                if (ssUsers.containsKey(id.getAsString()) && !members.contains(id)) members.add(id);
            }
            return ss(202, obj("success", true));
        });
    }

    private static JsonObject ss(int status, JsonElement body) { return obj("status", status, "body", body); }

    private JsonObject ssUser(String id) {
        JsonObject u = ssUsers.get(id);
        if (u == null) throw new Fail(404, "User not found.");
        return u;
    }

    private JsonObject ssList(String id) {
        JsonObject l = ssLists.get(id.toLowerCase(Locale.ROOT));
        if (l == null) throw new Fail(404, "Subscriber list not found.");
        return l;
    }

    private static JsonObject ssListJson(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.addProperty("subscribers_count", o.remove("subscribers").getAsJsonArray().size());
        return o;
    }

    /** $email and $androidpush add channels (each once); $preferred_language replaces the language. */
    private JsonObject ssUpsertUser(Req r) {
        JsonObject b = r.json();
        JsonObject u = ssUsers.computeIfAbsent(r.param(0), id -> obj("distinct_id", id));
        for (String channel : List.of("$email", "$androidpush")) {
            if (!b.has(channel) || !b.get(channel).isJsonArray()) continue;
            JsonArray entries = u.has(channel) ? u.getAsJsonArray(channel) : new JsonArray();
            for (JsonElement v : b.getAsJsonArray(channel)) {
                boolean known = false;
                for (JsonElement e : entries) known |= e.getAsJsonObject().get("value").equals(v);
                if (known) continue;
                JsonObject entry = obj("value", v, "status", "active", "perma_status", "active");
                if (channel.equals("$androidpush")) entry.addProperty("id_provider", "fcm");
                entries.add(entry);
            }
            u.add(channel, entries);
        }
        if (b.has("$preferred_language")) u.add("$preferred_language", b.get("$preferred_language"));
        return ss(200, u);
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    private void auth(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), false, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        try (InputStream in = ex.getRequestBody()) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), in.readAllBytes());
            JsonObject body = dispatch(req, ex.getRequestHeaders().getFirst("Authorization"));
            status = body.get("status").getAsInt();
            // SuprSend sends its body as it is, and its errors as {code, message}.
            JsonElement sent = !path.startsWith("suprsend/") ? body
                    : body.has("body") ? body.get("body") : obj("code", status, "message", body.get("message"));
            out = sent.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = reply(500, "Server error.").toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject dispatch(Req req, String authorization) {
        try {
            boolean known = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(req.path);
                if (!m.matches()) continue;
                known = true;
                if (!route.method.equals(req.method)) continue;
                for (int i = 1; i <= m.groupCount(); i++) req.params.add(m.group(i));
                if (!route.open) {
                    String token = authorization != null && authorization.startsWith("Bearer ")
                            ? authorization.substring(7).trim() : "";
                    req.user = tokens.get(token);
                    req.token = token;
                    if (req.user == null) throw new Fail(401, "Unauthenticated.");
                }
                return route.handler.handle(req);
            }
            return known ? reply(405, "Method not allowed.") : reply(404, "Not found.");
        } catch (Fail f) {
            JsonObject body = reply(f.status, f.getMessage());
            if (f.code != null) body.addProperty("error_code", f.code);
            return body;
        }
    }

    /** The BaseResponse every answer is: status mirrors the HTTP code, which the app checks. */
    static JsonObject reply(int status, String message) {
        return obj("status", status, "success", status >= 200 && status < 300, "message", message);
    }

    static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject o = reply(status, message);
        o.add("data", data == null ? JsonNull.INSTANCE : data.deepCopy());
        return o;
    }

    // Accounts

    private JsonObject register(Req r) {
        JsonObject b = r.json();
        String email = Http.need(b, "email").toLowerCase(Locale.ROOT);
        String password = newPassword(b);
        if (!EMAIL.matcher(email).matches()) throw new Fail(422, "The email must be a valid email address.");
        // An unverified sign-up may be repeated: it takes the new password and gets a new code.
        Account a = find(email);
        if (a != null && a.emailVerified) throw new Fail(422, "The email has already been taken.");
        a = a == null ? newAccount() : a;
        a.email = email;
        a.emailOtp = sendOtp(email);
        a.password = password;
        if (Http.str(b, "device_token") != null) a.profile.addProperty("device_token", Http.str(b, "device_token"));
        return reply(201, "Registered. Enter the code we sent to verify your account.", userJson(a, null));
    }

    private JsonObject login(Req r) {
        JsonObject b = r.json();
        String password = Http.need(b, "password");
        boolean byMail = Http.str(b, "email") != null && !Http.str(b, "email").isEmpty();
        Account a = byMail ? byEmail(b) : byPhone(b);
        if (!a.password.equals(password)) throw new Fail(401, "The password is incorrect.");
        if (byMail ? !a.emailVerified : !a.phoneVerified) {
            throw new Fail(403, byMail ? "Your email is not verified." : "Your mobile number is not verified.");
        }
        a.lastLogin = now();
        return reply(200, "Logged in.", userJson(a, newToken(a)));
    }

    /** A Facebook or Google account signs in; an email the server doesn't know gets a new, verified account. */
    private JsonObject socialLogin(Req r) {
        JsonObject b = r.json();
        String provider = Http.need(b, "provider");
        if (!provider.equals("facebook") && !provider.equals("google")) throw new Fail(422, "The provider must be facebook or google.");
        String socialId = Http.need(b, "social_id");
        String email = Http.need(b, "email").toLowerCase(Locale.ROOT);
        Account a = accounts.stream().filter(x -> email.equals(x.email)).findFirst().orElse(null);
        if (a == null) {
            a = newAccount();
            a.email = email;
            a.password = new BigInteger(160, random).toString(16);
            for (String key : List.of("first_name", "last_name")) {
                if (Http.str(b, key) != null) a.profile.addProperty(key, Http.str(b, key));
            }
        }
        a.emailVerified = true;
        a.profile.addProperty(provider + "_id", socialId);
        a.lastLogin = now();
        return reply(200, "Logged in.", userJson(a, newToken(a)));
    }

    private JsonObject verifyEmail(Req r) {
        JsonObject b = r.json();
        Account a = byEmail(b);
        String otp = Http.need(b, "otp");
        // The app sends VerifyEmailOtpRequest itself, so "isSignUp" may come instead of "action".
        String action = Http.str(b, "action");
        if (action == null && Http.str(b, "isSignUp") != null) {
            action = Boolean.parseBoolean(Http.str(b, "isSignUp")) ? "signUp" : "forgotPassword";
        }
        if (action == null) action = otp.equals(a.resetOtp) ? "forgotPassword" : "signUp";
        if ("forgotPassword".equals(action)) return verifyReset(a, otp);
        if (!"signUp".equals(action)) throw new Fail(422, "The action must be signUp or forgotPassword.");
        if (a.emailVerified) throw new Fail(422, "Your email is already verified.");
        if (!otp.equals(a.emailOtp)) throw new Fail(422, "The code is invalid.");
        a.emailVerified = true;
        a.emailOtp = null;
        return reply(200, "Email verified.", userJson(a, newToken(a)));
    }

    /** verify-phone carries no action: a pending reset code wins, else it verifies the number. */
    private JsonObject verifyPhone(Req r) {
        Account a = byPhone(r.json());
        String otp = Http.need(r.json(), "otp");
        if (otp.equals(a.resetOtp)) return verifyReset(a, otp);
        if (a.phoneVerified || !otp.equals(a.phoneOtp)) throw new Fail(422, "The code is invalid.");
        a.phoneVerified = true;
        a.phoneOtp = null;
        return reply(200, "Mobile number verified.", userJson(a, newToken(a)));
    }

    private JsonObject verifyReset(Account a, String otp) {
        if (a.resetOtp == null || !a.resetOtp.equals(otp)) throw new Fail(422, "The code is invalid.");
        a.resetVerified = true;
        return reply(200, "Code verified. You can now set a new password.", userJson(a, null));
    }

    /** Resend serves both flows: sign-up while unverified, else a pending reset. */
    private JsonObject resend(Account a, boolean phone) {
        String to = phone ? a.phoneKey() : a.email;
        if (!(phone ? a.phoneVerified : a.emailVerified)) {
            if (phone) a.phoneOtp = sendOtp(to);
            else a.emailOtp = sendOtp(to);
        } else if (a.resetOtp != null) {
            a.resetOtp = sendOtp(to);
            a.resetVerified = false;
        } else {
            throw new Fail(422, phone ? "Your mobile number is already verified." : "Your email is already verified.");
        }
        return reply(200, "A new code has been sent.");
    }

    private JsonObject forgot(Account a, boolean phone) {
        a.resetOtp = sendOtp(phone ? a.phoneKey() : a.email);
        a.resetVerified = false;
        return reply(200, "We have sent you a password reset code.");
    }

    /** The reset requests carry no code: it must have been verified first (or come as "otp"). */
    private JsonObject reset(Account a, JsonObject b) {
        String otp = Http.str(b, "otp");
        if (a.resetOtp == null || !(otp != null ? otp.equals(a.resetOtp) : a.resetVerified)) {
            throw new Fail(422, "The reset code is invalid or has not been verified.");
        }
        a.password = newPassword(b);
        a.resetOtp = null;
        a.resetVerified = false;
        tokens.values().removeIf(x -> x == a);
        return reply(200, "Your password has been reset.");
    }

    private JsonObject changePassword(Req r) {
        if (!r.user.password.equals(Http.need(r.json(), "old_password"))) {
            throw new Fail(422, "The old password is incorrect.", "INVALID_OLD_PASSWORD");
        }
        r.user.password = newPassword(r.json());
        return reply(200, "Your password has been changed.");
    }

    private static String newPassword(JsonObject b) {
        String password = Http.need(b, "password");
        if (!password.equals(Http.str(b, "password_confirmation"))) {
            throw new Fail(422, "The password confirmation does not match.");
        }
        if (password.length() < 6) throw new Fail(422, "The password must be at least 6 characters.");
        return password;
    }

    // Profile

    private JsonObject updateLocation(Req r) {
        for (String key : List.of("latitude", "longitude")) {
            String v = Http.need(r.json(), key);
            if (!v.matches("-?\\d+(\\.\\d+)?")) throw new Fail(422, "The " + key + " must be a number.");
            r.user.profile.addProperty(key, v);
        }
        r.user.profile.addProperty("iso_code", Http.need(r.json(), "iso_code"));
        return reply(200, "Profile updated.", userJson(r.user, r.token));
    }

    private JsonObject updateUser(Req r) {
        JsonObject b = r.json();
        Account a = r.user;
        for (String key : EDITABLE) {
            if (b.has(key) && !b.get(key).isJsonNull()) a.profile.add(key, b.get(key).deepCopy());
        }
        // Picked ethnicities and hobbies come back as the user's links, which the wizard ticks from.
        for (String kind : List.of("ethnicity", "hobby")) {
            if (b.has(kind) && b.get(kind).isJsonArray()) a.profile.add("user_" + kind, links(kind, b.getAsJsonArray(kind)));
        }
        // A new number must be verified again, so a code goes to it.
        String mobile = digits(Http.str(b, "mobile_number"));
        String cc = digits(Http.str(b, "country_code"));
        String key = "+" + (cc.isEmpty() ? a.countryCode : cc) + mobile;
        if (!mobile.isEmpty() && !key.equals(a.phoneKey())) {
            if (accounts.stream().anyMatch(x -> x != a && key.equals(x.phoneKey()))) {
                throw new Fail(422, "The mobile number has already been taken.");
            }
            a.countryCode = cc.isEmpty() ? a.countryCode : cc;
            a.mobile = mobile;
            a.phoneVerified = false;
            a.phoneOtp = sendOtp(a.phoneKey());
        }
        return reply(200, "Profile updated.", userJson(a, r.token));
    }

    /** One link a picked id: the option as profile-options names it, under "<kind>" and "<kind>_id". */
    private JsonArray links(String kind, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement option : seed.getAsJsonObject("profile_options").getAsJsonArray(kind)) {
                if (option.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                    out.add(obj("id", out.size() + 1, kind + "_id", id.getAsInt(), kind, option));
                }
            }
        }
        return out;
    }

    private JsonObject yearReview(Req r) {
        List<JsonObject> mine = answers.stream().filter(x -> x.get("user_id").getAsInt() == r.user.id
                && Http.str(x, "created_at").startsWith(r.param(0))).toList();
        return reply(200, "Year in review.", obj(
                "totalTasks", mine.stream().map(x -> Http.str(x, "survey_id")).distinct().count(),
                "totalApprovedResponses", mine.stream().filter(x -> "approved".equals(Http.str(x, "status"))).count(),
                "totalSubmissions", mine.size()));
    }

    // Payment accounts and wallet

    /** Bank and other accounts are ready at once; a Mobile (mobile-money) one waits for its OTP. */
    private JsonObject addPaymentAccount(Req r) {
        JsonObject b = r.json();
        String platform = Http.need(b, "platform_type");
        String transfer = Http.need(b, "transfer_type");
        if (!b.has("metadata") || !b.get("metadata").isJsonObject()) throw Http.required("metadata");
        JsonObject md = b.getAsJsonObject("metadata");
        if ("Bank".equals(transfer)) Http.need(md, "bank_code");
        String number = "Bank".equals(transfer) || "Mobile".equals(transfer) ? digits(Http.need(md, "account_number")) : "";
        boolean mobile = "Mobile".equals(transfer);
        JsonObject account = paymentAccount(r.user, platform, transfer, md, !mobile);
        if (!mobile) return reply(201, "Payment account added.", account);
        accountOtps.put(Http.str(account, "id"), sendOtp(number));
        return reply(201, "Payment account added. Enter the code we sent to " + number + ".", account);
    }

    /** One account per platform and transfer type: the app only looks at the first match. */
    private JsonObject paymentAccount(Account a, String platform, String transfer, JsonObject md, boolean verified) {
        a.paymentAccounts.removeIf(p -> platform.equals(Http.str(p, "platform_type"))
                && transfer.equals(Http.str(p, "transfer_type")));
        JsonObject p = obj("id", nextId++, "platform_type", platform, "transfer_type", transfer,
                "is_verified", verified, "metadata", md.deepCopy());
        a.paymentAccounts.add(p);
        return p;
    }

    private JsonObject ownAccount(Req r) {
        return r.user.paymentAccounts.stream().filter(p -> Http.str(p, "id").equals(r.param(0))).findFirst()
                .orElseThrow(() -> new Fail(404, "Payment account not found."));
    }

    private JsonObject resendAccountOtp(Req r) {
        JsonObject p = ownAccount(r);
        if (!accountOtps.containsKey(r.param(0))) throw new Fail(422, "The account is already verified.");
        accountOtps.put(r.param(0), sendOtp(digits(Http.str(p.getAsJsonObject("metadata"), "account_number"))));
        return reply(200, "A new code has been sent.");
    }

    private JsonObject verifyAccount(Req r) {
        JsonObject p = ownAccount(r);
        String otp = r.needQ("otp");
        if (!accountOtps.containsKey(r.param(0))) throw new Fail(422, "The account is already verified.");
        if (!otp.equals(accountOtps.get(r.param(0)))) throw new Fail(422, "The code is invalid.");
        accountOtps.remove(r.param(0));
        p.addProperty("is_verified", true);
        return reply(200, "Payment account verified.", p);
    }

    /** Rates are units per USD in the seed; other pairs go through USD. */
    private JsonObject exchangeRate(Req r) {
        double amount = r.qDouble("amount");
        String from = r.needQ("source_currency").toUpperCase(Locale.ROOT);
        String to = r.needQ("destination_currency").toUpperCase(Locale.ROOT);
        JsonObject rates = seed.getAsJsonObject("exchange_rates");
        for (String c : List.of(from, to)) {
            if (!rates.has(c)) throw new Fail(422, "The currency " + c + " is not supported.");
        }
        // As a transfer-rate service answers: amount is in the destination currency, and rate is
        // what one destination unit costs in the source currency (KES for USD: about 129).
        double rate = Math.round(rates.get(from).getAsDouble() / rates.get(to).getAsDouble() * 1e6) / 1e6;
        return reply(200, "Exchange rate.", obj("rate", rate, "source", obj("currency", from, "amount", round2(amount * rate)),
                "destination", obj("currency", to, "amount", amount)));
    }

    private JsonObject banks(Req r) {
        String country = r.needQ("country_code");
        return reply(200, "Banks.", array(seedList("banks").stream().filter(b -> country.equalsIgnoreCase(Http.str(b, "country_code")))
                .map(b -> obj("id", b.get("id"), "code", b.get("code"), "name", b.get("name"))).toList()));
    }

    /** since (epoch seconds or millis) and filter (a type or payment status) narrow the list. */
    private JsonObject transactions(Req r) {
        String filter = r.q("filter") == null ? "" : r.q("filter");
        long since = r.qLong("since", 0);
        long fromMillis = since < 100_000_000_000L ? since * 1000 : since;
        List<JsonObject> list = newestFirst(r.user.transactions).stream()
                .filter(t -> Instant.parse(Http.str(t, "createdAt")).toEpochMilli() >= fromMillis)
                .filter(t -> filter.isEmpty() || "all".equalsIgnoreCase(filter)
                        || filter.equalsIgnoreCase(Http.str(t, "type")) || filter.equalsIgnoreCase(Http.str(t, "payment_status")))
                .toList();
        JsonObject body = paged(list, r, "Transactions.");
        body.addProperty("wallet_amount", r.user.balance);
        body.addProperty("total_balance", r.user.earned);
        return body;
    }

    private JsonObject withdraw(Req r) {
        double amount = r.qDouble("amount");
        String platform = r.needQ("platform_type");
        String transfer = r.needQ("transfer_type");
        Account a = r.user;
        if (amount <= 0) throw new Fail(422, "The amount must be more than 0.");
        if (a.paymentAccounts.stream().noneMatch(p -> platform.equals(Http.str(p, "platform_type"))
                && transfer.equals(Http.str(p, "transfer_type")) && p.get("is_verified").getAsBoolean())) {
            throw new Fail(422, "Connect and verify a " + platform + " account first.");
        }
        if (amount > a.balance + 1e-9) throw new Fail(422, "Insufficient balance.");
        a.balance = round2(a.balance - amount);
        JsonObject t = transaction(a, amount, "withdrawal", "pending", "Withdrawal", "Withdrawal to " + platform, null);
        return reply(200, "Your withdrawal request has been received.", obj("id", t.get("id"), "amount", amount,
                "description", t.get("description"), "type", "withdrawal"));
    }

    private JsonObject transaction(Account a, double amount, String type, String status, String title,
                                   String description, JsonObject task) {
        JsonObject t = obj("id", nextId++, "amount", amount, "createdAt", now(), "description", description,
                "payment_status", status, "surveyTask", task, "type", type, "title", title);
        a.transactions.add(t);
        return t;
    }

    // Gigs, surveys and answers

    private JsonObject surveyById(String id) {
        return seedList("surveys").stream().filter(s -> Http.str(s, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "Survey not found."));
    }

    /** "survey" (or nothing) lists every gig: the home list sorts the demographic ones first itself. */
    private static boolean typeMatches(JsonObject survey, String type) {
        return type == null || type.isEmpty() || "survey".equals(type) || "all".equals(type)
                || type.equals(Http.str(survey.getAsJsonObject("survey_task"), "type"));
    }

    private long submissions(Account a, String surveyId) {
        return answers.stream().filter(x -> x.get("user_id").getAsInt() == a.id
                && Http.str(x, "survey_id").equals(surveyId)).count();
    }

    private JsonObject gig(JsonObject survey, Account a) {
        return obj("id", survey.get("id"), "survey_id", survey.get("id"), "user_id", a.id,
                "recurring_run_id", survey.get("recurring_run_id"),
                "user_submitted_count", submissions(a, Http.str(survey, "id")), "survey_task", survey.get("survey_task"));
    }

    private JsonObject surveys(Req r) {
        String query = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT);
        List<JsonObject> list = seedList("surveys").stream().filter(s -> typeMatches(s, r.q("type"))).filter(s -> {
            JsonObject task = s.getAsJsonObject("survey_task");
            return (Http.str(task, "title") + " " + Http.str(task, "description")).toLowerCase(Locale.ROOT).contains(query);
        }).map(s -> gig(s, r.user)).toList();
        JsonObject body = paged(list, r, "Surveys.");
        body.addProperty("total_counts", list.size());
        return body;
    }

    private JsonObject targetCompliance(Req r) {
        JsonObject s = surveyById(String.valueOf(Http.needInt(r.json(), "survey_id")));
        int limit = s.getAsJsonObject("survey_task").get("submit_limit_per_mapper").getAsInt();
        return reply(200, "Target compliance.", obj("is_survey_target_compliant",
                limit == 0 || submissions(r.user, Http.str(s, "id")) < limit));
    }

    private JsonObject record(Req r) {
        JsonObject s = surveyById(r.param(0));
        String barcode = r.needQ("barcode");
        for (JsonElement e : s.getAsJsonArray("records")) {
            if (barcode.equals(Http.str(e.getAsJsonObject(), "barcode"))) return reply(200, "Record found.", e);
        }
        throw new Fail(404, "No record found for barcode " + barcode + ".");
    }

    /** Checks the answers against the survey's questions; an accepted answer is approved and paid. */
    private JsonObject submitAnswer(Req r) {
        JsonObject b = r.json();
        JsonObject s = surveyById(String.valueOf(Http.needInt(b, "survey_id")));
        JsonObject task = s.getAsJsonObject("survey_task");
        if (!b.has("response") || !b.get("response").isJsonArray() || b.getAsJsonArray("response").isEmpty()) {
            throw Http.required("response");
        }
        Map<String, JsonElement> given = new HashMap<>();
        for (JsonElement e : b.getAsJsonArray("response")) {
            if (!e.isJsonObject()) throw new Fail(422, "Each response must be an object.");
            given.put(Http.need(e.getAsJsonObject(), "id"), e.getAsJsonObject().get("answer"));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            ids.add(Http.str(q, "id"));
            JsonElement v = given.get(Http.str(q, "id"));
            boolean empty = v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isBlank())
                    || (v.isJsonArray() && v.getAsJsonArray().isEmpty());
            if (empty && "true".equals(Http.str(q, "is_mandatory"))) {
                throw new Fail(422, "Question " + Http.str(q, "id") + " must be answered.");
            }
        }
        for (String id : given.keySet()) {
            if (!ids.contains(id)) throw new Fail(422, "Question " + id + " is not part of this survey.");
        }
        int limit = task.get("submit_limit_per_mapper").getAsInt();
        if (limit > 0 && submissions(r.user, Http.str(s, "id")) >= limit) {
            throw new Fail(422, "You have reached the submission limit for this gig.");
        }
        JsonObject answer = obj("id", nextId++, "survey_id", s.get("id"), "user_id", r.user.id, "email", r.user.email,
                "response", b.get("response"), "metadata", b.get("metadata"), "status", "approved", "created_at", now());
        answers.add(answer);
        r.user.approved++;
        double reward = task.get("reward").isJsonNull() ? 0 : task.get("reward").getAsDouble();
        if (reward > 0 && !task.get("is_no_payout").getAsBoolean()) {
            r.user.balance = round2(r.user.balance + reward);
            r.user.earned = round2(r.user.earned + reward);
            transaction(r.user, reward, "added_to_wallet", "success", Http.str(task, "title"), "Reward for " + Http.str(task, "title"), task);
        }
        return reply(201, "Your answers have been submitted.", obj("id", answer.get("id")));
    }

    private JsonObject history(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : newestFirst(answers)) {
            JsonObject s = surveyById(Http.str(a, "survey_id"));
            if (a.get("user_id").getAsInt() != r.user.id || !typeMatches(s, r.q("type"))) continue;
            list.add(obj("id", a.get("id"), "created_at", a.get("created_at"), "survey_id", a.get("survey_id"),
                    "survey_task", s.get("survey_task"), "survey_response", obj("message", "Your response was approved.",
                            "out_type", a.get("status"), "outlet_name", outletName(a.get("metadata")))));
        }
        return paged(list, r, "History.");
    }

    /** The outlet an answer was given at: metadata.location_entity_id names a seeded outlet. */
    private String outletName(JsonElement metadata) {
        String id = metadata != null && metadata.isJsonObject() ? Http.str(metadata.getAsJsonObject(), "location_entity_id") : null;
        return seedList("outlets").stream().filter(o -> Http.str(o, "id").equals(id)).map(o -> Http.str(o, "name"))
                .findFirst().orElse(null);
    }

    /** Keeps an uploaded part's bytes under a new unique name, which it returns. */
    private String store(Part file, String fallbackName) {
        String name = nextId++ + "-" + (file.fileName() == null ? fallbackName : file.fileName()).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, file.data());
        return name;
    }

    private JsonObject upload(Req r) {
        Map<String, Part> parts = Http.multipart(r.contentType, r.body);
        Part file = parts.get("attachment");
        if (file == null || file.data().length == 0) throw Http.required("attachment");
        Part survey = parts.get("survey_id");
        String surveyId = survey == null ? "" : new String(survey.data(), StandardCharsets.UTF_8).trim();
        if (!surveyId.isEmpty()) surveyById(surveyId);
        String name = store(file, "file");
        return reply(201, "File uploaded.", obj("file_name", baseUrl + "files/" + name));
    }

    /** A certificate request: the image under "attachment" is kept like an upload, with the description. */
    private JsonObject requestCertificate(Req r) {
        Map<String, Part> parts = Http.multipart(r.contentType, r.body);
        Part file = parts.get("attachment");
        if (file == null || file.data().length == 0) throw Http.required("attachment");
        Part desc = parts.get("description");
        String description = desc == null ? "" : new String(desc.data(), StandardCharsets.UTF_8).trim();
        if (description.isEmpty()) throw Http.required("description");
        String name = store(file, "file");
        certificateRequests.add(obj("id", nextId++, "user_id", r.user.id, "description", description,
                "attachment", name, "created_at", now()));
        return reply(201, "Your certificate request has been sent.");
    }

    /** The photo is kept like an attachment and its URL becomes the profile's profile_image. */
    private JsonObject uploadProfileImage(Req r) {
        Part file = Http.multipart(r.contentType, r.body).get("profile_image");
        if (file == null || file.data().length == 0) throw Http.required("profile_image");
        String name = store(file, "photo");
        r.user.profile.addProperty("profile_image", baseUrl + "files/" + name);
        // The upload is one of the user's events (a gig's checklist may ask for it).
        JsonArray flags = r.user.profile.has("eventFlags") ? r.user.profile.getAsJsonArray("eventFlags") : new JsonArray();
        if (!flags.contains(new JsonPrimitive("PROFILE_PICTURE_UPLOADED"))) flags.add("PROFILE_PICTURE_UPLOADED");
        r.user.profile.add("eventFlags", flags);
        return reply(200, "Profile image updated.", obj("image_url", baseUrl + "files/" + name));
    }

    // Outlets

    /** An outlet as the app reads it; status is its claim's (null while nobody has claimed it). */
    private JsonObject outletJson(JsonObject o) {
        JsonObject claim = claims.get(Http.str(o, "id"));
        return obj("id", o.get("id"), "outletName", o.get("name"), "address", o.get("address"),
                "outletType", o.get("type"), "lat", o.get("lat"), "lng", o.get("lng"),
                "status", claim != null ? claim.get("status") : o.get("status"),
                "metadata", obj("photos", o.has("photos") ? o.get("photos") : new JsonArray()));
    }

    private static List<JsonObject> page(List<JsonObject> list, Req r) {
        int skip = Math.max(0, r.qInt("skip", 0));
        int take = Math.max(1, r.qInt("take", 20));
        return list.subList(Math.min(skip, list.size()), Math.min(skip + take, list.size()));
    }

    /** outletName narrows by name; a non-empty extUserId lists that user's claims, else every outlet
     *  (the unclaimed ones only with includeStatusNull). skip and take page the result. */
    private JsonObject searchOutlets(Req r) {
        String name = r.q("outletName") == null ? "" : r.q("outletName").toLowerCase(Locale.ROOT);
        String user = r.q("extUserId") == null ? "" : r.q("extUserId");
        boolean withUnclaimed = !"false".equals(r.q("includeStatusNull"));
        List<JsonObject> list = seedList("outlets").stream()
                .filter(o -> Http.str(o, "name").toLowerCase(Locale.ROOT).contains(name))
                .filter(o -> {
                    JsonObject claim = claims.get(Http.str(o, "id"));
                    if (!user.isEmpty()) return claim != null && user.equals(Http.str(claim, "ext_user_id"));
                    return withUnclaimed || claim != null || Http.str(o, "status") != null;
                })
                .map(this::outletJson).toList();
        return reply(200, "Outlets.", obj("items", array(page(list, r))));
    }

    /** A claim waits for review (PENDING); an outlet someone else holds can't be claimed. */
    private JsonObject claimOutlet(Req r) {
        JsonObject outlet = seedList("outlets").stream().filter(o -> Http.str(o, "id").equals(r.param(0))).findFirst()
                .orElseThrow(() -> new Fail(404, "Outlet not found."));
        String user = String.valueOf(Http.needInt(r.json(), "extUserId"));
        if (!user.equals(String.valueOf(r.user.id))) throw new Fail(403, "You can only claim an outlet for yourself.");
        JsonObject claim = claims.get(r.param(0));
        if ((claim != null && !user.equals(Http.str(claim, "ext_user_id"))) || (claim == null && Http.str(outlet, "status") != null)) {
            throw new Fail(422, "This outlet has already been claimed.");
        }
        JsonObject verify = r.json().has("dataVerify") && r.json().get("dataVerify").isJsonObject()
                ? r.json().getAsJsonObject("dataVerify") : new JsonObject();
        if (!verify.has("images") || !verify.get("images").isJsonArray() || verify.getAsJsonArray("images").isEmpty()) {
            throw Http.required("dataVerify.images");
        }
        claims.put(r.param(0), obj("status", "PENDING", "ext_user_id", user, "images", verify.get("images")));
        return reply(200, "Your claim has been sent for review.");
    }

    /** The gig's outlets nearest first, in metres from the user's last sent location (0 if none). */
    private JsonObject nearbyOutlets(Req r) {
        surveyById(r.needQ("surveyId"));
        String lat = Http.str(r.user.profile, "latitude");
        String lng = Http.str(r.user.profile, "longitude");
        List<JsonObject> list = seedList("outlets").stream().map(o -> {
            JsonObject j = outletJson(o);
            j.addProperty("distance", lat == null || lat.isEmpty() ? 0 : Math.round(metres(Double.parseDouble(lat),
                    Double.parseDouble(lng), o.get("lat").getAsDouble(), o.get("lng").getAsDouble())));
            return j;
        }).sorted(Comparator.comparingDouble(o -> o.get("distance").getAsDouble())).toList();
        return reply(200, "Nearby outlets.", obj("items", array(page(list, r))));
    }

    /** The outlets survey [surveyId] mapped (a seeded outlet's survey_id) inside the box asked. */
    private JsonObject mappedOutlets(Req r) {
        long survey = surveyById(r.needQ("surveyId")).get("id").getAsLong();
        double north = Double.parseDouble(r.needQ("north")), south = Double.parseDouble(r.needQ("south"));
        double east = Double.parseDouble(r.needQ("east")), west = Double.parseDouble(r.needQ("west"));
        List<JsonObject> list = seedList("outlets").stream().filter(o -> o.has("survey_id")
                && o.get("survey_id").getAsLong() == survey
                && o.get("lat").getAsDouble() <= north && o.get("lat").getAsDouble() >= south
                && o.get("lng").getAsDouble() <= east && o.get("lng").getAsDouble() >= west).map(this::outletJson).toList();
        return reply(200, "Mapped outlets.", obj("items", array(list)));
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Seeded rows plus users with approved answers, ranked by that count over the period asked:
     * "week" counts the last seven days (a seeded row's week_approved_responses), else all time.
     */
    private JsonObject leaderboard(Req r) {
        boolean week = "week".equals(r.q("period"));
        String since = TIME.format(Instant.now().minus(Duration.ofDays(7)));
        List<JsonObject> rows = copies(seedList("leaderboard"));
        for (JsonObject row : rows) {
            JsonElement weekCount = row.remove("week_approved_responses");
            if (week) row.add("total_approved_responses", weekCount);
        }
        for (Account a : accounts) {
            long count = !week ? a.approved : answers.stream().filter(x -> x.get("user_id").getAsInt() == a.id
                    && "approved".equals(Http.str(x, "status")) && Http.str(x, "created_at").compareTo(since) >= 0).count();
            if (count > 0) {
                rows.add(obj("user_id", a.id, "first_name", a.profile.get("first_name"),
                        "profile_image", a.profile.get("profile_image"), "total_approved_responses", count));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("total_approved_responses").getAsInt()).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        int size = Math.max(1, Math.min(100, r.qInt("pageSize", 20)));
        int from = (Math.max(r.qInt("page", 1), 1) - 1) * size;
        return reply(200, "Leaderboard.", array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    // Helpers

    /** A JSON object from key, value pairs; values may be JSON, text, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e.deepCopy()
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean bo ? new JsonPrimitive(bo)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** One page (10 a page, from 1) under "data", with total_pages. */
    private static JsonObject paged(List<JsonObject> list, Req r, String message) {
        int from = (Math.max(r.qInt("page", 1), 1) - 1) * PAGE_SIZE;
        JsonObject body = reply(200, message,
                array(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size()))));
        body.addProperty("total_pages", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return body;
    }

    private Account newAccount() {
        Account a = new Account(nextId++);
        for (String key : EDITABLE) a.profile.addProperty(key, "");
        for (String key : EDITABLE.subList(EDITABLE.indexOf("hobby"), EDITABLE.size())) a.profile.add(key, new JsonArray());
        a.profile.addProperty("is_notification", "1");
        a.profile.add("display_currency", JsonNull.INSTANCE);
        accounts.add(a);
        return a;
    }

    /** The User JSON the app reads; access_token is "" outside sign-in and signed-in calls. */
    private JsonObject userJson(Account a, String token) {
        JsonObject u = a.profile.deepCopy();
        obj("id", a.id, "email", a.email, "mobile_number", a.mobile,
                "country_code", a.countryCode.isEmpty() ? "" : "+" + a.countryCode, "email_verified", a.emailVerified,
                "is_otp_verified", a.phoneVerified, "payment_accounts", array(a.paymentAccounts),
                "approved_responses_count", a.approved, "status", "active", "created_at", a.createdAt,
                "access_token", token == null ? "" : token).entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return u;
    }

    /** By email, or by number with its country code ("+254712345678"). */
    private Account find(String emailOrPhone) {
        String key = otpKey(emailOrPhone);
        return accounts.stream().filter(a -> key.equals(a.email) || key.equals(otpKey(a.phoneKey()))).findFirst().orElse(null);
    }

    private Account byEmail(JsonObject b) {
        String email = Http.need(b, "email").toLowerCase(Locale.ROOT);
        return accounts.stream().filter(a -> email.equals(a.email)).findFirst()
                .orElseThrow(() -> new Fail(404, "We can't find an account with that email address."));
    }

    /** mobile_number and country_code, with or without "+" (the app sends both forms). */
    private Account byPhone(JsonObject b) {
        String key = "+" + digits(Http.need(b, "country_code")) + digits(Http.need(b, "mobile_number"));
        return accounts.stream().filter(a -> key.equals(a.phoneKey())).findFirst()
                .orElseThrow(() -> new Fail(404, "We can't find an account with that mobile number."));
    }

    /**
     * No email or text message goes out here, unlike a real one-time-code service: the six-digit
     * code is only stored under its normalised key for lastOtp and printed to standard output, so
     * tests read the code from this server.
     */
    private String sendOtp(String to) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        lastOtps.put(otpKey(to), otp);
        System.out.println("OTP for " + to + ": " + otp);
        return otp;
    }

    private String newToken(Account a) {
        String token = new BigInteger(160, random).toString(16);
        tokens.put(token, a);
        return token;
    }

    private List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String otpKey(String to) {
        return to.contains("@") ? to.trim().toLowerCase(Locale.ROOT) : digits(to);
    }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static double round2(double v) { return Math.round(v * 100) / 100.0; }

    private static String now() { return TIME.format(Instant.now()); }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    /** Demo users from the seed, already verified, with an opening balance. */
    private void seedUsers() {
        for (JsonObject s : seedList("users")) {
            Account a = newAccount();
            a.email = Http.str(s, "email");
            a.password = Http.str(s, "password");
            a.emailVerified = true;
            a.profile.addProperty("first_name", Http.str(s, "first_name"));
            if (s.has("retailer_roles")) a.profile.add("retailer_roles", s.get("retailer_roles"));
            a.balance = a.earned = s.get("wallet_amount").getAsDouble();
            if (a.balance > 0) transaction(a, a.balance, "added_to_wallet", "success", "Welcome bonus", "Opening balance", null);
        }
    }

    /** seed.json stays in stubs/ (a source root copies no data files): -Dbackend.seed, the working
     *  directory (Maven runs from the project root), or the root above target/classes. */
    private static JsonObject loadSeed() throws IOException {
        List<Path> candidates = new ArrayList<>();
        if (System.getProperty("backend.seed") != null) candidates.add(Paths.get(System.getProperty("backend.seed")));
        candidates.add(Paths.get("stubs", "backend", "seed.json"));
        try {
            Path classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(classes.getParent().getParent().resolve("stubs/backend/seed.json"));
        } catch (Exception ignored) {
            // No code source location: the other candidates remain.
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        }
        throw new IOException("backend seed.json not found; tried " + candidates);
    }
}
