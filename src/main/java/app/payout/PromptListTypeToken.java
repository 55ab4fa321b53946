/*
 * Gson type token capturing List<? extends BankCountry> for generic deserialization.
 */
package app.payout;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PromptListTypeToken extends TypeToken<List<? extends BankCountry>> { }
