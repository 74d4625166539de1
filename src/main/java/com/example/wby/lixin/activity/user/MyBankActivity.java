/*
 * Shows the signed-in user's bound bank card with its payment limits. onCreate binds the views and
 * then calls loadBankInfo. It fills the card number from stored preferences and posts an account
 * request; the success callback replaces the name, number and icon and builds a limit summary.
 * Tapping the limit text opens BankListActivity. Back presses go through onBackPressed, which
 * picks a destination from the shared BaseApplication.returnRoute and then resets it.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.BankInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * @描述: 我的银行卡的中转界面
 */
public class MyBankActivity extends BaseActivity {

	@BindView(R.id.mybank_exit_btn)
	ImageView mybankExitBtn;
	@BindView(R.id.mybank_icon)
	ImageView mybankIcon;
	@BindView(R.id.mybank_name)
	TextView mybankName;
	@BindView(R.id.mybank_number)
	TextView mybankNumber;
	@BindView(R.id.mybank_info)
	TextView mybankInfo;

	// 一万  银行卡限额单位
	private BigDecimal limitUnit = new BigDecimal(10000);
	/**
	 * Looked up again in loadBankInfo by the same id as mybankIcon, so both fields refer to one
	 * ImageView. The callback loads the icon through this one.
	 */
	ImageView bankIconView;

	private void loadBankInfo() {
		// Shows a masked number from the stored card prefix and suffix straight away, using "****"
		// for any part not stored. A successful response later overwrites it.
		mybankNumber.setText(PreferenceUtils.getUserStringOrDefault("lixin", "cardtop", "****")
				+ " **** **** " + PreferenceUtils.getUserStringOrDefault("lixin", "cardlast", "****"));
		bankIconView = (ImageView) findViewById(R.id.mybank_icon);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", PreferenceUtils.getUserString("lixin", "username"));
		map.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
		// onFailure is empty. On error the preference-based number stays, and the name, icon and
		// limit text keep their layout values.
		HttpManager.getInstance().post("/pay/getUserAccount", AppUtils.encodeParams(map), new HttpManager.ResultCallback() {
			@Override
			public void onSuccess(String result) {
				LogUtils.logError("wby", "银行卡：" + result);
				// The info.bank object of the parsed response supplies the icon URL, the bank name
				// and all three limits.
				BankInfoBean bankInfo = JsonUtils.fromJson(result, BankInfoBean.class);
				ImageLoader.loadImage(bankInfo.getInfo().getBank().getBankUri(), bankIconView);
				mybankName.setText(bankInfo.getInfo().getBank().getBankName());
				mybankNumber.setText(bankInfo.getInfo().getCardTop() + " **** **** " + bankInfo.getInfo().getCardLast());
				//银行卡限额
				String singleLimit = "";
				if (bankInfo.getInfo().getBank().getLimitSingle() != null) {
					// compareTo == -1 means the limit is strictly above 10000, so it is shown in
					// units of ten thousand with a "W" suffix. For example, 50000 shows as "单笔限额5W
					// " and exactly 10000 shows as "单笔限额10000 ". The plain amount uses setScale(0)
					// with no rounding mode, so it must be whole or it throws; W amounts keep any
					// fraction, so 15000 shows as "单笔限额1.5W ".
					if (limitUnit.compareTo(new BigDecimal(bankInfo.getInfo().getBank().getLimitSingle())) == -1) {
						singleLimit = "单笔限额" + new BigDecimal(bankInfo.getInfo().getBank().getLimitSingle())
								.divide(limitUnit).stripTrailingZeros().toPlainString() + "W ";
					} else {
						singleLimit = "单笔限额" + new BigDecimal(bankInfo.getInfo().getBank().getLimitSingle()).setScale(0) + " ";
					}
				}
				// Follows the same rule as the single limit: 20000 shows as "当日2W " and 5000 as
				// "当日5000 ".
				String dailyLimit = "";
				if (bankInfo.getInfo().getBank().getLimitDay() != null) {
					if (limitUnit.compareTo(new BigDecimal(bankInfo.getInfo().getBank().getLimitDay().doubleValue())) == -1) {
						dailyLimit = "当日" + new BigDecimal(bankInfo.getInfo().getBank().getLimitDay().doubleValue())
								.divide(limitUnit).stripTrailingZeros().toPlainString() + "W ";
					} else {
						dailyLimit = "当日" + new BigDecimal(bankInfo.getInfo().getBank().getLimitDay().doubleValue()).setScale(0) + " ";
					}
				}
				String monthlyLimit = "";
				if (bankInfo.getInfo().getBank().getLimitMonth() != null) {
					if (limitUnit.compareTo(new BigDecimal(bankInfo.getInfo().getBank().getLimitMonth())) == -1) {
						monthlyLimit = "当月" + new BigDecimal(bankInfo.getInfo().getBank().getLimitMonth())
								.divide(limitUnit).stripTrailingZeros().toPlainString() + "W ";
					} else {
						monthlyLimit = "当月" + new BigDecimal(bankInfo.getInfo().getBank().getLimitMonth()).setScale(0) + " ";
					}
				}
				// Absent limits add empty strings. With a single limit of 50000, a daily limit of
				// 200000 and no monthly limit, the text reads "单笔限额5W 当日20W ".
				mybankInfo.setText(singleLimit + dailyLimit + monthlyLimit);
			}

			@Override
			public void onFailure() {
			}
		});
		// Underlines the limit text, which is also the tap target that leads to the bank list.
		mybankInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * 功能点击事件
	 */
	@OnClick({R.id.mybank_exit_btn, R.id.mybank_info})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mybank_exit_btn:
				onBackPressed();
				break;
			case R.id.mybank_info://银行卡信息
				Intent intent = new Intent(MyBankActivity.this, BankListActivity.class);
				intent.putExtra("hehe", "9"); //Intent 传递标记
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// BaseApplication.returnRoute selects which screen the back press returns to. Cases 1, 3,
		// 4 and 5 start that screen without finishing this one. Only -1 closes this activity.
		switch (BaseApplication.returnRoute) {
			case 1:
				Intent intent_mine = new Intent();
				intent_mine.setClass(AppUtils.getContext(), PersonalCenterActivity.class);
				startActivity(intent_mine);
				break;
			case 3:
				Intent intent_lately = new Intent();
				intent_lately.setClass(AppUtils.getContext(), SnappedActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing SnappedActivity in the task and
				// removes the screens above it instead of stacking a new copy.
				intent_lately.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent_lately);
				break;
			case 4:
				Intent intent_main = new Intent();
				intent_main.setClass(AppUtils.getContext(), MainActivity.class);
				startActivity(intent_main);
				break;
			case 5:
				Intent intent = new Intent();
				intent.setClass(AppUtils.getContext(), AssetsDetailActivity.class);
				startActivity(intent);
				break;
			case -1:
				finish();
				break;
			default:
				LogUtils.logInfo("wby", "??");
				break;
		}
		// Reset after every branch. With route 4, the first press opens MainActivity; a later
		// press back on this screen then hits -1 and finishes it. An unknown route such as 2 only
		// logs on its first press.
		BaseApplication.returnRoute = -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybank_activity);
		// Must come after setContentView because binding looks the views up in the inflated
		// layout. loadBankInfo relies on the bound fields.
		ButterKnife.bind(this);
		loadBankInfo();
	}
}
