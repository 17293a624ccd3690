/*
 * Shows native ads in a vertical list with a loading view over it. When the views are set up, the
 * list gets an empty adapter and the loading view starts showing, then up to 10 ads are requested.
 * The ad manager reports back either an error, which switches the loading view to its error state,
 * or a finished load, which hides the loading view and refills the adapter with the ads.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.activity.adapter.AdAdapter;
import com.jalnotia.screenonoffpro.view.LoadingView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

import unnamed.BaseFragment;

public class FragmentDiscover extends BaseFragment implements NativeAdsManager.Listener {
    @Bind(R.id.rcv_hotfile)
    RecyclerView recyclerView;
    @Bind(R.id.layout_loading)
    LoadingView mLoadingView;

    private AdAdapter discoverAdapter;
    private NativeAdsManager nativeAdsManager;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initViews(View view) {
        // The adapter must exist before ads are requested, because onAdsLoaded writes into
        // discoverAdapter.
        setupRecyclerView();
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Any exception during setup is only printed, so the loading view stays up.
        try {
            nativeAdsManager = new NativeAdsManager(getContext(), "YOUR_PLACEMENT_ID", 10);
            nativeAdsManager.setListener(this);
            nativeAdsManager.loadAds();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        // The list starts empty, and items arrive only through onAdsLoaded.
        discoverAdapter = new AdAdapter(getContext(), new ArrayList<>());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(discoverAdapter);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        if (mLoadingView != null) {
            mLoadingView.showError();
        }
    }

    @Override
    public void onAdsLoaded() {
        try {
            mLoadingView.hideLoading();
            // If loading succeeds more than once, the earlier ads are replaced rather than added
            // to.
            discoverAdapter.clearItems();
            // Adds one row per unique ad. For example, 3 unique ads means three nextNativeAd calls
            // and three rows.
            for (int i = 0; i < nativeAdsManager.getUniqueNativeAdCount(); i++) {
                NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                discoverAdapter.addItem(nativeAd);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
