/*
 * Shows the installed version, checks the server for a newer build and shares the registration
 * page. A tap on the update row posts type "0" to the versions endpoint, parses the reply into
 * AppUpdateBean and compares its version order with the installed version code. Only a higher
 * number builds the update dialog into the shared updateDialog field and shows it. An is-must
 * value of 1 builds a forced dialog whose back key ends the whole process; any other value builds
 * a dialog the user can close. In both dialogs the action button passes the download address to
 * whatever app handles ACTION_VIEW.
 */
package com.example.wby.lixin.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.AppUpdateBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.utils.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    TextView versionText;
    RelativeLayout checkUpdateLayout,shareLayout;
    File apkFile = null;
    File sdcardDir = Environment.getExternalStorageDirectory();
    /**
     * showUpdateDialog assigns this and checkUpdate shows it right after, so showUpdateDialog must
     * run first; each check replaces the previous dialog object.
     */
    private AlertDialog updateDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);

        backButton = (ImageView) findViewById(R.id.title_back);
        versionText = (TextView) findViewById(R.id.tv_app_version);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_me);

        backButton.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void showVersion()
    {
        // Example: a version name of 2.1.0 shows the app name followed by V2.1.0. It is called
        // from onResume, so the text is set again each time the screen returns.
        String text = "宏远财富V" + AppUtils.getVersionName();
        versionText.setText(text);
    }

    /**
     * Builds the dialog but does not show it. A type of 1 selects the hard_updata layout with a
     * red title and no close button; any other value selects the normal_updata layout with a close
     * icon. urls is joined after ApiUrls.scheme to form the address that is opened.
     */
    private void showUpdateDialog(final int type,String content,final String urls)
    {
        final View dialogView;
        final TextView content_text,title,percentage;
        final ProgressBar progressBar;
        TextView doitButton;
        final FrameLayout frameJD;
        ImageView closeButton;

        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        // Tapping outside never closes the dialog, so in the forced dialog the back-key handler is
        // the only way out.
        updateDialog.setCanceledOnTouchOutside(false);

        if (type == 1)
        {
            // Both branches size the window to 296 by 280 dp, converted to pixels for the screen
            // density.
            updateDialog.getWindow().setLayout(AppUtils.dp2px(296), AppUtils.dp2px(280));

            dialogView = AppUtils.inflate(R.layout.hard_updata);

            content_text = (TextView) dialogView.findViewById(R.id.updet);
            title = (TextView) dialogView.findViewById(R.id.uptit);
            percentage = (TextView) dialogView.findViewById(R.id.bfs);
            progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
            frameJD = (FrameLayout) dialogView.findViewById(R.id.jd);
            doitButton = (TextView) dialogView.findViewById(R.id.doit);

            content_text.setText(content);
            title.setText("重大更新");
            title.setTextColor(AppUtils.getColor(R.color.red));

            updateDialog.setView(dialogView);

            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(android.content.DialogInterface arg0, int keycode, KeyEvent event) {
                    // Only the key-down of back is handled, so the key-up does not trigger it a
                    // second time. finish() followed by System.exit(0) ends the process, so
                    // backing out of a forced update closes the app.
                    if ((keycode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        finish();
                        System.exit(0);
                        return true;
                    }

                    // Other keys return false and get the dialog's default handling.
                    return false;

                }
            });

            doitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent downloadIntent = new Intent();
                    downloadIntent.setAction(Intent.ACTION_VIEW);
                    downloadIntent.setData(Uri.parse(ApiUrls.scheme + urls));
                    startActivity(downloadIntent);
                }
            });


        }
        else
        {
            updateDialog.getWindow().setLayout(AppUtils.dp2px(296), AppUtils.dp2px(280));

            dialogView = AppUtils.inflate(R.layout.normal_updata);

            content_text = (TextView) dialogView.findViewById(R.id.updet);
             closeButton = (ImageView) dialogView.findViewById(R.id.close);
            doitButton = (TextView) dialogView.findViewById(R.id.doit);
            percentage = (TextView) dialogView.findViewById(R.id.bfs);
            progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
            frameJD = (FrameLayout) dialogView.findViewById(R.id.jd);

            content_text.setText(content);

            updateDialog.setView(dialogView);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing only closes the dialog; the about screen stays open.
                    updateDialog.dismiss();
                }
            });

            doitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent downloadIntent = new Intent();
                    downloadIntent.setAction(Intent.ACTION_VIEW);
                    downloadIntent.setData(Uri.parse(ApiUrls.scheme + urls));
                    startActivity(downloadIntent);
                }
            });
        }

    }

    private void checkUpdate()
    {

        HashMap<String,Object> parameters = new HashMap<>();
        // The map is encoded by AppUtils.encodeParams before HttpManager posts it.
        parameters.put("type","0");

        HttpManager.getInstance().post("/Views/fix/versions", AppUtils.encodeParams(parameters), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logInfo("updatelog", response);

                try {

                    AppUpdateBean appUpdateBean = JsonUtils.fromJson(response, AppUpdateBean.class);

                    // Example: a server order of 12 against an installed version code of 11 opens
                    // the dialog; an order of 11 or lower shows the up-to-date toast.
                    if (appUpdateBean.getVersions().getVersionOrder() > AppUtils.getVersionCode())
                    {
                        showUpdateDialog(appUpdateBean.getVersions().getIsMust(),appUpdateBean.getVersions().getContent(),appUpdateBean.getVersions().getDownloadUrl());
                        updateDialog.show();
                    }
                    else
                    {
                        ToastUtils.showToast("您的应用已是最新版本");
                    }

                }catch (Exception e)
                {
                    ToastUtils.showToast("暂时没有更新哦");
                }

            }

            @Override
            public void onFailure() {

            }
        });


    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.rl_check_update://检查更新
                checkUpdate();
                break;
            case R.id.rl_share_me:
                // The current time in milliseconds as text, for example 1700000000000, is appended
                // to the icon address, so each share passes a different image URL.
                String shareImage =  new Date().getTime()+"";
                // Title and text are fixed; the link is the registration page, built from scheme,
                // host and path.
                showShare("注册双重礼，9999体验金+888元现金大礼！","选宏远财富，即安全又省心。新手超高收益16.66%！", ApiUrls.scheme + ApiUrls.host + ApiUrls.registerPageUrl, ApiUrls.cyzIconUrl + shareImage);

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        showVersion();

    }
}
