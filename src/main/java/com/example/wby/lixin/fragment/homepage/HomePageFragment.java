/*
 * Home screen fragment that builds its views once, then reloads its data on resume, on hide or
 * show, and on pull-to-refresh. A logged-in user triggers two parallel requests: a per-user index,
 * also cached per username, and the public index. A logged-out user triggers only the public one.
 * handleLoginResponse turns the user response into many per-user preference values and decides the
 * new-user badge, the birthday dialog, notice and message flags and a possible pop-notice run.
 * handleIndexData fills the banner, totals, recommended list and new-user product, and keeps the
 * parsed data in the static homeData that click handlers read later. Pop notices are shown one at
 * a time by advancing popIndex from each dialog's close button or back key, and the badge can be
 * dragged and snaps back on release.
 */
package com.example.wby.lixin.fragment.homepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.MyCardActivity;
import com.example.wby.lixin.adapter.FgHomeRecommendAdapter;
import com.example.wby.lixin.adapter.PagerLoopAdapter;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ActivityToastBean;
import com.example.wby.lixin.bean.HomePageNewBean;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.CacheStore;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.ObservableScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RollPagerView rollPagerView;
    private LinearLayout xsglLayout;
    private LinearLayout yqhyLayout;
    private LinearLayout aboutUsLayout;
    private AutoLinearLayout bzzxLayout;
    private TextView leijiCashText;
    private TextView leijiUserText;
    private TextView leastMoneyText;
    private TextView invsDaysText;
    private ImageView newHeadImage;
    /**
     * Stays true until the first successful user-index response; while true, a cached response may
     * still be applied, and the badge stays hidden.
     */
    private Boolean firstLoad = true;
    private String userLevel = "";
    /**
     * Set to 1 once the cache read has started, so later loadHomeData calls do not read the cache
     * again; nothing in this class resets it.
     */
    private int indexRequested = 0;
    private IndexLoginBean.UsersInfoBean usersInfo;
    /**
     * Counts alias re-registrations across every setJpushAlias call; it is never reset, so the cap
     * of 5 holds for the fragment's whole life.
     */
    private int aliasRetries = 0;
    private boolean showCardDialog = false;
    /**
     * Position in popNotice's list of the dialog being shown; it only ever increases, so a later
     * response starts from the old index.
     */
    private int popIndex = 0;
    private boolean popShown = false;
    private PagerLoopAdapter pagerAdapter;
    private ObservableScrollView scrollView;
    /**
     * Wobbles between 3 and -3 degrees about the view's centre; createView sets 100 ms per pass
     * with 4 reversed repeats, so one run is five passes, about 500 ms.
     */
    private RotateAnimation blinkAnimation = new RotateAnimation(3, -3,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private AlertDialog birthdayDialog;
    private android.support.v7.app.AlertDialog bbinDialog;
    private LinearLayout balanceLayout;
    private LinearLayout hdLayout;
    /**
     * Divisor for centsToUnit.
     */
    private BigDecimal hundred = new BigDecimal(100);
    private RelativeLayout yqhyRelativeLayout;
    private RelativeLayout redPacketLayout;
    private LinearLayout freshLayout;
    private FgHomeRecommendAdapter recommendAdapter;
    private RecyclerView recyclerView;
    private List<ProductBean> recommendList;
    private TextView freshPercentText;
    private TextView freshButton;
    private TextView newTitleText;
    /**
     * Static, so the latest public index response is shared by every instance of this fragment and
     * read at click time by the product listeners.
     */
    private static HomePageNewBean homeData;
    /**
     * Last raw touch point; each move updates it, so drag steps are measured from the previous
     * event, not from the press.
     */
    private int downX;
    private int downY;
    private long downTime;
    private long upTime;
    /**
     * The dragXxx values are fixed on ACTION_DOWN and give the bounds the badge is laid out to on
     * ACTION_UP.
     */
    private int dragMinX;
    private int dragBottomY;
    private int dragRightX;
    private int dragTopY;
    private int dragMaxX;
    private int dragMaxY;
    private int dragLeftX;
    private int dragMinY;
    /**
     * Screen size in pixels, used to choose the screen half and to clamp the dragged badge.
     */
    private DisplayMetrics metrics;
    /**
     * Latest pop-notice response; every dialog reads its entry through popIndex.
     */
    ActivityToastBean popNotice;
    Unbinder unbinder;
    @BindView(R.id.ll_red_packet)
    LinearLayout llRedPacket;

    /**
     * setScale mode 4 is ROUND_HALF_UP, so 8.125 becomes "8.13"; the value is built from the exact
     * binary double, and a null amount throws on unboxing.
     */
    private String formatTwoDecimals(Double amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        return "" + bigDecimal.setScale(2, 4);
    }

    /**
     * Divides by 100 and drops the fraction with mode 1, ROUND_DOWN: "150050" gives 1500.5, then
     * "1500". A non-numeric string throws NumberFormatException.
     */
    private String centsToUnit(String amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        return "" + bigDecimal.divide(hundred).setScale(0, 1);
    }

    /**
     * Shows only the first product, so the caller must pass a non-empty list. The button reads
     * homeData when clicked, so it opens whichever new-user product the latest response holds.
     */
    private void showFreshProduct(ArrayList<ProductBean> freshProducts) {
        freshPercentText.setText(formatTwoDecimals(freshProducts.get(0).getBaseEarnings()));
        newTitleText.setText(freshProducts.get(0).getTitle());

        // The minimum amount is divided by 100 and truncated before the label text is appended.
        leastMoneyText.setText(centsToUnit(String.valueOf(freshProducts.get(0).getAtleastMoney())) + "元起购");
        invsDaysText.setText("期限" + freshProducts.get(0).getLcqx() + "天");
        freshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLoggedIn) {
                    if( homeData.getFreshPros().size()>0) {
                        ProductBean bean = homeData.getFreshPros().get(0);
                        Intent intent = new Intent();
                        intent.putExtra("bean", bean);
                        intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs for a cached response, and only while firstLoad is true, and for each network response.
     * Besides updating the view, it writes user values under the "lixin" preferences that later
     * steps read back, for example "level". Most optional parts sit in their own try block, so a
     * missing section skips only its own writes.
     */
    private void handleLoginResponse(String response) {
        LogUtils.logInfo("HomeLog", "login index data received");
        IndexLoginBean indexLoginBean = JsonUtils.fromJson(response, IndexLoginBean.class);
        usersInfo = indexLoginBean.getUsersInfo();
        // Starts the pop-notice fetch only if the pending flag is set.
        checkPopNoticeOnce();
        // The network path sets firstLoad to false before calling here, so the badge shows only
        // for live data with flag "0"; a cached response always hides it.
        if ("0".equals(indexLoginBean.getUsers().getBuyFreshmanProduct()) && !firstLoad) {
            LogUtils.logInfo("HomeLog", "可见，非缓存");
            newHeadImage.setVisibility(View.VISIBLE);
            newHeadImage.startAnimation(blinkAnimation);
        } else {
            LogUtils.logInfo("HomeLog", "不可见，可能为读缓存");
            newHeadImage.setVisibility(View.GONE);
        }
        // This response decides the new-user section for logged-in users: it is shown when the
        // list has items and hidden when the list is null or empty.
        if(indexLoginBean.getFreshPros()!=null) {
            if (indexLoginBean.getFreshPros().size() > 0) {
                freshLayout.setVisibility(View.VISIBLE);
            } else {
                freshLayout.setVisibility(View.GONE);
            }
        }else {
            freshLayout.setVisibility(View.GONE);
        }

        PreferenceUtils.putUserString("lixin", "stz",
                indexLoginBean.getUsers().getBuyFreshmanProductPaid());
        PreferenceUtils.putUserString("lixin", "level", indexLoginBean.getUsersInfo().getLevel());


        PreferenceUtils.putUserString("lixin", "signtime", ""
                + indexLoginBean.getUsersInfo().getInsertTime());

        // The birthday is formatted as MM.dd and today as yyyy.MM.dd, and a birthday counts as
        // matching when today's string contains the MM.dd text.
        SimpleDateFormat dft = new SimpleDateFormat("MM.dd");
        SimpleDateFormat dft1 = new SimpleDateFormat("yyyy.MM.dd");
        userLevel = PreferenceUtils.getUserString("lixin", "level");
        try {
            // Level "0" skips the birthday check entirely, and "today" is then not updated.
            if (!"0".equals(userLevel)) {
                String newTime = dft1.format(System.currentTimeMillis());
                // The birthday is parsed as epoch milliseconds; an empty or non-numeric value
                // throws and lands in the catch, which still records today's date.
                String birthday = dft.format(Long.valueOf(indexLoginBean.getUsersInfo().getBirthday()));
                String today = PreferenceUtils.getUserString("lixin", "today");
                // Without the pending flag, the dialog shows on a birthday only if "today" is
                // empty or holds another date, so it appears at most once per day. With the flag
                // set, it always shows and the flag is cleared.
                if (newTime.contains(birthday) && !BaseApplication.pendingBirthdayDialog) {
                    if (!"".equals(today)) {
                        if (!newTime.equals(today)) {
                            showBirthdayDialog();
                            birthdayDialog.show();
                        }
                    } else {
                        showBirthdayDialog();
                        birthdayDialog.show();
                    }
                } else if(BaseApplication.pendingBirthdayDialog && newTime.contains(birthday)){
                    BaseApplication.pendingBirthdayDialog = false;
                    showBirthdayDialog();
                    birthdayDialog.show();
                }
                // Recording the date after the check is what blocks a second dialog on a later
                // load the same day.
                PreferenceUtils.putUserString("lixin", "today", newTime);

            }
        } catch (Exception e) {
            PreferenceUtils.putUserString("lixin", "today", dft1.format(System.currentTimeMillis()));
            LogUtils.logInfo("HomeLog", "没绑卡没生日" + e);
        }
        try {
            LogUtils.logError("HomeLog", "notice");
            // The notice flag stays false only when the top notice's insert time equals the stored
            // "firstnotice" and the flag is already false; a new top notice turns it back to true.
            // An empty or null list throws and is caught, leaving both keys unchanged.
            if(PreferenceUtils.getUserString("lixin", "firstnotice").equals(String.valueOf(indexLoginBean.getPlatNoticeTop().get(0).getInsertTime())) &&
                    PreferenceUtils.getUserBooleanOrDefault("lixin", "notice",true) == false){
                PreferenceUtils.putUserBoolean("lixin", "notice",false);
            }else {
                PreferenceUtils.putUserBoolean("lixin", "notice",true);
            }
            // The new top notice time is stored after the compare, so the next response is checked
            // against it.
            PreferenceUtils.putUserString("lixin", "firstnotice", indexLoginBean.getPlatNoticeTop().get(0).getInsertTime()+"");
        }catch (Exception e){
            LogUtils.logError("HomeLog","null notice");
        }
        try {
            LogUtils.logError("DevLog","message..");
            // Same rule as for notices, using the "fristmessage" key and the "message" flag.
            if(PreferenceUtils.getUserString("lixin", "fristmessage").equals(String.valueOf(indexLoginBean.getPushMessageTop().get(0).getInsertTime())) &&
                    PreferenceUtils.getUserBooleanOrDefault("lixin", "message",true) == false){
                PreferenceUtils.putUserBoolean("lixin", "message",false);
            }else {
                PreferenceUtils.putUserBoolean("lixin", "message",true);
            }
            PreferenceUtils.putUserString("lixin", "fristmessage", indexLoginBean.getPushMessageTop().get(0).getInsertTime()+"");
        }catch (Exception e){
            LogUtils.logError("HomeLog","null message");
        }
        // Replaces any listener from an earlier response. While not refreshing, it hides the badge
        // with INVISIBLE, not GONE, so the stop callback can tell it apart from a hidden-for-good
        // badge. It returns false so the scroll view still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!refreshLayout.isRefreshing()) {
                    LogUtils.logInfo("HomeLog", "scrollDes：" + event.getY());
                    if (newHeadImage.getVisibility() != View.GONE) {
                        newHeadImage.setVisibility(View.INVISIBLE);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Only a finger lift asks the view to check for the end of scrolling,
                        // which then calls onScrollStopped.
                        scrollView.checkScrollStopped();
                    }
                }

                return false;
            }
        });
        // Brings the badge back and replays the wobble, unless it was set to GONE.
        scrollView.setOnScrollStoppedListener(new ObservableScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                if (newHeadImage.getVisibility() != View.GONE) {
                    newHeadImage.setVisibility(View.VISIBLE);
                    newHeadImage.startAnimation(blinkAnimation);
                }
                LogUtils.logError("HomeLog", "stop");
            }
        });
        // The listeners are attached only when the badge is showing. onTouch consumes the badge's
        // events and opens the card screen itself on a press shorter than 100 ms.
        if (newHeadImage.getVisibility() != View.GONE) {
            newHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseApplication.isLoggedIn) {
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getContext(), MyCardActivity.class);
                        startActivity(intent);
                    } else {
                        DateUtils.openActivity(getActivity(), LoginActivity.class);
                    }
                }
            });
            newHeadImage.setOnTouchListener(this);
        }
        // Bank details are stored only when the flag is "1"; otherwise the values saved earlier
        // stay as they are.
        PreferenceUtils.putUserString("lixin", "isbank", indexLoginBean.getUsersInfo().getIsBindBank());
        if ("1".equals(indexLoginBean.getUsersInfo().getIsBindBank())) {
            PreferenceUtils.putUserString("lixin", "bankAccountName",
                    indexLoginBean.getAccounts().getBankAccountName());
            PreferenceUtils.putUserString("lixin", "cardtop",
                    indexLoginBean.getAccounts().getCardTop());
            PreferenceUtils.putUserString("lixin", "cardlast",
                    indexLoginBean.getAccounts().getCardLast());
        }

        PreferenceUtils.putUserString("lixin", "totalinvest",
                String.valueOf(indexLoginBean.getUsersInfo().getTotalInvest()));
        PreferenceUtils.putUserString("lixin", "totalinvestwant",
                String.valueOf(indexLoginBean.getUsersInfo().getTotalInvestWant()));
        // If a getter throws, the keys after it in this block are skipped, but the ones already
        // written stay.
        try {
            PreferenceUtils.putUserString("lixin", "leftmoney",
                    indexLoginBean.getUsersInfo().getLeftMoney() + "");
            PreferenceUtils.putUserString("lixin", "totalinvestwant",
                    indexLoginBean.getUsersInfo().getTotalInvestWant() + "");
            PreferenceUtils.putUserString("lixin", "totalmoney",
                    indexLoginBean.getUsersInfo().getTotalMoney() + "");
            PreferenceUtils.putUserString("lixin", "totalinvest",
                    indexLoginBean.getUsersInfo().getTotalInvest() + "");
            PreferenceUtils.putUserString("lixin", "totalprofit",
                    indexLoginBean.getUsersInfo().getTotalProfit() + "");
            PreferenceUtils.putUserString("lixin", "totalprofitwant",
                    indexLoginBean.getUsersInfo().getTotalProfitWant() + "");
            PreferenceUtils.putUserString("lixin", "freezemoney",
                    indexLoginBean.getUsersInfo().getFreezeMoney() + "");
            PreferenceUtils.putUserString("lixin", "freezemoneywant",
                    indexLoginBean.getUsersInfo().getFreezeMoneyWant() + "");
        } catch (Exception e) {
            LogUtils.logInfo("DevLog", "有的钱没有" + e);
        }
        try {
            PreferenceUtils.putUserString("lixin", "img", indexLoginBean.getImg());
        } catch (Exception e) {
            LogUtils.logError("DevLog", "没头像");
        }

        // A missing address throws and is caught, so no address keys are written. The stored
        // address is the two parts joined with no separator.
        try{

            int defid = indexLoginBean.getAddress().getId();
            String defname = indexLoginBean.getAddress().getContractName();
            String defphone = indexLoginBean.getAddress().getPhoneOpen();
            String defaulta1 = indexLoginBean.getAddress().getAddress();
            String defaulta2 = indexLoginBean.getAddress().getAddressDetail();

            PreferenceUtils.putUserInt("lixin", "defaultID", defid);
            PreferenceUtils.putUserString("lixin", "contractName", defname);
            PreferenceUtils.putUserString("lixin", "phone", defphone);
            PreferenceUtils.putUserString("lixin", "address", defaulta1+defaulta2);

        }catch (Exception e){

            LogUtils.logError("HomeLog","没设置过地址"+e);

        }


        // The dialog is sized after show so that the size applies to the created window: width is
        // screen width minus 48 px and height is 0.946 of that, so a 1080 px screen gives 1032 ×
        // 976. The flag is cleared so it shows only once.
        try {
            if (BaseApplication.pendingBbinDialog) {
                showBbinDialog();
                bbinDialog.show();
                bbinDialog.getWindow().setLayout(
                        AppUtils.getScreenWidth() - 48,
                        (int) ((AppUtils.getScreenWidth() - 48) * 0.946));
                BaseApplication.pendingBbinDialog = false;
            }
            try{
                // "paypwd" is set to "1" only when a pay password is present; nothing here clears
                // it.
                if (!TextUtils.isEmpty(indexLoginBean.getUsers().getPayPassword())) {
                    PreferenceUtils.putUserString("lixin", "paypwd", "1");
                }
            }catch (Exception e){
                LogUtils.logError("HomeLog","没设置支付密码"+e);
            }finally {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

        } catch (Exception e) {
            LogUtils.logError("HomeLog", e.toString());

        }
    }

    /**
     * Sends an empty body. Failure is ignored, and checkPopNoticeOnce has already cleared the
     * pending flag, so there is no retry until the flag is set again.
     */
    private void loadPopNotices() {
        HttpManager.getInstance().post("/Views/popNotice", "", new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                popNotice = JsonUtils.fromJson(response, ActivityToastBean.class);
                showPopNotice();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Stops once popIndex passes the end of the list; type "0" gets the text dialog and any other
     * type gets the image dialog.
     */
    private void showPopNotice() {
        if (popIndex >= popNotice.getPopNotices().size()) {
            return;
        }
        if (popNotice.getPopNotices().get(popIndex).getType().equals("0")) {
            showNoticeDialog();
        } else {
            showImageDialog();
        }
    }

    /**
     * An entry whose id is stored under its own id was already shown with alwaysPop "0", so it is
     * skipped and the chain moves on. Skipping the last entry ends the chain.
     */
    private void showNoticeDialog() {
        if (popNotice.getPopNotices().get(popIndex).getId().equals(SharedpfTools.getInstance(getActivity()).getString(popNotice.getPopNotices().get(popIndex).getId()))) {
            if (popIndex < popNotice.getPopNotices().size() - 1) {
                ++popIndex;
                showPopNotice();
            }
        } else {
            // The dialog is shown before its window content is replaced with the custom layout,
            // and it is made non-cancelable so only the close button or the back-key handler close
            // it.
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_ac_announcement, null);
            window.setContentView(view);
            ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
            TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_msg.setText(Html.fromHtml(popNotice.getPopNotices().get(popIndex).getContent()));

            tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // popIndex is read at click time, so the entry passed is the one this dialog
                    // is showing. NEW_TASK is needed because the activity starts from the
                    // application context.
                    intent.putExtra("bean", (Parcelable) popNotice.getPopNotices().get(popIndex));
                    intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next entry is shown before this dialog is dismissed, and on the last
                    // entry the button just dismisses.
                    if (popIndex < popNotice.getPopNotices().size() - 1) {
                        ++popIndex;
                        showPopNotice();
                    }
                    dialog.dismiss();
                }
            });

            // A non-cancelable dialog ignores back, so back-key release is handled here the same
            // way as the close button; returning false leaves the key event unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //当返回键被抬起时
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (popIndex < popNotice.getPopNotices().size() - 1) {
                            ++popIndex;
                            showPopNotice();
                        }
                        dialog.dismiss();
                    }
                    return false;
                }
            });

            // An entry with alwaysPop "0" is saved as soon as it is shown, not when it is closed,
            // so later runs skip it even if the user never closed it.
            if (popNotice.getPopNotices().get(popIndex).getAlwaysPop().equals("0")) {
                SharedpfTools.getInstance(getActivity()).saveKey(popNotice.getPopNotices().get(popIndex).getId());
            }
        }
    }

    /**
     * Same skip, chain and save rules as showNoticeDialog, with a banner image loaded from the
     * entry's title URL; "look" opens the in-app web page built from scheme, host and the entry's
     * hdUrl.
     */
    private void showImageDialog() {
        if (popNotice.getPopNotices().get(popIndex).getId().equals(SharedpfTools.getInstance(getActivity()).getString(popNotice.getPopNotices().get(popIndex).getId()))) {
            if (popIndex < popNotice.getPopNotices().size() - 1) {
                ++popIndex;
                showPopNotice();
            }
        } else {
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_ac_show, null);
            window.setContentView(view);
            ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
            ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
            TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
            popNotice.getPopNotices().get(popIndex).getTitleUrl();
            ImageLoader.loadInside(popNotice.getPopNotices().get(popIndex).getTitleUrl(), iv_banner);
            tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openWebPageInApp(ApiUrls.scheme + ApiUrls.host + popNotice.getPopNotices().get(popIndex).getHdUrl(),
                            popNotice.getPopNotices().get(popIndex).getTitle());
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popIndex < popNotice.getPopNotices().size() - 1) {
                        ++popIndex;
                        showPopNotice();
                    }
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //当返回键被抬起时
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (popIndex < popNotice.getPopNotices().size() - 1) {
                            ++popIndex;
                            showPopNotice();
                        }
                        dialog.dismiss();
                    }
                    return false;
                }
            });

            if (popNotice.getPopNotices().get(popIndex).getAlwaysPop().equals("0")) {
                SharedpfTools.getInstance(getActivity()).saveKey(popNotice.getPopNotices().get(popIndex).getId());
            }
        }
    }

    /**
     * The flag is cleared before the request, so one pending flag yields one fetch. It is called
     * when a logged-out view is created, on each user response, and on activity result code 100.
     */
    private void checkPopNoticeOnce() {
        if (AppState.FeatureFlags.popNoticesPending) {
            AppState.FeatureFlags.popNoticesPending = false;
            loadPopNotices();
        }
    }

    /**
     * Builds a new dialog into the field on each call but does not show it; callers call show
     * right after. Levels "1" to "4" set the amount and text, and any other level keeps the
     * layout's own text.
     */
    private void showBirthdayDialog() {
        birthdayDialog = new AlertDialog.Builder(getActivity()).create();
        birthdayDialog.getWindow().setGravity(Gravity.CENTER);
        birthdayDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        birthdayDialog.setCanceledOnTouchOutside(false);
        birthdayDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View rootView = AppUtils.inflate(R.layout.birthday_dl);
        birthdayDialog.setView(rootView);

        ImageView close = (ImageView) rootView.findViewById(R.id.close);
        TextView money = (TextView) rootView.findViewById(R.id.money);
        TextView nom = (TextView) rootView.findViewById(R.id.nom);
        userLevel = PreferenceUtils.getUserString("lixin", "level");
        switch (userLevel) {
            case "1":
                money.setText("450");
                nom.setText("送150元本金加3张");
                break;
            case "2":
                money.setText("1750");
                nom.setText("送350元本金加5张");
                break;
            case "3":
                money.setText("3960");
                nom.setText("送660元本金加6张");
                break;
            case "4":
                money.setText("7040");
                nom.setText("送880元本金加8张");
                break;
        }

        ImageView tosee = (ImageView) rootView.findViewById(R.id.tosee);
        tosee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getContext(), MyCardActivity.class);
                startActivity(intent);
                birthdayDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                birthdayDialog.dismiss();
            }
        });
    }

    /**
     * Builds the dialog without showing it; callers show it and then size it. Cancel dismisses it
     * and reloads the home data, and OK dismisses it and opens the card screen.
     */
    private void showBbinDialog() {
        bbinDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        bbinDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        bbinDialog.getWindow().setGravity(Gravity.CENTER);
        bbinDialog.setCanceledOnTouchOutside(false);
        View rootView = AppUtils.inflate(R.layout.bbin);
        bbinDialog.setView(rootView);

        ImageView cancle = (ImageView) rootView.findViewById(R.id.iv_cancle);
        ImageView ok = (ImageView) rootView.findViewById(R.id.iv_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bbinDialog.dismiss();
                showCardDialog = true;
                loadHomeData();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCardActivity.class);
                bbinDialog.dismiss();
                startActivity(intent);
            }
        });
    }


    /**
     * Registers the push alias, the stored username when logged in or an empty alias otherwise. It
     * then configures the badge animation, looks up and wires the views, and sets up the banner.
     * Logged-out users get their pop-notice check here, because no user response will trigger it.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApplication.isLoggedIn) {
            setJpushAlias(PreferenceUtils.getUserStringOrDefault("lixin", "username", null));
        } else if (!BaseApplication.isLoggedIn) {
            setJpushAlias("");
        }
        metrics = getResources().getDisplayMetrics();
        blinkAnimation.setDuration(100);
        blinkAnimation.setRepeatCount(4);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setFillAfter(false);
        rootView = inflater.inflate(R.layout.homepage_new, null);
        rollPagerView = (RollPagerView) rootView.findViewById(R.id.roll_viewpager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.content_view);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.sc);
        xsglLayout = (LinearLayout) rootView.findViewById(R.id.ll_xsgl);
        yqhyLayout = (LinearLayout) rootView.findViewById(R.id.ll_yqhy);
        aboutUsLayout = (LinearLayout) rootView.findViewById(R.id.ll_aboutus);
        bzzxLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_bzzx);
        balanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_check_the_balance);
        hdLayout = (LinearLayout) rootView.findViewById(R.id.ll_hd);
        yqhyRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yqhy);
        redPacketLayout = (RelativeLayout) rootView.findViewById(R.id.rl_red_packet);
        leijiCashText = (TextView) rootView.findViewById(R.id.tv_leijicash);
        leijiUserText = (TextView) rootView.findViewById(R.id.tv_leijiuser);
        leastMoneyText = (TextView) rootView.findViewById(R.id.tv_licai_item_leastMoney);
        invsDaysText = (TextView) rootView.findViewById(R.id.tv_licai_item_invsdays);
        newHeadImage = (ImageView) rootView.findViewById(R.id.img_new_head);
        freshLayout = (LinearLayout) rootView.findViewById(R.id.ll_index_fresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_recommend);
        freshPercentText = (TextView) rootView.findViewById(R.id.tv_fresh_percent);
        freshButton = (TextView) rootView.findViewById(R.id.btn_index_fresh);
        newTitleText =(TextView)rootView.findViewById(R.id.tv_new_title);
        recommendList = new ArrayList<ProductBean>();
        // The adapter keeps the same list instance that showRecommend clears and refills, so no
        // new adapter is needed per response.
        recommendAdapter = new FgHomeRecommendAdapter(R.layout.tv_licai, recommendList);
        // Refresh
        refreshLayout.setColorSchemeResources(R.color.blue);
        refreshLayout.setOnRefreshListener(this);
        xsglLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        hdLayout.setOnClickListener(this);
        yqhyLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        bzzxLayout.setOnClickListener(this);
        yqhyRelativeLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        rollPagerView.setHintView(new ColorPointHintView(AppUtils.getContext(),
                AppUtils.parseColor("#ffffff"),
                AppUtils.parseColor("#4dffffff")));
        // The banner is as high as half the screen width: 1080 px wide gives 540 px.
        rollPagerView.setLayoutParams(new AutoLinearLayout.LayoutParams(AppUtils.getScreenWidth(),
                AppUtils.getScreenWidth() / 2));

        rollPagerView.setHintPadding(0, 0, 0, AppUtils.dp2px(8));

        // Auto-play advances every 5000 ms.
        rollPagerView.setPlayDelay(5000);

        if (!BaseApplication.isLoggedIn) {
            checkPopNoticeOnce();
        }
        return rootView;
    }

    /**
     * Pull-to-refresh simply reloads; each request callback stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (BaseApplication.pendingBbinDialog) {
            showCardDialog = false;
        } else if (BaseApplication.isLoggedIn) {
            showCardDialog = true;
        }
        loadHomeData();
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        if (BaseApplication.pendingBbinDialog) {
            showCardDialog = false;
        } else if (BaseApplication.isLoggedIn) {
            showCardDialog = true;
        }
    }

    /**
     * Codes 6002 and -994 retry with the same alias while aliasRetries is under 5, and -996 shows
     * a network toast. Any other code, success included, is only logged.
     */
    public void setJpushAlias(final String alias) {
        JPushInterface.setAlias(AppUtils.getContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String resultAlias, Set<String> tags) {
                switch (code) {
                    case 0:
                        LogUtils.logInfo("HomeLog", "jpush success");
                        break;
                    case 6002:
                    case -994:
                        if (aliasRetries < 5) {
                            setJpushAlias(alias);
                            ++aliasRetries;
                        }
                        break;
                    case -996:
                        ToastUtils.showToast("网络未连接");
                        break;
                    default:
                        LogUtils.logInfo("HomeLog", "jpushERR:" + code);
                        break;
                }
            }
        });
    }

    /**
     * Refills the shared list and reattaches the layout manager, adapter and click listener on
     * every call. Nested scrolling is turned off so the outer scroll view handles scrolling.
     */
    public void showRecommend(ArrayList<ProductBean> indexProducts){
        recommendList.clear();
        recommendList.addAll(indexProducts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recommendAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(BaseApplication.isLoggedIn) {
                        // Position indexes homeData's product list, which is the list passed in
                        // from handleIndexData, so the positions line up. Status "1" shows a toast
                        // instead of opening the detail screen.
                        if(homeData !=null && homeData.getIndexPros().size()>0) {
                            ProductBean bean = homeData.getIndexPros().get(position);
                            if ("1".equals(bean.getProductStatus())) {
                                ToastUtils.showToast("该产品已售罄");
                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("bean", bean);
                                intent.putExtras(bundle);
                                intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                                startActivity(intent);
                            }

                        }

                }
                else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Logged in: starts at most one cache read per fragment while the user index is not yet
     * loaded, then posts the user and public requests in parallel. Logged out: posts only the
     * public request. Every success and failure callback stops the spinner.
     */
    public void loadHomeData() {

        if (BaseApplication.isLoggedIn) {
            CacheStore cacheStore = new CacheStore("\\homepage_login" + PreferenceUtils.getUserString("lixin", "username") + ".txt");
            if (!BaseApplication.indexUserLoaded && indexRequested == 0) {
                indexRequested = 1;
                cacheStore.loadCache(new CacheStore.ReadCallback() {
                    @Override
                    public void onRead(final String response) {
                        LogUtils.logInfo("HomeLog", "login index data read from cache");
                        // The cached text is applied on the main thread, and only if no network
                        // response has arrived yet (firstLoad) and it is not empty, so stale data
                        // never overwrites live data.
                        AppUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (firstLoad && response != null && !response.equals("")) {
                                    handleLoginResponse(response);
                                }
                            }
                        });
                    }
                });
            }


            HashMap<String, Object> userParams = new HashMap<String, Object>();
            userParams.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
            userParams.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
            userParams.put("phone_type", "1");
            HttpManager.getInstance().post("/Views/indexUser", AppUtils.encodeParams(userParams), new HttpManager.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    BaseApplication.indexUserLoaded = true;
                    BaseApplication.indexRefreshPending = false;
                    firstLoad = false;
                    LogUtils.logInfo("HomeLog", "已登录首页数据返回");
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    // The network response is cached under the same per-username file name before
                    // it is handled, so the next cold start can show it at once.
                    cacheStore.writeCache(response, "\\homepage_login" + PreferenceUtils.getUserString("lixin", "username") + ".txt");
                    handleLoginResponse(response);
                }

                @Override
                public void onFailure() {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            });
            HttpManager.getInstance().post("/Views/index", AppUtils.encodeParams(buildPhoneParams()), new HttpManager.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.logInfo("HomeLog", "首页数据返回" + response);
                    BaseApplication.indexRefreshPending = false;
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    handleIndexData(response);
                }

                @Override
                public void onFailure() {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            });
        } else {
            HttpManager.getInstance().post("/Views/index", AppUtils.encodeParams(buildPhoneParams()), new HttpManager.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.logInfo("HomeLog", "首页数据返回" + response);
                    BaseApplication.indexRefreshPending = false;
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    handleIndexData(response);
                }

                @Override
                public void onFailure() {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            });
        }

    }

    /**
     * Stores the parse in static homeData first, because the banner, recommend and fresh-product
     * click handlers read it later. The new-user section is made visible here only for logged-out
     * users, since handleLoginResponse decides it for logged-in ones; a null or empty list hides
     * it for everyone.
     */
    public void handleIndexData(String response) {
        homeData = JsonUtils.fromJson(response, HomePageNewBean.class);
        ArrayList<HomePageNewBean.BannerBean> bannerList = (ArrayList) homeData.getNotices();
        showBanner(bannerList);
        leijiCashText.setText("" + homeData.getSystemInfo().getInMoneyOpenStr());
        leijiUserText.setText("" + homeData.getSystemInfo().getUsernumberOpenStr());
        showRecommend((ArrayList<ProductBean>)homeData.getIndexPros());
        if(homeData.getFreshPros()!=null) {
            if (homeData.getFreshPros().size() > 0) {
                if (!BaseApplication.isLoggedIn) {
                    freshLayout.setVisibility(View.VISIBLE);
                }
                showFreshProduct((ArrayList<ProductBean>) homeData.getFreshPros());
            } else {
                freshLayout.setVisibility(View.GONE);
            }
        }else{
            freshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every banner adds a title, but only banners with a title URL add an image, after the ';'
     * characters are stripped. That image URL is also the map key to its hdUrl, so duplicate URLs
     * keep one link.
     */
    public void showBanner(ArrayList<HomePageNewBean.BannerBean> banners) {
        HashMap<String,String> linkHashMap = new HashMap<>();
        ArrayList<String> imageList = new ArrayList<>();
        List<String> bannerTitles = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            bannerTitles.add(banners.get(i).getTitle());
            if(banners!=null&&banners.get(i)!=null&&banners.get(i).getTitleUrl()!=null) {
                linkHashMap.put(
                        banners.get(i).getTitleUrl().replace(";", ""), banners.get(i).getHdUrl());
                imageList.add(banners.get(i).getTitleUrl().replace(";", ""));
            }
        }

        pagerAdapter = new PagerLoopAdapter(getActivity(), rollPagerView, imageList, linkHashMap, bannerTitles);
        rollPagerView.setAdapter(pagerAdapter);
        // Pausing depends on the number of distinct image URLs, not banners: two banners with the
        // same URL give a map size of 1 and stop auto-play.
        if(linkHashMap.size() == 1){
            rollPagerView.pause();
        }else{
            rollPagerView.resume();
        }
    }


    /**
     * The only parameter either index request sends is phone_type "1".
     */
    public HashMap buildPhoneParams() {
        HashMap<String, String> phoneParams = new HashMap<String, String>();
        phoneParams.put("phone_type", "1");
        return phoneParams;
    }

    /**
     * Result code 100 triggers the one-time pop-notice check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            checkPopNoticeOnce();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_xsgl:
                // This page and a few others append the stored username and authorization as query
                // parameters "u" and "a", using "" when a value is missing.
                AppUtils.openWebPage(ApiUrls.scheme + ApiUrls.noviceUrl + "?u=" + PreferenceUtils.getUserStringOrDefault("lixin", "username", "") + "&a=" + PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""),
                        "新手福利");
                break;
            case R.id.rl_red_packet:
                // Logged-out users are sent to login instead of the page.
                if(BaseApplication.isLoggedIn){
                    AppUtils.openWebPage(ApiUrls.scheme+ApiUrls.moneybagUrl+"?u="+ PreferenceUtils.getUserString("lixin","username")
                            +"&a="+PreferenceUtils.getUserString("lixin","authorization"),"口令红包");

                }else {
                    DateUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_yqhy:
            case R.id.rl_yqhy:
                if (BaseApplication.isLoggedIn) {
                    AppUtils.openWebPageInApp(ApiUrls.scheme+ApiUrls.inviteFriendUrl+"?u=" + PreferenceUtils.getUserStringOrDefault("lixin", "username", "") + "&a=" + PreferenceUtils.getUserStringOrDefault("lixin", "authorization", "") , "邀请好友");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_aboutus:
                AppUtils.openWebPage(ApiUrls.scheme+ApiUrls.safetyImageUrl+"?u=" + PreferenceUtils.getUserStringOrDefault("lixin", "username", "") + "&a=" + PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""), "安全保障");
                break;
            case R.id.ll_hd:
                AppUtils.openWebPageInApp(ApiUrls.scheme+ApiUrls.activityUrl+"?u=" + PreferenceUtils.getUserString("lixin", "username") + "&a=" + PreferenceUtils.getUserString("lixin", "authorization"), "活动页面");
                break;
            case R.id.ll_bzzx:
                startActivity(new Intent(getActivity(), AcHelpCenter.class));
                break;
            case R.id.ll_check_the_balance:
                AppUtils.openWebPage(ApiUrls.scheme+ApiUrls.imgHost+ApiUrls.zckcImagePath,"资产可查");
                break;

        }
    }

    /**
     * ButterKnife is bound to the view returned by super, and the unbinder is kept for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears llRedPacket and its click listener; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * hidden is not checked, so data reloads on both hide and show. The badge is forced to GONE
     * for logged-out users, and the spinner is stopped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!BaseApplication.isLoggedIn) {
            newHeadImage.setVisibility(View.GONE);
        }
        loadHomeData();
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner when the fragment pauses.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Reloads on every resume. A pending bbin dialog is shown and sized here as in
     * handleLoginResponse, and whichever runs first clears the flag, so it appears once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.pendingBbinDialog) {
            showCardDialog = false;
        } else if (BaseApplication.isLoggedIn) {
            showCardDialog = true;
        }
        loadHomeData();
        if(BaseApplication.pendingBbinDialog){
            showBbinDialog();
            bbinDialog.show();
            bbinDialog.getWindow().setLayout(
                    AppUtils.getScreenWidth() - 48,
                    (int) ((AppUtils.getScreenWidth() - 48) * 0.946));
            BaseApplication.pendingBbinDialog = false;
        }


    }

    /**
     * Drags the badge within the screen. On release it lays the badge out from bounds saved at
     * press, and a press shorter than 100 ms opens the card screen. It returns true, so every
     * event, including those for other views, is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the floating new-user badge is draggable
        if (v.getId() != R.id.img_new_head) {
            return true;
        }

        int ea = event.getAction();
        switch (ea) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Both branches save the badge's bounds at press plus their mirror across the
                // vertical screen centre, in swapped fields, so the release branch decides which
                // of the two is used.
                if (downX < metrics.widthPixels / 2) {
                    dragMinX = v.getLeft();
                    dragBottomY = v.getBottom();
                    dragRightX = v.getRight();
                    dragTopY = v.getTop() ;
                    dragMaxX = metrics.widthPixels - v.getRight();
                    dragMaxY = v.getBottom();
                    dragLeftX = metrics.widthPixels - v.getLeft();
                    dragMinY = v.getTop();
                } else {
                    dragMaxX = v.getLeft();
                    dragMaxY = v.getBottom() ;
                    dragLeftX = v.getRight();
                    dragMinY = v.getTop() ;
                    dragMinX = metrics.widthPixels - v.getRight() ;
                    dragBottomY = v.getBottom() ;
                    dragRightX = metrics.widthPixels - v.getLeft() ;
                    dragTopY = v.getTop() ;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int movedX = (int) event.getRawX();
                int movedY = (int) event.getRawY();
                // The offset is measured from the previous event, because downX and downY are
                // reset after each move.
                int distanceX = movedX - downX;
                int distanceY = movedY - downY;
                int left = v.getLeft() + distanceX;
                int bottom = v.getBottom() + distanceY;
                int right = v.getRight() + distanceX;
                int top = v.getTop() + distanceY;
                // Each edge is clamped and the opposite edge rebuilt from the view size: a left of
                // -20 becomes 0, and right becomes its width.
                if (left < 0) {
                    left = 0;

                    right = left + v.getWidth();
                }
                if (top < 0) {
                    top = 0;

                    bottom = top + v.getHeight();
                }
                if (right > metrics.widthPixels) {
                    right = metrics.widthPixels;

                    left = right - v.getWidth();
                }
                if (bottom > metrics.heightPixels) {
                    bottom = metrics.heightPixels;
                    top = bottom - v.getHeight();
                }

                v.layout(left, top, right, bottom);
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:

                upTime = System.currentTimeMillis();
                // downX now holds the last move point, so the release half is where the finger
                // lifted. Lifting on the press half restores the press bounds, and lifting on the
                // other half mirrors them: pressed at left 900, right 1000 on a 1080 px screen and
                // lifted on the left half, it lands at 80 to 180.
                if (downX < metrics.widthPixels / 2) {
                    v.layout(dragMinX, dragTopY, dragRightX, dragBottomY);
                    v.postInvalidate();
                } else {
                    v.layout(dragMaxX, dragMinY, dragLeftX, dragMaxY);
                    v.postInvalidate();
                }
                // A release under 100 ms after the press counts as a tap.
                if (upTime - downTime < 100) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getContext(), MyCardActivity.class);
                    startActivity(intent);
                }
                break;
        }

        return true;
    }

    @OnClick(R.id.ll_red_packet)
    public void onViewClicked() {
    }

}
