package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The block list: each package that BlockAppDialog checked is a key set to true.
 */
public class LockPrefs {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("locked_apps", Context.MODE_PRIVATE);
    }

    public static void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static Set<String> getLockedPackages(Context context) {
        return new HashSet<String>(getPreferences(context).getAll().keySet());
    }
}
