// Test-side helper (no stand-in): the app's stores and SpApi's caches are static, so in
// Robolectric's sandbox they outlive a test; tests that log in or give consent put them back.
package stubs;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;

/** Puts back the state a fresh install has. */
public final class AppState {
    private AppState() {
    }

    /**
     * No login, no consent, the default profile.
     */
    public static void fresh() {
        SpApi.onLogout();
        SpApi.removeKey("is_user_agree");
        SpApi.setProfile(new PersonalInfo());
    }
}
