/*
 * Runs the personal-center screen: it shows the masked phone number, verified name, avatar,
 * gesture-password switch and cache size, and routes taps to other screens or actions. Clicks
 * arrive through the bound onClick; the avatar and trade-password paths first check runtime
 * permissions and resume in onPermissionsGranted. Changing the avatar is a chain keyed by request
 * code: camera (1) or album (2) results feed startCrop, and the crop result (3) is previewed,
 * Base64-encoded and posted by uploadHeadImage. Logout clears the stored session, finishes the
 * activity and only then posts the logout request. Stored values live under the "lixin" preference
 * group and are read in initViews and onStart.
 */
package com.example.wby.lixin.activity.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.discover.SuggestionActivity;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserHeadUpBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.CacheUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.StringUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.view.UISwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.personal_exit_btn)
    ImageView personalExitBtn;
    @BindView(R.id.personal_head_img)
    ImageView personalHeadImg;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.select_address_img)
    ImageView selectAddressImg;
    @BindView(R.id.personal_head_layout)
    RelativeLayout personalHeadLayout;
    @BindView(R.id.ll_yjfk)
    RelativeLayout ll_yjfk;
    @BindView(R.id.pwd_img)
    ImageView pwdImg;
    @BindView(R.id.personal_login_pwd_layout)
    RelativeLayout personalLoginPwdLayout;
    @BindView(R.id.trade_img)
    ImageView tradeImg;
    @BindView(R.id.personal_trade_pwd_layout)
    RelativeLayout personalTradePwdLayout;
    @BindView(R.id.gesture_img)
    ImageView gestureImg;
    @BindView(R.id.gesture_switch_btn)
    UISwitchButton gestureSwitchBtn;
    @BindView(R.id.personal_gesture_pwd_layout)
    RelativeLayout personalGesturePwdLayout;
    @BindView(R.id.version_img)
    ImageView versionImg;
    @BindView(R.id.personal_version_info_layout)
    RelativeLayout personalVersionInfoLayout;
    @BindView(R.id.exit_login_btn)
    TextView exitLoginBtn;
    @BindView(R.id.tv_cache_num)
    TextView tvCacheNum;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;

    /**
     * Created anew each time showPopupWindow runs; dismissPopupWindow tolerates null or an already
     * hidden window.
     */
    private PopupWindow popupWindow;
    private Bitmap headBitmap;//头像图片Bitmap
    /**
     * Set only on a successful camera result, so the temporary photo can be deleted after
     * cropping.
     */
    private File photoFile;//拍照头像文件
    private String imageBase64;//图片base64
    private String headImageUrl;//头像Url
    /**
     * Read once in initViews and reused for the upload and logout requests. They therefore keep
     * the values from screen creation even after logout clears preferences.
     */
    private String username, authorization;
    /**
     * Mirror of the stored "isSet" flag, reloaded in onStart and written when the switch is turned
     * off.
     */
    private boolean gestureSet;
    File tempFile = null;
    /**
     * Counts push-alias retries over the activity's life. It is never reset, so at most five
     * retries happen in total.
     */
    private int jpushRetryCount = 0;
    /**
     * Shared by the login- and trade-password taps. setClass replaces the target component each
     * time, and no extras are ever added.
     */
    private Intent tradeIntent = new Intent();

    /**
     * Launches the system crop action with request code 3, asking for a square 250x250 JPEG
     * returned inline; onActivityResult reads it from the "data" extra.
     * FLAG_GRANT_READ_URI_PERMISSION lets the crop app read a FileProvider content URI.
     */
    private void startCrop(Uri contentUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX，outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Local state is torn down before the network call. The request body is built from the
     * username and authorization fields first, so clearing preferences and finishing the activity
     * afterwards does not change what is sent. The callback only shows a toast, and its failure
     * branch does nothing.
     */
    private void logout(String username, String authorization) {
        setJpushAlias();//退出登录，取消jpush注册
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("authorization", authorization);
        String end = (AppUtils.encodeParams(map));
        BaseApplication.isLoggedIn = false;
        BaseApplication.isLoginExpired = true;
        PreferenceUtils.removeUserKey("lixin","authorization");
        PreferenceUtils.removeUserKey("lixin","username");
        PreferenceUtils.clearPrefs("lixin");
        gestureSwitchBtn.setEnabled(false);
        finish();
        SharedpfTools.getInstance(this).removeKey("uid");
        HttpManager.getInstance().post("/User/logout", end, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                String code = msgBean.getEnd();
                // A reply whose end field is not "ok" is still reported as a logout, since local
                // state is already cleared by then.
                if ("ok".equals(code)) {
                    ToastUtils.showToast("成功退出账户");
                } else {
                    ToastUtils.showToast("成功退出，但是此前有登录冲突");
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Posts the Base64 image as the file parameter. On "ok" it flags the account as changed, saves
     * the returned URL under "img" so later loads and a cancelled crop show it, and closes the
     * picker popup. Other replies only show the server message, and a failed request is silent.
     */
    private void uploadHeadImage(String authorization, String username, String file, String filename) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("authorization", authorization);
        map.put("username", username);
        map.put("file", file);
        map.put("filename", filename);
        String end = (AppUtils.encodeParams(map));
        HttpManager.getInstance().post("/User/setImage", end, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                final UserHeadUpBean upBean = JsonUtils.fromJson(result, UserHeadUpBean.class);
                String code = upBean.getEnd();
                if (("ok").equals(code)) {
                    BaseApplication.accountChanged = true;
                    ToastUtils.showToast(upBean.getMessage());
                    headImageUrl = upBean.getImg();
                    PreferenceUtils.putUserString("lixin", "img", headImageUrl);
                    LogUtils.logError("tt", headImageUrl);
                    dismissPopupWindow();
                } else {
                    ToastUtils.showToast(upBean.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Any exception while measuring the cache leaves the previous label unchanged.
     */
    private void refreshCacheSize() {
        try {
            tvCacheNum.setText(StringUtils.orDefault(CacheUtils.getTotalCacheSize(this), "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind must run before initViews, which dereferences the bound views. The cache
     * label is filled here once and again after each clear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity);
        ButterKnife.bind(this);
        //初始化控件
        initViews();
        refreshCacheSize();
    }

    /**
     * Trade-password setup needs only storage access. The avatar path adds CAMERA because the
     * camera also writes photo.jpg to external storage.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] cameraPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Ids without a case of their own reach default and do nothing here.
     */
    @OnClick({R.id.personal_exit_btn, R.id.exit_login_btn, R.id.personal_head_layout,
            R.id.personal_login_pwd_layout, R.id.personal_trade_pwd_layout, R.id.rl_cache,
            R.id.personal_gesture_pwd_layout, R.id.ll_yjfk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yjfk://意见反馈
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.personal_exit_btn:
                onBackPressed();
                break;
            // Request code 10004 ties this request to onPermissionsGranted, which opens the popup
            // once access is granted, and to the camera toast in onPermissionsDenied.
            case R.id.personal_head_layout:
                //头像
                if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    //有权限,直接执行
                    showPopupWindow();
                } else {
                    //没有权限
                    EasyPermissions.requestPermissions(this, "需要提供照相机与访问文件的权限", 10004, cameraPermissions);
                }
                break;
            case R.id.personal_login_pwd_layout://改登录密码
                tradeIntent.setClass(AppUtils.getContext(), ModifyPwdActivity.class);
                startActivity(tradeIntent);
                break;
            // Request code 10005 lets onPermissionsGranted resume this same navigation after
            // storage access is granted.
            case R.id.personal_trade_pwd_layout:
                //如果有权限则直接跳转执行
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    tradeIntent.setClass(AppUtils.getContext(), SetTradePwdActivity.class);
                    startActivity(tradeIntent);
                } else {
                    // 没有权限, 进行申请
                    EasyPermissions.requestPermissions(this, "需要权限来获取图形验证码", 10005, storagePermissions);
                }
                break;
            case R.id.rl_cache:
                // Only the exact label "0.0Byte" counts as empty; any other text opens the confirm
                // dialog.
                if (tvCacheNum.getText().toString().equals("0.0Byte")) {
                    ToastUtils.showToast("暂无缓存");
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setTitle("提示");
                    dialog.setMessage("是否清空缓存?");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            final ProgressDialog progressDialog = new ProgressDialog(PersonalCenterActivity.this);
                            progressDialog.setMessage("正在清空缓存...");
                            progressDialog.show();
                            // Clearing runs on the IO scheduler after a fixed one-second pause, so
                            // the progress dialog stays up at least that long. The single emitted
                            // value hops back to the main thread to dismiss the dialog and re-read
                            // the size.
                            Observable.create(new ObservableOnSubscribe() {
                                @Override
                                public void subscribe(ObservableEmitter emitter) throws InterruptedException {
                                    Thread.sleep(1000);
                                    CacheUtils.clearAllCache(PersonalCenterActivity.this);
                                    emitter.onNext(1);
                                }
                            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
                                @Override
                                public void accept(Object value) {
                                    progressDialog.dismiss();
                                    ToastUtils.showToast("缓存清除完毕");
                                    tvCacheNum.setText(StringUtils.orDefault(CacheUtils.getTotalCacheSize(PersonalCenterActivity.this), "0"));
                                }
                            });
                        }
                    });
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.exit_login_btn:
                // Only the positive button logs out, using the credentials loaded in initViews;
                // the negative button just closes the dialog.
                new com.example.wby.lixin.view.AlertDialog(this).builder().setMsg("是否确认退出").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout(username, authorization);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * About-us navigation is wired here, since that row is not part of the bound onClick.
     */
    private void initViews() {
        personalVersionInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, AboutUsActivity.class);
                startActivity(intent);

            }
        });
        //获取用户名及权限
        username = PreferenceUtils.getUserString("lixin", "username");
        authorization = PreferenceUtils.getUserString("lixin", "authorization");

        // Masks an 11-character username as a phone number: "13812345678" becomes "138****5678". A
        // null username or one shorter than 11 characters throws inside the try, and the label
        // keeps its layout text. Characters after the eleventh are dropped.
        try {
            String headPhone = username.substring(0, 3);
            String footPhone = username.substring(7, 11);
            personalPhone.setText(headPhone + "****" + footPhone);
        } catch (Exception e) {
        }

        //头像
        headImageUrl = PreferenceUtils.getUserStringOrDefault("lixin", "img", "");
        // headImageUrl is kept so a cancelled crop can reload this same avatar.
        ImageLoader.loadCircleAvatar(headImageUrl, personalHeadImg);
    }

    /**
     * Turning the switch on opens SetGesturePwdActivity without saving anything here; turning it
     * off stores isSet false at once. onStart re-reads isSet on return, so the switch then shows
     * whatever that screen saved.
     */
    private CompoundButton.OnCheckedChangeListener gestureSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.logError("devlog", "切换" + isChecked);
            if (isChecked) {
                Intent intent = new Intent(PersonalCenterActivity.this, SetGesturePwdActivity.class);
                startActivity(intent);
            } else {
                gestureSet = false;
                PreferenceUtils.putUserBoolean("lixin", "isSet", gestureSet);
            }
        }
    };

    @Override
    protected void onStart() {
        // An empty stored bank account name shows "未验证" instead of a name.
        if (PreferenceUtils.getUserString("lixin", "bankAccountName").equals("")) {
            personalName.setText("未验证");
        } else {
            personalName.setText(PreferenceUtils.getUserString("lixin", "bankAccountName"));
        }
        //gesture
        gestureSet = PreferenceUtils.getUserBoolean("lixin", "isSet");
        // The switch follows the stored "isSet" flag on each start, not the last tap. The listener is
        // attached after it, so restoring the stored state opens no screen.
        if (gestureSet) {
            gestureSwitchBtn.setChecked(true);
        } else {
            gestureSwitchBtn.setChecked(false);
        }
        //手势switchBtn状态改变监听
        gestureSwitchBtn.setOnCheckedChangeListener(gestureSwitchListener);
        super.onStart();
    }

    /**
     * Shows a bottom sheet with camera, album and cancel choices and dims the activity to half
     * alpha. PopupDismissListener restores full alpha however the popup closes, including outside
     * touches. The second setBackgroundDrawable call replaces the first.
     */
    private void showPopupWindow() {
        /**
         * @param contentView 用户自定义的内容视图
         * @param width       宽
         * @param height      高
         * @param focusable   是否需要获取焦点
         */
        View contentView = LayoutInflater.from(this).inflate(R.layout.show_update_personal_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);// 设置View
        // 点击空白处时，隐藏掉popWindow
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_background));
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);// 设置动画
        popupWindow.setOnDismissListener(new PopupDismissListener());// 监听关闭
        popupWindow.setOutsideTouchable(true);//点击PopupWindow以外区域，是否消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//空的白色背景点击弹窗外面能取消
        TextView cameraText = (TextView) contentView.findViewById(R.id.camera_text);
        TextView albumText = (TextView) contentView.findViewById(R.id.album_text);
        Button cancel = (Button) contentView.findViewById(R.id.cancel_pop_btn);
        cameraText.setOnClickListener(popupClickListener);
        albumText.setOnClickListener(popupClickListener);
        cancel.setOnClickListener(popupClickListener);
        contentView.setFocusable(true); // 设置内容视图可获得焦点
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置popWindow在父组件的位置
        setWindowAlpha(.5f);
    }

    /**
     * Dismisses after every tap, so cancel needs no case of its own. The popup is also already
     * closed when the camera or album opens.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera_text:
                    openCamera();
                    break;
                case R.id.album_text:
                    openAlbum();
                    break;
                default:
                    break;
            }
            dismissPopupWindow();
        }
    };

    /**
     * The photo goes to photo.jpg at the external storage root. Android N and later get a
     * FileProvider content URI, because file URIs may not be handed to another app there; older
     * versions get the file URI. The authority must match the one in onActivityResult. Without
     * mounted storage no output is set, yet the camera still launches with request code 1.
     */
    private void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//摄像头
        intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 判断存储卡是否可用，存储照片文件
        if (isSdCardMounted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.wby.lixin",
                        new File(Environment.getExternalStorageDirectory(), "photo.jpg")));
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.jpg")));
            }
        }
        BaseApplication.isFlagF = false;
        startActivityForResult(intentFromCapture, 1);
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Request code 2; onActivityResult passes the picked image URI straight to startCrop.
     */
    public void openAlbum() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);//相册
        intentFromGallery.setType("image/*"); // 设置文件类型
        BaseApplication.isFlagF = false;
        startActivityForResult(intentFromGallery, 2);//相册
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);// 当隐藏popWindow时 设置activity的alpha值来恢复屏幕
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup shows, 1.0 after it
     * closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wa = getWindow().getAttributes();
        wa.alpha = alpha;
        getWindow().setAttributes(wa);
    }

    /**
     * Resumes the action whose permission check failed in onClick, matched by request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10004) {
            showPopupWindow();
        } else if (requestCode == 10005) {
            tradeIntent.setClass(AppUtils.getContext(), SetTradePwdActivity.class);
            startActivity(tradeIntent);
        }
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10004) {
            ToastUtils.showToast("不能访问照相机");
        } else if (requestCode == 10005) {
            ToastUtils.showToast("请到应用管理-权限管理中打开星河理财APP相关权限以保证流畅的体验");
        }
    }

    /**
     * Sets the push alias, with an asynchronous callback. Codes 6002 and -994 call this method
     * again while jpushRetryCount is below 5. The count rises after each retry call, so starting
     * from 0 there are at most five retries. Code 0 and unlisted codes only log; -996 shows a
     * toast.
     */
    public void setJpushAlias() {
        JPushInterface.setAlias(AppUtils.getContext(), "",
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMsg, Set<String> set) {
                        switch (responseCode) {
                            case 0:
                                LogUtils.logInfo("devlog", "jpush大成功");
                                break;
                            case 6002:
                            case -994:
                                if (jpushRetryCount < 5) {
                                    setJpushAlias();
                                    jpushRetryCount++;
                                }
                                break;
                            case -996:
                                ToastUtils.showToast("网络未连接");
                                break;
                            default:
                                LogUtils.logInfo("devlog", "我的妈，jpush疯了：" + responseCode);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int data, Intent intent) {
        BaseApplication.isFlagF = false;
        // The album branch checks only that an Intent came back, not the result code.
        if (requestCode == 2) {//2获取相册图片结果
            if (intent != null) {
                startCrop(intent.getData());
            }
        } else if (requestCode == 1 && data == RESULT_OK) {//1获取相机图片结果
            if (isSdCardMounted()) {
                // Rebuilds the same photo.jpg path and URI form that openCamera used, since the
                // image is read from that file.
                photoFile = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startCrop(FileProvider.getUriForFile(this, "com.example.wby.lixin", photoFile));
                } else {
                    startCrop(Uri.fromFile(photoFile));
                }
            } else {
                ToastUtils.showToast("未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == 3 && data != 0) {
            try {
                if (AppUtils.isNetworkConnected()) {
                    // The crop was asked to return the image inline, so the bitmap comes from the
                    // "data" extra. If it is missing, compress throws and the catch below drops
                    // the result.
                    headBitmap = intent.getParcelableExtra("data");
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // A full-quality PNG copy feeds Glide, so the round preview appears before the
                    // upload answers.
                    headBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    Glide.with(this).load(bytes).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(PersonalCenterActivity.this)).dontAnimate().into(personalHeadImg);
                    //删除拍照文件
                    if (photoFile != null && photoFile.exists()) {
                        // The temporary camera photo is removed once its cropped bitmap is in
                        // memory; the exists check skips album picks and earlier deletions.
                        boolean result = photoFile.delete();
                        System.out.println("delete = " + result);
                    }
                    //上传图片
                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                    // The upload uses a separate JPEG encoding. Base64.DEFAULT inserts line breaks
                    // into the text, which is sent as is.
                    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos1);
                    baos1.flush();
                    baos1.close();
                    byte[] bitmapBytes = baos1.toByteArray();
                    bitmapBytes = Base64.encode(bitmapBytes, Base64.DEFAULT);
                    imageBase64 = new String(bitmapBytes);

                    // The filename is the crop result's data URI as text with ".jpg" appended.
                    uploadHeadImage(authorization, username, imageBase64, intent.getData()+".jpg");
                } else {
                    ToastUtils.showToast("网络或服务器异常");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 3 && data == 0) {
            LogUtils.logError("tag", "quxiaole");
            // A cancelled crop restores the avatar from the last saved URL, undoing nothing else.
            ImageLoader.loadCircleAvatar(headImageUrl, personalHeadImg);
        }
        // Called last on every path, so the superclass also sees each result.
        super.onActivityResult(requestCode, data, intent);
    }

    /**
     * Finishes directly instead of calling super; the exit button also goes through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
