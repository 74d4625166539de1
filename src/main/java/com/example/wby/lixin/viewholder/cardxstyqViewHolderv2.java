/*
 * Shows the same fixed trial-fund card as the clickable variant, but in the icon-item layout with
 * a different mask background and no click handling; the bound Integer is never read.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv2 extends BaseViewHolder<Integer> {
    AutoRelativeLayout layout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    int mode;
    public cardxstyqViewHolderv2(ViewGroup parent, int mode) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        this.mode = mode;
        layout = (AutoRelativeLayout)$(R.id.mask);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
    }
    @Override
    public void setData(Integer data) {
        if (mode==2){

        }
        // The background goes on the mask view of the icon-item layout, not on the whole row.
        layout.setBackgroundResource(R.drawable.lxlc_wd_kq_bky_bj);

        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        // The amount and labels are constants, so every row bound here looks identical.
        moneyView.setText("8888");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： 永久有效");
    }
}
