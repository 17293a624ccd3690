/*
 * Stand-in for the tab library's selection listener (not served by any registry).
 */
package unnamed;

public interface TabSelectListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
