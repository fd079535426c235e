/*
 * Lists the user's addresses and lets them add, edit, delete or set a default. When started with
 * "isSelect" true, tapping a row returns that address as the result. requestAddress fetches
 * ADDRESSLIST into dataSource, which the adapter renders. Setting a default and deleting each post
 * to the server and, on success, call requestAddress to reload. Saves made in AddressEditActivity
 * arrive as an AddressRefreshEvent in event(), and reloadData also fetches again. Each request
 * shows a loading dialog that its callbacks dismiss.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LogUtil;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   地址列表
 */
public class AddressListActivity extends BaseTitleActivity {
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.address_list)
    RecyclerView addressList;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * The adapter is built on dataSource, so that list is cleared and refilled, never replaced,
     * for the adapter to see changes.
     */
    CommonAdapter<AddressModel> adapter;
    List<AddressModel> dataSource = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("地址管理");
        adapter = new CommonAdapter<AddressModel>(this, R.layout.recycleitem_address, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final AddressModel addressModel, int position) {
                LinearLayout linearLayout= holder.getView(R.id.ll_top_divider);
                // The top divider is hidden on the first row and shown on every later row.
                if(position==0){
                    linearLayout.setVisibility(View.INVISIBLE);
                }else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.address_name, addressModel._contact);
                holder.setText(R.id.address_phone, addressModel._mobile);
                holder.setText(R.id.address_address, addressModel._province_name + addressModel._city_name + addressModel._area_name + addressModel._adrdetail);
                TextView tv_default = holder.getView(R.id.address_def);
                LogUtil.d("AddressList",addressModel._isdefault+"\n");
                // The selected state of the default label marks which address is the default.
                if (addressModel._isdefault.equals("1")) {
                    tv_default.setSelected(true);
                } else {
                    tv_default.setSelected(false);
                }
                tv_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an address flagged "0" triggers a request, so tapping the current
                        // default does nothing.
                        if (addressModel._isdefault.equals("0")) {
                            setDefaultAddress(addressModel._addressid);
                        }
                    }
                });
                holder.getView(R.id.address_editor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the model under "addressModel", the extra AddressEditActivity
                        // reads to enter edit mode.
                        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressModel", addressModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.address_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm dialog cannot be dismissed by tapping outside it or pressing
                        // back. Only the positive button deletes; the negative button just closes
                        // the dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(AddressListActivity.this)
                                .setTitle("提示")
                                .setMessage("是否删除该地址？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deleteAddress(addressModel._addressid);

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Row taps only act in selection mode: the tapped model is returned with RESULT_OK
                // and the screen closes. Otherwise taps are ignored.
                if (getIntent().getBooleanExtra("isSelect", false)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressModel", dataSource.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addItemDecoration(new DividerItemDecoration(this, 1));
        addressList.setAdapter(adapter);
        // Initial load once the list is set up.
        requestAddress();

    }

    /**
     * 请求地址列表数据
     */
    private void requestAddress() {

        NewNetRequest request = new NewNetRequest<>();
        String url = NEWURLAPI.ADDRESSLIST;
        dialogShow();
        // Sent with an empty parameter map; the results are parsed into AddressModel objects.
        request.queryList(url, AddressModel.class, new HashMap(), new NewNetRequest.OnQueryListListener<AddressModel>() {


            @Override
            public void success(List<AddressModel> list) {
                dialogDismiss();

                // An empty list shows the empty view and hides the RecyclerView; a non-empty list
                // does the reverse.
                if (list.size() > 0) {
                    emptyview.setVisibility(View.GONE);
                    addressList.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.VISIBLE);
                    addressList.setVisibility(View.GONE);
                }
                // The list is cleared and refilled in place, keeping the object the adapter was
                // built with.
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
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
                // On failure the empty view replaces the list even if earlier data had been
                // loaded.
                emptyview.setVisibility(View.VISIBLE);
                addressList.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String addressID) {
        // The success callback leaves the dialog up and calls requestAddress, whose callbacks
        // dismiss it, so the default marker is redrawn from server data.
        dialogShow();

        NewNetRequest request = new NewNetRequest<>();
        String url = NEWURLAPI.DEFAULTADDRESS;
        Map<String, Object> map = new HashMap<>();
        map.put("AddressID", addressID);
        request.upLoadData(url, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                requestAddress();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();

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
     * 删除地址
     */
    private void deleteAddress(String addressID) {
        NewNetRequest request = new NewNetRequest<>();
        String url = NEWURLAPI.DELADDRESS;

        Map<String, Object> map = new HashMap<>();
        map.put("AddressID", addressID);
        dialogShow();

        request.upLoadData(url, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // A local success message is shown instead of the server text, then the list is
                // reloaded.
                displayMessage("删除成功");
                requestAddress();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish() runs after the base back handling so this screen closes.
        finish();
    }

    @OnClick(R.id.address_add)
    public void onViewClicked() {
        // No extras are passed, so the editor opens in add mode.
        startActivity(new Intent(this, AddressEditActivity.class));
    }


    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // AddressEditActivity posts this event after a successful save; any other event is only
        // passed to the base handler.
        if(event instanceof AddressRefreshEvent){
            requestAddress();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Called through the base class; it fetches the list again.
        requestAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }
}
