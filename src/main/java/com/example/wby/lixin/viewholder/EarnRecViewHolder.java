/*
 * Shows one of the user's investment records with its expected profit, maturity date, annual rate,
 * VIP bonus rate and the auto-reinvest ("复投") panel. setData fills the views. When the record
 * carries a repeat-investment application, setData also decides which texts and check icon appear,
 * based on the type passed to the constructor and the application's status. Tapping the icon opens
 * a confirm dialog whose positive button posts an apply or cancel request, and the response
 * callbacks update the same icon, texts and the shared repeatChecked flag. repeatRate and nextRate
 * are fields so the cancel callback can reuse the rate computed during the last setData.
 */
package com.example.wby.lixin.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.MyEarnRecordBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.AlertDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class EarnRecViewHolder extends BaseViewHolder<MyEarnRecordBean.InvestorsBean> {
    /**
     * Context used to build the AlertDialogs; starting the detail screen uses getContext()
     * instead.
     */
    Context context;
    /**
     * Whether the reinvest icon currently shows as selected. The icon's click handler reads it to
     * choose between the cancel and the apply dialog, and setData and both request callbacks write
     * it.
     */
    private boolean repeatChecked = false;
    private String type;           //自动投资类型
    /**
     * Both are kept at scale 2 by setData; cancelRepeatInv reads repeatRate again when a cancel
     * succeeds.
     */
    private BigDecimal repeatRate,nextRate;

    private AutoLinearLayout recInfoLayout;
    private TextView expectText,
                    titleText,
                    percentText,
                    timeText,
                    vipRateText;
    private AutoLinearLayout vipRateLayout;
    private RelativeLayout echoLayout;
    private TextView echoPushText,
            echoWaitText,
            echoEndText,
            echoRateText;
    private ImageView echoIcon;

    /**
     * type is compared with "0" in setData for every record that has a repeat application, so it
     * must not be null. "0" selects the push layout driven by statuses 1 and 2; any other value
     * selects the wait/end layout driven by statuses 3, 2 and 4.
     */
    public EarnRecViewHolder(Context context, ViewGroup parent, String type) {
        super(parent, R.layout.homepage_invest_earn_item);
        this.context = context;


        recInfoLayout = (AutoLinearLayout)$(R.id.ll_rec_info);
        expectText = (TextView)$(R.id.expect);
        titleText = (TextView)$(R.id.tit);
        percentText = (TextView)$(R.id.percent);
        timeText = (TextView)$(R.id.time);

        vipRateLayout = (AutoLinearLayout)$(R.id.ll_viprate);
        vipRateText = (TextView)$(R.id.tv_earn_item_viprate);

        echoLayout = (RelativeLayout)$(R.id.rl_echo);
        echoPushText = (TextView)$(R.id.tv_echo_push);
        echoWaitText = (TextView)$(R.id.tv_echo_wait);
        echoRateText = (TextView)$(R.id.tv_echo_rate);
        echoIcon = (ImageView)$(R.id.iv_echo);
        echoEndText = (TextView)$(R.id.tv_echo_end);
        this.type = type;

    }

    /**
     * "同意"或"不需要"申请dialog
     * @param invId
     */
    private void showApplyDialog(final String invId){
        new AlertDialog(context).builder().setTitle("提示")
                .setMsg("您是否同意参加\"自动投资\"活动？")
                .setPositiveButton("同意", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only the positive button sends a request; the negative button just
                        // closes the dialog.
                        applyRepeatInv(invId);
                    }
                }).setNegativeButton("不需要", new View.OnClickListener() {
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * "同意"或"再想想"取消dialog
     * @param invId
     * @param flag
     */
    private void showCancelDialog(final String invId,final String flag){
        new AlertDialog(context).builder().setTitle("提示")
                .setMsg("您是否确定退出\"自动投资\"活动？\n(退出后2小时内不允许再参加)")
                .setPositiveButton("同意", new View.OnClickListener() {
                    public void onClick(View v) {
                        // flag is passed through unchanged so the success callback knows which end
                        // state to show.
                        cancelRepeatInv(invId,flag);
                    }
                }).setNegativeButton("再想想", new View.OnClickListener() {
            public void onClick(View v) {
            }
        }).show();
    }
    @Override
    public void setData(final MyEarnRecordBean.InvestorsBean bean) {
        if (bean.getFixedProductOpen() != null) {
            titleText.setText(bean.getFixedProductOpen().getTitle());
        }

        //预期收益
        BigDecimal yuqi = new BigDecimal(bean.getClearMoney());
        BigDecimal yuanjin=new BigDecimal(bean.getInMoney());
        BigDecimal temp = (yuqi.subtract(yuanjin)).divide(new BigDecimal(100));
        String profit = temp.setScale(2, BigDecimal.ROUND_DOWN)+"";

        expectText.setText(profit);

        // finishTime is read as epoch milliseconds and formatted in the device's default time
        // zone.
        String time = new SimpleDateFormat("yyyy.MM.dd").format(new Date(bean.getFinishTime()))+" 到期";
        timeText.setText(time);

        //年化收益率
        if (bean.getVipRate() > 0) {       //vip投资
            // annualEarnings is the total including the VIP part. Going through String.valueOf
            // keeps the digits as printed, so 8.5 minus 0.5 shows "8.0".
            BigDecimal temp2 = new BigDecimal(String.valueOf(bean.getAnnualEarnings()));       //总利率
            BigDecimal viprate = new BigDecimal(String.valueOf(bean.getVipRate()));     //vip加息率

            percentText.setText("年化收益率： " + temp2.subtract(viprate).doubleValue() + "%");
        } else {
            percentText.setText("年化收益率： " + bean.getAnnualEarnings() + "%");
        }

        //vipRate
        if (bean.getVipRate() == 0) {
            vipRateLayout.setVisibility(View.GONE);
        } else{
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateText.setText("+" + bean.getVipRate() + "%");
        }

        //详情页
        recInfoLayout.setOnClickListener(new View.OnClickListener() {           //详情页
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // putExtra with an object compiles only for Serializable or Parcelable types, so
                // the bean class must stay one of them for the detail screen to receive it.
                it.putExtra("bean", bean);
                it.setClass(getContext(), EarnDetailActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(it);
            }
        });

        if (bean.getRepeatInvApply() == null) {        //自动投资为空
            echoLayout.setVisibility(View.GONE);
        } else {
            //自动投资信息显示
            echoLayout.setVisibility(View.VISIBLE);

            // addRate is rounded half-up to two places, e.g. 0.1 becomes 0.10.
            repeatRate = new BigDecimal(bean.getRepeatInvApply().getAddRate()).setScale(2,BigDecimal.ROUND_HALF_UP);    //复投加息率 eg:0.10 0.20
            // Step example: 0.30 gives a next rate of 0.40, while 1.20 or more wraps back to 0.10.
            if (repeatRate.doubleValue() >= 1.2) {                   //复投加息率达到1.2%时，下一期为0.1%
                // new BigDecimal(0.1) carries the double's long binary expansion; setScale(2,
                // HALF_UP) trims it to 0.10 so the label prints cleanly.
                nextRate = new BigDecimal(0.1).setScale(2,BigDecimal.ROUND_HALF_UP);

            } else {
                nextRate = repeatRate.add(new BigDecimal(0.1)).setScale(2,BigDecimal.ROUND_HALF_UP);  //下一期可能的复投加息率 : 本期+0.1%

            }

            if (type.equals("0")) {
                echoWaitText.setVisibility(View.GONE);
                echoPushText.setVisibility(View.VISIBLE);
                echoEndText.setVisibility(View.GONE);
                String text ;
                // With no bonus yet, only the next rate is shown, e.g. "下一期为0.10%".
                if (repeatRate.doubleValue() == 0) {
                    text = "下一期为" + nextRate + "%";
                } else {
                    text = "复投加息" + repeatRate + "%,下一期为" + nextRate + "%";
                }
                echoRateText.setText(text);


                // Statuses other than 1 and 2 leave the icon's visibility and repeatChecked as
                // this recycled holder last had them.
                if ("1".equals(bean.getRepeatInvApply().getStatus())) {
                    echoIcon.setVisibility(View.VISIBLE);
                    echoIcon.setBackgroundResource(R.drawable.fcz_yselect);
                    repeatChecked = true;
                }

                if ("2".equals(bean.getRepeatInvApply().getStatus())) {
                    echoIcon.setVisibility(View.VISIBLE);
                    echoIcon.setBackgroundResource(R.drawable.fcz_no_select);
                    repeatChecked = false;
                }
            } else{
                echoWaitText.setVisibility(View.VISIBLE);
                echoPushText.setVisibility(View.GONE);
                echoEndText.setVisibility(View.GONE);
                // Status 3 counts as selected, so a later tap leads to the cancel dialog with flag
                // "1".
                if ("3".equals(bean.getRepeatInvApply().getStatus())) {
                    String te = "下一期享受加息" + nextRate + "%";
                    echoRateText.setText(te);

                    echoWaitText.setVisibility(View.VISIBLE);

                    echoIcon.setVisibility(View.VISIBLE);
                    echoIcon.setBackgroundResource(R.drawable.fcz_yselect);
                    repeatChecked = true;
                }

                // Statuses 2 and 4 show the ended state: the end label replaces the wait label and
                // the icon is hidden, so no dialog can be opened from it.
                if ("4".equals(bean.getRepeatInvApply().getStatus()) || "2".equals(bean.getRepeatInvApply().getStatus())) {
                    String str;
                    if (repeatRate.doubleValue() == 0) {
                        str = "";
                    } else {
                        str = "已享复投加息" + repeatRate + "%";
                    }

                    echoRateText.setText(str);

                    echoWaitText.setVisibility(View.GONE);
                    echoEndText.setVisibility(View.VISIBLE);
                    echoIcon.setVisibility(View.GONE);
                    repeatChecked = false;
                }
            }
            //复投选中与取消对话框
            echoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (repeatChecked) {      //选中了
                        // Only status 3 maps to flag "1"; a selected icon from status 1 or from a
                        // successful apply maps to "0".
                        if ("3".equals(bean.getRepeatInvApply().getStatus())) {
                            showCancelDialog(bean.getRepeatInvApply().getInvId(), "1");
                        } else {
                            showCancelDialog(bean.getRepeatInvApply().getInvId(), "0");
                        }
                    } else {      //没选中
                        showApplyDialog(bean.getRepeatInvApply().getInvId());
                    }
                }
            });
        }

    }

    /**
     * 申请复投
     * @param invId
     */
    public void applyRepeatInv(final String invId) {
        // Credentials come from the "lixin" user preferences; AppUtils.encodeParams turns the map
        // into the POST body.
        HashMap<String, String> map = new HashMap<>();
        map.put("username", PreferenceUtils.getUserString("lixin","username"));
        map.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        map.put("inv_id",invId);

        LogUtils.logInfo("devlog","参数:"+ invId);
        HttpManager.getInstance().post("/pay/user/apply_repeat_inv", AppUtils.encodeParams(map), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.logInfo("devlog","申请复投:"+json);
                MsgBean msgBean = JsonUtils.fromJson(json, MsgBean.class);
                // A code of "err" only shows the server message as a toast. The views change only
                // on "success", and onFailure leaves them as they are.
                if ("err".equals(msgBean.getCode())) {
                    ToastUtils.showToast(msgBean.getMsg());
                }
                if ("success".equals(msgBean.getCode())) {      //刷新
                    echoIcon.setVisibility(View.VISIBLE);
                    echoIcon.setBackgroundResource(R.drawable.fcz_yselect);
                    repeatChecked = true;
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 取消复投
     * @param invId
     */
    public void cancelRepeatInv(String invId,final String flag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username",PreferenceUtils.getUserString("lixin","username"));
        map.put("authorization",PreferenceUtils.getUserString("lixin","authorization"));
        map.put("inv_id",invId);

        LogUtils.logInfo("devlog","参数:"+invId);
        // Same request shape as applyRepeatInv, sent to the cancel endpoint.
        HttpManager.getInstance().post("/pay/user/cancel_repeat_inv", AppUtils.encodeParams(map), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.logInfo("devlog","取消复投:"+json);
                MsgBean msgBean = JsonUtils.fromJson(json, MsgBean.class);
                if ("err".equals(msgBean.getCode())) {
                    ToastUtils.showToast(msgBean.getMsg());
                }
                if ("success".equals(msgBean.getCode())) {
                    // Both flags first switch the icon to unselected and clear repeatChecked; the
                    // flag then picks the final look.
                    echoIcon.setBackgroundResource(R.drawable.fcz_no_select);
                    repeatChecked = false;

                    // Flag "1" (cancelled from status 3) switches to the ended look, reusing
                    // repeatRate from the last setData: zero gives an empty label, otherwise e.g.
                    // "已享复投加息0.30%".
                    if ("1".equals(flag)) {
                        String text = repeatRate.doubleValue() == 0 ? "" : "已享复投加息" + String.valueOf(repeatRate) + "%";
                        echoRateText.setText(text);
                        echoWaitText.setVisibility(View.GONE);
                        echoEndText.setVisibility(View.VISIBLE);
                        echoIcon.setVisibility(View.GONE);
                        repeatChecked = false;
                    }

                    // Flag "0" keeps the icon visible and unselected, so the user can apply again
                    // from it.
                    if ("0".equals(flag)) {
                        echoIcon.setVisibility(View.VISIBLE);
                        echoIcon.setBackgroundResource(R.drawable.fcz_no_select);
                        repeatChecked = false;
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }




}
