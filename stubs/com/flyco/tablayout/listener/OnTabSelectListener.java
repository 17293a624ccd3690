/*
 * Stand-in for the tab library's selection listener (not served by any registry).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
