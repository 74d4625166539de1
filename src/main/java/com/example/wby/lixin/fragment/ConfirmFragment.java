/*
 * Second step of resetting a password. The user types the new password twice, and the screen sends
 * it to the server together with the phone number and the SMS code passed in as arguments. On a
 * click, the input is checked locally first. Only a valid, matching pair starts the request, which
 * disables the button and shows a dialog that cannot be cancelled. The reply then either closes
 * the hosting activity or re-enables the button so the user can try again.
 */
package com.example.wby.lixin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;

/**
 * 找回密码第二步：设置新的登录密码。Arguments "username" and "yzm" (the SMS code of type "2")
 * come from RetrieveFragment through ResetPwdActivity.
 */
public class ConfirmFragment extends BaseFragment {
    private EditText firstPwd;
    private EditText twoPwd;
    private TextView confirmBtn;
    private LoadDialog loadDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_fragment, null);
        firstPwd = (EditText) view.findViewById(R.id.confirm_first_pwd);
        twoPwd = (EditText) view.findViewById(R.id.confirm_two_pwd);
        confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        // Not cancellable, so the user cannot dismiss the dialog while the request is still
        // pending. Only the success and failure callbacks close it.
        loadDialog = new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 6到16位的数字、大小写字母或+号组合
                if (!firstPwd.getText().toString().matches("[a-zA-Z\\d+]{6,16}")) {
                    ToastUtils.showToast("密码格式错误");
                } else if (!firstPwd.getText().toString().equals(twoPwd.getText().toString())) {
                    ToastUtils.showToast("两次输入密码不一致");
                } else {
                    // The button is disabled before the request starts so that a second tap cannot
                    // send a duplicate reset. Both callback paths turn it back on unless the
                    // activity finishes.
                    confirmBtn.setEnabled(false);
                    loadDialog.show();
                    // The phone number and code are read from the arguments at click time, so the
                    // fragment must be created with both keys set.
                    resetPwd(getArguments().getString("username"), firstPwd.getText().toString(), getArguments().getString("yzm"));
                }
            }
        });
        return view;
    }

    private void resetPwd(String username, String password, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);
        HttpManager.getInstance().post("/User/resetPwd", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                MsgBean bean = JsonUtils.fromJson(result, MsgBean.class);
                // The server's message is shown whether the reset worked or not.
                ToastUtils.showToast(bean.getMessage());
                // The constant is compared first, so a null end counts as failure and re-enables
                // the button instead of throwing.
                if ("ok".equals(bean.getEnd())) {
                    getActivity().finish();
                } else {
                    confirmBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure() {
                // A network failure shows no toast. It only closes the dialog and lets the user
                // tap again.
                loadDialog.dismiss();
                confirmBtn.setEnabled(true);
            }
        });
    }
}
