/*
 * Shows a list of native ads in a recycler view, one row per NativeAd in the list. The constructor
 * measures the screen once. bindItem casts each item and hands it to bindAd, which fills the
 * title, body, icon and call-to-action, gives rows 0 and 5 a large media block sized from the
 * screen height, and places the ad-choices badge in one of two containers. The holder and view
 * hooks only cast and delegate to empty protected methods.
 */
package com.jalnotia.screenonoffpro.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.List;

import unnamed.BaseRecyclerAdapter;

public class AdAdapter extends BaseRecyclerAdapter {

    private Point screenSize;

    public AdAdapter(Context context, List list) {
        super(context, list);
        // The context must be an Activity, since the cast fails for any other context; the
        // measured size is kept for media heights.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ads_discover;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    protected void onBindHolderView(RecyclerView.ViewHolder holder, View view, Object item) {
        onBindHolder((AdViewHolder) holder,view,
                (NativeAd) item);
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, View view, Object item) {
        onBindView((AdViewHolder) holder,view,
                (NativeAd) item);
    }

    protected AdViewHolder createViewHolder(View view) {
        return new AdViewHolder(view);
    }

    protected void onBindHolder(AdViewHolder holder, View view,
                                final NativeAd nativeAd) {

    }

    protected void onBindView(AdViewHolder holder, View view,
                                final NativeAd nativeAd) {

    }

    /**
     * Every list item must be a NativeAd, or this cast throws.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindAd((AdViewHolder) holder,
                (NativeAd) item, position);
    }


    protected void bindAd(AdViewHolder holder,
                          final NativeAd nativeAd, int position) {
        // Positions 0 and 5 show the large media layout
        if (position == 0 || position == 5) {
            holder.adviewMedia.setVisibility(View.VISIBLE);
            holder.mMediaView.setNativeAd(nativeAd);
            // The height is two sevenths of the screen height, multiplied first to keep integer
            // precision: a 1280 px tall screen gives 2560 / 7 = 365 px, against 364 if it were
            // divided first.
            holder.mMediaView.getLayoutParams().height = screenSize.y * 2
                    / 7;
        } else {
            holder.adviewMedia.setVisibility(View.GONE);
        }

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), holder.mIcon);
        holder.mTitle.setText(nativeAd.getAdTitle());
        holder.mBody.setText(nativeAd.getAdBody());
        holder.mButton.setText(nativeAd.getAdCallToAction());

        // Registering the whole row makes a tap anywhere on it count as an ad interaction.
        nativeAd.registerViewForInteraction(holder.itemView);

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        if (position == 0 || position == 5) {
            // Holders are reused, so the old badge is removed first; otherwise each rebind would
            // stack another AdChoicesView in the container.
            holder.adchoiceView1.removeAllViews();
            holder.adchoiceView1.addView(new AdChoicesView(getContext(), nativeAd, true));
            holder.adchoiceView2.setVisibility(View.GONE);
        } else {
            holder.adchoiceView2.setVisibility(View.VISIBLE);
            holder.adchoiceView2.removeAllViews();
            holder.adchoiceView2.addView(new AdChoicesView(getContext(), nativeAd, true));
        }

    }


    /**
     * ButterKnife.bind in the constructor fills these fields, so they are ready before bindAd
     * first runs.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.native_ad_media)
        MediaView mMediaView;
        @Bind(R.id.adview_media)
        View adviewMedia;
        @Bind(R.id.ad_choices_container)
        LinearLayout adchoiceView1;
        @Bind(R.id.ad_choices_container2)
        LinearLayout adchoiceView2;
        @Bind(R.id.native_ad_icon)
        ImageView mIcon;
        @Bind(R.id.native_ad_title)
        TextView mTitle;
        @Bind(R.id.native_ad_body)
        TextView mBody;
        @Bind(R.id.native_ad_call_to_action)
        TextView mButton;

        public AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
