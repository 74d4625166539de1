/*
 * Shows a fixed trial-fund card in the shared card list layout. The bound Integer is ignored, and
 * every bind writes the same note, the amount "8888", the unit label and a permanent-validity
 * line. Tapping the row opens NoviceExperienceActivity.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.utils.AppUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv1 extends BaseViewHolder<Integer> {
    AutoRelativeLayout layout;
    TextView noteView;
    TextView moneyView;
    TextView timeView;
    TextView unitView;
    public cardxstyqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        layout = (AutoRelativeLayout)$(R.id.opq);
        layout = (AutoRelativeLayout)$(R.id.opq);
        noteView = (TextView) $(R.id.note);
        moneyView = (TextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
        // The listener is set once in the constructor because its target does not depend on bound
        // data. FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
        // context, not an activity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(AppUtils.getContext(), NoviceExperienceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });
    }
    @Override
    public void setData(Integer data) {

        layout.setBackgroundResource(R.drawable.tyj_icon);

        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        moneyView.setText("8888");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： 永久有效");
    }
}
