/*
 * Lets the user pick at most one usable coupon and returns that choice to the calling activity.
 * The working choice lives in the cardId and cardType fields and in the "tempcardid" preference,
 * and tapping a card toggles it. The finish button commits the choice to the "cardid" preference
 * and to SharedpfTools, sets a result code that depends on the coupon kind, and closes the screen.
 * Back discards the working choice, and on the next launch the committed id and type are read back
 * to restore it.
 */
package com.example.wby.lixin.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.function.CardExplainActivity;
import com.example.wby.lixin.adapter.ComplexCardAdapter;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class EarnUseCardActivity extends BaseActivity {

    /**
     * Raw list that may mix the three coupon bean classes; item clicks index it by adapter
     * position, so it must hold the same items in the same order as cardAdapter.
     */
    private ArrayList cards;
    private int cardType = 0; //1抵用券 2加息券 3本金券
    /**
     * Carries the selected bean under the "kk" extra; it is attached to the result only for
     * nonzero types, so an extra left behind after deselecting is never returned.
     */
    private Intent resultIntent = new Intent();

    private String cardId = "";

    private ComplexCardAdapter cardAdapter;
    private EasyRecyclerView recyclerView;

    TextView finishButton;
    ImageView backButton;

    /**
     * Drops only the working selection and sets no result, so the caller gets the default canceled
     * result and "cardid" keeps the earlier choice.
     */
    @Override
    public void onBackPressed() {

        PreferenceUtils.removeUserKey("lixin", "tempcardid");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_cardcanuse);

        cards = new ArrayList();
        // If copying the shared coupon list throws, for example when it is null, the exception is
        // swallowed and the screen shows an empty list.
        try {
            cards.addAll(AppState.usableCoupons);
        } catch (Exception e) {
        }
        //判断类型以及id
        cardId = PreferenceUtils.getUserStringOrDefault("lixin", "cardid", "");

        // No committed choice yet: the first card, if any, is preselected and its class decides
        // the type; with an empty list cardId stays empty and cardType stays 0, so finishing
        // returns code 30.
        if (cardId.equals("")) {
            if (!cards.isEmpty()) {
            if (cards.get(0) instanceof UserInfoBean.CouponsBean) {
                cardId = ((UserInfoBean.CouponsBean) cards.get(0)).getId();
                PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                resultIntent.putExtra("kk", ((UserInfoBean.CouponsBean) cards.get(0)));
                cardType = 1;
            }
            if (cards.get(0) instanceof UserInfoBean.CouponInterestsBean) {
                cardId = ((UserInfoBean.CouponInterestsBean) cards.get(0)).getId();
                PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                resultIntent.putExtra("kk", ((UserInfoBean.CouponInterestsBean) cards.get(0)));
                cardType = 2;
            }
            if (cards.get(0) instanceof UserInfoBean.CouponCapitalBean) {
                cardId = ((UserInfoBean.CouponCapitalBean) cards.get(0)).getId();
                PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                resultIntent.putExtra("kk", ((UserInfoBean.CouponCapitalBean) cards.get(0)));
                cardType = 3;
            }
            }
        } else {
            // A committed choice exists: the type saved by the previous finish is restored, and
            // the list is scanned for the bean with the same id so it can be returned again; if no
            // card matches, the type is still restored but no "kk" extra is set.
            cardType = SharedpfTools.getInstance(this).getCardType();
            for (Object card : cards) {
                if (card instanceof UserInfoBean.CouponsBean && cardId.equals(((UserInfoBean.CouponsBean) card).getId())) {
                    resultIntent.putExtra("kk", (UserInfoBean.CouponsBean) card);
                }
                if (card instanceof UserInfoBean.CouponInterestsBean && cardId.equals(((UserInfoBean.CouponInterestsBean) card).getId())) {
                    resultIntent.putExtra("kk", (UserInfoBean.CouponInterestsBean) card);
                }
                if (card instanceof UserInfoBean.CouponCapitalBean && cardId.equals(((UserInfoBean.CouponCapitalBean) card).getId())) {
                    resultIntent.putExtra("kk", (UserInfoBean.CouponCapitalBean) card);
                }
            }
        }

        // Seeds the working selection from whichever branch ran; the click handler compares taps
        // against this stored value, not against cardId.
        PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
        finishButton = (TextView) findViewById(R.id.finish);
        backButton = (ImageView) findViewById(R.id.back);

        ((TextView) findViewById(R.id.use)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(), CardExplainActivity.class);
                startActivity(intent);
            }
        });

        //可用券
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        cardAdapter = new ComplexCardAdapter(4, this);
        recyclerView.setAdapterWithProgress(cardAdapter);
        cardAdapter.addAll(cards);
        cardAdapter.notifyDataSetChanged();
        // Tapping the card that is already the working selection clears it (empty id, type 0),
        // while tapping another card selects it, replaces the "kk" extra and sets the type from
        // its class. Example: with coupon A selected, tapping A again clears it, and tapping an
        // interest coupon B stores B under "tempcardid" and sets type 2.
        cardAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (cards.get(position) instanceof UserInfoBean.CouponsBean) {
                    if (PreferenceUtils.getUserStringOrDefault("lixin", "tempcardid", "").equals(((UserInfoBean.CouponsBean) cards.get(position)).getId())) {
                        PreferenceUtils.removeUserKey("lixin", "tempcardid");
                        cardId = "";
                        cardType = 0;
                    } else {

                        cardId = ((UserInfoBean.CouponsBean) cards.get(position)).getId();
                        PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                        resultIntent.putExtra("kk", ((UserInfoBean.CouponsBean) cards.get(position)));
                        cardType = 1;
                    }
                    cardAdapter.notifyDataSetChanged();
                }
                if (cards.get(position) instanceof UserInfoBean.CouponInterestsBean) {
                    if (PreferenceUtils.getUserStringOrDefault("lixin", "tempcardid", "").equals(((UserInfoBean.CouponInterestsBean) cards.get(position)).getId())) {
                        PreferenceUtils.removeUserKey("lixin", "tempcardid");
                        cardId = "";
                        cardType = 0;
                    } else {
                        cardId = ((UserInfoBean.CouponInterestsBean) cards.get(position)).getId();
                        PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                        resultIntent.putExtra("kk", ((UserInfoBean.CouponInterestsBean) cards.get(position)));
                        cardType = 2;
                    }
                    cardAdapter.notifyDataSetChanged();
                }
                if (cards.get(position) instanceof UserInfoBean.CouponCapitalBean) {
                    if (PreferenceUtils.getUserStringOrDefault("lixin", "tempcardid", "").equals(((UserInfoBean.CouponCapitalBean) cards.get(position)).getId())) {
                        PreferenceUtils.removeUserKey("lixin", "tempcardid");
                        cardType = 0;
                        cardId = "";
                    } else {
                        cardId = ((UserInfoBean.CouponCapitalBean) cards.get(position)).getId();
                        PreferenceUtils.putUserString("lixin", "tempcardid", cardId);
                        resultIntent.putExtra("kk", ((UserInfoBean.CouponCapitalBean) cards.get(position)));
                        cardType = 3;
                    }
                    cardAdapter.notifyDataSetChanged();
                }
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 returns 30 with no data and clears both preferences; types 1, 2 and 3
                // return 50, 40 and 10 with resultIntent and commit cardId to "cardid". A type
                // outside 0 to 3 sets no result.
                switch (cardType) {
                    case 0:
                        setResult(30);
                        PreferenceUtils.removeUserKey("lixin", "cardid");
                        PreferenceUtils.removeUserKey("lixin", "tempcardid");
                        break;
                    case 1:
                        setResult(50, resultIntent);
                        PreferenceUtils.putUserString("lixin", "cardid", cardId);
                        break;
                    case 2:
                        setResult(40, resultIntent);
                        PreferenceUtils.putUserString("lixin", "cardid", cardId);
                        break;
                    case 3:
                        setResult(10, resultIntent);
                        PreferenceUtils.putUserString("lixin", "cardid", cardId);
                        break;
                }
                // Saved for every type, so the restore branch of the next launch can read it back
                // alongside "cardid".
                SharedpfTools.getInstance(EarnUseCardActivity.this).setCardType(cardType);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
