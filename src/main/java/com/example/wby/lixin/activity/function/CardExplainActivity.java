/*
 * Builds a static help screen explaining four kinds of investment voucher. onCreate inflates the
 * layout and wires the back image to the same exit path as the system Back key. It then fills the
 * container with four CardItem sections, each given a title, a description, a rules heading and a
 * list of rule strings, with a horizontal divider between neighbouring sections. All text is
 * hard-coded, and nothing is loaded or saved.
 */
package com.example.wby.lixin.activity.function;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.view.CardItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class CardExplainActivity extends BaseActivity {

    /**
     * Ends the activity with finish() instead of calling the superclass, so the Back key and the
     * back icon close the screen the same way.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_explain);

        AutoLinearLayout kk = (AutoLinearLayout) this.findViewById(R.id.kk);
        ImageView explain_fanhui = (ImageView) this.findViewById(R.id.explain_back);

        // Routing the click through onBackPressed keeps the icon and the Back key on one exit
        // path.
        explain_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each divider is inflated separately because a View can have only one parent; adding one
        // instance to kk twice would throw an IllegalStateException.
        View view1 = AppUtils.inflate(R.layout.include_horizontal_partingline);
        View view2 = AppUtils.inflate(R.layout.include_horizontal_partingline);
        View view3 = AppUtils.inflate(R.layout.include_horizontal_partingline);

        // Only the dividers use these params: they span the container's width and take their own
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CardItem item1 = new CardItem();
        CardItem item2 = new CardItem();
        CardItem item3 = new CardItem();
        CardItem item4 = new CardItem();

        // Each list holds the rules for the card with the same number, from i1 for item1 to i4 for
        // item4.
        ArrayList<String> i1 = new ArrayList<>();
        ArrayList<String> i2 = new ArrayList<>();
        ArrayList<String> i3 = new ArrayList<>();
        ArrayList<String> i4 = new ArrayList<>();
        i1.add("本金券在投资中可抵部分虚拟本金，满足使用条件时即可在支付时充当本金使用，每笔投资只能使用一张本金券，不可叠加使用。");
        i1.add("每张本金券只能使用一次，不拆分不找零，使用过后或者超过有效期自动作废。");
        i1.add("本金券需按平台规则使用，如：本金券的使用条件为投资金额≥***元可用且投资限期≥**天，则投资金额（实投本金+虚拟本金）和期限需满足投资要求，方可使用。");
        i1.add("部分本金券无使用限制，即投资金额（实投本金+虚拟本金）达到起投额即可使用。本金券为虚拟本金，属于示例金融赠送给用户的优惠福利之一，本金面额不可提现，投资所获得的利息可提现；");
        i1.add("部分产品不可使用本金券。");
        i2.add("现金券适用于新手体验标以外的固收产品，每次仅可使用一张，不可叠加使用。");
        i2.add("现金券必须在有效期内使用，过期作废。");
        i2.add("现金券需按平台规则使用，如：现金券的使用条件为投资金额≥***元可用且投资期限≥**天，则投资金额（实投本金+现金券金额）和期限需满足投资要求，方可使用。");
        i2.add("现金券不可与其他卡券同时使用。");
        i2.add("每张现金券限一次性使用，使用后由系统回收。");
        i2.add("部分产品不可使用现金券。");
        i3.add("加息券每次仅可使用一张，不可叠加使用。");
        i3.add("加息券必须在有效期内使用，过期作废。");
        i3.add("加息券一次性使用，使用后系统回收。");
        i3.add("加息券需按平台规则使用，如：加息券的使用条件为投资金额≥***元可用且投资限期≥**天，则投资金额和期限需满足投资要求，方可使用。");
        i3.add("加息券不可与其他卡券同时使用。");
        i3.add("部分产品不可使用加息券。");
        i4.add("体验金仅用于投资示例金融体验标产品，其他产品不可用。");
        i4.add("体验金仅限一次性使用，不可拆分。");
        i4.add("体验金不可提现，所产生的收益可于首次投资后进行提现。");


        // Cards and dividers alternate, so three dividers separate four cards, with none at the
        // top or bottom.
        kk.addView(item1.setContent("本金券", "本金券是示例金融平台给用户发放的一种投资本金抵用券。持有本金券的用户可在投资时，以1元本金券抵作1元虚拟本金进行投资。本金券投资后，本金面额不可提现，投资所获得的利息可提现。", "·本金券使用规则", i1).getRootView());
        kk.addView(view3.getRootView(), params);
        kk.addView(item2.setContent("现金券", "现金券是一种可在投资过程中抵扣现金的虚拟现金，仅限在示例金融平台内满足条件时使用，投资到期后可按现金券数量返现（1元现金券=1元人民币）。用户可在“我的卡券”中进行查看。", "·现金券使用规则", i2).getRootView());
        kk.addView(view1.getRootView(), params);
        kk.addView(item3.setContent("加息券", "加息券是可在投资过程中增加投资人所投项目的年化收益率的虚拟卡券，根据所使用的加息券额度，可获得相应的额外加息奖励。用户可在“我的卡券”中进行查看。", "·加息券使用规则", i3).getRootView());
        kk.addView(view2.getRootView(), params);
        kk.addView(item4.setContent("体验金", "体验金是指平台给新注册用户的虚拟投资金额，用户可用于投资新手体验标，体验金是不能提现的，但投资体验标所产生的利息收益可以在首次投资后提现。", "·体验金使用规则", i4).getRootView());
    }

}
