/*
 * Base activity that sets up in-app billing before building its screen and records whether the
 * premium upgrade was bought. onCreate creates the billing helper, sets the content from
 * getLayoutOrView, binds views with ButterKnife and then calls setupViews. Subclasses can
 * therefore rely on bound views and a set premiumUnlocked flag inside setupViews. Billing
 * callbacks write the premium state to default shared preferences, and the helper is released in
 * onDestroy.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public abstract class UpgradeHost<ViewId> extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public BillingHelper billingHelper;
    public boolean premiumUnlocked = false;

    public abstract void setupViews();

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /*
        Save the boolean for if the premium version of the app is available
     */
    protected void savePremiumState(boolean success) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously, so the flag is stored before the callback returns.
        pref.edit().putBoolean("APP_FULL_VERSION", success).commit();
    }

    public abstract ViewId getLayoutOrView();

    protected void initBilling() {
        // The helper is created once and reused; premiumUnlocked is refreshed on every call.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, this);
        }

        premiumUnlocked = billingHelper.isPurchased();
    }

    public void upgradeNow() {
        // A purchase starts only when the device's billing service is available and the helper
        // exists; otherwise the user gets a toast.
        if (BillingProcessor.isIabServiceAvailable(this) && billingHelper != null) {
            billingHelper.purchase();
        } else {
            showToast(getString(R.string.billing_service_not_available));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result first; only results it doesn't handle reach the
        // superclass.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(String productId,
                                   TransactionDetails details) {
        savePremiumState(true);
        // Re-running initBilling refreshes premiumUnlocked from the helper after the purchase.
        initBilling();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        savePremiumState(false);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        savePremiumState(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBilling();

        ViewId layoutOrView = getLayoutOrView();
        // An Integer is used as a layout resource id; anything else must be a View, and a failed
        // cast is rethrown as UnsupportedOperationException naming the class.
        if (layoutOrView instanceof Integer) {
            setContentView((Integer) layoutOrView);
        } else {
            try {
                setContentView((View) layoutOrView);
            } catch (Exception e) {
                throw new UnsupportedOperationException("Unsupported: " + layoutOrView.getClass().getName());
            }
        }

        // Binding needs the content view in place, and setupViews runs after it so bound fields
        // are ready.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBillingInitialized() {
    }
}
