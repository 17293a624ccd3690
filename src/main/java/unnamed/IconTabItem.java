package unnamed;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab shown by its icon alone: the pressed form when selected, the normal form otherwise.
 */
public class IconTabItem implements CustomTabEntity {
    private int selectedIcon;
    private int unselectedIcon;

    public IconTabItem(int selectedIcon, int unselectedIcon) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
