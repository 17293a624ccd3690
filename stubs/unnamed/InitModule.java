/*
 * Stand-in for the start-up kit's module (not served by any registry): it receives the
 * application context from AppInitializer and does nothing more.
 */
package unnamed;

import android.content.Context;

public class InitModule {
    private Context context;

    void attach(Context context) {
        this.context = context;
    }
}
