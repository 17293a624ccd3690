/*
 * Applies a colour to checkboxes, radio buttons, edit texts and progress bars. API 21 and later
 * use the platform tint-list setters, and older versions fall back to support-library wrapping or
 * colour filters. Checkbox and radio tints use the theme's colorControlNormal when unchecked and
 * the given colour when checked. Edit texts get a background tint list and a tinted cursor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TintHelper {

    /**
     * Entries are matched in order. Disabled, and enabled but neither pressed nor focused, both
     * give colorControlNormal. Only a pressed or focused enabled field reaches the empty spec and
     * shows color.
     */
    private static ColorStateList createTintList(@NonNull Context context, @ColorInt int color) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        ThemeUtils.getThemeColor(context, R.attr.colorControlNormal),
                        ThemeUtils.getThemeColor(context, R.attr.colorControlNormal),
                        color
                });
    }

    public static void tintCheckBox(@NonNull CheckBox checkBox, @ColorInt int color) {
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        ThemeUtils.getThemeColor(checkBox.getContext(), R.attr.colorControlNormal),
                        color
                });

        // setButtonTintList exists only from API 21; before that the support checkbox drawable is
        // wrapped so DrawableCompat can apply the tint list, then set as the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(tint);
        } else {
            Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(checkBox.getContext(), R.drawable.abc_btn_check_material));
            DrawableCompat.setTintList(d, tint);
            checkBox.setButtonDrawable(d);
        }
    }

    @SuppressWarnings("RestrictedApi")
    public static void tintEditText(@NonNull EditText editText, @ColorInt int color) {
        ColorStateList editTextColorStateList = createTintList(editText.getContext(), color);
        // AppCompatEditText takes a background tint on every version; a plain EditText gets one
        // only from API 21 and keeps an untinted background below that, while the cursor is tinted
        // in every case.
        if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText) editText).setSupportBackgroundTintList(editTextColorStateList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setBackgroundTintList(editTextColorStateList);
        }
        tintCursor(editText, color);
    }

    public static void tintProgressBar(@NonNull ProgressBar progressBar, @ColorInt int color) {
        tintProgressBar(progressBar, color, false);
    }

    public static void tintProgressBar(@NonNull ProgressBar progressBar, @ColorInt int color, boolean skipIndeterminate) {
        // The same colour for every state.
        final ColorStateList tint = ColorStateList.valueOf(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressTintList(tint);
            progressBar.setSecondaryProgressTintList(tint);
            if (!skipIndeterminate)
                progressBar.setIndeterminateTintList(tint);
        } else {
            // Before API 21, drawables get a colour filter instead; SRC_IN replaces their colour
            // while keeping their alpha, and API 10 and below use MULTIPLY.
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
                mode = PorterDuff.Mode.MULTIPLY;
            // Missing drawables are skipped; skipIndeterminate leaves the indeterminate drawable
            // untouched on every version.
            if (!skipIndeterminate && progressBar.getIndeterminateDrawable() != null)
                progressBar.getIndeterminateDrawable().setColorFilter(color, mode);
            if (progressBar.getProgressDrawable() != null)
                progressBar.getProgressDrawable().setColorFilter(color, mode);
        }
    }

    public static void tintRadioButton(@NonNull RadioButton radioButton, @ColorInt int color) {
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        ThemeUtils.getThemeColor(radioButton.getContext(), R.attr.colorControlNormal),
                        color
                });

        // Same split as tintCheckBox, using the support radio drawable for versions before API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioButton.setButtonTintList(tint);
        } else {
            Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(radioButton.getContext(), R.drawable.abc_btn_radio_material));
            DrawableCompat.setTintList(d, tint);
            radioButton.setButtonDrawable(d);
        }
    }

    // Tints the cursor drawables through reflection on TextView's private fields
    private static void tintCursor(@NonNull EditText editText, @ColorInt int color) {
        // Reads TextView's cursor drawable resource id and its editor object, then replaces the
        // editor's cursor drawable array with freshly loaded copies filtered with SRC_IN. Any
        // failure, such as a field absent on the running platform, is caught and printed, and the
        // cursor keeps its old look.
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // Two separate instances are loaded from the same resource so each gets its own
            // filter.
            final Drawable[] drawables = {
                    ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes),
                    ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes)
            };
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
