/*
 * Stand-in for the start-up kit's entry point (not served by any registry): hands the
 * application context to the module and nothing more.
 */
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static void init(Context context, InitModule module) {
        module.attach(context.getApplicationContext());
    }
}
