/*
 * Shows each safety check code from a string array as one image cell in a RecyclerView.
 * onCreateViewHolder inflates the item layout and wraps it in AuditViewHolder, which looks up its
 * ImageView once, and onBindViewHolder picks a drawable for the code at that position. The array
 * is held by reference from construction, and its length is the item count, so it must not be
 * null.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.lixin.R;

class SafetyAuditAdapter extends RecyclerView.Adapter<SafetyAuditAdapter.AuditViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private String[] safeCheckCodes;

    public SafetyAuditAdapter(Context context, String[] safeCheckCodes) {
        this.context = context;
        this.safeCheckCodes = safeCheckCodes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AuditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's layout params resolve against the
        // list while RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.sagety_audit_item, parent, false);
        AuditViewHolder viewHolder = new AuditViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AuditViewHolder holder, int position) {
        // Codes are matched as exact strings, so "1" through "10" each select one drawable; any
        // other code, including " 3" with a space, sets no background, and a null element throws
        // here.
        switch (safeCheckCodes[position]) {
            case "1":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_qyyyzz_img);
                break;
            case "2":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_swdjz_img);
                break;
            case "3":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_zzjgdm_img);
                break;
            case "4":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_frsfz_img);
                break;
            case "5":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_qyxybg_img);
                break;
            case "6":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_frzxbg_img);
                break;
            case "7":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_zxajcx_img);
                break;
            case "8":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_qyzcbb_img);
                break;
            case "9":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_frsrzm_img);
                break;
            case "10":
                holder.imageView.setBackgroundResource(R.drawable.aqsh_jkht_img);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return safeCheckCodes.length;
    }

    /**
     * Holds the one ImageView of an item so that binding does not repeat the view lookup.
     */
    class AuditViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;


        public AuditViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
