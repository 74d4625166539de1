/*
 * Lists banks fetched from the server in a recycler list with dividers, under a title chosen by
 * the launching intent's "hehe" extra. In selection mode ("10"), tapping a bank sends it back to
 * the caller and closes the screen; in other modes, tapping a row does nothing.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.BankBean;
import com.example.wby.lixin.bean.BankListBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

public class BankListActivity extends BaseActivity {

    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private Intent intent;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list);

        intent = getIntent();
        TextView he = (TextView) findViewById(R.id.he);
        ImageView back = (ImageView) findViewById(R.id.earn_detail_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // "9" titles the screen for viewing limits and "10" for choosing a bank. Any other value,
        // or no extra, keeps the layout's own title.
        if (intent != null && "9".equals(intent.getStringExtra("hehe"))) {
            he.setText("查看限额");
        } else if (intent != null && "10".equals(intent.getStringExtra("hehe"))) {
            he.setText("选择银行");
        }
        recyclerView = (EasyRecyclerView) findViewById(R.id.bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(this, 12);
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        // No divider is drawn under the last row.
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        // Attached with a progress view, which the list shows until the adapter's data changes.
        recyclerView.setAdapterWithProgress(adapter);

        // The request is sent with an empty body. Failures are ignored and the list stays empty.
        HttpManager.getInstance().post("/Views/getBankList", "", new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logError("wby", "银行信息:" + response);
                final BankListBean bankListBean = JsonUtils.fromJson(response, BankListBean.class);
                adapter.addAll(bankListBean.getBanks());
                adapter.notifyDataSetChanged();
                // The click listener is attached only after data arrives and only in selection
                // mode, so taps before that, or in other modes, do nothing.
                if (intent != null && "10".equals(intent.getStringExtra("hehe"))) {
                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.putExtra("yh", ((BankBean) bankListBean.getBanks().get(position)).getBankName());
                            intent.putExtra("id", ((BankBean) bankListBean.getBanks().get(position)).getId() + "");
                            intent.putExtra("icon", ((BankBean) bankListBean.getBanks().get(position)).getBankUri());
                            setResult(211,intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }
}
