/*
 * Stand-in for the tab library's tab entry (not served by any registry): the icons
 * CommonTabLayout shows for one tab.
 */
package unnamed;

public interface TabItem {
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
