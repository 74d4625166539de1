/*
 * Runs the change-password screen. onCreate reads the saved username and authorization token, and
 * three watchers enable the complete button only while all three password fields hold 6 to 16
 * characters. A tap on complete checks that the new and confirmed passwords match, then posts the
 * change to /User/updatePwd. On an ok reply the login state, token, username and uid are cleared
 * and MainActivity is opened, so the user must log in again; any other reply, or a failure,
 * re-enables the button.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;

/**
 *修改密码界面
 */
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.modification_exit_btn)
    ImageView modificationExitBtn;
    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.affirm_pwd)
    EditText affirmPwd;
    @BindView(R.id.modification_complete_btn)
    TextView modificationCompleteBtn;
    /**
     * Shown while the update request runs and dismissed in both callbacks. It cannot be cancelled.
     */
    LoadDialog loadDialog;


    private String username;
    private String authorization;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modification_activity);
        ButterKnife.bind(this);

        // Read once here, so the values sent are the ones saved when the screen opened.
        username =  PreferenceUtils.getUserString("lixin", "username");
        authorization = PreferenceUtils.getUserString("lixin", "authorization");

        loadDialog = new LoadDialog(this).builder();
        loadDialog.setCancelable(false);

        // Each field gets its own watcher instance, but every instance checks all three fields, so
        // any edit re-evaluates the button.
        oldPwd.addTextChangedListener(new PwdTextWatcher());
        newPwd.addTextChangedListener(new PwdTextWatcher());
        affirmPwd.addTextChangedListener(new PwdTextWatcher());
    }

    class PwdTextWatcher implements TextWatcher{


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, old password 123456 and new password abcdefg with a 3-character
            // confirmation keep the button disabled until the confirmation reaches 6 characters.
            // Going past 16 characters in any field disables it again.
            if (oldPwd.length() >= 6 && oldPwd.length() <= 16 && newPwd.length() >= 6 && newPwd.length() <= 16 && affirmPwd.length() >= 6 && affirmPwd.length() <= 16){
                modificationCompleteBtn.setEnabled(true);
            }else {
                modificationCompleteBtn.setEnabled(false);
            }
        }
    }



    @OnClick({R.id.modification_exit_btn,R.id.modification_complete_btn})
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.modification_exit_btn:
                finish();
                break;
            case R.id.modification_complete_btn:
                // The match is checked on tap, not in the watcher, so mismatched passwords still
                // enable the button and are reported here.
                if (newPwd.getText().toString().equals(affirmPwd.getText().toString())){
                    modificationCompleteBtn.setEnabled(false);
                    loadDialog.show();
                    // The confirmation text is sent as the new password. After the equality check
                    // it is the same as the new field.
                    updatePassword(username,oldPwd.getText().toString(),affirmPwd.getText().toString(),authorization);
                }else {
                    ToastUtils.showToast("两次密码输入不一致");
                }

                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword(String username, String oldPwd, String newPwd, String authorization) {
        // Sends the username, the saved token and both passwords in one map, which
        // AppUtils.encodeParams encodes into the request body.
        HashMap<String,Object> params =new HashMap<>();
        params.put("username",username);
        params.put("authorization",authorization);
        params.put("oldPwd",oldPwd);
        params.put("newPwd",newPwd);
        String paramsJson= AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/User/updatePwd", paramsJson, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // After a network failure the user stays on this screen with the button usable
                // again.
                loadDialog.dismiss();
                modificationCompleteBtn.setEnabled(true);
            }
            @Override
            public void onSuccess(String response) {
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                // Putting the literal ok first makes a missing end count as failure.
                if ("ok".equals(msgBean.getEnd())){
                    // A successful change logs the user out locally: both flags are updated, the
                    // token, username and uid are removed, and MainActivity is started before this
                    // screen finishes.
                    BaseApplication.isLoggedIn = false;
                    BaseApplication.needRefresh = true;
                    PreferenceUtils.removeUserKey("lixin", "authorization");
                    PreferenceUtils.removeUserKey("lixin", "username");
                    SharedpfTools.getInstance(ModifyPwdActivity.this).removeKey("uid");
                    ToastUtils.showToast(msgBean.getMessage());
                    Intent intent =new Intent(ModifyPwdActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }else {
                    modificationCompleteBtn.setEnabled(true);
                    ToastUtils.showToast(msgBean.getMessage());
                }
            }
        });
    }
}
