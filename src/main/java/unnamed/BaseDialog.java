/*
 * Base for dialogs whose content view a subclass supplies; showing and dismissing are run on the
 * UI thread of the Activity passed in, so the context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public abstract class BaseDialog {

    protected abstract View createContentView();

    private AlertDialog dialog;
    private Context context;
    private AlertDialog.Builder builder;

    public BaseDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        // isCancelable is read once here, while the builder is being set up.
        this.builder.setCancelable(isCancelable());
    }

    public void showDialog(final boolean canceledOnTouchOutside) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.setView(createContentView());
                // The AlertDialog is built from the builder only on the first show and reused
                // after that; setCancelable(true) then applies to it whatever isCancelable
                // returned.
                if (dialog == null) {
                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                    dialog.setCancelable(true);
                }
                // A transparent window background lets the content view's own background define
                // the dialog's look.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }

    protected boolean isCancelable() {
        return true;
    }

    public void dismissDialog() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing before the first show does nothing.
                if (dialog != null) {
                    dialog.dismiss();

                }

            }
        });
    }

    public Context getContext() {
        return context;
    }

}
