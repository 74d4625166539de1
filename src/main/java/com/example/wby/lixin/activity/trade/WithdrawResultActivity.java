/*
 * Closes the withdrawal result screen, then opens a follow-up screen chosen by the static route
 * code BaseApplication.returnRoute. The back key, the exit button and the finish button all go
 * through onBackPressed, which finishes first and then navigates. The trade-record row does the
 * same and then also opens DealRecordActivity. After any navigation the code is reset to -1, so a
 * later visit without a new code only closes the screen.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.AppUtils;

/**
 * Result screen shown after a withdrawal. Exit, finish and the trade-record row all close it and
 * then route by the code stored in BaseApplication.returnRoute.
 */
public class WithdrawResultActivity extends BaseActivity implements View.OnClickListener{

    ImageView exitButton;
    RelativeLayout tradeRecordLayout;
    TextView finishButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result_layout);

        exitButton = (ImageView) findViewById(R.id.btn_exit);
        finishButton = (TextView) findViewById(R.id.btn_finish);
        tradeRecordLayout = (RelativeLayout) findViewById(R.id.rl_trade_record);

        exitButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        tradeRecordLayout.setOnClickListener(this);

    }

    // 按BaseApplication中记录的跳转码打开对应页面，之后重置跳转码
    private void navigateByResultCode()
    {
        LogUtils.logInfo("navlog", "kk:" + BaseApplication.returnRoute);
        // Codes map as follows: -1 only finishes, 3 returns to SnappedActivity, 4 opens
        // MainActivity, 5 opens the assets detail screen and 1 the personal center; any other
        // value opens nothing and only logs.
        switch (BaseApplication.returnRoute)
        {
            case -1:

                finish();
                break;

            case 3:
                Intent  intent3 = new Intent();
                intent3.setClass(AppUtils.getContext(), SnappedActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing SnappedActivity in the task: the
                // activities above it are removed and the intent goes to that instance instead of
                // creating a new one.
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);

                break;

            case 4:
                Intent intent4 = new Intent();
                intent4.setClass(AppUtils.getContext(),MainActivity.class);
                startActivity(intent4);
                break;

            case 5:// 跳转到我的资产

                Intent intent5 = new Intent();
                intent5.setClass(AppUtils.getContext(), AssetsDetailActivity.class);
                startActivity(intent5);
                break;

            case 1://个人中心

                Intent intent1 = new Intent();
                intent1.setClass(AppUtils.getContext(),PersonalCenterActivity.class);
                startActivity(intent1);
                break;

            default:

                LogUtils.logInfo("navlog", "??");
                break;
        }

        // The reset runs on every branch, the default one included, so an old code cannot steer a
        // later visit to a screen.
        BaseApplication.returnRoute = -1;


    }


    @Override
    public void onBackPressed() {
        // Finishing before navigating takes this screen off the back stack, so pressing back on
        // the next screen does not return here.
        finish();
        navigateByResultCode();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_exit:
                onBackPressed();
                break;

            case R.id.btn_finish:
                onBackPressed();
                break;
            case R.id.rl_trade_record:
                finish();
                navigateByResultCode();
                // Started after the route screen, so it is the last one launched; it carries the
                // string "3" under the extra "key".
                Intent intent =new Intent(this, DealRecordActivity.class);
                intent.putExtra("key","3");
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();



    }
}
