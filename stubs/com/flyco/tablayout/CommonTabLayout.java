/*
 * Stand-in for the tab library's CommonTabLayout (not served by any registry): one tab per
 * CustomTabEntity, showing its selected or unselected icon; a click selects the tab and tells the
 * listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class CommonTabLayout extends LinearLayout {
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> items) {
        tabItems = items;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // Each tab is a bare icon here, whereas the library's CommonTabLayout also shows each
            // entry's title text, which this stub's CustomTabEntity does not declare.
            ImageView tab = new ImageView(getContext());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity item = tabItems.get(i);
            ((ImageView) getChildAt(i)).setImageResource(
                    i == position ? item.getTabSelectedIcon() : item.getTabUnselectedIcon());
        }
    }
}
