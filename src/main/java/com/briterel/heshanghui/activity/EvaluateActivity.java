/*
 * Lets a user write or read a product review for one order line. The isEvaluate extra picks the
 * mode. With 0 the rating, comment and photo grid are editable; with 1 the stored star rating and
 * text are shown read-only. In write mode dataSource backs the grid, holding one tile per chosen
 * image plus an add placeholder (picType -1) while fewer than nine images exist; images mirrors
 * the picker selection and is rebuilt into dataSource on each result. Releasing removes the
 * placeholder, compresses the image paths, then uploads them with the rating and text.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.model.UploadPicModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.PhotoUtils;
import com.briterel.heshanghui.util.PicasoUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.tm.gmy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品评价页面
 */
public class EvaluateActivity extends BaseTitleActivity {
    RatingBar ratingbar;
    EditText edtItemComment;
    TextView evaluateRelease;
    RecyclerView recyclerView;

    /**
     * Both models arrive as intent extras. request reads the order id from the first and the
     * product and SKU ids from the second.
     */
    private OrderListModel orderListModel;
    private OrderDetailModel orderProductModel;
    CommonAdapter<UploadPicModel> adapter;
    List<UploadPicModel> dataSource = new ArrayList<>();
    UploadPicModel addModel;
    /**
     * 0 means write a review and 1 means view one. Any other value, including the -1 default,
     * configures nothing and leaves the release button inert.
     */
    private int isEvaluate = -1;
    /**
     * Star count sent with the review. It stays 5 unless the user moves the rating bar.
     */
    private int start = 5;
    /**
     * Distinct codes let onActivityResult tell a replacing album selection (7001) from an appended
     * camera shot (7002).
     */
    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int RESULT_REQUEST_CODE = 102;
    /**
     * Fixed files on the external storage root. Each new photo or crop overwrites the previous
     * one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;

    /**
     * Crop output size in pixels, used for both camera and album crops.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private static final int REQUEST_RECORD = 112;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x00000003;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x00000004;

    /**
     * The picker selection, in order. initDataSource turns it into grid tiles, so index i here
     * matches tile i.
     */
    ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void initView() {
        orderListModel = (OrderListModel) getIntent().getSerializableExtra("orderList");
        orderProductModel = (OrderDetailModel) getIntent().getSerializableExtra("orderProduct");
        isEvaluate = getIntent().getIntExtra("isEvaluate", -1);
        if (isEvaluate == 0) {
            mTvTitle.setText("发表评价");
            evaluateRelease.setText("发布");
            edtItemComment.setEnabled(true);
            ratingbar.setIsIndicator(false);
            initRatingBar();
            initGridView();
        } else if (isEvaluate == 1) {
            mTvTitle.setText("查看评价");
            evaluateRelease.setText("返回");
            edtItemComment.setEnabled(false);
            ratingbar.setIsIndicator(true);
            initInfo();
        }
    }

    //填充数据
    private void initInfo() {
        // Needs at least one entry in _evaluate with a numeric _star. Only the first entry is
        // shown.
        ratingbar.setRating(Float.parseFloat(orderProductModel._evaluate.get(0)._star));
        edtItemComment.setText(orderProductModel._evaluate.get(0)._content);
    }

    private void initRatingBar() {
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so 3.5 stars is sent as 3.
                start = (int) rating;
            }
        });
    }

    private void initGridView() {
        // One placeholder instance is reused wherever the add tile is restored.
        addModel = new UploadPicModel();
        addModel.picType = -1;

        dataSource.add(addModel);
        adapter = new CommonAdapter<UploadPicModel>(this, R.layout.recycleitem_friendrelease, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final UploadPicModel info, final int position) {
                ImageView babyIv = holder.getView(R.id.releaseitem_image);
                ImageView delteIv = holder.getView(R.id.releaseitem_delete);
                // picType -1 marks the add tile, which shows the add icon and hides the delete
                // button.
                if (info.picType == -1) {
                    babyIv.setImageResource(R.mipmap.remark_addpic);
                    delteIv.setVisibility(View.GONE);
                } else {
                    delteIv.setVisibility(View.VISIBLE);
                    PicasoUtil.setNativeImage(EvaluateActivity.this, babyIv, info.picPath);
                }
                delteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same position is removed from both lists, relying on images and
                        // dataSource sharing indices. The add tile is restored if it was absent,
                        // as when nine images filled the grid.
                        images.remove(position);
                        dataSource.remove(position);
                        if (!checkContain()) {
                            dataSource.add(addModel);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Tiles are square at two sevenths of screen width, using integer division. On a
                // 1080 px screen, 2160 / 7 gives 308 px.
                holder.getConvertView().getLayoutParams().height = 2 * LD_SystemUtils.getScreenWidth(EvaluateActivity.this) / 7;
                holder.getConvertView().getLayoutParams().width = 2 * LD_SystemUtils.getScreenWidth(EvaluateActivity.this) / 7;
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Only the add tile reacts to taps. Image tiles change only through their delete
                // button.
                if (dataSource.get(position).picType == -1) {
                    showHeaderDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing is set for 3 columns, matching the GridLayoutManager span.
        recyclerView.addItemDecoration(new MomentGridItemDecoration(16, 3));
        recyclerView.setAdapter(adapter);
    }

    private boolean checkContain() {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).picType == -1) {
                return true;
            }
        }
        return false;
    }

    protected void showHeaderDialog() {
        String[] items = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dlg, int index) {
                // Index 1 opens the picker with TAKE set, and its result is appended. Index 2
                // opens it with the current images preselected, and its result replaces the
                // selection.
                if (index == 1) {
                    Intent intent = new Intent(EvaluateActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                } else if (index == 2) {
                    Intent intent = new Intent(EvaluateActivity.this, ImageGridActivity.class);
                    ArrayList<ImageItem> images = getArraList();
                    intent.putExtra("IMAGES", images);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }

    private ArrayList<ImageItem> getArraList() {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        // Assumes the placeholder, when present, is the last tile, and leaves it out. Example: 3
        // images plus the add tile gives size 4, so 3 items are passed.
        int datasourceSize = checkContain() ? dataSource.size() - 1 : dataSource.size();
        for (int i = 0; i < datasourceSize; i++) {
            UploadPicModel addModel = dataSource.get(i);
            // UploadPicModel must be an ImageItem subtype for this add to compile, so tiles are
            // passed straight through as picker items.
            imageItems.add(addModel);
        }
        return imageItems;
    }

    private void initDataSource() {

        // Every tile is rebuilt from images, so grid order always follows picker order.
        dataSource.clear();
        for (int j = 0; j < images.size(); j++) {
            ImageItem imageItem = images.get(j);
            UploadPicModel picModel = new UploadPicModel();
            picModel.name = imageItem.name;
            picModel.path = imageItem.path;
            picModel.size = imageItem.size;
            picModel.width = imageItem.width;
            picModel.height = imageItem.height;
            picModel.mimeType = imageItem.mimeType;
            picModel.addTime = imageItem.addTime;
            picModel.picPath = imageItem.path;
            // 1 marks a real image tile, as opposed to the -1 placeholder.
            picModel.picType = 1;
            dataSource.add(picModel);
        }
        // Caps the grid at nine tiles. With 8 images there are 8 image tiles plus the add tile;
        // with 9 images there is no add tile.
        if (dataSource.size() < 9) {
            dataSource.add(addModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results and camera or crop results arrive with different result codes, so the two
        // blocks are checked independently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // An album selection replaces the whole list, while the camera branch below
                // appends to it.
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                initDataSource();
            } else if (data != null && requestCode == REQUEST_CODE_PHOTO) {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                initDataSource();
            } else {
                //没数据
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Crops the camera shot from imageUri into the 480 by 480 crop file. imageUri is
                // set in onRequestPermissionsResult before the camera starts.
                case CAMERA_REQUEST_CODE:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    break;
                case RESULT_REQUEST_CODE://裁切之后返回
                    PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    break;
                case IMAGE_REQUEST_CODE://相册
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(EvaluateActivity.this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(EvaluateActivity.this, getPackageName() + ".fileProvider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result is checked. An empty array, which the platform delivers
                // when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        // imageUri must be set before takePicture because the crop step in
                        // onActivityResult reads it.
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CAMERA_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                } else {
                    displayMessage("请允许打开相机！！");
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The album opens only once storage permission is granted, and its pick
                    // returns under IMAGE_REQUEST_CODE.
                    PhotoUtils.openPic(EvaluateActivity.this, IMAGE_REQUEST_CODE);
                } else {
                    displayMessage("请允许打操作SDCard！！");
                }
                break;
        }
    }

    private void removeAddModel() {
        // Removes only the first placeholder found, then stops.
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).picType == -1) {
                dataSource.remove(i);
                return;
            }
        }
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. Read-only or removed storage returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_release:
                if (isEvaluate == 0) {
                    // The placeholder has no image path, so it is removed before paths are
                    // collected. The fail callback puts it back.
                    removeAddModel();
                    compressImages();
                } else if (isEvaluate == 1) {
                    finish();
                }
                break;
        }
    }

    //图片压缩
    private void compressImages() {
        List<String> imgPaths = new ArrayList<>();
        // By now the placeholder is gone, so every entry is a chosen image. With no images chosen,
        // the list is empty.
        for (int i = 0; i < dataSource.size(); i++) {
            imgPaths.add(dataSource.get(i).picPath);
        }
        new CompressPhotoUtils().CompressPhoto(this, imgPaths, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> imgPaths) {
                // The paths returned by compression, not the originals, are the ones uploaded.
                request(imgPaths);
            }
        });
    }

    //提交评价
    private void request(List<String> imgPaths) {
        dialogShow();
        NewNetRequest<String> netRequest = new NewNetRequest<>();

        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", orderListModel._orderid);
        map.put("ProductID", orderProductModel._productid);
        map.put("SkuID", orderProductModel._skuid);
        // start is the last value from the rating bar, or 5 if it was never moved.
        map.put("Star", start);
        map.put("Content", edtItemComment.getText().toString().trim());
        // Images are sent as files under the "File" field together with the form values.
        netRequest.uploadFiles(NEWURLAPI.EVALUATESAVE, imgPaths, map, "File", new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String requestInfo) {
                dialogDismiss();
                displayMessage(requestInfo);
                finish();
                // Events are posted over EventBus after the screen closes so other subscribers can
                // refresh.
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
            }

            @Override
            public void login(String errorInfo) {
                dialogDismiss();
                // Sends the user to login without showing a message, unlike the fail path.
                gotoLogin();
            }

            @Override
            public void fail(String errorInfo) {
                dialogDismiss();
                displayMessage(errorInfo);
                // Restores the add tile removed at release so the user can edit the photos and
                // retry.
                dataSource.add(addModel);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
