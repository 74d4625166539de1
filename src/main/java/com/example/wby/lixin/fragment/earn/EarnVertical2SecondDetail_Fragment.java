/*
 * Shows the investment records tab for one product. The ProductBean passed under "bean" supplies
 * the product id. Each request posts pageSize 10, the current page and that id to
 * /Views/getProInvestors, and the parsed investors are appended to a list that the inner adapter
 * reads directly. initData resets to page 1 and fills the list, the investor count text, up to
 * three avatars with stepped opacity and the empty view. The list's loading listener then fetches
 * later pages one at a time. A reply with fewer than 10 investors is treated as the last page and
 * calls loadComplete on the list.
 */
package com.example.wby.lixin.fragment.earn;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ProInvestRecordBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.CustListView;
import com.example.wby.lixin.view.MyListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EarnVertical2SecondDetail_Fragment extends BaseFragment{

    private ImageView thirdIcon;
    private ImageView secondIcon;
    private ImageView firstIcon;
    private TextView personText;
    private MyListView custList;
    /**
     * Reused for every request: buildRequestParams clears and refills it, so each call returns
     * this same map holding only the latest page number.
     */
    private HashMap params = new HashMap();
    /**
     * One-based page of investors last requested. initData sets it to 1, each load-more raises it
     * before its request, and a failed load-more lowers it again.
     */
    private int currentPage;
    private ProductBean product;
    private AutoRelativeLayout investNumLayout;
    /**
     * Shared by reference with InvestorAdapter, so appending here and calling notifyDataSetChanged
     * is all it takes to show new rows.
     */
    private ArrayList<ProInvestRecordBean.InvestorsBean> investors = new ArrayList<>();
    private InvestorAdapter adapter;
    private ProgressBar progressBar;
    private AutoRelativeLayout emptyView;
    /**
     * Server copies are divided by this to get the amount shown in each row.
     */
    private BigDecimal copiesDivisor = new BigDecimal(100);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getContext(), R.layout.earn_detail_vertical2_secondtab, null);
        thirdIcon = (ImageView) view.findViewById(R.id.third_icon);
        secondIcon = (ImageView) view.findViewById(R.id.second_icon);
        firstIcon = (ImageView) view.findViewById(R.id.first_icon);
        personText  = (TextView) view.findViewById(R.id.person);
        progressBar = (ProgressBar) view.findViewById(R.id.yo);
        custList = (MyListView) view.findViewById(R.id.custlist);
        investNumLayout = (AutoRelativeLayout) view.findViewById(R.id.rl_invsnum);
        emptyView = (AutoRelativeLayout) view.findViewById(R.id.empty_view);
        // The product must arrive as a Parcelable under "bean"; buildRequestParams and initData
        // both read its id.
        product = getArguments().getParcelable("bean");
        // A zero height together with a null divider removes the row separators entirely.
        custList.setDividerHeight(0);
        custList.setDivider(null);
        custList.setCacheColorHint(AppUtils.getColor(R.color.trans));
        adapter = new InvestorAdapter(investors);
        custList.setAdapter(adapter);

        //当MyListView底部视图显示需要加载时的回调函数
        custList.setOnLoadingListener(new CustListView.LoadingListener() {
            @Override
            public void onLoading() {
                //每加载一页的时候，就需要将当前请求的页数++
                currentPage ++;
                LogUtils.logError("wby","翻页"+currentPage);
                //再次发送请求
                HttpManager.getInstance().post("/Views/getProInvestors", AppUtils.encodeParams(buildRequestParams()), new HttpManager.ResultCallback() {
                    @Override
                    public void onError() {
                        // Undo the increment so the next load attempt asks for the same page again
                        // instead of skipping it.
                        currentPage --;
                    }

                    @Override
                    public void onSuccess(String result) {
                        ProInvestRecordBean bean = JsonUtils.fromJson(result, ProInvestRecordBean.class);
                        LogUtils.logInfo("yinqm","投资记录vipRate:"+result);
                        // Pages hold at most 10, so an empty or short page means there are no
                        // further records and loadComplete stops further loading; a full page
                        // leaves loading enabled. For example, with 23 investors pages 1 and 2
                        // return 10 each and page 3 returns 3, which ends paging.
                        if (bean.getInvestors().size()==0){
                            custList.loadComplete();//告诉MyListView加载完毕！！！！
                            ToastUtils.showToast("没有更多了");
                        }else if (bean.getInvestors().size()<10){
                            investors.addAll(bean.getInvestors());
                            adapter.notifyDataSetChanged();
                            custList.loadComplete();//告诉MyListView加载完毕！！！！
                            ToastUtils.showToast("没有更多了");
                        }else{
                            investors.addAll(bean.getInvestors());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

        // Relies on product and the views already set in createView.
        LogUtils.logError("wby","kj::"+product.getId());
        // Clearing the list and restarting at page 1 makes a repeated initData rebuild the list
        // rather than append the same records twice.
        investors.clear();
        currentPage =1;
        //请求网络的代码
        HttpManager.getInstance().post("/Views/getProInvestors", AppUtils.encodeParams(buildRequestParams()), new HttpManager.ResultCallback() {
            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby","呵呵"+result);
                ProInvestRecordBean bean = JsonUtils.fromJson(result, ProInvestRecordBean.class);
                LogUtils.logError("wby","list长度"+bean.getInvestors().size());
                progressBar.setVisibility(View.GONE);
                String j = bean.getCount()+"";
                int i = "已有".length();
                int k = j.length();
                int l = "人投资".length();
                // The count is wrapped in a font tag so only the number is coloured. A count of 37
                // renders as 已有37人投资 with 37 in that colour.
                personText.setText(Html.fromHtml("已有"+"<font color='#ff5b45'>"+j+"</font>人投资"));

                // Avatars follow list order: index 0 goes to firstIcon at full opacity, index 1 to
                // secondIcon at 170 of 255 (about two thirds) and index 2 to thirdIcon at 85
                // (about one third). Investors beyond the third get no avatar here.
                if (bean.getInvestors().size()>=3){//这里取List中前三个
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(2).getUserPhoto(), thirdIcon);
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(1).getUserPhoto(), secondIcon);
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    //透明度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                        secondIcon.setImageAlpha(170);
                        thirdIcon.setImageAlpha(85);
                    } else {
                        firstIcon.setAlpha(255);
                        secondIcon.setAlpha(170);
                        thirdIcon.setAlpha(85);
                    }
                }else if(bean.getInvestors().size()==2){
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(1).getUserPhoto(), secondIcon);
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    //透明度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                        secondIcon.setImageAlpha(170);
                    } else {
                        firstIcon.setAlpha(255);
                        secondIcon.setAlpha(170);
                    }
                }else if (bean.getInvestors().size()==1){
                    ImageLoader.loadCircleAvatar(bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    //透明度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                    } else {
                        firstIcon.setAlpha(255);
                    }
                }else{
                    // With no investors, all three avatar views are removed from layout rather
                    // than left blank.
                    thirdIcon.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    firstIcon.setVisibility(View.GONE);
                }
                // Uses the same last-page rule as load-more, but the first page also decides
                // whether the empty view or the list with its count header is shown.
                if (bean.getInvestors().size()==0){
                    custList.loadComplete();//告诉MyListView加载完毕！！！！
                    if (currentPage>1){
                        ToastUtils.showToast("没有更多了");
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    custList.setVisibility(View.GONE);
                    investNumLayout.setVisibility(View.GONE);
                }else if (bean.getInvestors().size()<10){
                    investors.addAll(bean.getInvestors());
                    adapter.notifyDataSetChanged();
                    custList.loadComplete();//告诉MyListView加载完毕！！！！
                    if (currentPage>1){
                        ToastUtils.showToast("没有更多了");
                    }
                    emptyView.setVisibility(View.GONE);
                    custList.setVisibility(View.VISIBLE);
                    investNumLayout.setVisibility(View.VISIBLE);
                }else{
                    investors.addAll(bean.getInvestors());
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    custList.setVisibility(View.VISIBLE);
                    investNumLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Always sends page size 10, which matches the below-10 last-page checks in both callbacks.
     * currentPage must hold the wanted page before this is called.
     */
    private HashMap buildRequestParams() {
        params.clear();
        params.put("pageSize", "10");
        params.put("currentPage", currentPage+"");
        params.put("productid",product.getId());
        return params;
    }

    /**
     * Adapter over the fragment's investors list; row views are recycled through an
     * InvestorViewHolder stored in each view's tag.
     */
    class InvestorAdapter extends BaseAdapter {
        private List<ProInvestRecordBean.InvestorsBean> investors;

        public InvestorAdapter(List<ProInvestRecordBean.InvestorsBean> datas) {
            investors = datas;
        }

        @Override
        public int getCount() {
            return investors.size();
        }

        @Override
        public Object getItem(int position) {
            return investors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvestorViewHolder viewHolder;
            // Only a freshly inflated row is looked up and auto-sized. Recycled rows reuse the
            // holder from their tag, so autoSize runs once per row view.
            if (convertView == null) {
                convertView = View.inflate(AppUtils.getContext(), R.layout.earn_detail_vertical2_secondtab_item, null);
                viewHolder = new InvestorViewHolder();
                viewHolder.photo = (ImageView) convertView.findViewById(R.id.imageview);
                viewHolder.phoneText = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.numberText = (TextView) convertView.findViewById(R.id.number);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
                viewHolder.vipLayout = (AutoLinearLayout)convertView.findViewById(R.id.ll_vipjx);
                viewHolder.addEarnText = (TextView)convertView.findViewById(R.id.tv_addearn);

                convertView.setTag(viewHolder);
                //进行自动布局的适配
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder = (InvestorViewHolder) convertView.getTag();
            }
            ImageLoader.loadCircleAvatar(investors.get(position).getUserPhoto(), viewHolder.photo);
                // Dividing by 100 always gives an exact decimal, so divide needs no rounding mode.
                // setScale then keeps two decimals by truncation: copies 12345 shows 123.45 and
                // copies 7 shows 0.07.
                viewHolder.numberText.setText(new BigDecimal(investors.get(position).getCopies()).divide(copiesDivisor).setScale(2,BigDecimal.ROUND_DOWN)+"");
            viewHolder.phoneText.setText(investors.get(position).getUsernameHide());
            // Date(long) reads insertTime as milliseconds since the epoch. The pattern prints
            // year, zero-padded month and day separated by dots, in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String date = sdf.format(new Date(investors.get(position).getInsertTime()));
            viewHolder.timeText.setText(date);

            // A VIP rate of 0 hides the bonus badge; any other value shows 加息 followed by the rate
            // and a percent sign, so 1.5 gives 加息1.5%. Both branches set visibility because a
            // recycled row may come from one that showed the badge.
            if (investors.get(position).getVipRate()==0){
                viewHolder.vipLayout.setVisibility(View.GONE);
            }else {
                viewHolder.vipLayout.setVisibility(View.VISIBLE);
                viewHolder.addEarnText.setText("加息"+investors.get(position).getVipRate()+"%");
            }

            return convertView;
        }
    }

    /**
     * Holds the six views of one row so getView skips findViewById on recycled rows.
     */
    class InvestorViewHolder {
        public ImageView photo;
        public TextView phoneText;
        public TextView numberText;
        public TextView timeText;
        public AutoLinearLayout vipLayout;
        public TextView addEarnText;
    }
}
