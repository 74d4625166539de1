/*
 * Builds a product detail page from the ProductBean passed in the arguments under "bean".
 * createView inflates the layout and reads the bean. initData then appends to detailContainer one
 * title/description row per detail entry and, when an image string is present, a swiping picture
 * pager. The image string is split on ';' into imageUrls, which both the inline pager and a
 * full-screen dialog pager read by position. Tapping an inline image opens an AlertDialog with a
 * zoomable pager that starts at that image. Errors in the text section and in the image section
 * are caught and logged separately, so a failure in one still lets the other run.
 */
package com.example.wby.lixin.fragment.earn;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.view.HackyViewPager;
import com.example.wby.lixin.view.ZoomOutPageTransformer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EarnVertical2FirstDetail_Fragment extends BaseFragment {

    private ProductBean productBean;
    private View rootView;
    private AutoLinearLayout detailContainer;
    /**
     * Replaced by a new dialog on each inline image tap. The dialog's root-view click and
     * single-tap handlers dismiss whatever this field holds at that moment, which is the most
     * recently opened dialog.
     */
    private AlertDialog imageDialog;
    /**
     * Raw list of URL strings, filled from the ';'-separated image string. Its size drives both
     * pagers' getCount, and each page reads its entry by position and calls toString on it.
     */
    private ArrayList imageUrls = new ArrayList();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.none_fragment, null);
        detailContainer = (AutoLinearLayout) rootView.findViewById(R.id.gs_detail);
        // The arguments must contain a bean under "bean"; initData does nothing at all when it is
        // null.
        productBean = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        if (productBean != null) {
            // Inflated on every run but added only when the bean has neither detail entries nor an
            // image string, so a bean with just one of the two shows no empty view.
            View emptyView = AppUtils.inflate(R.layout.empty_view);

            if (productBean.getDetailInfoList() == null && productBean.getProductImageUrl() == null) {
                detailContainer.addView(emptyView);
            }

            // A null detail list makes size() throw here. The catch logs it and moves on to the
            // image section, which is how a bean with images but no text still renders.
            try {
                for (int i = 0; i < productBean.getDetailInfoList().size(); i++) {
                    View wordView = AppUtils.inflate(R.layout.earn_detail_word);
                    TextView title = (TextView) wordView.findViewById(R.id.title);
                    TextView de = (TextView) wordView.findViewById(R.id.de);
                    // The description style is set in code, 15sp and grey, over the row layout's
                    // own defaults.
                    de.setTextSize(15);
                    de.setTextColor(Color.parseColor("#999999"));

                    title.setText(productBean.getDetailInfoList().get(i).getTitle());
                    de.setText(productBean.getDetailInfoList().get(i).getDes());
                    detailContainer.addView(wordView);
                }
            } catch (Exception e) {
                LogUtils.logError("yinqm", "no detail");
            }

            try {
                if (productBean.getProductImageUrl() != null) {
                    View pictureView = AppUtils.inflate(R.layout.earn_detail_picture);
                    ViewPager viewPager = (ViewPager) pictureView.findViewById(R.id.view_pager);

                    // image urls are separated by ';'
                    String productImageUrl = productBean.getProductImageUrl();
                    // Walks the string one character at a time. For "a.jpg;b.jpg" it hits ';' at
                    // index 5, adds the trimmed "a.jpg" and sets first to 6; the tail "b.jpg" is
                    // added after the loop.
                    int first = 0;
                    for (int j = 0; j < productImageUrl.length(); j++) {
                        if (";".equals(productImageUrl.substring(j, j + 1))) {
                            String title = productImageUrl.substring(first, j).trim();
                            imageUrls.add(title);
                            first = j + 1;
                        }
                    }
                    // Adds the piece after the last ';' when the string does not end in one. When
                    // it does end in ';', the loop has already taken every piece: "a;b;" gives [a,
                    // b].
                    if (!";".equals(productImageUrl.substring(productImageUrl.length() - 1, productImageUrl.length()))) {
                        imageUrls.add(productImageUrl.substring(first, productImageUrl.length()));
                    }

                    LogUtils.logError("wby", imageUrls.toString() + "图片地址集合");

                    // Keeps every page attached instead of rebuilding them on swipe. With 3 URLs
                    // the limit is 2, so all three stay built; a single URL gives 0, which
                    // ViewPager raises to its minimum of 1.
                    viewPager.setOffscreenPageLimit(imageUrls.size() - 1);
                    // Inline pager with one plain ImageView per URL, loaded through ImageLoader
                    // using the entry as split. Each page is added to and removed from the
                    // container by this adapter.
                    viewPager.setAdapter(new PagerAdapter() {
                        @Override
                        public Object instantiateItem(ViewGroup container, final int position) {
                            ImageView imageView = new ImageView(AppUtils.getContext());
                            imageView.setBackgroundColor(AppUtils.getColor(R.color.background));

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );
                            imageView.setLayoutParams(layoutParams);
                            ImageLoader.loadImage(imageUrls.get(position).toString(), imageView);
                            // Each tap builds a fresh dialog and a fresh pager over the same
                            // imageUrls list, so the dialog pages through every image and opens on
                            // the tapped one.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    imageDialog = builder.create();
                                    // Transparent window background so that only the pager shows;
                                    // the same background is set again after show() below.
                                    imageDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    View view = AppUtils.inflate(R.layout.earn_viewpager);
                                    // Tapping the dialog's own root view, outside the pager,
                                    // closes it.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            imageDialog.dismiss();
                                        }
                                    });
                                    HackyViewPager hvp = (HackyViewPager) view.findViewById(R.id.vp);
                                    // The height is 1.25 times the dialog width. On a 1080 px
                                    // screen the dialog is 1080 - 48 = 1032 px wide, so the pager
                                    // is 1290 px tall, a 4:5 frame.
                                    RelativeLayout.LayoutParams hvplp = new AutoRelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            (int) ((AppUtils.getScreenWidth() - 48) * 1.25)
                                    );
                                    hvp.setLayoutParams(hvplp);
                                    // Dialog pager: each page is a relative layout holding a
                                    // zoomable PhotoView, with a centred spinner on top until
                                    // Picasso finishes loading.
                                    hvp.setAdapter(new PagerAdapter() {
                                        @Override
                                        public Object instantiateItem(ViewGroup container, int position) {

                                            AutoRelativeLayout autoRelativeLayout = new AutoRelativeLayout(AppUtils.getContext());
                                            AutoRelativeLayout.LayoutParams AllLayoutParams
                                                    = new AutoRelativeLayout.LayoutParams(
                                                    (LinearLayout.LayoutParams.MATCH_PARENT),
                                                    (LinearLayout.LayoutParams.MATCH_PARENT)
                                            );
                                            autoRelativeLayout.setLayoutParams(AllLayoutParams);

                                            final ProgressBar progressBar = new ProgressBar(AppUtils.getContext());
                                            AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(AppUtils.dp2px(50), AppUtils.dp2px(50));
                                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            progressBar.setLayoutParams(lp);

                                            final PhotoView imageView = new PhotoView(AppUtils.getContext());
                                            // The attacher handles zoom and taps for this page's
                                            // PhotoView; the double-tap listener and the load
                                            // callback below both work through it.
                                            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
                                            imageView.setBackgroundColor(AppUtils.getColor(R.color.trans));
                                            RelativeLayout.LayoutParams lp2 = new AutoRelativeLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    LinearLayout.LayoutParams.MATCH_PARENT
                                            );
                                            imageView.setLayoutParams(lp2);
                                            // Replaces the attacher's default tap handling: a
                                            // single tap closes the dialog and a double tap zooms
                                            // at the touch point.
                                            attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                                @Override
                                                public boolean onSingleTapConfirmed(MotionEvent event) {
                                                    imageDialog.dismiss();
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTap(MotionEvent ev) {
                                                    boolean handled = true;
                                                    if (attacher == null) {
                                                        handled = false;
                                                    } else {
                                                        try {
                                                            float scale = attacher.getScale();
                                                            float x = ev.getX();
                                                            float y = ev.getY();
                                                            // Below medium, or between medium and maximum, the
                                                            // zoom jumps to maximum; at maximum or above it
                                                            // falls back to minimum. Repeated double taps
                                                            // therefore toggle between the two ends, and medium
                                                            // is never a target.
                                                            if (scale < attacher.getMediumScale()) {
                                                                attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                                                                attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                            } else {
                                                                attacher.setScale(attacher.getMinimumScale(), x, y, true);
                                                            }
                                                        } catch (ArrayIndexOutOfBoundsException e) {
                                                        }
                                                    }
                                                    return handled;

                                                }

                                                @Override
                                                public boolean onDoubleTapEvent(MotionEvent event) {
                                                    return false;
                                                }


                                            });

                                            // Reads the same list entry the inline pager used for
                                            // this position.
                                            String url = imageUrls.get(position).toString();
                                            // Any ';' left in the entry is stripped before the
                                            // entry is prefixed with ApiUrls.scheme. The inline
                                            // pager, by contrast, passes the entry to ImageLoader
                                            // unchanged.
                                            url = url == null ? "" : url.contains(";") ? url.replace(";", "") : url;
                                            // RGB_565 stores 2 bytes per pixel instead of 4, which
                                            // halves the memory used by large full-screen bitmaps.
                                            Picasso.with(AppUtils.getContext()).load(ApiUrls.scheme + url).config(Bitmap.Config.RGB_565).into(imageView, new Callback() {

                                                @Override
                                                public void onSuccess() {
                                                    // Once the bitmap is set, update() makes the
                                                    // attacher recompute its matrix for the new
                                                    // drawable, and the spinner is removed.
                                                    attacher.update();
                                                    progressBar.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });

                                            // The spinner is added after the image so that it
                                            // draws on top of it.
                                            autoRelativeLayout.addView(imageView);
                                            autoRelativeLayout.addView(progressBar);

                                            container.addView(autoRelativeLayout);

                                            return autoRelativeLayout;
                                        }

                                        @Override
                                        public void destroyItem(ViewGroup container, int position, Object object) {
                                            container.removeView((View) object);
                                        }

                                        @Override
                                        public int getCount() {
                                            return imageUrls.size();
                                        }

                                        @Override
                                        public boolean isViewFromObject(View view, Object object) {
                                            return view == object;
                                        }


                                    });
                                    // Here position is the tapped inline page, captured by the
                                    // click listener, not the inner adapter's parameter of the
                                    // same name.
                                    hvp.setCurrentItem(position);
                                    imageDialog.setView(view);
                                    imageDialog.show();
                                    // These window settings run after show(), once the dialog's
                                    // window is set up. setLayout makes the dialog the screen
                                    // width minus 48 px wide, with its height wrapping the pager.
                                    imageDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    imageDialog.getWindow().setGravity(Gravity.CENTER);
                                    imageDialog.setCanceledOnTouchOutside(true);
                                    imageDialog.getWindow().setLayout(AppUtils.getScreenWidth() - 48, LinearLayout.LayoutParams.WRAP_CONTENT);


                                }
                            });

                            container.addView(imageView);

                            return imageView;
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView((View) object);
                        }

                        @Override
                        public int getCount() {
                            return imageUrls.size();
                        }

                        @Override
                        public boolean isViewFromObject(View view, Object object) {
                            return view == object;
                        }
                    });
                    // Passing true reverses the drawing order, so later pages are drawn before
                    // earlier ones while they transform during a swipe.
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                    // The picture section goes below any detail rows that were added above.
                    detailContainer.addView(pictureView);
                }
            } catch (Exception e) {
                LogUtils.logError("wby", "固收详情图片错误" + e);
            }

        }
    }
}
