/*
 * Shows the order confirmation screen for a checkout and submits the order. initView reads an
 * OrderConfirmModel and a request string from the launching Intent and marks the store and SKU
 * whose product id is "19". It then builds the per-store list adapter, and initData copies the
 * model's stores into the business list and fills in the address, shipping and totals. Store rows
 * write remarks, the SSID and coupon choices back into the shared BusinessList objects, and the
 * get* methods turn those objects into JSON arrays for saveOrder or saveOrderPic. Address, coupon
 * and picture choices return through onActivityResult; a new address re-queries the server and
 * rebuilds the screen from the new model.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.BusinessList;
import com.briterel.heshanghui.model.MyCouponModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.SkuListModel2;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.briterel.heshanghui.view.PicPopupWindow;
import com.tm.gmy.R;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseTitleActivity {
    @Bind(R.id.orderconfirm_llAddress)
    LinearLayout orderconfirmLlAddress;
    @Bind(R.id.orderconfirm_address_contact)
    TextView orderconfirmAddressContact;
    @Bind(R.id.orderconfirm_address_phone)
    TextView orderconfirmAddressPhone;
    @Bind(R.id.orderconfirm_address_address)
    TextView orderconfirmAddressAddress;
    @Bind(R.id.orderconfirm_productlist)
    RecyclerView orderconfirmProductlist;
    @Bind(R.id.orderitem_totaltitle)
    TextView orderitemTotaltitle;
    @Bind(R.id.orderconfirm_money)
    TextView orderconfirmMoney;
    @Bind(R.id.orderconfirm_bottomview)
    RelativeLayout orderconfirmBottomview;
    /**
     * Confirmation data from the Intent, replaced by each successful re-query in
     * cardOrderConfirmRequest. Its BusinessList holds the same objects as business, because addAll
     * copies references, so edits made through either list show in both.
     */
    private OrderConfirmModel model;
    private List<SkuListModel2> datasource = new ArrayList<>();
    /**
     * Store rows that back adapterNew. Only initData fills this list, and it appends, so the list
     * must be cleared before initData runs again or every store would appear twice.
     */
    private List<BusinessList> business = new ArrayList<>();
    private boolean isHaveQty = true;
    /**
     * Sum of all stores' shipping, or -1 when any store has goods outside the delivery range;
     * getExpressPrice sets it.
     */
    private float expressPrice = 0;
    /**
     * Suffix added to the bottom total to describe shipping: free, freight included, or out of
     * range.
     */
    private String sendMsg = "";
    private static final int SELECTLOCATION = 1;
    /**
     * -1 means no product needs a device number. Otherwise it holds the store position that does,
     * which shows the device fields in that row and sends confirm through saveOrderPic.
     */
    private int specialBusinessIndex = -1;
    private int specialSkuIndex = -1;
    /**
     * Request code for the image picker. The address list uses SELECTLOCATION and the coupon
     * screen uses the literal 100, so onActivityResult can tell the three results apart.
     */
    private final int REQUEST_CODE_SELECT = 7001;
    ArrayList<ImageItem> images = null;
    @Bind(R.id.orderconfirm_scoreratio)
    TextView orderconfirmScoreratio;
    @Bind(R.id.orderconfirm_user_score)
    TextView orderconfirmUserScore;
    @Bind(R.id.orderconfirm_maxScore)
    TextView orderconfirmMaxScore;
    @Bind(R.id.orderconfirm_scorestart)
    TextView orderconfirmScorestart;
    @Bind(R.id.orderconfirm_score)
    EditText orderconfirmScore;
    @Bind(R.id.orderconfirm_coupon_user)
    TextView orderconfirmCouponUser;
    @Bind(R.id.orderconfirm_dikou)
    TextView orderconfirmDikou;
    @Bind(R.id.orderconfirm_remark)
    EditText orderconfirmRemark;
    @Bind(R.id.orderconfirm_real)
    TextView orderconfirmReal;
    @Bind(R.id.orderconfirm_llscore)
    LinearLayout orderconfirmLlscore;
    @Bind(R.id.orderconfirm_confirm)
    TextView orderconfirmConfirm;
    @Bind(R.id.orderconfirm_coupon)
    LinearLayout orderconfirmCoupon;
    CommonAdapter<BusinessList> adapterNew;
    PicPopupWindow picPopupWindow;
    private String picPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单确认");

        model = (OrderConfirmModel) getIntent().getSerializableExtra("orderConfirmModel");
        requestStr = getIntent().getStringExtra("requestStr");

        // When several SKUs have product id "19", the scan keeps the last one found. The stored
        // indexes follow model.BusinessList order, and business is copied from it in the same
        // order, so the index matches adapter positions.
        for (int i = 0; i < model.BusinessList.size(); i++) {
            for (int j = 0; j < model.BusinessList.get(i).SkuList.size(); j++) {

                if (model.BusinessList.get(i).SkuList.get(j)._productid.equals("19")) {//记录需要填写设备号的商品位置
                    specialBusinessIndex = i;
                    specialSkuIndex = j;
                }
            }
        }
        // initAdapter must run before initData, because initData calls notifyDataSetChanged on
        // adapterNew.
        initAdapter();


        initData();

    }


    private void showTipsDialog() {
        // initData shows this when getExpressPrice reports -1. The only button just dismisses the
        // dialog, so the user stays here to change the address.
        LD_DialogUtil.showDialog(this, "提示", "含有不在配送范围内的商品，请返回移除不在配送范围内的商品，或修改配送地址", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void initAdapter() {
        // One row per store. Each row binds the store header, the device number and picture area,
        // the remark box, shipping text, the store total, the coupon entry and a nested list of
        // that store's SKUs.
        adapterNew = new CommonAdapter<BusinessList>(this, R.layout.recycleritem_confirm_order, business) {

            @Override
            protected void convert(final ViewHolder holder, final BusinessList businessList, final int position) {


                holder.setText(R.id.item_tv_storename, businessList.Business._businessname);
                final LinearLayout orderconfirm_ll_llbid = holder.getView(R.id.orderconfirm_ll_llbid);
                TextView upload_tv = holder.getView(R.id.upload_tv);
                TextView reupload_tv = holder.getView(R.id.reupload_tv);
                final ImageView llb_img = holder.getView(R.id.llb_img);

                // The flag is activity-wide and the preview always comes from the first store's
                // llbImgFile, where onActivityResult stores the compressed picture.
                // cardOrderConfirmRequest resets the flag, so a reload returns to the upload
                // prompt.
                if (uploadimgisSeccss) {//是否已选择图片
                    llb_img.setImageURI(Uri.fromFile(business.get(0).llbImgFile));
                    llb_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the preview opens the same file in a popup centered over the
                            // title bar.
                            picPopupWindow = new PicPopupWindow(OrderConfirmActivity.this, business.get(0).llbImgFile);
                            picPopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                        }
                    });
                    llb_img.setVisibility(View.VISIBLE);
                    reupload_tv.setVisibility(View.VISIBLE);
                    upload_tv.setVisibility(View.GONE);
                } else {
                    llb_img.setVisibility(View.GONE);
                    reupload_tv.setVisibility(View.GONE);
                    upload_tv.setVisibility(View.VISIBLE);
                }
                reupload_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHeaderDialog();
                    }
                });
                upload_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHeaderDialog();
                    }
                });

                final LinearLayout orderconfirm_ll_llb_img = holder.getView(R.id.orderconfirm_ll_llb_img);
                EditText orderconfirm_llbid = holder.getView(R.id.orderconfirm_llbid);

                orderconfirm_llbid.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // ssid is a single activity field holding the last text typed here. It
                        // stays null until the user types, which is what the confirm check looks
                        // for.
                        ssid = s.toString();
                    }
                });

                // Only the store found by the product id "19" scan shows the device number and
                // picture fields; every other row hides them.
                if (position == specialBusinessIndex) {//该店铺需要填写设备号并上传设备图片
                    orderconfirm_ll_llbid.setVisibility(View.VISIBLE);
                    orderconfirm_ll_llb_img.setVisibility(View.VISIBLE);
                } else {
                    orderconfirm_ll_llbid.setVisibility(View.GONE);
                    orderconfirm_ll_llb_img.setVisibility(View.GONE);
                }

                // ExpressPrice works as a sentinel: 0 means free shipping, -1 means some goods are
                // out of range, and any other value is the freight shown in the label.
                if (businessList.ExpressPrice == 0.0F) {
                    holder.setText(R.id.orderconfirm_shipping_select, "包邮");
                } else if (businessList.ExpressPrice == -1) {

                    holder.setText(R.id.orderconfirm_shipping_select, "(含有不在配送范围内的商品)");
                } else {
                    holder.setText(R.id.orderconfirm_shipping_select, "邮费（" + businessList.ExpressPrice + ")");
                }

                // Both floats go through Float.toString into BigDecimal, so the subtraction avoids
                // binary float error. For example, BusinessAmount 100.5 less coupon _amount 10
                // gives 90.5, and adding ExpressPrice 8 makes 98.5 before killzero formats it.
                BigDecimal b1 = new BigDecimal(Float.toString(businessList.BusinessAmount));
                BigDecimal b2 = new BigDecimal(Float.toString(businessList._amount));
                float allprice = businessList.BusinessAmount;
                float coupon_check_price = businessList._amount;
                holder.setText(R.id.item_tv_storetotal, "￥" + SomeUtil.killzero(b1.subtract(b2).floatValue() + businessList.ExpressPrice));
                ImageView item_img_storelogo = holder.getView(R.id.item_img_storelogo);
                GlideImageLoader.getInstance().displayRoundImage(OrderConfirmActivity.this, businessList.Business._logpic, 3, item_img_storelogo);
                RecyclerView item_recyclerview = holder.getView(R.id.item_recyclerview);
                // The badge shows the total quantity across the store's SKUs, not the number of
                // lines. For example, counts 2 and 3 show "5".
                int count = 0;
                for (int i = 0; i < businessList.SkuList.size(); i++) {
                    count += businessList.SkuList.get(i)._count;
                }
                holder.setText(R.id.item_tv_count, count + "");
                EditText remark = (EditText) holder.getView(R.id.orderconfirm_remark);
                // Recycled rows keep their EditText. The previous watcher is kept in a tag and
                // removed first, so typing does not also write into the BusinessList the view
                // showed before.
                Object oldWatcher = remark.getTag(R.id.orderconfirm_remark);
                if (oldWatcher instanceof TextWatcher) {
                    remark.removeTextChangedListener((TextWatcher) oldWatcher);
                }

                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Whatever is typed goes straight into the store object, which getRemake
                        // later reads for the order request.
                        businessList.Remark = s.toString();

                    }
                };
                remark.addTextChangedListener(remarkWatcher);
                remark.setTag(R.id.orderconfirm_remark, remarkWatcher);
                if (businessList.ExpressPrice == -1) {
                    sendMsg = "(含有不在配送范围内的商品)";
                }

                CommonAdapter skuadapter = new CommonAdapter<SkuListModel2>(OrderConfirmActivity.this, R.layout.recycleitem_orderitem, businessList.SkuList) {
                    @Override
                    protected void convert(ViewHolder holder, SkuListModel2 model, int position) {
                        holder.setText(R.id.orderitem_proName, model._productname);
                        holder.setText(R.id.orderitem_proMessage, model._skuname);
                        holder.setText(R.id.orderitem_proCount, "X" + model._count);
                        TextView orderitem_notinrange = holder.getView(R.id.orderitem_notinrange);
                        holder.setText(R.id.orderitem_proPrice, "￥" + SomeUtil.killzero(model._price) + "");
                        // _isarea equal to 1 marks a SKU outside the delivery range; it gets a
                        // visible warning label.
                        if (model._isarea == 1) {
                            orderitem_notinrange.setVisibility(View.VISIBLE);
                            orderitem_notinrange.setText("不在配送范围内");
                        } else {
                            orderitem_notinrange.setVisibility(View.GONE);

                        }
                        ImageView orderitem_proImage = holder.getView(R.id.orderitem_proImage);
                        GlideImageLoader.getInstance().displayImage(OrderConfirmActivity.this, model._picpath, orderitem_proImage, false, 3);

                    }
                };


                // Coupons with _canuse equal to 0 count as usable here.
                int couponcunt = 0;
                for (int i = 0; i < businessList.CustomerCouponList.size(); i++) {
                    if (businessList.CustomerCouponList.get(i)._canuse == 0) {
                        couponcunt++;
                    }
                }
                String couponcunt2;
                if (couponcunt > 0) {
                    couponcunt2 = couponcunt + "张可用";
                } else {
                    couponcunt2 = "无可用优惠券";
                }
                // When a coupon is applied, the row shows its value, for example "10.0元".
                // Otherwise it shows the usable count or the no-coupon text.
                holder.setText(R.id.orderconfirm_coupon_user, businessList._amount > 0 ? businessList._amount + "元" : couponcunt2);

                final int finalCouponcunt1 = couponcunt;
                holder.getView(R.id.orderconfirm_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is saved so the result for request 100 knows which
                        // store receives the chosen coupon. When no coupon is usable, the click
                        // does nothing.
                        selectStoreId = position;
                        Intent intent = new Intent(OrderConfirmActivity.this, CouponActivity.class).putExtra("user", true);
                        if (model != null) {
                            intent.putExtra("CustomerCouponList", (Serializable) businessList.CustomerCouponList);
                        }
                        if (finalCouponcunt1 > 0) {
                            startActivityForResult(intent, 100);
                        }
                    }
                });
                // Each row builds a fresh SKU adapter and layout manager on every bind, so the
                // nested list always reflects the current SkuList.
                item_recyclerview.setLayoutManager(new LinearLayoutManager(OrderConfirmActivity.this));
                item_recyclerview.setAdapter(skuadapter);
            }


        };

        orderconfirmProductlist.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        orderconfirmProductlist.setLayoutManager(new LinearLayoutManager(this));
        orderconfirmProductlist.setAdapter(adapterNew);
    }

    /**
     * 图片选择
     */
    protected void showHeaderDialog() {

        String[] items = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {

            @Override
            public void itemSelect(Dialog dialog, int position) {
                // Position 1 opens the picker with the TAKE extra and cropping off. Position 2
                // opens it for plain selection. Both limit the choice to one image, and any other
                // position does nothing.
                if (position == 1) {
                    Intent intent = new Intent(OrderConfirmActivity.this, ImageGridActivity.class);
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setSelectLimit(1);
                    imagePicker.setCrop(false);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else if (position == 2) {
                    Intent intent = new Intent(OrderConfirmActivity.this, ImageGridActivity.class);
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setSelectLimit(1);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }


    /**
     * Stock counts as enough when _qty is at least _count for every SKU. For example, qty 5 with
     * count 5 passes and qty 4 with count 5 fails. The scan stops at the first failure.
     */
    private boolean isHaveqty() {
        boolean isHaveqty = true;
        for (int i = 0; i < model.BusinessList.size(); i++) {
            for (int j = 0; j < model.BusinessList.get(i).SkuList.size(); j++) {
                // The break leaves only the inner loop. Each later inner loop breaks on its first
                // check, so the result stays false once any SKU fails.
                if (!isHaveqty) {
                    break;
                }
                if (model.BusinessList.get(i).SkuList.get(j)._qty < model.BusinessList.get(i).SkuList.get(j)._count) {
                    isHaveqty = false;
                }
            }


        }
        return isHaveqty;
    }

    private void getExpressPrice() {
        // Reset first because this runs again after a re-query. For example, prices 0, 8 and 5
        // give 13. With 8 and then -1, the result is -1, not 7, because the sentinel replaces the
        // running sum and ends the loop.
        expressPrice = 0;
        for (int i = 0; i < business.size(); i++) {
            if (business.get(i).ExpressPrice == -1F) {
                sendMsg = "(含有不在配送范围内的商品)";
                expressPrice = -1F;
                break;
            }
            expressPrice += business.get(i).ExpressPrice;
        }

    }

    private void initData() {
        // With no address, the labels are cleared and a prompt is shown instead; orderCheck later
        // blocks confirmation until an address is chosen.
        if (model.Address != null) {
            initAddress();
        } else {
            orderconfirmAddressContact.setText("");
            orderconfirmAddressPhone.setText("");
            orderconfirmAddressAddress.setText("请选择收货地址");
        }


        if (model.BusinessList != null) {
            business.addAll(model.BusinessList);
        }

        adapterNew.notifyDataSetChanged();
        getExpressPrice();
        // Bottom total example: OrderAmount 120 with freight 8 shows "120.0(含运费 8.0元)". With -1,
        // only the out-of-range note is shown, without an amount.
        if (expressPrice != -1F) {
            if (expressPrice == 0.0F) {
                sendMsg = "(包邮)";
            } else {
                sendMsg = "(含运费 " + expressPrice + "元)";
            }

            orderconfirmMoney.setText(model.OrderAmount + sendMsg);
        } else {
            showTipsDialog();
            sendMsg = "(含有不在配送范围内的商品)";
            orderconfirmMoney.setText(sendMsg);
        }
        // The deduction starts at 0 and the payable amount equals OrderAmount until a coupon
        // result changes them.
        orderconfirmUserScore.setText(model.Score + "");
        orderconfirmReal.setText(model.OrderAmount + "");
        orderconfirmDikou.setText("0");


    }

    private void initAddress() {
        orderconfirmAddressContact.setText(model.Address._contact);
        orderconfirmAddressPhone.setText(model.Address._mobile);
        orderconfirmAddressAddress.setText(model.Address._province_name + model.Address._city_name + model.Address._area_name + model.Address._adrdetail);

    }

    @OnClick({R.id.orderconfirm_llAddress, R.id.orderconfirm_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderconfirm_llAddress:
                // The address list is opened in selection mode. Its result arrives under
                // SELECTLOCATION and triggers a re-query with the new address.
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECTLOCATION);
                break;
            case R.id.orderconfirm_confirm:
                // Repeated taps within the short guard window are ignored, so one tap cannot
                // submit two orders.
                if (SomeUtil.isFastDoubleClick()) {
                    return;
                }
                if (orderCheck()) {
                    if (isHaveqty()) {
                        // Checks run in order: an address, then stock, then, for device orders,
                        // the SSID and the picture. The first failure shows its message and stops.
                        if (specialBusinessIndex != -1) {//需要设备号和设备图片的订单
                            if (ssid == null) {
                                displayMessage("请填写设备号！");
                                return;
                            }
                            // The picture is always read from the first store, matching where
                            // onActivityResult stores it.
                            if (business.get(0).llbImgFile == null) {
                                displayMessage("请上传设备图片！");
                                return;

                            }
                            saveOrderPic();
                        } else {
                            saveOrder();
                        }
                    } else {
                        displayMessage("库存不足");
                    }
                }
                break;
        }
    }

    private void saveOrderPic() {
        NewNetRequest<OrderSaveModel> orderSave = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("Sku", getSkuIDs());
        params.put("Remark", getRemake());
        params.put("Coupon", getCustomerCouponID());
        params.put("SSID", ssid);
        params.put("AddressID", model.Address._addressid);
        // The same fields as saveOrder are sent, plus the picture file under the part name
        // "File1".
        orderSave.uploadFile(NEWURLAPI.ORDERSAVENEW, OrderSaveModel.class, business.get(0).llbImgFile, params, "File1", new NewNetRequest.OnQueryModelListener<OrderSaveModel>() {
            @Override
            public void success(OrderSaveModel model) {
                dialogDismiss();
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                // A zero Amount means nothing is left to pay, so the order list opens on page 2.
                // Otherwise the saved model goes to PayActivity. Both paths finish this screen and
                // post events to refresh the cart and the mine screen.
                if (model.Amount == 0) {
                    Intent intent = new Intent(OrderConfirmActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", 2);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                    Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });

    }

    /**
     * The request body from the launching Intent. Address changes build modified copies of it and
     * leave this field unchanged.
     */
    private String requestStr;

    private void cardOrderConfirmRequest(String requestStr) {
        dialogShow();
        NewNetRequest<OrderConfirmModel> cartRequest = new NewNetRequest<>();
        cartRequest.queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel model) {
                dialogDismiss();
                // Clearing business before initData stops the rows from doubling. The upload flag
                // is reset because the rows are rebuilt from the new model.
                business.clear();
                uploadimgisSeccss = false;
                OrderConfirmActivity.this.model = model;
                initData();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private String ssid;

    /**
     * Same parameters as saveOrderPic, without a file. SSID is null unless a device number was
     * typed.
     */
    private void saveOrder() {
        dialogShow();
        NewNetRequest<OrderSaveModel> orderSave = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("Sku", getSkuIDs());
        params.put("Remark", getRemake());
        params.put("Coupon", getCustomerCouponID());
        params.put("SSID", ssid);
        params.put("AddressID", model.Address._addressid);
        orderSave.queryModel(NEWURLAPI.ORDERSAVENEW, OrderSaveModel.class, params, new NewNetRequest.OnQueryModelListener<OrderSaveModel>() {
            @Override
            public void success(OrderSaveModel model) {
                dialogDismiss();
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                if (model.Amount == 0) {
                    Intent intent = new Intent(OrderConfirmActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", 2);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                    Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });

    }

    /**
     * One entry per store with its BusinessID and the Remark filled by the row watcher.
     */
    public JSONArray getRemake() {
        JSONArray array = new JSONArray();

        for (int i = 0; i < business.size(); i++) {

            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("BusinessID", business.get(i).Business._businessid);
                object.put("RemarkValue", business.get(i).Remark);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * One entry per store. A CustomerCouponID of 0 means no coupon for that store, as set when a
     * coupon is removed or moved.
     */
    public JSONArray getCustomerCouponID() {
        JSONArray array = new JSONArray();

        for (int i = 0; i < business.size(); i++) {
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("BusinessID", business.get(i).Business._businessid);
                object.put("CustomerCouponID", business.get(i)._customercouponid);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Flattens every store's SKUs into one array. For example, two stores with one and two SKUs
     * give three entries of SkuID and Count.
     */
    public JSONArray getSkuIDs() {
        JSONArray array = new JSONArray();

        for (int i = 0; i < business.size(); i++) {


            for (int j = 0; j < business.get(i).SkuList.size(); j++) {

                JSONObject object = null;
                try {
                    object = new JSONObject();
                    object.put("SkuID", business.get(i).SkuList.get(j)._skuid);
                    object.put("Count", business.get(i).SkuList.get(j)._count);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        return array;
    }

    /**
     * Only the address is checked here. Stock and device fields are checked in onViewClicked.
     */
    private boolean orderCheck() {


        if (model.Address == null) {
            displayMessage("请选择收货地址");
            return false;
        }

        return true;
    }

    /**
     * Total coupon deduction across stores, rebuilt from zero on each coupon result.
     */
    private float allorderconfirmDikou = 0;
    /**
     * Row position of the last coupon entry tapped; set before CouponActivity opens.
     */
    private int selectStoreId;
    private MyCouponModel myCouponModel;
    private int CustomerCouponID = 0;
    private float dikou = 0;
    /**
     * True once a compressed device picture has been stored on the first store; controls the
     * preview in the rows.
     */
    private boolean uploadimgisSeccss = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognized by ImagePicker's result code. Only the first image of the
        // list is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem item = images.get(0);
                picPath = item.path;
                CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
                List<String> list = new ArrayList<>();
                list.add(picPath);
                compressPhotoUtils.CompressPhoto(this, list, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> list) {
                        // Compression reports a path; if no file exists there, nothing is stored
                        // and the flag stays unchanged.
                        File imgFile = new File(list.get(0));
                        if (!imgFile.exists()) {
                            displayMessage("文件路径错误");
                            return;
                        }
                        business.get(0).llbImgFile = imgFile;
                        uploadimgisSeccss = true;
                        adapterNew.notifyDataSetChanged();
                    }
                });

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        // Applies the chosen address at once, then re-queries, since shipping and delivery range
        // depend on the address.
        if (requestCode == SELECTLOCATION && resultCode == RESULT_OK) {
            model.Address = (AddressModel) data.getSerializableExtra("addressModel");
            initAddress();

            JSONObject remake = null;
            try {
                // The original requestStr is parsed and only the copy gets the AddressID, so each
                // new address replaces that key in the request that is sent.
                remake = new JSONObject(requestStr);
                remake.put("AddressID", model.Address._addressid);
                cardOrderConfirmRequest(remake.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // A returned coupon is moved to the selected store. A null coupon clears that store's
            // coupon.
            allorderconfirmDikou = 0F;
            myCouponModel = (MyCouponModel) data.getSerializableExtra("myCouponModel");
            if (myCouponModel != null) {
                orderconfirmCouponUser.setText(myCouponModel._coupon._amount + "元");
                CustomerCouponID = myCouponModel._customercouponid;
                // When another store already holds the chosen coupon, that store is cleared, so
                // one coupon is on only one store. The selected store is assigned on every pass.
                // For example, coupon 55 worth 10 is on store 0 and the user picks it for store 1.
                // At j=0, store 0 is cleared and store 1 gets 55, and at j=1 store 1 is summed, so
                // the total is 10.
                for (int j = 0; j < business.size(); j++) {
                    if (business.get(j)._customercouponid == CustomerCouponID) {
                        business.get(j)._customercouponid = 0;
                        business.get(j)._amount = 0;
                        business.get(selectStoreId)._amount = myCouponModel._coupon._amount;
                        business.get(selectStoreId)._customercouponid = CustomerCouponID;
                    } else {
                        business.get(selectStoreId)._customercouponid = CustomerCouponID;
                        business.get(selectStoreId)._amount = myCouponModel._coupon._amount;
                    }

                    if (business.get(j)._customercouponid != 0) {
                        allorderconfirmDikou += business.get(j)._amount;
                    }
                }
                adapterNew.notifyDataSetChanged();
                orderconfirmDikou.setText(allorderconfirmDikou + "元");
                // A coupon at least as large as the order total shows 0.0. Otherwise the total is
                // reduced through BigDecimal; for example, 100 less 10 shows "90.0".
                if (myCouponModel._coupon._amount >= model.OrderAmount) {
                    orderconfirmMoney.setText(0.0 + sendMsg);
                } else {
                    BigDecimal b1 = new BigDecimal(Float.toString(model.OrderAmount));
                    BigDecimal b2 = new BigDecimal(Float.toString(allorderconfirmDikou));
                    orderconfirmMoney.setText(b1.subtract(b2).floatValue() + sendMsg);
                }
            } else {
                // Deselection clears only the selected store. The deduction is then summed over
                // model.BusinessList, which holds the same objects as business, so the cleared
                // store adds 0.
                business.get(selectStoreId)._amount = 0;
                business.get(selectStoreId)._customercouponid = 0;
                adapterNew.notifyDataSetChanged();
                CustomerCouponID = 0;
                orderconfirmCouponUser.setText("未使用");
                dikou = 0F;
                for (int i = 0; i < model.BusinessList.size(); i++) {
                    dikou += model.BusinessList.get(i)._amount;
                }
                orderconfirmDikou.setText(dikou + "");
                // The remaining amount is formatted to two decimals. For example, OrderAmount 100
                // with 5 still deducted shows "95.00" plus the shipping suffix.
                orderconfirmMoney.setText(String.format("%.2f", model.OrderAmount - dikou) + sendMsg);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
