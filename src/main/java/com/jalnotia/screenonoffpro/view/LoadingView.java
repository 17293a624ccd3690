/*
 * Shows one of two centred children, a spinner or an error text, or hides itself entirely. Each
 * show method sets both children, so the previous state never shows through.
 */
package com.jalnotia.screenonoffpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;

/**
 * Stands over a list while it loads: a progress while loading, an error text when loading failed.
 */
public class LoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView errorText;

    /**
     * This two-argument constructor lets the view be inflated from XML. Both children are stacked
     * at the centre of the frame.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        errorText = new TextView(context);
        errorText.setText(R.string.load_error);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
    }

    /**
     * Only the frame is hidden; the children keep their state until the next show call resets
     * them.
     */
    public void hideLoading() {
        setVisibility(GONE);
    }
}
