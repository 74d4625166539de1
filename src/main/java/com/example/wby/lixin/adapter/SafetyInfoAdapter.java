/*
 * Backs an ExpandableListView with one group per entry of the product's safety info list; the
 * constructor copies each entry's title into groupTitles and its description into a one-item list
 * keyed by the group index. getGroupView draws the title, an arrow for the expanded state and an
 * icon chosen by the entry's image type. getChildView uses the same type to build one of three
 * child bodies: a text row with the description, a three-column grid of audit images from the
 * product's comma-separated check codes, or a swipeable picture pager parsed from its
 * semicolon-separated image URLs, whose pages open a zoomable dialog. Both view methods read
 * getDetailSafeInfoList() again by group position, so positions line up only while that list is
 * unchanged.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.view.HackyViewPager;
import com.example.wby.lixin.view.ZoomOutPageTransformer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SafetyInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Maps a group index written as a string, "0", "1" and so on, to that group's child texts;
     * every list holds exactly one description.
     */
    private Map<String, List<String>> childrenMap;
    private List<String> groupTitles;
    private Context context;
    /**
     * Kept after construction because the view methods look up image type, check codes and image
     * URLs on it per call.
     */
    private ProductBean product;
    private List<String> childDescriptions;
    private final int TYPE_FIRST = 0;
    private final int TYPE_SECOND = 1;
    private final int TYPE_THIRD = 2;

    public SafetyInfoAdapter(ProductBean product, Context context) {
        this.product = product;
        this.context = context;
        childrenMap = new HashMap<String, List<String>>();
        groupTitles = new ArrayList<String>();
        childDescriptions = new ArrayList<String>();
        // When the product has no safety info list, both maps stay empty and the adapter reports
        // zero groups.
        if (product.getDetailSafeInfoList() != null) {
            for (int i = 0; i < product.getDetailSafeInfoList().size(); i++) {
                groupTitles.add(product.getDetailSafeInfoList().get(i).getTitle());
                // A fresh list is made on each pass so that every group maps to its own one-item
                // list. The field ends up referring to the last group's list.
                childDescriptions = new ArrayList<String>();
                childDescriptions.add(product.getDetailSafeInfoList().get(i).getDes());
                // Keys are group positions as strings, so entries with the same title keep
                // separate slots.
                childrenMap.put(String.valueOf(i), childDescriptions);

            }
        }

    }

    /**
     * Looks up by the group index as a string key; with one child per group, only childPosition 0
     * exists.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenMap.get(String.valueOf(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The child body depends on the group's image type; a new view is inflated on each call and
     * convertView is not reused.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChlid,
                             View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Types "1", "4", "5" and "6" share the text layout, "7" gets the audit grid and "8" the
        // picture pager.
        switch (product.getDetailSafeInfoList().get(groupPosition).getImgType()) {
            case "1":
            case "4":
            case "5":
            case "6":
                convertView = inflater.inflate(R.layout.child_item, null);
                final TextView textView1 = (TextView) convertView.findViewById(R.id.child_title);
                textView1.setText(childrenMap.get(String.valueOf(groupPosition)).get(childPosition));
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            //安全审核
            case "7":
                // The safety audit body is a grid fed by SafetyAuditAdapter, one cell per check
                // code.
                convertView = inflater.inflate(R.layout.safety_audit, null);
                // Splitting "1,3,10" gives {"1", "3", "10"}, three cells filling one row of the
                // grid.
                final String[] safeCheckCodes = product.getSafeCheck().split(",");
                RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.rv);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.setAdapter(new SafetyAuditAdapter(context, safeCheckCodes));
                break;
            //风控图集
            case "8":
                // The picture body is a ViewPager whose pages are built from the product's image
                // URL string; the pager is hidden when that string is null.
                convertView = inflater.inflate(R.layout.earn_detail_picture, null);
                final ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.view_pager);
                if (product.getProductImageUrl()!=null){
                    viewPager.setVisibility(View.VISIBLE);
                    // length marks where the current segment starts; each ';' closes the segment
                    // before it and moves the start past it.
                    int length = 0;
                    final ArrayList urls = new ArrayList();
                    String str = product.getProductImageUrl();
                    // For "a.jpg; b.jpg;c.jpg" the ';' at index 5 adds "a.jpg" and sets length to
                    // 6, the ';' at 12 adds " b.jpg" trimmed to "b.jpg" and sets length to 13, and
                    // "c.jpg" is added after the loop. Adjacent ';' produce an empty entry.
                    for (int i = 0; i < str.length(); i++) {
                        if (";".equals(str.substring(i, i + 1))) {
                            urls.add(str.substring(length, i).trim());
                            length = i + 1;
                        }
                    }
                    // Adds the text after the last ';' unless the string ends with one, so a
                    // trailing ';' does not add an empty URL; this last segment is not trimmed.
                    if (!str.isEmpty() && !";".equals(str.substring(str.length() - 1, str.length()))) {
                        urls.add(str.substring(length, str.length()));
                    }
                    LogUtils.logError("dev", urls.toString() + "图片地址集合");
                    // A limit of size minus one keeps every page alive at once, for example 3 for
                    // four URLs, so pages are not rebuilt while swiping.
                    viewPager.setOffscreenPageLimit(urls.size() - 1);
                    viewPager.setAdapter(new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return urls.size();
                        }

                        // Each page is a full-size ImageView loaded through ImageLoader; a tap
                        // opens a dialog with a second pager over the same URL list.
                        @Override
                        public Object instantiateItem(ViewGroup container, final int position) {
                            ImageView imageView = new ImageView(AppUtils.getContext());
                            imageView.setBackgroundColor(AppUtils.getColor(R.color.background));
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            ImageLoader.loadInside(urls.get(position).toString(), imageView);
                            // The captured position is the tapped page, used below to open the
                            // dialog on the same picture.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The window background is set both before and after show() to
                                    // keep it transparent around the custom view.
                                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                                    dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    // Tapping anywhere on the dialog's root view dismisses it.
                                    final View view = AppUtils.inflate(R.layout.earn_viewpager);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    HackyViewPager hackyViewPager = (HackyViewPager) view.findViewById(R
                                            .id.vp);
                                    // The pager is sized from screen width minus 48 with a 1.25
                                    // height ratio; a 1080-pixel-wide screen gives 1032 wide and
                                    // 1290 high.
                                    hackyViewPager.setLayoutParams(new AutoRelativeLayout
                                            .LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, (int) ((AppUtils
                                            .getScreenWidth() - 48) * 1.25)));
                                    hackyViewPager.setAdapter(new PagerAdapter() {
                                        @Override
                                        public int getCount() {
                                            return urls.size();
                                        }

                                        // Each dialog page stacks a zoomable PhotoView and a
                                        // centered 50dp spinner in one layout; this position
                                        // parameter is the page being built, not the tapped one.
                                        @Override
                                        public Object instantiateItem(ViewGroup container, int position) {
                                            AutoRelativeLayout linearLayout = new AutoRelativeLayout
                                                    (AppUtils.getContext());
                                            linearLayout.setLayoutParams(new AutoRelativeLayout
                                                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT));
                                            final ProgressBar progressBar = new ProgressBar(AppUtils
                                                    .getContext());
                                            AutoRelativeLayout.LayoutParams layoutParams = new
                                                    AutoRelativeLayout.LayoutParams(AppUtils.dp2px
                                                    (50), AppUtils.dp2px(50));
                                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            progressBar.setLayoutParams(layoutParams);
                                            PhotoView photoView = new PhotoView(AppUtils
                                                    .getContext());
                                            // The attacher adds pinch and tap zoom to the
                                            // PhotoView and is used by the tap listener and the
                                            // load callback below.
                                            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                                            photoView.setBackgroundColor(AppUtils.getColor(R.color
                                                    .trans));
                                            photoView.setLayoutParams(new AutoRelativeLayout
                                                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT));
                                            // A single confirmed tap closes the dialog, while a
                                            // double tap steps the zoom around the touch point.
                                            attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                                @Override
                                                public boolean onSingleTapConfirmed(MotionEvent e) {
                                                    dialog.dismiss();
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTap(MotionEvent e) {
                                                    //双击放大或缩小
                                                    if (attacher == null) {
                                                        return false;
                                                    }
                                                    try {
                                                        float scale = attacher.getScale();
                                                        float x = e.getX();
                                                        float y = e.getY();

                                                        // Zoom steps through three levels: with levels 1, 2
                                                        // and 4, a scale of 1.5 goes to 2, a scale of 2 or 3
                                                        // goes to 4, and 4 returns to 1. An
                                                        // ArrayIndexOutOfBoundsException from the attacher
                                                        // skips the step, and the tap still counts as
                                                        // handled.
                                                        if (scale < attacher.getMediumScale()) {
                                                            attacher.setScale(attacher.getMediumScale(), x, y, true);
                                                        } else if (scale >= attacher.getMediumScale() && scale <
                                                                attacher.getMaximumScale()) {
                                                            attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                        } else {
                                                            attacher.setScale(attacher.getMinimumScale(), x, y, true);
                                                        }
                                                    } catch (ArrayIndexOutOfBoundsException e1) {
                                                    }
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTapEvent(MotionEvent e) {

                                                    return false;
                                                }
                                            });

                                            // A null entry becomes an empty path and any leftover
                                            // ';' is removed before ApiUrls.scheme is put in
                                            // front.
                                            String url = urls.get(position).toString();
                                            if (url == null) {
                                                url = "";
                                            } else if (url.contains(";")) {
                                                url = url.replace(";", "");
                                            }
                                            // RGB_565 stores two bytes per pixel instead of four,
                                            // halving bitmap memory for full-screen pictures at
                                            // the cost of alpha.
                                            Picasso.with(AppUtils.getContext()).load(ApiUrls
                                                    .scheme + url)
                                                    .config(Bitmap.Config.RGB_565)
                                                    .into(photoView, new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            // The spinner is hidden once the load
                                                            // succeeds or fails.
                                                            attacher.update();
                                                            progressBar.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            progressBar.setVisibility(View.GONE);
                                                        }
                                                    });
                                            // The spinner is added after the photo so it draws on
                                            // top until the callback hides it.
                                            linearLayout.addView(photoView);
                                            linearLayout.addView(progressBar);
                                            container.addView(linearLayout);
                                            return linearLayout;
                                        }

                                        // Pages leave the container when swiped out of range;
                                        // isViewFromObject matches because instantiateItem returns
                                        // the added view itself.
                                        @Override
                                        public void destroyItem(ViewGroup container, int position, Object
                                                object) {
                                            container.removeView((View) object);
                                        }

                                        @Override
                                        public boolean isViewFromObject(View view, Object object) {
                                            return view == object;
                                        }
                                    });
                                    // Opens the dialog on the picture that was tapped in the small
                                    // pager.
                                    hackyViewPager.setCurrentItem(position);
                                    dialog.setView(view);
                                    dialog.show();
                                    // Gravity, outside-touch cancel and size are applied after
                                    // show(), once the dialog's window has been set up, so they
                                    // are not overridden; the width matches the pager's screen
                                    // width minus 48.
                                    dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    dialog.getWindow().setGravity(Gravity.CENTER);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.getWindow().setLayout(AppUtils.getScreenWidth() - 48,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                            });
                            container.addView(imageView);
                            return imageView;
                        }

                        // Removes the ImageView that instantiateItem added and returned for this
                        // page.
                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView((View) object);
                        }

                        // A page object is its own view, as returned from instantiateItem.
                        @Override
                        public boolean isViewFromObject(View view, Object object) {
                            return view == object;
                        }
                    });
                    //设置切换动画效果
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                }else {
                    viewPager.setVisibility(View.GONE);
                }
            }
        // For image types outside the listed cases no layout is inflated and the incoming
        // convertView is returned as is.
        return convertView;
    }

    /**
     * Every group has exactly one child, its description.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenMap.get(String.valueOf(groupPosition)).size();
    }

    /**
     * Returns the group's one-item description list rather than its title.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return childrenMap.get(String.valueOf(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // One group per safety info entry, so this equals groupTitles.size().
        return childrenMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Inflates a new row on each call; the title comes from groupTitles and the icon from the same
     * list entry by position.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.parent_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.parent_title);
        ImageView arrows = (ImageView) convertView.findViewById(R.id.parent_iv_arrows);
        ImageView call = (ImageView) convertView.findViewById(R.id.parent_iv);

        textView.setText(groupTitles.get(groupPosition));
        // The arrow swaps with isExpanded on each redraw when the group opens or closes.
        if (isExpanded) {
            arrows.setBackgroundResource(R.drawable.shangla_on_icon);
        } else {
            arrows.setBackgroundResource(R.drawable.xiala_under_icon);
        }
        // Types without a case here, such as "2" or "3", leave the icon with no background.
        switch (product.getDetailSafeInfoList().get(groupPosition).getImgType()) {
            case "1":
                call.setBackgroundResource(R.drawable.fczz_frxx_icon);
                break;
            case "4":
                call.setBackgroundResource(R.drawable.fcz_zhpg_icon);
                break;
            case "5":
                call.setBackgroundResource(R.drawable.fcz_fklc_icon1);
                break;
            case "6":
                call.setBackgroundResource(R.drawable.fczz_hkbz_icon);
                break;
            case "7":
                call.setBackgroundResource(R.drawable.fczz_aqsh_icon);
                break;
            case "8":
                call.setBackgroundResource(R.drawable.fczz_xmzl_icon);
                break;

        }
        return convertView;
    }

    /**
     * Ids are plain positions, so they are not stable across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children cannot be selected; any interaction comes from the views inside them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
