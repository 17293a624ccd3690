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

    private Activity activity;
    private BillingProcessor billingProcessor;

    public BillingHelper(Activity activity, BillingProcessor.IBillingHandler handler) {
        this.activity = activity;
        // No licence key is built in, so no purchase is verified and billing answers unpaid.
        billingProcessor = new BillingProcessor(activity, null, handler);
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
