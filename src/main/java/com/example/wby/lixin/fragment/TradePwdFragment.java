/*
 * Lets a user set a new six-digit trade password. The user types it twice, and the fragment sends
 * it with a username and a code taken from its arguments. One TextWatcher is shared by both
 * fields. On every edit it updates the two clear icons and enables the next button. Clicking next
 * checks that the two entries match, shows a non-cancelable loading dialog and posts the new
 * password to /User/resetPayPwd. The button stays disabled until the request answers. A reply
 * whose end field is "ok" marks the login as expired, records that a pay password exists and
 * closes the host activity.
 */
package com.example.wby.lixin.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;

public class TradePwdFragment extends BaseFragment {

    @BindView(R.id.trade_first_pwd)
    EditText tradeFirstPwd;
    @BindView(R.id.old_pwd_layout)
    RelativeLayout oldPwdLayout;
    @BindView(R.id.trade_two_pwd)
    EditText tradeTwoPwd;
    @BindView(R.id.trade_two_clean_img)
    ImageView tradeTwoCleanImg;
    @BindView(R.id.trade_next_btn)
    TextView tradeNextBtn;
    @BindView(R.id.trade_first_clean_img)
    ImageView tradeFirstCleanImg;
    /**
     * Both values come from the fragment arguments under "username" and "yzm"; yzm is sent to the
     * server as "code".
     */
    private String username, yzm;
    /**
     * Built in createView and shown before the request; both request callbacks dismiss it.
     */
    LoadDialog loadDialog;


    /**
     * Because one watcher serves both fields, an edit in either field re-checks both of them.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE keeps the icon's space in the layout, so the field width does not jump
            // while typing.
            if (tradeFirstPwd.length() > 0) {
                tradeFirstCleanImg.setVisibility(View.VISIBLE);
            } else {
                tradeFirstCleanImg.setVisibility(View.INVISIBLE);
            }

            if (tradeTwoPwd.length() > 0) {
                tradeTwoCleanImg.setVisibility(View.VISIBLE);
            } else {
                tradeTwoCleanImg.setVisibility(View.INVISIBLE);
            }
            // The button is only enabled when both fields hold a six-digit password
            if (tradeFirstPwd.length() == 6 && tradeTwoPwd.length() == 6) {
                tradeNextBtn.setEnabled(true);
            } else {
                tradeNextBtn.setEnabled(false);
            }
        }
    };


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View infa = LayoutInflater.from(getActivity()).inflate(R.layout.trade_pwd_fragment, null);
        ButterKnife.bind(this, infa);
        tradeFirstPwd.addTextChangedListener(textWatcher);
        tradeTwoPwd.addTextChangedListener(textWatcher);
        // Arguments are required here; createView reads them with no null check.
        username = getArguments().getString("username");
        // The dialog is not cancelable, so the user cannot dismiss it while the request is
        // running.
        loadDialog = new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);
        yzm = getArguments().getString("yzm");
        return infa;
    }

    /**
     * Sends the reset request; the caller has already disabled the button and shown the dialog.
     */
    private void resetPayPwd(String username, String paypwd, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", paypwd);
        params.put("code", code);
        // The map is passed through AppUtils.encodeParams before being posted as the request body.
        String param = AppUtils.encodeParams(params);

        HttpManager.getInstance().post("/User/resetPayPwd", param, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                MsgBean bean = JsonUtils.fromJson(result, MsgBean.class);
                // The constant is compared first, so a missing end value falls into the error
                // branch.
                if ("ok".equals(bean.getEnd())) {
                    // Setting isLoginExpired and storing "1" under paypwd in the "lixin" user
                    // preferences are done before the activity finishes.
                    BaseApplication.isLoginExpired = true;
                    PreferenceUtils.putUserString("lixin", "paypwd", "1");
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(bean.getMessage());
                    // The button is re-enabled so the user can retry after reading the server's
                    // message.
                    tradeNextBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure() {
                loadDialog.dismiss();
                // A network failure shows no message; it only restores the button for another
                // attempt.
                tradeNextBtn.setEnabled(true);
            }
        });
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.trade_two_clean_img, R.id.trade_next_btn, R.id.trade_first_clean_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_two_clean_img:
                tradeTwoPwd.setText("");
                break;
            case R.id.trade_next_btn:
                // Length is re-checked here, so a click only goes further when both fields hold
                // six characters.
                if (tradeFirstPwd.length() == 6 && tradeTwoPwd.length() == 6) {
                    // Example: "123456" and "123465" fail this check; the button is disabled until
                    // the next edit, when the watcher enables it again if both fields still have
                    // six characters.
                    if (tradeFirstPwd.getText().toString().equals(tradeTwoPwd.getText().toString())) {
                        // Disabling before the request blocks duplicate submissions until a
                        // callback re-enables the button or the activity finishes.
                        tradeNextBtn.setEnabled(false);
                        loadDialog.show();
                        // The second field's text is sent; at this point it equals the first
                        // field's text.
                        resetPayPwd(username, tradeTwoPwd.getText().toString(), yzm);
                    } else {
                        ToastUtils.showToast("两次输入密码不一致");
                        tradeNextBtn.setEnabled(false);
                    }
                } else {
                    // Reached when either field has a length other than six, for example 4 and 6
                    // characters.
                    ToastUtils.showToast("输入不能为空");
                }
                break;
            case R.id.trade_first_clean_img:
                tradeFirstPwd.setText("");
                break;
        }
    }

    /**
     * Binds the view returned by super.onCreateView to this fragment's annotated fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
