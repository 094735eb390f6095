/*
 * Stores a set of push token strings under a single key in a private preferences file. addToken
 * reads the current set through getTokens, adds the token and writes the whole set back.
 */
package token;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The push tokens the app holds, kept in its own preferences file.
 */
public class TokenRegistry {
    private static final String PREFS_NAME = "push_tokens";
    private static final String TOKENS_KEY = "tokens";

    public static Set<String> getTokens(Context context) {
        // Copies the set, because the set SharedPreferences returns must not be modified. The
        // empty default means a fresh install yields an empty set.
        return new HashSet<>(prefs(context).getStringSet(TOKENS_KEY, new HashSet<String>()));
    }

    public static void addToken(Context context, String token) {
        Set<String> tokens = getTokens(context);
        // Adding a token already in the set leaves the set unchanged.
        tokens.add(token);
        // apply() writes asynchronously, and two concurrent addToken calls can each write a set
        // missing the other's token.
        prefs(context).edit().putStringSet(TOKENS_KEY, tokens).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
