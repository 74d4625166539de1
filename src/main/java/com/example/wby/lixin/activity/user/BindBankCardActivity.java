/*
 * Collects the details needed to bind a bank card (holder name, ID number, bank and card number),
 * checks them in order and hands them to the SMS-code step. The bank is chosen on a list screen
 * opened for result, and its name, id and icon come back through onActivityResult. The launching
 * intent's "ha" extra is read when leaving, to decide whether to open the main screen, and when
 * moving on, where it is passed as "in" so the next screen can choose where to go after binding.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.IdCardValidator;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;

/**
 * 绑定银行卡的
 */
public class BindBankCardActivity extends BaseActivity {
    @BindView(R.id.bank_card_exit_btn)
    ImageView bankCardExitBtn;//返回按钮
    @BindView(R.id.bank_user_name)
    EditText bankUserName;//姓名
    @BindView(R.id.bank_user_id_number)
    EditText bankUserIdNumber;//身份证号
    @BindView(R.id.bank_user_bank)
    EditText bankUserBank;//支持的银行
    @BindView(R.id.bank_layout)
    RelativeLayout bankLayout;//选择银行
    @BindView(R.id.bank_user_card_number)
    EditText bankUserCardNumber;//银行卡号
    @BindView(R.id.bank_perfect)
    TextView perform_btn;//完善信息
    private String userName;//用户名
    private String authorization;
    private Intent originIntent;
    private String bankIcon;
    private String bankId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingbankcard_activity);
        ButterKnife.bind(this);
        // Kept for the screen's whole lifetime so the exit button, the back key and the next step
        // can all read the "ha" extra.
        originIntent=this.getIntent();
        userName = PreferenceUtils.getUserString("lixin", "username");//获取用户名
        authorization  =PreferenceUtils.getUserString("lixin","authorization");
        // The bank field opens the list screen when tapped; request code 111 here must match the
        // check in onActivityResult.
        bankUserBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(AppUtils.getContext(),BankListActivity.class);
                intent.putExtra("hehe","10");
                startActivityForResult(intent,111);
            }
        });
        bankUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the name at its first space, so typing "Li Ming" leaves "Li". setText fires
                // this watcher again, but the shortened text has no space, so the second pass
                // changes nothing; the cursor is then moved to the end.
                if (s.toString().contains(" ")) {
                    LogUtils.logError("wby", "空格的位置" + s.toString().indexOf(" ") );
                    CharSequence substring = s.subSequence(0, s.toString().indexOf(" "));
                    bankUserName.setText(substring);
                    bankUserName.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 跳转到下一步获取验证码的页面
     */
    private void goToBindCardGetCode() {
        Intent intent = new Intent();
        intent.setClass(AppUtils.getContext(), BindCardGetCodeActivity.class);
        intent.putExtra("bankAccountName", "" + bankUserName.getText().toString());
        intent.putExtra("idcard", "" + bankUserIdNumber.getText().toString());
        intent.putExtra("bankAccount", "" + bankUserCardNumber.getText().toString());
        intent.putExtra("bankId", "" + bankId);
        intent.putExtra("icon", bankIcon);
        // Forwards the origin marker under the key "in"; the next screen switches on it to pick
        // its destination after a successful bind.
        intent.putExtra("in", originIntent.getStringExtra("ha"));
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the bank list (111) carrying result code 211 updates the choice; any
        // other result keeps the previously chosen bank, id and icon.
        if(requestCode==111&&resultCode==211){
            String yh=data.getStringExtra("yh");
            bankUserBank.setText(yh);
            bankId=data.getStringExtra("id");
            bankIcon = data.getStringExtra("icon");
        }
    }
    @OnClick({R.id.bank_card_exit_btn, R.id.bank_perfect, R.id.bank_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_exit_btn:
                // Leaving from a screen marked "shouye" starts the main activity with "wby" set to
                // "shouye" before finishing; any other origin just finishes.
                if(originIntent.getStringExtra("ha").equals("shouye")){
                    Intent intent=new Intent(AppUtils.getContext(),MainActivity.class);
                    intent.putExtra("wby","shouye");
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.bank_perfect://完善信息
                // Checks run in order and stop at the first failure with its own toast: name, then
                // ID number, then bank chosen, then card length. For example, a valid name and ID
                // with no bank chosen shows only the bank prompt.
                if (!TextUtils.isEmpty(bankUserName.getText().toString()) && PhoneValidator.isValidName(bankUserName.getText().toString())) {
                    if (!TextUtils.isEmpty(bankUserIdNumber.getText().toString()) && IdCardValidator.isValid(bankUserIdNumber.getText().toString())) {
                        if (TextUtils.isEmpty(bankUserBank.getText().toString())) {//银行
                            ToastUtils.showToast("请选择要绑定卡的银行");
                        } else {
                            // Counts characters as typed, so the card number needs at least 19
                            // characters, spaces included, before the next step opens.
                            if (bankUserCardNumber.length() < 19) {//校验卡号长度
                                ToastUtils.showToast("请输入正确的银行卡号");
                            } else {
                                goToBindCardGetCode();
                            }
                        }

                    } else {
                        ToastUtils.showToast("身份证号码不合格");
                    }

                } else {
                    ToastUtils.showToast("姓名不合格");
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same route as the exit button and is consumed by
        // returning true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(originIntent.getStringExtra("ha").equals("shouye")){
                Intent intent=new Intent(AppUtils.getContext(), MainActivity.class);
                intent.putExtra("wby","shouye");
                startActivity(intent);
                finish();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
