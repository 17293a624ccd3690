/*
 * Gives each tab a fixed set-up order: inflate the layout id, bind its views with ButterKnife,
 * then let the subclass fill them. premium is refreshed from PremiumChecker only when the host
 * reports a purchase and is false before that.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalnotia.screenonoffpro.activity.fragment.PremiumChecker;

/**
 * Base of the tabs: inflates getLayout(), binds it, then calls initViews(View).
 */
public abstract class BaseFragment extends Fragment {
    protected boolean premium;

    protected abstract Integer getLayoutId();

    /**
     * Returns the id boxed as Object. onCreateView casts it back to Integer, so any override must
     * still return an Integer.
     */
    protected Object getLayout() {
        return getLayoutId();
    }

    protected void initViews(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate((Integer) getLayout(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the hosting BaseActivity after a purchase.
     */
    public void onProductPurchased(String productId, TransactionDetails details) {
        premium = PremiumChecker.isPremium();
    }
}
