/*
 * Builds the view for one explanation card from the explain layout. It fills the three text
 * fields, then inflates one rule row per list entry and numbers them from 1.
 */
package com.example.wby.lixin.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;

import java.util.ArrayList;

/**
 * One coupon type's explanation: its name, what it is, and its numbered rules.
 */
public class CardItem {

    public View setContent(String title, String description, String rulesTitle, ArrayList<String> rules) {
        View view = AppUtils.inflate(R.layout.card_explain_item);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_card_desc)).setText(description);
        ((TextView) view.findViewById(R.id.tv_card_rules_title)).setText(rulesTitle);
        LinearLayout rulesLayout = (LinearLayout) view.findViewById(R.id.ll_card_rules);
        // An empty rules list leaves the rules layout with no rows, and a null list throws on
        // size().
        for (int i = 0; i < rules.size(); i++) {
            TextView rule = (TextView) AppUtils.inflate(R.layout.card_explain_rule);
            // For example, rules ["A", "B"] become the rows "1.A" and "2.B".
            rule.setText((i + 1) + "." + rules.get(i));
            rulesLayout.addView(rule);
        }
        return view;
    }
}
