/*
 * Lets the user ask for a refund or return of one or more order lines, which arrive with the order
 * ID, return method, title and shipping flag as intent extras set by startToMe. initView totals
 * the largest amount that can be refunded, shows one product header or a four-column product grid,
 * and clamps the typed amount to that total while the reasons load into a popup that fills tvWhy.
 * Pictures live in dataPic, followed by a placeholder item (picType -1) that opens a camera/album
 * sheet; picker results come back through onActivityResult into images, and initDataSource
 * rebuilds dataPic from them. Submitting needs a reason and a confirmation, then drops the
 * placeholder, compresses the picture paths and uploads them with a JSON body, posting refresh
 * events on success.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.OrderDetailRefreshEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.UploadPicModel;
import com.briterel.heshanghui.model.WhyReturnModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.PhotoUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.briterel.heshanghui.view.SelectChangeProWhyPopupWindow;
import com.tm.gmy.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members such as mTvTitle, mRlTitleBar, params, dialogShow, dialogDismiss, displayMessage and
 * gotoLogin are not declared here, so they come from BaseTitleActivity.
 */
public class ApplyReturnActivity extends BaseTitleActivity {
    @BindView(R.id.iv_pro)
    ImageView imgPro;
    @BindView(R.id.tv_proName)
    TextView tvProName;
    @BindView(R.id.tv_skuName)
    TextView tvSkuName;
    @BindView(R.id.ll_one_pro)
    LinearLayout llOnePro;
    @BindView(R.id.recycler_pro)
    RecyclerView recyclerPro;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.recyclerImg)
    RecyclerView recyclerImg;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    CommonAdapter<UploadPicModel> adapterPic;
    CommonAdapter<OrderDetailModel> adapterPro;

    /**
     * Holds the chosen pictures in picker order, plus at most one placeholder at the end while
     * there are fewer than 6.
     */
    List<UploadPicModel> dataPic = new ArrayList<>();
    List<OrderDetailModel> dataPro = new ArrayList<>();
    /**
     * The single placeholder instance; it is removed and re-added rather than recreated, so
     * picType -1 checks find this object.
     */
    UploadPicModel addModel;


    /**
     * Built up by the loop in initView from 0; the clamp, the hint and the default ApplyAmount all
     * read it.
     */
    private float maxReturnPrice = 0;
    private boolean isSelectAll = false;

    /**
     * The album code replaces the picture set in onActivityResult, while the camera code appends
     * to it.
     */
    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;

    SelectChangeProWhyPopupWindow proWhyPopupWindow;
    private String orderID;


    /**
     * Uses the default title "申请退款" (apply for refund).
     */
    public static void startToMe(Context context, List<OrderDetailModel> data, String orderID, int returnMethod, boolean isSelectAll, float expressAmount) {

        startToMe(context, data, orderID, returnMethod, "申请退款", isSelectAll, expressAmount);
    }

    /**
     * The list travels as a Serializable extra, so it must be a serializable List at runtime;
     * expressAmount is read back only when isSelectAll is true.
     */
    public static void startToMe(Context context, List<OrderDetailModel> data, String orderID, int returnMethod, String title, boolean isSelectAll, float expressAmount) {
        context.startActivity(new Intent(context, ApplyReturnActivity.class).putExtra("list", (Serializable) data).putExtra("orderID", orderID).putExtra("returnMethod", returnMethod).putExtra("title", title).putExtra("isSelectAll", isSelectAll).putExtra("_expressamount", expressAmount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        recyclerImg.setNestedScrollingEnabled(false);

        // 图片选择，最多6张
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Matches the cap of 6 used in initDataSource, so the placeholder disappears exactly when
        // the picker limit is reached.
        imagePicker.setSelectLimit(6);


        // Unchecked cast of the extra back to a list of order lines; with no extra the list stays
        // empty and the total stays 0.
        if (getIntent().getSerializableExtra("list") != null)
            dataPro.addAll((List<OrderDetailModel>) getIntent().getSerializableExtra("list"));

        orderID = getIntent().getStringExtra("orderID");
        isSelectAll = getIntent().getBooleanExtra("isSelectAll", false);

        //计算最大可退总金额
        for (int i = 0; i < dataPro.size(); i++) {
            // _qty is a String, so a non-numeric quantity throws NumberFormatException here.
            // Example: lines with qty "2" at 9.99 and qty "1" at 5.00 give 2*9.99 + 1*5.00 =
            // 24.98.
            maxReturnPrice += Integer.parseInt(dataPro.get(i)._qty) * dataPro.get(i)._disprice;
        }
        // Shipping is refundable only when the whole order was selected, e.g. 24.98 plus 6.00
        // shipping gives a cap of 30.98.
        if (isSelectAll)
            maxReturnPrice += getIntent().getFloatExtra("_expressamount", 0f);
        // Rounds the cap to two decimals by formatting and re-parsing, so the hint, the clamp in
        // the watcher and the default ApplyAmount all use the same value, e.g. 24.984 becomes
        // 24.98. The formatting uses Locale.US so the decimal separator is always a dot for
        // parseFloat.
        Float f1 = Float.parseFloat(String.format(Locale.US, "%.2f", maxReturnPrice));
        maxReturnPrice = f1;
        // The cap appears twice because it is both the upper limit and the amount sent when the
        // field is left empty.
        edtPrice.setHint(String.format("请输入退款金额(最高%.2f,默认%.2f)", maxReturnPrice, maxReturnPrice));

        // Builds the picture grid and its adapter here, before any picker result can reach
        // initDataSource and call notifyDataSetChanged.
        initGridView();

        // One line fills the fixed header; two or more hide it and use the grid; an empty list
        // leaves the header unfilled.
        if (dataPro.size() > 0)
            if (dataPro.size() == 1) {
                GlideImageLoader.getInstance().displayImage(this, dataPro.get(0)._productpic, imgPro, false, 3);
                tvProName.setText(dataPro.get(0)._productname);
                tvSkuName.setText(dataPro.get(0)._skuname);
            } else {
                llOnePro.setVisibility(View.GONE);
                recyclerPro.setVisibility(View.VISIBLE);
                initProRecycler();
            }

        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtil.d("afterTextChanged", s.toString());

                // An empty field is allowed so the user can clear it; getOrderDetailListJson then
                // sends maxReturnPrice.
                if (s.toString().equals("")) return;

                // Text that is not a decimal number is replaced with the cap. setText fires
                // afterTextChanged again, but the new text parses to exactly the rounded cap, so
                // the second pass changes nothing.
                if (!SomeUtil.isNumberDecimal(s.toString().trim())) {

                    edtPrice.setText(String.format(Locale.US, "%.2f", maxReturnPrice));
                    // Moves the cursor to the end after the replacement so typing continues after
                    // the digits.
                    edtPrice.setSelection(edtPrice.length());
                } else {
                    LogUtil.d("afterTextChanged", Float.parseFloat(s.toString().trim()) + "-----" + maxReturnPrice);
                    // Example: with a cap of 24.98, typing "30" is over the cap and the field
                    // becomes "24.98"; "10.5" is kept.
                    if (Float.parseFloat(s.toString().trim()) > maxReturnPrice) {
                        edtPrice.setText(String.format(Locale.US, "%.2f", maxReturnPrice));
                        edtPrice.setSelection(edtPrice.length());
                    }
                }
            }
        });

        requestReasonList();
    }


    /**
     * Loads the refund reasons with the shared params and builds the popup from them; the popup
     * stays null until this succeeds with at least one reason.
     */
    private void requestReasonList() {
        dialogShow();
        new NewNetRequest<WhyReturnModel>().<WhyReturnModel>queryList(NEWURLAPI.REASONLIST, WhyReturnModel.class, params, new NewNetRequest.OnQueryListListener<WhyReturnModel>() {
            @Override
            public void success(List<WhyReturnModel> list) {
                dialogDismiss();
                // With no reasons the popup is never built, so tapping tv_why does nothing.
                if (list.size() == 0) return;
                // Marks the first reason as selected before the popup is built; tvWhy itself
                // changes only when the popup reports a choice through SkuSelect.
                list.get(0).isSelect = true;
                proWhyPopupWindow = new SelectChangeProWhyPopupWindow(ApplyReturnActivity.this, list);
                proWhyPopupWindow.setOnSetSelectModel(new SelectChangeProWhyPopupWindow.OnSetSelectModel() {
                    @Override
                    public void SkuSelect(WhyReturnModel modelReason) {
                        tvWhy.setText(modelReason.Key);
                    }
                });
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Used only for two or more lines: each cell shows the product image and unit price, with the
     * image set to a fifth of the screen width on both sides.
     */
    private void initProRecycler() {
        adapterPro = new CommonAdapter<OrderDetailModel>(this, R.layout.recycler_applyreturn, dataPro) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel model, int position) {
                ImageView imgPro = (ImageView) holder.getView(R.id.iv_pro);
                GlideImageLoader.getInstance().displayImage(ApplyReturnActivity.this, model._productpic, imgPro, false, 3);
                holder.setText(R.id.tv_price, String.format("￥%.2f", model._price));


                imgPro.getLayoutParams().height = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
                imgPro.getLayoutParams().width = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
            }
        };
        recyclerPro.setAdapter(adapterPro);
        recyclerPro.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerPro.setNestedScrollingEnabled(false);
    }

    /**
     * Seeds dataPic with the placeholder, so the grid opens with just the add button.
     */
    private void initGridView() {
        addModel = new UploadPicModel();
        addModel.picType = -1;
        dataPic.add(addModel);

        adapterPic = new CommonAdapter<UploadPicModel>(this, R.layout.recycleitem_friendrelease, dataPic) {
            @Override
            protected void convert(ViewHolder holder, UploadPicModel model, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.releaseitem_image);
                ImageView deleteView = (ImageView) holder.getView(R.id.releaseitem_delete);
                // The placeholder shows the add icon with no delete button; real pictures load
                // picPath and show delete.
                if (model.picType == -1) {
                    imageView.setImageResource(R.mipmap.product_refund_addpic);
                    deleteView.setVisibility(View.GONE);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(ApplyReturnActivity.this, model.picPath, imageView, false, 3);
                }
                // Removes the same index from dataPic and images, which stay aligned because
                // initDataSource builds dataPic from images in order. notifyDataSetChanged rebinds
                // every cell, so the captured position is refreshed after each removal.
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataPic.remove(position);
                        images.remove(position);
                        // Re-adds the placeholder only when the list was full. Example: 6 pictures
                        // and no placeholder; deleting one leaves 5, and the add button returns.
                        if (checkContain() == false)
                            dataPic.add(addModel);
                        adapterPic.notifyDataSetChanged();
                    }
                });
                // Each cell is a fifth of the screen width, which fits in the four columns set
                // below.
                holder.getConvertView().getLayoutParams().height = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
                holder.getConvertView().getLayoutParams().width = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;

            }
        };
        adapterPic.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the placeholder reacts to taps; tapping a picture does nothing.
                if (dataPic.get(position).picType == -1) {
                    showHeaderDialog();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerImg.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerImg.addItemDecoration(new MomentGridItemDecoration(16, 4));
        recyclerImg.setAdapter(adapterPic);
    }


    /**
     * Reports whether the placeholder is in dataPic, which after initDataSource means there are
     * fewer than 6 pictures.
     */
    private boolean checkContain() {
        boolean b = false;
        for (int i = 0; i < dataPic.size(); i++) {
            if (dataPic.get(i).picType == -1) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 压缩照片
     */
    private void compressImages() {

        // Takes picPath from every item, so removeAddModel must run first; otherwise the
        // placeholder's picPath, never assigned here, would be passed to the compressor.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataPic.size(); i++)
            list.add(dataPic.get(i).picPath);

        CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
        // Only a success callback is supplied, and it hands the compressed paths straight to
        // orderReturn, so the upload starts only after compression reports success.
        compressPhotoUtils.CompressPhoto(this, list, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> list) {
                orderReturn(list);
            }
        });
    }

    /**
     * Builds the request body: one entry per order line, returning its full quantity, plus order
     * ID, reason, remark, amount and method.
     */
    private String getOrderDetailListJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < dataPro.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("DetailId", dataPro.get(i)._detailid);
                // _qty is sent as the same string it was read from, not parsed.
                obj.put("ReturnQty", dataPro.get(i)._qty);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(obj);

        }
        JSONObject obj1 = new JSONObject();
        try {
            String price = edtPrice.getText().toString().trim();
            obj1.put("OrderDetailList", jsonArray);
            obj1.put("OrderID", orderID);
            obj1.put("Reason", tvWhy.getText().toString().trim());
            obj1.put("Remark", edtInfo.getText().toString().trim());
            // An empty field sends the cap as a number; otherwise the trimmed text is sent as a
            // string. Example: empty with cap 24.98 gives 24.98, and typing "10" gives "10".
            obj1.put("ApplyAmount", price.equals("") ?  maxReturnPrice : price);
            // ReturnType is always 1; ReturnMethod comes from the launch extra and falls back to
            // 0.
            obj1.put("ReturnType", 1);
            obj1.put("ReturnMethod", getIntent().getIntExtra("returnMethod", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj1.toString();

    }

    private void orderReturn(List<String> clist) {
        dialogShow();
        // Uploads the compressed files under the form name "File" together with the JSON body from
        // getOrderDetailListJson.
        new NewNetRequest<Object>().<Object>uploadFiles(NEWURLAPI.RETURNORDERSAVE, clist, getOrderDetailListJson(), "File", new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // On success the screen closes and both refresh events are posted, so order list
                // and detail subscribers reload.
                finish();
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new OrderDetailRefreshEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A login response shows the message and then sends the user to login.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Options are compared as 1 and 2, which pair in order with "拍照" (take photo) and "相册"
     * (album).
     */
    protected void showHeaderDialog() {
        String[] items = new String[]{"拍照", "相册"};
        LD_DialogUtil.showActionSheet(ApplyReturnActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {

            @Override
            public void itemSelect(Dialog dialog, int which) {
                if (which == 1) {
                    Intent intent = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    // The TAKE extra makes the picker open the camera; its result appends to
                    // images.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                } else if (which == 2) {
                    Intent intent1 = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    // The album opens with the current pictures preselected, and its result
                    // replaces images.
                    intent1.putExtra("IMAGES", getArraList());
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }

    /**
     * Passes the current pictures back to the picker as its preselection, leaving out the
     * placeholder that ends the list; with 6 pictures there is none.
     */
    private ArrayList<ImageItem> getArraList() {
        ArrayList<ImageItem> images = new ArrayList<>();
        // Skips the trailing placeholder. Adding dataPic items to an ImageItem list means
        // UploadPicModel is an ImageItem subtype.
        int count = checkContain() ? dataPic.size() - 1 : dataPic.size();
        for (int i = 0; i < count; i++) {
            images.add(dataPic.get(i));
        }
        return images;
    }

    // 返回的图片集合处理
    private void initDataSource() {
        dataPic.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem = images.get(i);
            UploadPicModel model = new UploadPicModel();
            model.name = imageItem.name;
            model.path = imageItem.path;
            model.size = imageItem.size;
            model.width = imageItem.width;
            model.height = imageItem.height;
            model.mimeType = imageItem.mimeType;
            model.addTime = imageItem.addTime;
            model.picPath = imageItem.path;
            model.picType = 1;
            dataPic.add(model);
        }
        // Example: 6 pictures leave no placeholder, while 3 pictures get the add button as the
        // fourth cell.
        if (dataPic.size() < 6)
            dataPic.add(addModel);
        adapterPic.notifyDataSetChanged();
    }

    /**
     * Mirrors the picker selection and stays index-aligned with the real pictures in dataPic,
     * which the delete handler depends on.
     */
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回的图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                initDataSource();
            } else if (data != null && requestCode == REQUEST_CODE_PHOTO) {
                // A camera shot is added to the existing set. Example: 2 pictures plus one photo
                // give 3 pictures and the placeholder.
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                initDataSource();
            } else {
                // Reached when the picker returned items with no data or for another request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Handles the system camera, gallery and crop chain under request codes 100 to 102; the
        // crop writes to fileCropUri at 480 by 480.
        if (resultCode == RESULT_OK) {
            Uri uri = null;

            switch (requestCode) {
                case CAMERA_REQUEST_CODE://调用相机拍照
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    break;
                case IMAGE_REQUEST_CODE://调用相册
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(this,
                                    getPackageName() + ".fileProvider",
                                    new File(uri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, uri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                    break;
                case RESULT_REQUEST_CODE://取得裁剪后的图片
                    PhotoUtils.getBitmapFromUri(cropImageUri, ApplyReturnActivity.this);
                    break;
            }
        }
    }

    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    //声明Uri
    private Uri imageUri;
    //声明照片File
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    //裁剪照片的Uri
    private Uri cropImageUri;
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int RESULT_REQUEST_CODE = 102;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE://调用系统相机申请拍照权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CAMERA_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                    break;
                } else {
                    displayMessage("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
                } else {
                    displayMessage("请允许打操作SDCard！！");
                }
                break;
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED, so read-only or missing storage both count as
        // absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes only the first placeholder; dataPic never holds more than one.
     */
    private void removeAddModel() {
        for (int i = 0; i < dataPic.size(); i++) {
            if (dataPic.get(i).picType == -1) {
                dataPic.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.tv_sumbit, R.id.tv_why})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sumbit:
                // A reason is required; an empty tvWhy stops submission before the confirmation
                // dialog.
                if (tvWhy.getText().toString().trim().equals("")) {
                    displayMessage("请选择退款原因");
                    return;
                }

                LD_DialogUtil.showDialog(ApplyReturnActivity.this, "提示", "确定申请退款吗？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Drops the placeholder first so only real picture paths go to compression
                        // and upload.
                        removeAddModel();
                        compressImages();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                break;
            case R.id.tv_why:
                SomeUtil.hideKeyboard(this);
                // The popup exists only after requestReasonList has loaded at least one reason.
                if (proWhyPopupWindow == null) return;
                // Shows the reason popup at the bottom of the window, anchored to the title bar
                // view.
                proWhyPopupWindow.showAtLocation(mRlTitleBar, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
