/*
 * Stand-in for the tab library's tab entry (not served by any registry): the icons
 * CommonTabLayout shows for one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
