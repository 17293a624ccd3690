/*
 * Holds one block-list app: its label, an icon loaded from its package info, and a locked flag.
 * Sorting uses priority and then name, while equality and hashing use the package alone. Two items
 * with the same package but different names are therefore equal in a set but not in sort order.
 */
package unnamed;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One app of the block list. Items are equal by package; they sort by priority (highest first),
 * then by name.
 */
public class AppItem implements Comparable<AppItem> {
    public String name;
    public String packageName;
    public boolean locked;
    private PackageItemInfo info;
    private int priority;

    public AppItem(String name, PackageItemInfo info, int priority) {
        this.name = name;
        this.info = info;
        // The package name is copied from info, so isLockable is false only when info carries
        // none.
        this.packageName = info.packageName;
        this.priority = priority;
    }

    public boolean isLockable() {
        return packageName != null;
    }

    /**
     * Returns the name given to the constructor; the package manager is not used.
     */
    public CharSequence loadLabel(PackageManager packageManager) {
        return name;
    }

    public Drawable loadIcon(PackageManager packageManager) {
        return info.loadIcon(packageManager);
    }

    @Override
    public int compareTo(AppItem other) {
        if (priority != other.priority) {
            // Higher priority sorts first: with this at 2 and other at 5 the result is 3, which
            // places this after other.
            return other.priority - priority;
        }
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppItem && packageName.equals(((AppItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
