/*
 * Robolectric tests of the discover fragment's native-ad list and of AdsActivity. Setting
 * NativeAd's static loadError makes ad loading fail, and TestSupport clears it before each test.
 * Ads arrive only when the main looper runs, so each test idles the looper before checking
 * results.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.TestSupport;
import com.jalnotia.screenonoffpro.activity.AdsActivity;
import com.jalnotia.screenonoffpro.activity.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends TestSupport {

    /**
     * The fragment is hosted in a PolicyActivity's content root. commitNow adds it synchronously,
     * so its views exist on return while its ads still wait for the looper.
     */
    private static FragmentDiscover discover() {
        PolicyActivity host = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        FragmentDiscover fragment = new FragmentDiscover();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and laid out first; otherwise .itemView would throw.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void discoverShowsLoadingThenTenAds() {
        FragmentDiscover fragment = discover();
        // Before the looper runs, the loading view shows its first child and hides its second.
        assertEquals(View.VISIBLE, fragment.mLoadingView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mLoadingView.getChildAt(0).getVisibility());
        assertEquals(View.GONE, fragment.mLoadingView.getChildAt(1).getVisibility());

        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.mLoadingView.getVisibility());
        // After the load, the loading view is gone and there are ten rows.
        assertEquals(10, fragment.recyclerView.getAdapter().getItemCount());
        // A second onAdsLoaded must not append another batch; the count stays at ten.
        fragment.onAdsLoaded();
        assertEquals(10, fragment.recyclerView.getAdapter().getItemCount());

        View first = item(fragment.recyclerView, 0);
        // Row 0 shows ad 1: the row at position n shows ad n+1.
        assertEquals("Ad 1 of YOUR_PLACEMENT_ID", text(first, R.id.native_ad_title));
        assertEquals("Body of ad 1 of YOUR_PLACEMENT_ID", text(first, R.id.native_ad_body));
        assertEquals("Open ad 1", text(first, R.id.native_ad_call_to_action));
        assertNotNull(((ImageView) first.findViewById(R.id.native_ad_icon)).getDrawable());
        // Row 0 shows the media, puts one ad-choices view in the first container and hides the
        // second container.
        assertEquals(View.VISIBLE, first.findViewById(R.id.adview_media).getVisibility());
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(View.GONE, first.findViewById(R.id.ad_choices_container2).getVisibility());

        // a row bound after a later row was created registers its own view for the ad's clicks
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = fragment.recyclerView.getAdapter();
        // Both holders are made straight from the adapter, outside the list's layout. The older
        // one is created first but bound after the newer exists.
        RecyclerView.ViewHolder older = adapter.onCreateViewHolder(fragment.recyclerView, 0);
        RecyclerView.ViewHolder newer = adapter.onCreateViewHolder(fragment.recyclerView, 0);
        adapter.onBindViewHolder(older, 1);
        // Only the bound view gets a listener; the newer, unbound view stays without one.
        assertTrue(older.itemView.hasOnClickListeners());
        assertFalse(newer.itemView.hasOnClickListeners());
    }

    @Test
    public void onlyItemsZeroAndFiveShowTheMedia() {
        FragmentDiscover fragment = discover();
        ShadowLooper.idleMainLooper();
        // Positions 1, 4, 5 and 6 sample both sides of 5. Together with row 0 in the test above,
        // they show media only at 0 and 5.
        for (int position : new int[]{1, 4, 5, 6}) {
            View item = item(fragment.recyclerView, position);
            // E.g. position 4 expects a title starting "Ad 5".
            assertEquals("Ad " + (position + 1) + " of YOUR_PLACEMENT_ID", text(item, R.id.native_ad_title));
            if (position == 5) {
                assertEquals(View.VISIBLE, item.findViewById(R.id.adview_media).getVisibility());
                assertEquals(View.GONE, item.findViewById(R.id.ad_choices_container2).getVisibility());
            } else {
                assertEquals(View.GONE, item.findViewById(R.id.adview_media).getVisibility());
                assertEquals(View.VISIBLE, item.findViewById(R.id.ad_choices_container2).getVisibility());
                assertEquals(1, ((ViewGroup) item.findViewById(R.id.ad_choices_container2)).getChildCount());
            }
        }
    }

    @Test
    public void adLoadErrorShowsTheError() {
        // The error is set before the fragment is built, so the load that runs on the looper
        // fails.
        NativeAd.loadError = new AdError(1001, "No fill");
        FragmentDiscover fragment = discover();
        ShadowLooper.idleMainLooper();
        // On failure the loading view stays visible, its first child hides, its second shows and
        // the list stays empty.
        assertEquals(View.VISIBLE, fragment.mLoadingView.getVisibility());
        assertEquals(View.GONE, fragment.mLoadingView.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, fragment.mLoadingView.getChildAt(1).getVisibility());
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void adsActivityShowsOneAdAndClosesOnCloseOrAdClick() {
        // AdsActivity loads one ad on the looper; its texts match ad 1.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Ad 1 of YOUR_PLACEMENT_ID", text(ads.getWindow().getDecorView(), R.id.ads_title));
        assertEquals("Body of ad 1 of YOUR_PLACEMENT_ID", text(ads.getWindow().getDecorView(), R.id.ads_body));
        assertEquals("Open ad 1", text(ads.getWindow().getDecorView(), R.id.btn_action));
        assertNotNull(((ImageView) ads.findViewById(R.id.img_icon)).getDrawable());
        // The media is checked by its background being set, not by a child view.
        assertNotNull(ads.findViewById(R.id.ads_media).getBackground());
        ads.findViewById(R.id.img_close).performClick();
        assertTrue(ads.isFinishing());

        // A fresh activity is built because the first one is already finishing. Tapping the
        // call-to-action must finish it too.
        ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ads.findViewById(R.id.btn_action).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void adsActivityFinishesOnALoadError() {
        // With a failing load, AdsActivity finishes itself instead of showing an empty ad.
        NativeAd.loadError = new AdError(1001, "No fill");
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isFinishing());
    }
}
