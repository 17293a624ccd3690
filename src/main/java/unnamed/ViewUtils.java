/*
 * Returns parent.findViewById(id), which is null when no view has that id.
 */
package unnamed;

import android.view.View;

public class ViewUtils {
    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
