/*
 * Stores the recommendation choices per account: both keys end in the signed-in user's id, so each
 * user's values are kept apart, and each call overwrites both.
 */
package prefs;

import account.LoginManager;
import core.AppContext;
import storage.PreferenceStore;

/**
 * The signed-in user's game recommendation preference (the chosen game types and tags).
 */
public class RecommendPrefs {

    public static void save(String typeIds, String tagIds) {
        PreferenceStore prefs = new PreferenceStore(AppContext.get(), "recommend_prefs");
        prefs.putString("type_ids_" + LoginManager.getUserId(), typeIds);
        prefs.putString("tag_ids_" + LoginManager.getUserId(), tagIds);
    }
}
