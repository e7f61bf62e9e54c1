// A small stand-in for the JPush client library (cn.jpush.android.api), written from its callers:
// the push service is not here, so it keeps the tags given for the app in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_TAGS = "tags";

    public static void setTags(Context context, int sequence, Set<String> tags) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_TAGS, new HashSet<>(tags)).putInt("sequence", sequence).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove(KEY_TAGS).putInt("sequence", sequence).apply();
    }
}
