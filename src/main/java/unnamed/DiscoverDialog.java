/*
 * Shows a promotional dialog for one of two other apps, and the constructor flag decides which: it
 * picks both the inflated layout and the package that the download button opens. Download launches
 * that app if it is installed and otherwise opens its store page. Close shows a thank-you toast,
 * and both paths dismiss the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnotia.screenonoffpro.R;

public class DiscoverDialog extends BaseDialog implements View.OnClickListener {
    /**
     * True selects the screenshot layout and package, and false selects the other pair. The value
     * is fixed at construction.
     */
    private boolean showScreenshot = false;

    public DiscoverDialog(Context context, boolean showScreenshot) {
        super(context);
        this.showScreenshot = showScreenshot;
    }

    public void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                packageName);
        // The launch intent is null when the package is not installed. NEW_TASK is added because
        // the given context need not be an Activity.
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Not installed: open its store page
            MarketUtils.openMarket(getContext(), packageName);
        }
        // This runs after both branches, so the dialog closes whether the app or the store page
        // was opened.
        dismissDialog();
    }

    @Override
    protected View createContentView() {
        View v;
        if (showScreenshot) {
            v = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_discover, null);
        } else {
            v = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_discover_fakecall, null);
        }
        ImageView ivDownload = (ImageView) v.findViewById(R.id.iv_download);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);

        ivDownload.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_close:
            Toast.makeText(getContext(),
                    getContext().getString(R.string.thank_you_2),
                    Toast.LENGTH_SHORT).show();
            dismissDialog();
            break;
        case R.id.iv_download:
            if (showScreenshot) {
                openApp(getContext(), "com.thinkdif.screenshot");
            } else {
                openApp(getContext(), "com.appprank.fakecall");
            }
            break;

        default:
            break;
        }
    }
}
