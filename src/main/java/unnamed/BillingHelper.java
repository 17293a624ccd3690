package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.jalnotia.screenonoffpro.activity.fragment.PremiumChecker;

/**
 * The premium product through the in-app billing library.
 */
public class BillingHelper {
    public static final String PREMIUM_PRODUCT_ID = "premium";
    /**
     * The app's licence key is not in its sources. The billing library skips the signature check
     * when given none, so this placeholder, which verifies no signature, keeps the check in force:
     * no purchase is accepted and billing answers unpaid.
     */
    private static final String LICENSE_KEY = "unconfigured";

    private Activity activity;
    private BillingProcessor billingProcessor;

    public BillingHelper(Activity activity, BillingProcessor.IBillingHandler handler) {
        this.activity = activity;
        billingProcessor = new BillingProcessor(activity, LICENSE_KEY, handler);
    }

    public boolean isPurchased() {
        boolean purchased = billingProcessor.isPurchased(PREMIUM_PRODUCT_ID);
        if (purchased) {
            PremiumChecker.setPremium(true);
        }
        return purchased;
    }

    public void purchase() {
        billingProcessor.purchase(activity, PREMIUM_PRODUCT_ID);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        billingProcessor.release();
    }
}
