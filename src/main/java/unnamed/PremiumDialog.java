/*
 * Shows an upgrade prompt whose single button hands off to the hosting context's upgradeNow() and
 * then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalnotia.screenonoffpro.R;

public class PremiumDialog extends BaseDialog implements View.OnClickListener {

    public PremiumDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.view_upgrade, null);
        Button upgradeNow = (Button) v
                .findViewById(R.id.btn_upgrade_now);

        upgradeNow.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        // The dialog must be built with a context that implements UpgradeHost, because any other
        // context makes this cast throw ClassCastException.
        if (v.getId() == R.id.btn_upgrade_now){
            ((UpgradeHost) getContext()).upgradeNow();
            dismissDialog();
        }
    }

}
