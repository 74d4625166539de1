/*
 * Lists a user's investment records and lets them join or leave automatic reinvestment for each
 * record. convert casts each item and hands it to bindInvestRecord, which computes the earnings,
 * colours the row by investorStatus and, when repeat data exists, wires the iv_echo checkbox. A
 * click on the box opens a confirm dialog. Its positive button posts to the apply or cancel
 * endpoint through HttpManager, and its negative button sets the box back. On a success code, the
 * callback sets the bean's repeat status in the shared investors list and calls notifyItemChanged,
 * so the next bind shows the new state.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.MyEarnRecordBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.AlertDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class InvestRecordAdapter extends BaseQuickAdapter {
    /**
     * Used to build the dialogs and to read colours.
     */
    private Context context;
    /**
     * The same list reference handed to super; the HTTP callbacks edit beans in it and look up
     * their index.
     */
    private List<MyEarnRecordBean.InvestorsBean> investors;

    public InvestRecordAdapter(int layoutResId, List<MyEarnRecordBean.InvestorsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        investors=data;
    }

    /**
     * Linear search for the first record whose repeat data carries this invId. Rows without repeat
     * data are skipped, and a null invId or no match returns -1.
     */
    private int indexOfInvId(String invId) {
        for (int i = 0; i < investors.size(); i++) {
            MyEarnRecordBean.InvestorsBean bean = investors.get(i);
            if (bean.getRepeatInvApply() != null && invId != null && invId.equals(bean.getRepeatInvApply().getInvId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * By the time this runs the click has already unchecked the box, so "再想想" re-checks it. "同意"
     * leaves the final state to cancelRepeatInvest's response.
     */
    private void confirmQuitAutoInvest( final String invId, final BaseViewHolder holder){
        new AlertDialog(context).builder().setTitle("提示").setMsg("您是否确定退出\"自动投资\"活动？\n(退出后2小时内不允许再参加)").setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRepeatInvest(invId,holder);
            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(true);
            }
        }).show();
    }
    /**
     * Mirror of the quit dialog: the click has already checked the box, so "不需要" unchecks it
     * again.
     */
    private void confirmRepeatInvest( final String invId, final BaseViewHolder holder){
        new AlertDialog(context).builder().setTitle("提示").setMsg("您是否同意参加\"自动投资\"活动？").setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRepeatInvest (invId,holder);
            }
        }).setNegativeButton("不需要", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(false);
            }
        }).show();
    }

    /**
     * On "err" the server message is shown and the box returns to unchecked. On "success" the
     * row's status becomes "1", so the rebind from notifyItemChanged keeps it checked. The row
     * is found again by its invId when the response arrives.
     */
    private void applyRepeatInvest (final String invId, final BaseViewHolder holder){
        // The request carries the stored username and authorization plus inv_id, encoded by
        // AppUtils.encodeParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("inv_id", invId);
        LogUtils.logInfo("debug_tag", "参数:" + invId);
        HttpManager.getInstance().post("/pay/user/apply_repeat_inv", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logInfo("debug_tag", "申请复投:" + result);
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                if ("err".equals(msgBean.getCode())) {
                    ToastUtils.showToast(msgBean.getMsg());
                    ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(false);
                }
                // Any code other than "err" or "success" leaves the box as the click left it,
                // checked.
                if ("success".equals(msgBean.getCode())) {
                    ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(true);
                    int index = indexOfInvId(invId);
                    if (index >= 0) {
                        investors.get(index).getRepeatInvApply().setStatus("1");
                        notifyItemChanged(index);
                    }
                }

            }

            // A network failure also sets the box back to unchecked.
            @Override
            public void onFailure() {
                ToastUtils.showToast("网络连接失败，请稍后重试");
                ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(false);
            }
        });
    }
    protected void bindInvestRecord(final BaseViewHolder holder, final MyEarnRecordBean.InvestorsBean list) {
        Double aDouble = 0.0;
        // 收益 = (回款金额 - 投资金额) / 100，保留两位小数
        BigDecimal uprice2 = new BigDecimal(list.getClearMoney());
        BigDecimal costPrice2 = new BigDecimal(list.getInMoney());
        BigDecimal realPrice2 = uprice2.subtract(costPrice2);
        // Example: clearMoney "1012345" and inMoney "1000000" give 12345, which prints as
        // "123.45". ROUND_DOWN truncates, and a negative difference truncates toward zero.
        // Non-numeric strings throw NumberFormatException.
        String earnings = realPrice2.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "";


        final TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_earnings = (TextView) holder.getView(R.id.tv_earnings);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_t = (TextView) holder.getView(R.id.tv_t);
        TextView tv_text = (TextView) holder.getView(R.id.tv_text);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);

        // Status "1" gets normal colours, the expected-earnings label and the repeat section. Any
        // other status greys the row, shows iv and hides the repeat section.
        if (list.getInvestorStatus().equals("1")) {
            tv_text.setText("预期收益(元)");
            tv_title.setTextColor(context.getResources().getColor(R.color.text));
            tv_earnings.setTextColor(context.getResources().getColor(R.color.text));
            tv_date.setTextColor(context.getResources().getColor(R.color.text));
            tv_t.setTextColor(context.getResources().getColor(R.color.text));
            tv_price.setTextColor(context.getResources().getColor(R.color.text_org));
            tv_text.setTextColor(context.getResources().getColor(R.color.word));
            holder.getView(R.id.iv).setVisibility(View.GONE);
            if (list.getRepeatInvApply() == null) {
                holder.getView(R.id.ll_continue).setVisibility(View.GONE);
            } else {
                final CheckBox iv_echo=(CheckBox) holder.getView(R.id.iv_echo);
                // A status other than "1" or "2" leaves the checked state the recycled holder had
                // from its previous item.
                if (list.getRepeatInvApply().getStatus().equals("1")) {
                    iv_echo.setChecked(true);

                } else if (list.getRepeatInvApply().getStatus().equals("2")) {
                    iv_echo.setChecked(false);
                }
                holder.getView(R.id.ll_continue).setVisibility(View.VISIBLE);
                Double aDouble1 = 0.0;
                // 0.1 is added to the repeat add rate only below 1.2, so 0.3 shows "下一期为0.40%". At
                // 1.2 or above, aDouble1 stays 0.0 and the label reads "0.10%".
                if (list.getRepeatInvApply().getAddRate() < 1.2) {
                    aDouble1 = list.getRepeatInvApply().getAddRate();
                }
                // new BigDecimal(double) holds the exact binary value of the sum, and setScale(2,
                // HALF_UP) rounds it to the two decimals shown.
                holder.setText(R.id.tv_rate, "下一期为" + new BigDecimal(aDouble1 + 0.1).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                // A listener is set on every bind, so it captures this row's bean and holder. When
                // it fires, the CheckBox has already toggled, so isChecked is the state the user
                // asked for.
                holder.getView(R.id.iv_echo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击后未选中则确认退出，否则确认参加
                        if(!iv_echo.isChecked()){
                            confirmQuitAutoInvest(list.getRepeatInvApply().getInvId(),holder);
                        }else {
                            confirmRepeatInvest(list.getRepeatInvApply().getInvId(),holder);
                        }
                    }
                });

            }
        } else {
            tv_title.setTextColor(context.getResources().getColor(R.color.word));
            tv_earnings.setTextColor(context.getResources().getColor(R.color.word));
            tv_date.setTextColor(context.getResources().getColor(R.color.word));
            tv_t.setTextColor(context.getResources().getColor(R.color.word));
            tv_price.setTextColor(context.getResources().getColor(R.color.word));
            tv_text.setTextColor(context.getResources().getColor(R.color.word));
            tv_text.setText("获得收益(元)");
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_continue).setVisibility(View.GONE);
        }
        // The title comes from the nested fixedProductOpen object, not from the record itself.
        holder.setText(R.id.tv_title, list.getFixedProductOpen().getTitle());
        holder.setText(R.id.tv_earnings, list.getAnnualEarnings() + "%");
        holder.setText(R.id.tv_price, earnings);
        // finishTime must be a numeric string; Long.valueOf throws NumberFormatException
        // otherwise.
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(Long.valueOf(list.getFinishTime())));
    }
    /**
     * Inverse of applyRepeatInvest. "err" shows the message and re-checks the box, and "success"
     * unchecks it and sets the bean's status to "2" before rebinding the row. A network failure
     * re-checks the box. The row is found again by invId when the response arrives.
     */
    public void cancelRepeatInvest(final String invId, final BaseViewHolder holder) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("inv_id", invId);
        LogUtils.logInfo("debug_tag", "参数:" + invId);
        HttpManager.getInstance().post("/pay/user/cancel_repeat_inv", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logInfo("debug_tag", "取消复投:" + result);
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                if ("err".equals(msgBean.getCode())) {
                    ToastUtils.showToast(msgBean.getMsg());
                    ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(true);
                }
                if ("success".equals(msgBean.getCode())) {
                    ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(false);

                    int index = indexOfInvId(invId);
                    if (index >= 0) {
                        investors.get(index).getRepeatInvApply().setStatus("2");
                        notifyItemChanged(index);
                    }
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("网络连接失败，请稍后重试");
                ((CheckBox)holder.getView(R.id.iv_echo)).setChecked(true);
            }
        });
    }
    /**
     * The cast throws ClassCastException for items that are not InvestorsBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInvestRecord(helper, (MyEarnRecordBean.InvestorsBean) item);
    }
}
