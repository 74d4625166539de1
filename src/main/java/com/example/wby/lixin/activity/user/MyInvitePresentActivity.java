/*
 * Lists the prizes the user has won in draws, five per page, with pull-to-refresh and load-more.
 * onCreate wires the views and adapter and requests page 1. onRefresh resets to page 1 and clears
 * the adapter, while onLoadMore advances the page. Each successful response is flattened by
 * handleGiftData into the shared gifts list; refreshList appends that list to the adapter and
 * updates the draw count. A failure rolls the page counter back, and the empty view carries a
 * hidden link to a rules dialog.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.GiftCardAdapter;
import com.example.wby.lixin.bean.DrawGiftBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.MySwipeRefreshLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的抽奖奖品
 */
public class MyInvitePresentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

	ImageView backButton;
	TextView drawCountView;
	TextView inviteRecordView;
	EasyRecyclerView giftRecyclerView;
	MySwipeRefreshLayout refreshLayout;

	private GiftCardAdapter giftAdapter;
	/**
	 * Current 1-based page, shared by onRefresh, onLoadMore and the failure rollback.
	 */
	private int page = 1;
	/**
	 * Holds only the latest response's items and is cleared before each page is handled. The
	 * adapter, not this list, accumulates pages.
	 */
	List<Object> gifts = new ArrayList<>();
	/**
	 * Total draw count from the server. It keeps its previous value when a response omits it.
	 */
	Long allCount = 0L;

	@Override
	public void onRefresh() {
		page = 1;
		// Clearing before the request stops refreshed data from being appended after the old
		// pages.
		giftAdapter.clear();
		loadGifts(page);
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request. If page 3 fails, onFailure sets it back to 2, so the next
		// load-more asks for page 3 again.
		page += 1;
		loadGifts(page);
	}

	private String buildPageParams(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
		params.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
		params.put("pageSize", "5");
		params.put("currentPage", String.valueOf(page));
		return AppUtils.encodeParams(params);
	}

	/**
	 * Merges three lists in a fixed order: plain coupons, then capital coupons, then interest
	 * coupons. Null lists and null entries are skipped. For example, 2 coupons, a null capital
	 * list and interest items [x, null] give gifts of 2 coupons followed by x.
	 */
	private void handleGiftData(DrawGiftBean giftData) {
		gifts.clear();
		if (giftData.getAllCount() != null) {
			allCount = giftData.getAllCount();
		}
		if (giftData.getCoupons() != null)
			for (int i = 0; i < giftData.getCoupons().size(); i++) {
				if (giftData.getCoupons().get(i) != null)
					gifts.add(giftData.getCoupons().get(i));
			}
		if (giftData.getCouponCapitals() != null)
			for (int i = 0; i < giftData.getCouponCapitals().size(); i++) {
				if (giftData.getCouponCapitals().get(i) != null)
					gifts.add(giftData.getCouponCapitals().get(i));
			}
		if (giftData.getCouponInterests() != null)
			for (int i = 0; i < giftData.getCouponInterests().size(); i++) {
				if (giftData.getCouponInterests().get(i) != null)
					gifts.add(giftData.getCouponInterests().get(i));
			}
		refreshList();
	}

	private void loadGifts(int page) {
		HttpManager.getInstance().post("/html5/user/lucky_draw/log", buildPageParams(page), new HttpManager.ResultCallback() {
			@Override
			public void onSuccess(String result) {
				LogUtils.logInfo("yinqm", result);
				DrawGiftBean giftData = JsonUtils.fromJson(result, DrawGiftBean.class);
				handleGiftData(giftData);
			}

			@Override
			public void onFailure() {
				stopRefreshing();
				// Page 1 is never rolled back; only load-more pages are. pauseMore stops the
				// load-more footer from requesting again on its own.
				if (MyInvitePresentActivity.this.page > 1) {
					MyInvitePresentActivity.this.page -= 1;
					giftAdapter.pauseMore();
				}
			}
		});
	}

	private AlertDialog rulesDialog;
	private View rulesDialogView;

	/**
	 * Builds the dialog and its content view. The empty view's listener calls this only while
	 * rulesDialog is null, then attaches the view and shows it on every tap.
	 */
	private void showRulesDialog() {
		// 赠送规则弹窗
		rulesDialog = new AlertDialog.Builder(this).create();
		// A transparent window background lets only the dialog layout's own shape show.
		rulesDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
		rulesDialog.setCanceledOnTouchOutside(false);
		rulesDialogView = AppUtils.inflate(R.layout.waytogetcard_dialog);
		TextView tv1 = (TextView) rulesDialogView.findViewById(R.id.tv1);
		TextView tv2 = (TextView) rulesDialogView.findViewById(R.id.tv2);
		TextView tv3 = (TextView) rulesDialogView.findViewById(R.id.tv3);
		tv1.setText(Html.fromHtml("1、注册即送<font color='#ff5b45'>8888</font>元体验金"));
		tv2.setText(Html.fromHtml("2、首投最高可得<font color='#ff5b45'>6000</font>元本金券"));
		tv3.setText(Html.fromHtml("3、各类平台活动将<font color='#ff5b45'>不定期赠送</font>本金券、加息券奖励"));
		Button ok = (Button) rulesDialogView.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rulesDialog.dismiss();
			}
		});
	}

	// 没有数据的时候用于填充RecyclerView的空View 
	private View createEmptyView() {
		View emptyView = AppUtils.inflate(R.layout.homepage_mycard_unused_null);
		//显示赠送规则
		TextView goToInvite = (TextView) emptyView.findViewById(R.id.dialog);
		goToInvite.setVisibility(View.GONE);
		goToInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rulesDialog == null) {
					showRulesDialog();
				}
				rulesDialog.setView(rulesDialogView);
				rulesDialog.show();
				// Applied after show so the dialog window, once it has content, is fixed at 280dp
				// wide.
				rulesDialog.getWindow().setLayout(AppUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		});
		return emptyView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_present_layout);
		backButton = (ImageView) findViewById(R.id.btn_back);
		drawCountView = (TextView) findViewById(R.id.tv_draw_count);
		inviteRecordView = (TextView) findViewById(R.id.tv_invite_record);
		giftRecyclerView = (EasyRecyclerView) findViewById(R.id.rcv_my_gift);
		refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_my_gift);
		backButton.setOnClickListener(this);
		inviteRecordView.setOnClickListener(this);
		giftAdapter = new GiftCardAdapter(this);
		// setMore registers this activity, so reaching the end of the list calls onLoadMore; the
		// no-more footer marks the end.
		giftAdapter.setMore(R.layout.view_more, this);
		giftAdapter.setNoMore(R.layout.view_nomore);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.blue);
		giftRecyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
		giftRecyclerView.setEmptyView(createEmptyView());
		giftRecyclerView.setAdapterWithProgress(giftAdapter);
		loadGifts(page);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void refreshList() {
		// Stops the spinner, then appends this page's items after the earlier ones. This is why
		// onRefresh clears the adapter first.
		stopRefreshing();
		drawCountView.setText(String.valueOf(allCount));
		giftAdapter.addAll(gifts);
		giftAdapter.notifyDataSetChanged();
	}

	private void stopRefreshing() {
		if (refreshLayout.isRefreshing()) {
			refreshLayout.post(new Runnable() {
				public void run() {
					refreshLayout.setRefreshing(false);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Both views share this listener, so they are told apart by id.
		if (v.getId() == R.id.btn_back) {
			onBackPressed();
		} else if (v.getId() == R.id.tv_invite_record) {
			startActivity(new Intent(this, InviteRecordActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
