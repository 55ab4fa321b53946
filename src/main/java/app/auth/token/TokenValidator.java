/*
 * Decides when a stored auth token must be refreshed.
 */
package app.auth.token;

import android.text.TextUtils;

import entries.TokenEntry;

import logging.AppLogger;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public final static Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;
    public final AppLogger storage;
    public final static long expirySeconds = TimeUnit.HOURS.toSeconds(1L);

    public TokenValidator(AppLogger storage) {
        this.storage = storage;
    }


    /**
     * True for an empty or missing token, or when its expiry (issue time plus lifetime, in
     * seconds) is less than one hour away; e.g. issued 1000, lifetime 3600, now 1100 gives 4600 <
     * 4700, so refresh.
     */
    public final boolean needsRefresh(TokenEntry token) {
        if (TextUtils.isEmpty(token.authToken)) {
            return true;
        }

        return (token.issuedAtSeconds + token.expiresInSeconds) <
                (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expirySeconds);
    }

}
