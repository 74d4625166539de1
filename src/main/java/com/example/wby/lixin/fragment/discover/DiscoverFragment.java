/*
 * Builds the Discover tab. It has a banner image, a scrolling notice marquee, a list of financial
 * advisory items and shortcut links to other screens. initData marks the page as loading and calls
 * loadDiscover; pull-to-refresh calls loadDiscover too. On the first call per process,
 * loadDiscover reads a cached copy of the response, then always posts to /Views/discover. Both the
 * cache and the network result pass through applyDiscoverData, which parses the JSON and updates
 * the banner, the list and the notices. createView must run before any data arrives, because the
 * callbacks use the views and the adapter's list created there. The static fields are shared by
 * every instance of this fragment.
 */
package com.example.wby.lixin.fragment.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.discover.ContactUsActivity;
import com.example.wby.lixin.activity.discover.FinancingNewsActivity;
import com.example.wby.lixin.activity.discover.SuggestionActivity;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.activity.user.AboutUsActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.adapter.ConsultingAdapter;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.DiscoverBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.CacheStore;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View rootView;

    private RecyclerView recyclerView;
    private LinearLayout aboutUsLayout, processLayout, contactLayout, feedbackLayout, helpLayout;
    AutoRelativeLayout newsLayout;
    private ConsultingAdapter consultingAdapter;
    private List<DiscoverBean.FinancialAdvisorysBean> financialAdvisorys;
    private ImageView bannerView;
    private MarqueeView marqueeView;
    /**
     * Static, so once it is set to 1 the cache is never read again while the class stays loaded,
     * even for a new fragment instance.
     */
    private static int requestFlag = 0;
    /**
     * Becomes false after the first network reply, success or failure, so a cache read that
     * finishes later does not overwrite fresher data.
     */
    private static Boolean isInit = true;
    private DiscoverBean discoverData;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Read notice ids are stored as one comma-joined string, in user-scoped preferences when
     * logged in and in raw preferences otherwise.
     */
    public static void saveNoticeToCache(DiscoverBean.PublicNoticeBean bean) {
        if (BaseApplication.isLoggedIn) {
            String cacheTitle = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid", "");
            // Wrapping both sides in commas matches whole ids only. Example: the stored ",12"
            // becomes ",,12,", which does not contain ",2,", so id 2 is still appended and the
            // string becomes ",12,2".
            if (!("," + cacheTitle + ",").contains("," + bean.getId() + ",")) {
                PreferenceUtils.putUserString("Facaicache", "cacheid", cacheTitle + "," + bean.getId());
            }
        } else {
            String cacheTitle = PreferenceUtils.getRawString("Facaicache", "cacheid", "");
            if (!("," + cacheTitle + ",").contains("," + bean.getId() + ",")) {
                PreferenceUtils.putRawString("Facaicache", "cacheid", cacheTitle + "," + bean.getId());
            }
        }
    }

    /**
     * Static maps from a cleaned image URL to its hdUrl; entries build up across loads because
     * only imgUrls is cleared.
     */
    static HashMap<String, String> banners = new HashMap<>();
    static ArrayList<String> imgUrls = new ArrayList<>();

    private void loadBanners(ArrayList<DiscoverBean.BannersBean> banners) {
        imgUrls.clear();
        for (int i = 0; i < banners.size(); i++) {
            if (banners != null && banners.get(i) != null && banners.get(i).getImgUrl() != null
                    ) {

                // Semicolons are removed from the image URL, and the same cleaned string is used
                // as the map key and the list entry, so the two stay matched.
                DiscoverFragment.banners.put(banners.get(i).getImgUrl().replace(";", ""),
                        banners.get(i).getHdUrl());

                imgUrls.add(banners.get(i).getImgUrl().replace(";", ""));
            }
        }
        // Only the first banner's image is shown, in the single banner ImageView.
        ImageLoader.loadPlaceholder(imgUrls.get(0), bannerView);

    }


    public void loadDiscover() {
        // Both the cache read and the later cache write use the same discover.txt path.
        final CacheStore cacheStore = new CacheStore("\\discover.txt");
        // Show the cached page once, until the first network load has succeeded
        if (!BaseApplication.isDiscoverLoaded && requestFlag == 0) {
            requestFlag = 1;
            // The cache is read only when no network load has succeeded yet and this is the first
            // call.
            cacheStore.loadCache(new CacheStore.ReadCallback() {
                @Override
                public void onRead(final String result) {
                    // The read result is posted to the main thread before any view or adapter is
                    // touched.
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            // Cached data is skipped if the network reply already arrived or if
                            // the cache is empty; otherwise the spinner is turned on because the
                            // network request is still pending.
                            if (isInit && result != null && !result.isEmpty()) {
                                applyDiscoverData(result);
                                swipeRefreshLayout.setRefreshing(true);
                            }
                        }
                    });
                }
            });
        }

        // The network request is sent on every call, whether or not the cache was used.
        HttpManager.getInstance().post("/Views/discover", "", new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                BaseApplication.isDiscoverLoading = false;
                BaseApplication.isDiscoverLoaded = true;
                LogUtils.logInfo("yinqm", "发现页数据:" + result);
                // The raw response is saved so the next cold start can show it before the network
                // answers.
                cacheStore.writeCache(result, "\\discover.txt");
                // Cleared before applying the data, so a slower cache callback now skips its
                // update.
                isInit = false;

                applyDiscoverData(result);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure() {
                swipeRefreshLayout.setRefreshing(false);
                // isDiscoverLoading is reset only on success; failure leaves it set and raises
                // discoverLoadFailed instead.
                isInit = false;
                // MainActivity's network receiver reloads the page when the network returns.
                BaseApplication.discoverLoadFailed = true;
            }
        });
    }

    private void applyDiscoverData(String result) {
        discoverData = JsonUtils.fromJson(result, DiscoverBean.class);

        // The banner is refreshed only when the response has a non-empty banner list; otherwise
        // the previous image stays.
        for (int i = 0; discoverData.getBanners() != null && i < discoverData.getBanners().size(); i++) {
            if (discoverData != null && discoverData.getBanners() != null &&
                    discoverData.getBanners().size() != 0) {
                loadBanners(discoverData.getBanners());
            }
        }
        // The list is cleared and refilled in place because the adapter holds this same list
        // object from initRecycler.
        financialAdvisorys.clear();
        financialAdvisorys.addAll(discoverData.getFinancialAdvisorys());
        consultingAdapter.notifyDataSetChanged();
        showNotices();
    }

    public void showNotices() {
        // With no notices the marquee is left unchanged.
        if (discoverData.getPushNotice().size() > 0) {

            if (discoverData.getPushNotice().size() <= 1) {
                // With a single notice the interval is 3600 * 1000 ms, one hour, so the one title
                // effectively stays still, and clicks do nothing.
                marqueeView.setFlipInterval(3600 * 1000);
                // The push title is preferred and the plain title is the fallback when it is null
                // or empty; the same rule is used for each item in the list branch below.
                if (discoverData.getPushNotice().get(0).getPushTitle() != null && !discoverData.getPushNotice().get(0).getPushTitle().equals("")) {
                    marqueeView.startWithText(discoverData.getPushNotice().get(0).getPushTitle());
                } else {
                    marqueeView.startWithText(discoverData.getPushNotice().get(0).getTitle());
                }
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {

                    }
                });
            } else {

                List<String> titles = new ArrayList<>();
                for (DiscoverBean.PublicNoticeBean bean : discoverData.getPushNotice()) {
                    if (bean.getPushTitle() != null && !bean.getPushTitle().equals("")) {
                        titles.add(bean.getPushTitle());
                    } else {
                        titles.add(bean.getTitle());
                    }
                }
                // Several notices rotate every 3000 ms.
                marqueeView.setFlipInterval(3 * 1000);
                marqueeView.startWithList(titles);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // A logged-in click opens the notice detail only when hdUrl is empty and
                        // records the notice as read; a notice with an hdUrl does nothing. A
                        // logged-out click opens the login screen.
                        if (BaseApplication.isLoggedIn) {
                            if (discoverData.getPushNotice().get(position).getHdUrl() == null ||
                                    discoverData.getPushNotice().get(position).getHdUrl().equals("")) {
                                Intent intent = new Intent();
                                intent.putExtra("bean", (Parcelable) discoverData.getPushNotice().get(position));
                                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                                // NEW_TASK is added because the activity is started from the
                                // application context, not from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppUtils.getContext().startActivity(intent);
                                saveNoticeToCache(discoverData.getPushNotice().get(position));
                            }
                        } else {
                            Intent intent = new Intent(AppUtils.getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppUtils.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    /**
     * Must run before any data arrives, since applyDiscoverData fills financialAdvisorys and
     * notifies consultingAdapter.
     */
    private void initRecycler() {
        financialAdvisorys = new ArrayList<>();
        consultingAdapter = new ConsultingAdapter(R.layout.consulting_item, financialAdvisorys);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off, so the list does not run its own nested scroll inside
        // its parent layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(consultingAdapter);
        consultingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Each advisory item is cast to Parcelable and passed as "bean" to the detail
                // screen, the same extra key the notice clicks use.
                intent.putExtra("bean", (Parcelable) financialAdvisorys.get(position));
                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.discover, null);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.content_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRv);
        aboutUsLayout = (LinearLayout) rootView.findViewById(R.id.ll_gywm);
        processLayout = (LinearLayout) rootView.findViewById(R.id.ll_fklc);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.ll_lxwm);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.ll_yjfk);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.ll_bzzx);
        marqueeView = (MarqueeView) rootView.findViewById(R.id.notice);
        bannerView = (ImageView) rootView.findViewById(R.id.iv_banner);
        newsLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_news);
        // Banner height is a third of the screen width
        bannerView.setLayoutParams(new AutoLinearLayout.LayoutParams(AppUtils.getScreenWidth(), AppUtils.getScreenWidth() / 3));
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(this);
        aboutUsLayout.setOnClickListener(this);
        processLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        initRecycler();
        return rootView;

    }

    @Override
    public void onRefresh() {
        loadDiscover();
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // Set before the first load; the success callback clears it.
        BaseApplication.isDiscoverLoading = true;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lxwm:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.ll_yjfk:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.rl_news:
                startActivity(new Intent(getActivity(), FinancingNewsActivity.class));
                break;
            case R.id.ll_gywm:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_fklc:
                // The risk-control shortcut opens a web page built from ApiUrls.scheme plus the
                // safety image URL, not an activity.
                AppUtils.openWebPage(ApiUrls.scheme + ApiUrls.safetyImageUrl, "风控流程");
                break;
            case R.id.ll_bzzx:
                startActivity(new Intent(getActivity(), AcHelpCenter.class));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started, and onStop pauses it.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }
}
