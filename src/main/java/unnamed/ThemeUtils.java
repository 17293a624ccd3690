/*
 * Static helpers that read values from the current theme and build colours and state lists for
 * styling views and input dialogs. Most theme lookups obtain a one-entry TypedArray for the
 * requested attribute and read index 0 with a fallback. They recycle the array in a finally block,
 * so it is released even when reading throws. Alignments are stored in themes as integers, encoded
 * and decoded by a matching pair of switches. The keyboard helpers work on an InputDialog and the
 * context of its builder.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ThemeUtils {
    /**
     * Scales only the alpha channel and rounds; e.g. an opaque colour (alpha 255) with factor 0.4
     * gives round(102.0) = 102 while red, green and blue are kept.
     */
    public static int scaleAlpha(int color, float alphaFactor) {
        final int alpha = Math.round(Color.alpha(color) * alphaFactor);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int getThemeColor(Context context, @AttrRes int attr) {
        return getThemeColorOrDefault(context, attr, 0);
    }

    /**
     * defaultColor is returned when the theme doesn't set attr.
     */
    public static int getThemeColorOrDefault(Context context, @AttrRes int attr, int defaultColor) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    /**
     * START and any other value encode as 0; these numbers must stay the inverse of the switch in
     * getThemeAlignment.
     */
    private static int encodeAlignment(Alignment alignment) {
        switch (alignment) {
            case CENTER:
                return 1;
            case END:
                return 2;
            default:
                return 0;
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, @AttrRes int attr, ColorStateList def) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            final TypedValue tv = a.peekValue(0);
            // peekValue gives null when the theme doesn't define attr, so the caller's default is
            // returned.
            if (tv == null) return def;

            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // If the type is a color, then wrap it within a ColorStateList
                return ThemeUtils.createTextColorStateList(context, tv.data);
            } else {
                // Otherwise, we'll assume it's a ColorStateList resource (or invalid value). Calling
                // getColorStateList() for an invalid value will throw an exception.
                final ColorStateList csl = a.getColorStateList(0);

                return csl != null ? csl : def;
            }
        } finally {
            a.recycle();
        }
    }

    private static Drawable getThemeDrawableOrDefault(Context context, @AttrRes int attr, Drawable def) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            final Drawable result = a.getDrawable(0);
            return result != null ? result : def;
        } finally {
            a.recycle();
        }
    }

    public static Alignment getThemeAlignment(Context context, @AttrRes int attr, Alignment def) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            // Encoding def first makes an unset attribute decode back to def; any integer other
            // than 1 or 2 decodes to START.
            final int alignInt = a.getInt(0, encodeAlignment(def));
            switch (alignInt) {
                case 1:
                    return Alignment.CENTER;
                case 2:
                    return Alignment.END;
                default:
                    return Alignment.START;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * The focus request and showSoftInput are posted to the input view so they run after the work
     * already queued for it. If the dialog has no input view, nothing happens.
     */
    public static void focusAndShowKeyboard(@NonNull final DialogInterface dialog, @NonNull final InputDialog.InputDialogBuilder dialogBuilder) {
        final InputDialog inputDialog = (InputDialog) dialog;

        if (inputDialog.getInputView() != null) {
            inputDialog.getInputView().post(new Runnable() {
                @Override
                public void run() {
                    inputDialog.getInputView().requestFocus();
                    final InputMethodManager imm = (InputMethodManager) dialogBuilder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(inputDialog.getInputView(), InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable d) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(d);
        } else {
            view.setBackground(d);
        }
    }

    /**
     * @param color The color of the background composed with any tint set on it
     * @return true if the new background is dark
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Uses the weighted brightness 0.299R + 0.587G + 0.114B; black gives 1 - 0 = 1 (dark),
        // white gives 0, and grey 128 gives 1 - 128/255 ≈ 0.498, just under 0.5, so it counts as
        // light.
        return 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5;
    }

    public static boolean getThemeBoolean(Context context, @AttrRes int attr, boolean def) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, def);
        } finally {
            a.recycle();
        }
    }

    /**
     * This is needed since {@link android.content.res.Resources#getColor(int)} is deprecated
     * as of {@link android.os.Build.VERSION_CODES#M}, but we still support versions lower
     * than that and thus don't want the deprecation warning.
     *
     * @param context  The {@link android.content.Context} to use when retrieving modern APIs
     * @param colorRes The {@code @ColorRes} resource to retrieve information about
     * @return The {@code @ColorInt} value for the desired {@code colorRes}
     */
    @SuppressWarnings("deprecation")
    @ColorInt
    public static int getColorCompat(Context context, @ColorRes int colorRes) {
        // Context.getColor exists only from API 23, so API 22 and below use the Resources call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            return context.getResources().getColor(colorRes);
        else
            return context.getColor(colorRes);
    }

    private static int getThemeDimensionPixelSize(Context context, @AttrRes int attr, int def) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            return a.getDimensionPixelSize(0, def);
        } finally {
            a.recycle();
        }
    }

    public static void hideKeyboard(@NonNull final DialogInterface dialog, @NonNull final InputDialog.InputDialogBuilder dialogBuilder) {
        final InputDialog ip = (InputDialog) dialog;
        if (ip.getInputView() != null) {
            InputMethodManager imm = (InputMethodManager) dialogBuilder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                final View focusedView = ip.getCurrentFocus();
                // The focused view's window token is preferred, falling back to the dialog's root
                // view; if that token is null the keyboard is left alone.
                final IBinder windowToken = focusedView != null ? focusedView.getWindowToken() : ip.getRootView().getWindowToken();
                if (windowToken != null)
                    imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    public static String getThemeString(Context context, @AttrRes int attr) {
        TypedValue tv = new TypedValue();
        // Passing true makes resolveAttribute follow references, so the string of the final value
        // is returned.
        context.getTheme().resolveAttribute(attr, tv, true);
        return (String) tv.string;
    }

    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        return getThemeDrawableOrDefault(context, attr, null);
    }

    public static int getThemeDimension(Context context, @AttrRes int attr) {
        // -1 is returned when the theme doesn't define the dimension.
        return ThemeUtils.getThemeDimensionPixelSize(context, attr, -1);
    }

    public static boolean getThemeFlag(Context context, @AttrRes int attr) {
        return ThemeUtils.getThemeBoolean(context, attr, false);
    }

    public static ColorStateList createTextColorStateList(Context context, int selectedColor) {
        final int textColorPrimary = getThemeColor(context, android.R.attr.textColorPrimary);
        // A selectedColor of 0 falls back to the theme's primary text colour.
        if (selectedColor == 0) selectedColor = textColorPrimary;
        // Specs are matched in order, so the disabled entry must precede the empty spec, which
        // matches every state; disabled uses 40% of the colour's alpha.
        final ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        }, new int[]{
                ThemeUtils.scaleAlpha(selectedColor, 0.4f),
                selectedColor
        });
        return colorStateList;
    }
}
