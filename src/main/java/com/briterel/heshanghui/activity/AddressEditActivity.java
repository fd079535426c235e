/*
 * Screen for adding a new address or editing an existing one. If the launching intent carries a
 * serialized AddressModel under "addressModel", the fields are prefilled and the screen works in
 * edit mode; otherwise it works in add mode. The area is picked by starting CitySelectActivity for
 * a result, which stores the returned province, city and area models. On save, checkData validates
 * the input and editAddress posts one form to EDITADDRESS. After a successful save the screen
 * closes and posts an AddressRefreshEvent on EventBus, which AddressListActivity handles by
 * reloading its list.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.CityModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加、修改地址界面
 */
public class AddressEditActivity extends BaseTitleActivity {
    /**
     * Request code for the city picker; onActivityResult compares against it to recognise the
     * picker's result.
     */
    private static final int SELECTCITY = 17;
    @BindView(R.id.addressedit_contact)
    EditText addresseditContact;
    @BindView(R.id.addressedit_phone)
    EditText addresseditPhone;
    @BindView(R.id.addressedit_area)
    TextView addresseditArea;
    @BindView(R.id.addressedit_detail)
    EditText addresseditDetail;
    @BindView(R.id.addressedit_setdefault)
    ImageView addresseditSetdefault;
    @BindView(R.id.addressedit_save)
    TextView addresseditSave;


    /**
     * Address being edited. Null means add mode, which decides the title, whether checkData
     * requires an area, and which branch editAddress takes.
     */
    private AddressModel model;
    /**
     * Province, city and area from the last successful city pick. They stay null until the picker
     * returns, so in edit mode editAddress falls back to the ids stored on the model.
     */
    private CityModel provinceModel, cityModel, areaMode;
    /**
     * Default-switch state. It is toggled on each click and sent as 1 or 0.
     */
    private boolean isDefault;


    @Override
    protected void initView() {
        // Extras are absent when the screen is opened for adding, so model stays null.
        if (getIntent().getExtras() != null) {
            model = (AddressModel) getIntent().getExtras().getSerializable("addressModel");
        }
        if (model == null) {
            mTvTitle.setText("新增地址");
        } else {
            mTvTitle.setText("地址编辑");
            addresseditContact.setText(model._contact);
            addresseditPhone.setText(model._mobile);
            addresseditArea.setText(model._province_name + model._city_name + model._area_name);
            addresseditDetail.setText(model._adrdetail);
            // Only the string "1" counts as default; any other value leaves the switch showing
            // off.
            isDefault = model._isdefault.equals("1");
            if (isDefault) {
                addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
            }
        }
        // Restricts the phone field to a numeric keyboard.
        addresseditPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for SELECTCITY is handled, so cancelling the picker keeps the previous
        // selection. The area text becomes the three names joined with no separator.
        if (requestCode == SELECTCITY && resultCode == RESULT_OK) {
            provinceModel = (CityModel) data.getExtras().getSerializable("provinceModel");
            cityModel = (CityModel) data.getExtras().getSerializable("cityModel");
            areaMode = (CityModel) data.getExtras().getSerializable("areaModel");
            addresseditArea.setText(provinceModel._city_name + cityModel._city_name +
                    areaMode._city_name);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick({R.id.addressedit_area, R.id.addressedit_save, R.id.addressedit_setdefault})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressedit_area:
                startActivityForResult(new Intent(this, CitySelectActivity.class), SELECTCITY);
                break;
            case R.id.addressedit_save:
                // Nothing is sent unless every check passes; a null model selects the add request.
                if (checkData()) {
                    if (model == null) {
                        editAddress(true);
                    } else {
                        editAddress(false);
                    }
                }
                break;
            case R.id.addressedit_setdefault:
                // The icon is set for the new state before the flag flips, so a currently-on
                // switch shows the off image and vice versa.
                if (isDefault) {
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_default);
                } else {
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
                }
                isDefault = !isDefault;
                break;
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish() runs after the base back handling so this screen closes.
        finish();
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        if (addresseditContact.getText().toString().equals("")) {
            displayMessage("请输入联系人姓名");
            return false;
        }
        if (addresseditPhone.getText().toString().equals("")) {
            displayMessage("请输入联系人电话");
            return false;
        }

        // The phone format test is delegated to SomeUtil.isMobileNum; an empty number is already
        // rejected above.
        if (!SomeUtil.isMobileNum(addresseditPhone.getText().toString())) {
            displayMessage("请输入正确的电话");
            return false;
        }
        if (model == null) {
            if (provinceModel == null) {
                displayMessage("请选择区域");
                return false;
            }
        }
        if (addresseditDetail.getText().toString().equals("")) {
            displayMessage("请输入详细地址");
            return false;
        }
        return true;
    }

    /***
     *
     * @param isAdd 是否为添加地址
     */
    private void editAddress(boolean isAdd) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();

        if (isAdd) {
            map.put("AddressID", "0");
            map.put("Contact", addresseditContact.getText().toString());
            map.put("Mobile", addresseditPhone.getText().toString());
            map.put("AdrDetail", addresseditDetail.getText().toString());
            map.put("Province", provinceModel._city_id);
            map.put("City", cityModel._city_id);
            map.put("Area", areaMode._city_id);
            map.put("PostCode", "");
            // The default flag is sent as an integer 1 or 0, not as the string form the model
            // holds.
            map.put("IsDefault", isDefault ? 1 : 0);

        } else {
            map.put("AddressID", model._addressid);
            map.put("Contact", addresseditContact.getText().toString());
            map.put("Mobile", addresseditPhone.getText().toString());
            map.put("AdrDetail", addresseditDetail.getText().toString());
            // Each of province, city and area falls back to the model's stored id on its own when
            // nothing was picked.
            map.put("Province", provinceModel != null ? provinceModel._city_id : model._province);
            map.put("City", cityModel != null ? cityModel._city_id : model._city);
            map.put("Area", areaMode != null ? areaMode._city_id : model._area);
            map.put("PostCode", "");
            map.put("IsDefault", isDefault ? 1 : 0);

        }

        // On success the screen closes, shows the server message and notifies listeners. On a
        // login response it opens the login flow and closes. On failure it stays open so the user
        // can correct the input.
        request.upLoadData(NEWURLAPI.EDITADDRESS, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                finish();
                dialogDismiss();
                displayMessage(msg);
                // AddressListActivity.event reloads its list when it receives this event.
                EventBus.getDefault().post(new AddressRefreshEvent());
            }

            @Override
            public void login(String msg) {
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }
}
