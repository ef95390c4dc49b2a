package app.prefs;

import com.tencent.mmkv.MMKV;

/**
 * Holds the app's preference store, set once at start (AppInitializer) over its MMKV instance.
 */
public final class PreferenceStore {
    private static MmkvStore store;

    private PreferenceStore() {
    }

    public static void setStore(MmkvStore store) {
        PreferenceStore.store = store;
    }

    public static MmkvStore getInstance() {
        return store;
    }

    /** A separate store kept under the given name. */
    public static MmkvStore get(String name) {
        return new MmkvStore(MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE));
    }
}
