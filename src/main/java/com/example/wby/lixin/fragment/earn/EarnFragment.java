/*
 * Lists fixed-term products page by page from "/Views/fixedProducts". It can show a header card
 * for the first new-user product, and it sends users who are not logged in to the login screen
 * when they tap. initData builds the adapter and listeners and loads page 1. loadProducts moves
 * the static page counter, sends the parameters from buildParams (which include the stored user
 * id), and its callback replaces or extends productList, the list the adapter draws from. Page 1
 * is reloaded from initData, on every onResume and whenever the fragment is shown again after
 * being hidden, so any appended pages are dropped each time.
 */
package com.example.wby.lixin.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.adapter.FgHomeRecommendAdapter;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.EarnProductBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarnFragment extends BaseFragment {


    @BindView(R.id.rv_earn)
    RecyclerView rvEarn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The map is static and reused: buildParams clears and refills it for each request.
     */
    private static HashMap<String, Object> requestParams;
    private List<ProductBean> productList;
    private FgHomeRecommendAdapter adapter;
    Unbinder unbinder;
    private View headerView;
    /**
     * One-based index of the last page requested. It is static, so all instances of the fragment
     * share it.
     */
    private static int pageNumber = 1;

    /**
     * BigDecimal.valueOf goes through the double's decimal string before rounding half-up to two
     * places. For example, 7.005 gives "7.01". A null Double throws when it is unboxed.
     */
    private String formatEarnings(Double productEarnings) {
        return "" + BigDecimal.valueOf(productEarnings).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * 构建参数
     */
    private HashMap buildParams() {
        requestParams.clear();
        requestParams.put("pageSize", "" + 10);
        requestParams.put("currentPage", "" + pageNumber);
        requestParams.put("type", "0");
        SharedpfTools.getInstance(getActivity()).getUid();
        // The user id is read from the app's shared-preference store each time, so it reflects the
        // current login.
        requestParams.put("usersId",SharedpfTools.getInstance(getActivity()).getUid());
        return requestParams;
    }


    /**
     * A refresh or first load resets to page 1, and load-more advances a page. A failed load-more
     * rolls the counter back in onFailure.
     */
    private void loadProducts(final boolean initOrRefresh) {
        if (initOrRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        HttpManager.getInstance().post("/Views/fixedProducts",
                AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logInfo("applog","固收1返回+"+result);
                        // Sets the application-wide isFlagP flag on each successful response,
                        // before the body is parsed.
                        BaseApplication.isFlagP = true;
                        final EarnProductBean bean = JsonUtils.fromJson(result,
                                EarnProductBean.class);
                        if (initOrRefresh) {
                            productList.clear();
                            productList.addAll(bean.getProduct());
                            // With no new-user products the header is removed. Otherwise the
                            // header is removed and then added back, so repeated refreshes never
                            // stack more than one copy.
                            if (bean.getFreshPros() == null || bean.getFreshPros().size() <= 0) {
                                adapter.removeAllHeaderView();
                            } else {
                                adapter.removeAllHeaderView();
                            adapter.addHeaderView(headerView);
                                ((TextView) headerView.findViewById(R.id.tv_num)).setText(formatEarnings(bean.getFreshPros().get(0).getBaseEarnings()));
                                // The listener is replaced on each refresh and captures this
                                // response's bean, so a tap opens the product from the latest
                                // data.
                                headerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A logged-in user goes to the first new-user product's
                                        // detail screen. Anyone else is sent to login.
                                        if(BaseApplication.isLoggedIn){
                                            if (bean.getFreshPros().size() > 0) {
                                                ProductBean productBean = bean.getFreshPros().get(0);
                                                Intent intent = new Intent();
                                                intent.putExtra("bean", productBean);
                                                intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        }else{
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        }

                                    }
                                });
                            }
                        } else {
                            // A load-more response is appended after the existing items, and the
                            // header is left as it is.
                            productList.addAll(bean.getProduct());
                        }
                            // Fewer than the page size of 10 items marks the last page, and the
                            // layout's o() is called on it. The null check skips this once the
                            // view has been unbound.
                            if (bean.getProduct().size() < 10 && mRefreshLayout != null) {
                                mRefreshLayout.o();
                            }
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {
                        // Only load-more rolls back its increment, so the next attempt asks for
                        // the same page again.
                        if (!initOrRefresh) {
                            pageNumber--;
                        }
                    }
                });
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.earn, null);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // Resets the shared static counter, which may still hold a page from an earlier instance.
        pageNumber = 1;
        requestParams = new HashMap<>();
        productList = new ArrayList<>();
        adapter = new FgHomeRecommendAdapter(R.layout.tv_licai, productList);
        headerView = View.inflate(getActivity(), R.layout.earn_novice_item, null);
        adapter.openLoadAnimation(4);
        rvEarn.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEarn.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(BaseApplication.isLoggedIn){
                    // Items are fetched through the adapter rather than by list index, and a null
                    // item is ignored.
                    if (baseQuickAdapter.getItem(i) != null) {
                        ProductBean productBean = (ProductBean) baseQuickAdapter.getItem(i);
                        // A product status of "1" shows a sold-out toast instead of opening the
                        // detail screen.
                        if("1".equals(productBean.getProductStatus())){
                            ToastUtils.showToast("该产品已售罄");
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("bean",productBean);
                            intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Unlike load-more, the refresh starts at once with no delay. m() and p() are called
        // before the response arrives.
        mRefreshLayout.a(new c() {
            @Override
            public void a_(final h refreshLayout) {
                loadProducts(true);
                mRefreshLayout.m();
                mRefreshLayout.p();
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshLayout) {
                // Load-more waits 500 ms, then requests the next page and calls s() on the layout
                // passed to the callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadProducts(false);
                        refreshLayout.s();
                    }
                }, 500);
            }
        });
        // Initial load of page 1 once the list and listeners are in place.
        loadProducts(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class creates the view, so the bound fields are usable
        // only from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvEarn and mRefreshLayout. The null check in the load callback relies on this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading page 1 each time the fragment is shown again refreshes the list after
        // show/hide switches.
        if(!hidden){
            loadProducts(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which replaces any pages appended by load-more.
        loadProducts(true);
    }
}
