/*
 * Sorts the three coupon bean classes into six view types by class and status, then builds the
 * holder class that matches each type. CouponBean maps to 0 for status "0" and to 1 for "2" or
 * "3". CouponCapitalBean maps to 4 and 5 on the same statuses. CouponInterestsBean maps its
 * numeric couponstatus 0 to type 2, and 2 or 3 to type 3. Every other item gets -1, which
 * OnCreateViewHolder rejects with InvalidParameterException. Types 0, 4 and 2 get holders that
 * also receive the activity.
 */
package com.example.wby.lixin.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.viewholder.cardbjqViewHolderv1;
import com.example.wby.lixin.viewholder.cardbjqViewHolderv2;
import com.example.wby.lixin.viewholder.cardjxqViewHolderv1;
import com.example.wby.lixin.viewholder.cardjxqViewHolderv2;
import com.example.wby.lixin.viewholder.cardxjqViewHolderv1;
import com.example.wby.lixin.viewholder.cardxjqViewHolderv2;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class GiftCardAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * Passed only to the holders for status-0 types; the other holders take just the parent.
     */
    private Activity activity;

    public GiftCardAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        // The status strings are compared with equals on the returned value, so a null status
        // throws NullPointerException.
        if (getItem(position) instanceof CardBean.CouponBean) {
            if (((CardBean.CouponBean) getItem(position)).getStatus().equals("0")) {
                return 0;
            }
            if (((CardBean.CouponBean) getItem(position)).getStatus().equals("2") || ((CardBean.CouponBean) getItem(position)).getStatus().equals("3")) {
                return 1;
            }
        }
        if (getItem(position) instanceof CardBean.CouponCapitalBean) {
            if (((CardBean.CouponCapitalBean) getItem(position)).getStatus().equals("0")) {
                return 4;
            }
            if (((CardBean.CouponCapitalBean) getItem(position)).getStatus().equals("2") || ((CardBean.CouponCapitalBean) getItem(position)).getStatus().equals("3")) {
                return 5;
            }
        }

        if (getItem(position) instanceof CardBean.CouponInterestsBean) {
            if (((CardBean.CouponInterestsBean) getItem(position)).getCouponstatus() == 0) {
                return 2;
            }
            if (((CardBean.CouponInterestsBean) getItem(position)).getCouponstatus() == 2 || ((CardBean.CouponInterestsBean) getItem(position)).getCouponstatus() == 3)
                return 3;
        }
            // Reached for any other class, or for a status such as "1", and makes holder creation
            // throw.
            return -1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Must mirror the numbers from getViewType: 0/1 are CouponBean, 4/5 are CouponCapitalBean,
        // 2/3 are CouponInterestsBean.
        if (viewType == 0) {
            holder = new cardxjqViewHolderv1(parent, activity);
        } else if (viewType == 1) {
            holder = new cardxjqViewHolderv2(parent);
        } else if (viewType == 4) {
            holder = new cardbjqViewHolderv1(parent, activity);
        } else if (viewType == 5) {
            holder = new cardbjqViewHolderv2(parent);

        } else if (viewType == 2) {
            holder = new cardjxqViewHolderv1(parent, activity);
        } else if (viewType == 3) {
            holder = new cardjxqViewHolderv2(parent);
        } else {
            throw new InvalidParameterException();
        }

        return holder;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
}
