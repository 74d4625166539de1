/*
 * Feeds a RollPagerView one full-size, centre-cropped image per address in imageUrls. imageUrls
 * and titles are read at the same position. links is looked up by image address only when a banner
 * is tapped, so its contents at tap time are what count.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home banners going round. Each page shows one image; a tap opens the page linked to that image
 * (links maps image address to page address, both without scheme) under the banner's title.
 */
public class PagerLoopAdapter extends LoopPagerAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    /**
     * Keyed by image address, so two banners with the same image share one link.
     */
    private HashMap<String, String> links;
    private List<String> titles;

    public PagerLoopAdapter(Context context, RollPagerView viewPager, ArrayList<String> imageUrls,
                            HashMap<String, String> links, List<String> titles) {
        super(viewPager);
        this.context = context;
        this.imageUrls = imageUrls;
        this.links = links;
        this.titles = titles;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new ImageView is built on every call; no view is recycled.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadPlaceholder(imageUrls.get(position), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty link leaves the tap without effect. Otherwise the link is
                // prefixed with ApiUrls.scheme and opened under the title at the same position, so
                // titles must be at least as long as imageUrls.
                String hdUrl = links.get(imageUrls.get(position));
                if (!TextUtils.isEmpty(hdUrl)) {
                    AppUtils.openWebPageInApp(ApiUrls.scheme + hdUrl, titles.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return imageUrls.size();
    }
}
