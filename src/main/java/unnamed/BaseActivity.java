package unnamed;

import android.support.v4.app.Fragment;

import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Base of the app's screens: the subclass gives its layout through getLayout() and fills it in
 * initData(), initViews() and afterCreate(), which run in that order once the views are bound.
 */
public abstract class BaseActivity extends UpgradeHost<Object> {
    protected AppSettings settings;
    protected boolean restricted;

    protected abstract Object getLayout();

    @Override
    public Object getLayoutOrView() {
        return getLayout();
    }

    @Override
    public void setupViews() {
        settings = AppSettings.getInstance(this);
        restricted = settings.isRestricted();
        initData();
        initViews();
        afterCreate();
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void afterCreate() {
    }

    protected void setupExtras() {
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        super.onProductPurchased(productId, details);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onProductPurchased(productId, details);
            }
        }
    }
}
