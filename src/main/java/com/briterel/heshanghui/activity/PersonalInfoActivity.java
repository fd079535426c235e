/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex. On start it sets up the
 * shared ImagePicker for single, cropped 800×800 picks and loads the profile from NEWURLAPI.MYINFO
 * into the three labels. Tapping a row opens an action sheet or a text dialog. Nickname and sex
 * changes go to NEWURLAPI.EDITCUSTOMER as form fields. A new avatar goes from the picker result to
 * onActivityResult, then picPath, then compression, then a file upload to the same endpoint.
 * Successful nickname and avatar changes post MyInfoRefreshEvent on the default EventBus so other
 * subscribers can reload.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseTitleActivity {


    CircleImageView personalHeadImg;
    LinearLayout personalHeadLl;
    TextView personalNameTxt;
    LinearLayout personalNameLl;
    TextView personalSexTxt;
    LinearLayout personalSexLl;
    /**
     * Last profile returned by MYINFO. It is replaced on each successful load; the edit calls
     * update only the labels, not this object.
     */
    private MyInfoModel model;
    /**
     * Request code shared by the camera and album launches. onActivityResult accepts picker items
     * only under this code.
     */
    private static final int REQUEST_CODE_SELECT = 121;
    private static final int REQUEST_CODE_SELECTCITY = 122;


    /**
     * The picker result list and the path of its first item are set in onActivityResult and read
     * by uploadHead. uploadHead must run only after picPath is assigned.
     */
    ArrayList<ImageItem> images = null;
    private String picPath;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("个人资料");
        // ImagePicker.getInstance() is shared state, so the settings made here stay in effect for
        // later picks started from this screen.
        initImagePicker();
        requestMyInfo();
    }

    /**
     * 请求用户基本信息
     */
    private void requestMyInfo() {
        // Each of the three callbacks dismisses the loading dialog, so every outcome closes it.
        dialogShow();
        new NewNetRequest<MyInfoModel>().queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
            @Override
            public void success(MyInfoModel model) {
                // A null model leaves the labels unchanged, but the dialog is still dismissed
                // below.
                if (model != null) {
                    PersonalInfoActivity.this.model = model;
                    personalNameTxt.setText(PersonalInfoActivity.this.model.NickName);
                    GlideImageLoader.getInstance().displayImage(PersonalInfoActivity.this, PersonalInfoActivity.this.model.HeadPic, personalHeadImg, false, 3);
                    personalSexTxt.setText(PersonalInfoActivity.this.model.Sex);
                }

                dialogDismiss();

            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                // A session problem shows the server message and then routes to login.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                // A failed load closes the screen rather than leaving it with empty labels.
                finish();
            }
        });


    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // The base-class reload path repeats the same profile request.
        requestMyInfo();
    }

    //初始化参数
    private void initImagePicker() {
        // Single selection means the returned list holds one item, which onActivityResult reads at
        // index 0.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);            //允许裁剪
        // The crop box and the saved output are both 800 px square, so the file handed to
        // compression starts at 800×800.
        ImagePicker.getInstance().setFocusWidth(800);       //裁剪框的宽度。单位像素（圆形自动取高度）
        ImagePicker.getInstance().setFocusHeight(800);      //裁剪框的高度。单位像素（圆形自动取高度）
        ImagePicker.getInstance().setOutPutX(800);          //保存文件的宽度。单位像素
        ImagePicker.getInstance().setOutPutY(800);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Calling finish() after super.onBackClick() makes the title-bar back button close this
        // screen.
        finish();
    }

    public void onViewClicked(View view) {
        // Dispatches the three row taps wired in the view binding. Any other id is ignored.
        switch (view.getId()) {
            case R.id.personal_head_ll:
                showHeaderDialog();
                break;
            case R.id.personal_name_ll:
                showNameDialog();
                break;
            case R.id.personal_sex_ll:
                showSexDialog();
                break;
        }
    }

    /**
     * 选择头像
     */
    private void showHeaderDialog() {
        String[] head = new String[]{"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int index) {
                // Indices are one-based against the head array: 1 is the first entry (take photo)
                // and 2 the second (album). 0 and any other index start nothing.
                if (index == 1) {
                    Intent intent = new Intent(PersonalInfoActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);  //直接打开相机拍照
                    // Both paths use REQUEST_CODE_SELECT, so onActivityResult handles camera and
                    // album results the same way.
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else if (index == 2) {
                    Intent intent = new Intent(PersonalInfoActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, head);
    }

    /**
     * 编辑昵称
     */
    private void showNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_llb_ssid_view, null);
        final EditText et = (EditText) view.findViewById(R.id.llb_edt_id);
        // The field is pre-filled from the label, not from model.NickName, so an earlier
        // successful edit is the starting text.
        et.setText(personalNameTxt.getText().toString());
        // Input is capped at 10 characters and kept to one line. An 11th typed character is
        // rejected by the filter.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        et.setSingleLine();
        LD_DialogUtil.showDialog(this, "请输入昵称", view, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is sent exactly as typed, including an empty string. No trimming or
                // validation happens before saving.
                saveName(et.getText().toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存昵称
     */
    private void saveName(final String s) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("NickName", s);
        // Only the NickName field is sent. The label changes to the captured s only after the
        // server reports success.
        new NewNetRequest<>().upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String message) {
                dialogDismiss();
                displayMessage(message);
                personalNameTxt.setText(s);
                // Subscribers to MyInfoRefreshEvent are told the profile changed so they can show
                // the new name.
                EventBus.getDefault().post(new MyInfoRefreshEvent());
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);

            }
        });
    }

    /**
     * 选择性别
     */
    private void showSexDialog() {
        final String[] sexs = new String[]{"男", "女"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int index) {
                // Index 0 does nothing. Other indices are one-based into sexs, so 1 saves 男 and 2
                // saves 女.
                if (index == 0) {
                } else {
                    saveSex(sexs[index - 1]);
                }

            }
        }, sexs);
    }

    /**
     * 保存性别
     */
    private void saveSex(final String s) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Sex", s);
        // This is the same endpoint as saveName but sends only the Sex field. No refresh event is
        // posted for this change.
        new NewNetRequest<>().upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String message) {
                dialogDismiss();
                displayMessage(message);
                personalSexTxt.setText(s);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results that carry picker items are handled; any other result code is ignored
        // without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A picker result with no intent, or under another request code, shows the no-data
            // toast instead.
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is used, which matches the single-select mode set in
                // initImagePicker.
                picPath = images.get(0).path;
                uploadHead();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void uploadHead() {
        // The picked file is compressed first. Only the first path the callback returns is
        // uploaded.
        new CompressPhotoUtils().CompressPhoto(this, new ArrayList<String>(Arrays.asList(picPath)), new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> pathList) {
                final File file = new File(pathList.get(0));
                // A missing compressed file stops the flow before any network call.
                if (!file.exists()) {
                    displayMessage("文件路径错误");
                    return;
                }
                // The file is uploaded as the multipart part named File, with no extra fields. No
                // loading dialog is shown during this upload.
                new NewNetRequest<>().uploadFile(NEWURLAPI.EDITCUSTOMER, file, new HashMap<String, Object>(), "File", new NewNetRequest.OnUploadListener() {
                    @Override
                    public void success(String message) {
                        // The avatar view shows the local compressed file right away instead of
                        // reloading the server image.
                        personalHeadImg.setImageURI(Uri.fromFile(file));
                        // Other subscribers are told to refresh so they can pick up the new
                        // avatar.
                        EventBus.getDefault().post(new MyInfoRefreshEvent());
                        displayMessage(message);
                    }

                    @Override
                    public void login(String message) {
                        displayMessage(message);
                        gotoLogin();
                    }

                    @Override
                    public void fail(String message) {
                        LogUtil.d("PersonalInfo", "fail: ");
                        displayMessage(message);
                    }
                });
            }
        });
    }


}
