/*
 * Shows a full-screen native ad and closes itself once the user is done with it. onCreate starts
 * loading an ad with this activity as its listener; when that same ad loads, onAdLoaded fills the
 * bound views with its media, title, body, call-to-action text and icon. A load error, a click on
 * the ad or a tap on the close icon each end the activity through finish. getLayout supplies the
 * ads_view layout id.
 */
package com.jalnotia.screenonoffpro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalnotia.screenonoffpro.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import unnamed.BaseActivity;

public class AdsActivity extends BaseActivity implements AdListener {
    @Bind(R.id.img_icon)
    ImageView img_icon;
    @Bind(R.id.ads_title)
    TextView ads_title;
    @Bind(R.id.ads_media)
    MediaView ads_media;
    @Bind(R.id.ads_body)
    TextView ads_body;
    @Bind(R.id.btn_action)
    Button btn_action;

    @Override
    protected void initViews() {

    }

    private NativeAd nativeAd;


    protected Integer getLayoutId() {
        return R.layout.ads_view;
    }

    @Override
    protected Object getLayout() {
        return getLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts only after super.onCreate returns, because the load callbacks write into
        // the bound view fields.
        loadAd();
    }

    @OnClick(R.id.img_close)
    public void close(View view) {
        finish();
    }

    private void loadAd() {
        // An exception while creating or starting the ad is only printed; unlike onError, the
        // activity is not finished here.
        try {
            // Instantiate a NativeAd object.
            nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load closes the activity rather than leaving an empty ad screen.
        finish();
    }


    /**
     * Called when {@link NativeAd#loadAd()} completes.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the one created in loadAd are ignored.
        if (ad != nativeAd) {
            return;
        }

        // Drops any earlier view registration before the views are refilled and registered again.
        nativeAd.unregisterView();

        // Fill the views with the ad's content.
        ads_media.setOnClickListener(null);
        ads_media.setNativeAd(nativeAd);
        ads_title.setText(nativeAd.getAdTitle());
        ads_body.setText(nativeAd.getAdBody());
        btn_action.setText(nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(),img_icon);

        // Only the action button reacts to clicks on the ad.
        nativeAd.registerViewForInteraction(btn_action);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click on the ad ends the activity, just as an error or the close icon does.
        finish();
    }
}
