/*
 * Coupon list adapter whose view holder set depends on the cardType given at construction.
 * getViewType maps each item's class to a code: String 0, the CardBean coupon classes 1, 2 and 6,
 * Integer 3, and the UserInfoBean coupon classes 4, 5 and 7. OnCreateViewHolder turns that code
 * into a holder from the set for the current cardType. cardType 1 uses the v1 holders, 2 and 3 use
 * the v2 holders, and any other value uses the earn_ holders. An item whose code is not in the
 * current set makes holder creation throw InvalidParameterException.
 */
package com.example.wby.lixin.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.viewholder.cardbjqViewHolderv1;
import com.example.wby.lixin.viewholder.cardbjqViewHolderv2;
import com.example.wby.lixin.viewholder.cardjxqViewHolderv1;
import com.example.wby.lixin.viewholder.cardjxqViewHolderv2;
import com.example.wby.lixin.viewholder.cardtagViewHolder;
import com.example.wby.lixin.viewholder.cardxjqViewHolderv1;
import com.example.wby.lixin.viewholder.cardxjqViewHolderv2;
import com.example.wby.lixin.viewholder.cardxstyqViewHolderv1;
import com.example.wby.lixin.viewholder.cardxstyqViewHolderv2;
import com.example.wby.lixin.viewholder.earn_cardbjqViewHolderv1;
import com.example.wby.lixin.viewholder.earn_cardjxqViewHolderv1;
import com.example.wby.lixin.viewholder.earn_cardxjqViewHolderv1;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class ComplexCardAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * Used only by the cardType 1 holders for codes 1, 2 and 6.
     */
    private Activity activity;
    private int cardType;// selects which set of view holders is created

    public ComplexCardAdapter(int cardType, Activity activity) {
        super(AppUtils.getContext());
        this.cardType = cardType;
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof String){
            return 0;
        }else if (getItem(position) instanceof CardBean.CouponBean){
            return 1;
        } else if (getItem(position) instanceof CardBean.CouponInterestsBean){
            return 2;
        } else if (getItem(position) instanceof CardBean.CouponCapitalBean){
            // Codes do not follow the order of the checks: the CardBean capital coupon is 6,
            // tested before Integer's 3, so every switch below must use these exact numbers.
            return 6;
        }else if (getItem(position) instanceof Integer){
            return 3;
        }else if (getItem(position) instanceof UserInfoBean.CouponsBean){
            return 4;
        }else if (getItem(position) instanceof UserInfoBean.CouponInterestsBean){
            return 5;
        }else if (getItem(position) instanceof UserInfoBean.CouponCapitalBean){
            return 7;
        }else {
            // -1 matches no case in any switch, so an unknown item class, or a null item (every
            // instanceof is false), throws when its holder is created.
            return -1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder ;
        // With cardType 1, String items get the tag holder and coupon items get v1 holders that
        // also receive the Activity.
        if (cardType == 1){
            switch (viewType) {
                case 0:
                    viewHolder = new cardtagViewHolder(parent);
                    break;
                case 1:
                    viewHolder = new cardxjqViewHolderv1(parent,activity);
                    break;
                case 2:
                    viewHolder = new cardjxqViewHolderv1(parent,activity);
                    break;
                case 6:
                    viewHolder = new cardbjqViewHolderv1(parent,activity);
                    break;
                case 3:
                    viewHolder = new cardxstyqViewHolderv1(parent);
                    break;
                default:
                    throw new InvalidParameterException();
            }
        }else if (cardType == 2){
            switch (viewType) {
                case 0:
                    viewHolder = new cardtagViewHolder(parent);
                    break;
                case 1:
                    viewHolder = new cardxjqViewHolderv2(parent);
                    break;
                case 2:
                    viewHolder = new cardjxqViewHolderv2(parent);
                    break;
                case 6:
                    viewHolder = new cardbjqViewHolderv2(parent);
                    break;
                case 3:
                    viewHolder = new cardxstyqViewHolderv2(parent,2);
                    break;
                default:
                    throw new InvalidParameterException();
            }
        }else if (cardType == 3){
            switch (viewType) {
                case 0:
                    viewHolder = new cardtagViewHolder(parent);
                    break;
                case 1:
                    viewHolder = new cardxjqViewHolderv2(parent);
                    break;
                case 2:
                    viewHolder = new cardjxqViewHolderv2(parent);
                    break;
                case 6:
                    viewHolder = new cardbjqViewHolderv2(parent);
                    break;
                case 3:
                    viewHolder = new cardxstyqViewHolderv2(parent,3);
                    break;
                default:
                    throw new InvalidParameterException();
            }
        }else {
            switch (viewType) {
                case 4:
                    viewHolder = new earn_cardxjqViewHolderv1(parent);
                    break;
                case 5:
                    viewHolder = new earn_cardjxqViewHolderv1(parent);
                    break;
                case 7:
                    viewHolder = new earn_cardbjqViewHolderv1(parent);
                    break;
                default:
                    throw new InvalidParameterException();
            }
        }
        return viewHolder;
    }
}
