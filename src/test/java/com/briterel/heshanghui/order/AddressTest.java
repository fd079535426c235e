/*
 * Robolectric tests for the address screens, driven through OrderBase's fake backend. The list
 * screen turns stored region codes into names, and it can mark one address as default or delete
 * one after a dialog. In select mode it returns the tapped address as its result.
 * CitySelectActivity walks province, city and area, steps back one level on the back key, and
 * returns the chosen area. AddressEditActivity checks its fields in a fixed order before saving.
 * Results from started activities are never delivered by themselves, so tests pass them in with
 * receiveResult.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.briterel.heshanghui.activity.AddressEditActivity;
import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CitySelectActivity;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.CityModel;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressListActivity, AddressEditActivity and CitySelectActivity. */
public class AddressTest extends OrderBase {

    @Test
    public void listsAddressesWithResolvedRegionNames() throws Exception {
        login();
        AddressListActivity a = open(AddressListActivity.class);
        View row = rows(a, R.id.address_list).get(0);
        // The row shows names built from the stored province, city and area codes, followed by the
        // street detail.
        assertEquals("小达|13800000001|广东省深圳市南山区科技园一路1号", text(row, R.id.address_name) + "|" + text(row, R.id.address_phone)
                + "|" + text(row, R.id.address_address));
        assertTrue(row.findViewById(R.id.address_def).isSelected());
        // The addresses are cleared on the server and a fresh list is opened, because the open
        // list does not reload.
        backend.state.addresses.clear();
        AddressListActivity b = open(AddressListActivity.class);
        // With no addresses the empty view is shown.
        assertEquals(View.VISIBLE, b.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void setsAnotherAddressAsTheOnlyDefault() throws Exception {
        login();
        // second() adds another address, so there is a row 1 to make default or delete.
        second();
        AddressListActivity a = open(AddressListActivity.class);
        tap(rows(a, R.id.address_list).get(1), R.id.address_def);
        // Setting row 1 as default clears the flag on row 0, so exactly one address stays default.
        assertEquals(0, backend.state.addresses.get(0).isDefault);
        assertEquals(1, backend.state.addresses.get(1).isDefault);
        assertTrue(rows(a, R.id.address_list).get(1).findViewById(R.id.address_def).isSelected());
    }

    @Test
    public void deletesAnAddressAfterConfirming() throws Exception {
        login();
        second();
        AddressListActivity a = open(AddressListActivity.class);
        tap(rows(a, R.id.address_list).get(1), R.id.address_delete);
        // android.R.id.button1 is the dialog's positive button; the delete only goes through after
        // it is pressed.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(1, backend.state.addresses.size());
        assertEquals(1, rows(a, R.id.address_list).size());
    }

    @Test
    public void addAndEditOpenTheEditor() throws Exception {
        login();
        AddressListActivity a = open(AddressListActivity.class);
        click(a, R.id.address_add);
        Intent add = nextStarted(a);
        assertEquals(AddressEditActivity.class.getName(), add.getComponent().getClassName());
        // Adding starts the editor with no extras at all, and that is how the editor knows it is
        // making a new address.
        assertNull(add.getExtras());
        tap(rows(a, R.id.address_list).get(0), R.id.address_editor);
        // Editing passes the whole AddressModel as a Serializable, and its id "1" is the first
        // stored address.
        assertEquals("1", ((AddressModel) nextStarted(a).getSerializableExtra("addressModel"))._addressid);
    }

    @Test
    public void selectModeReturnsTheTappedAddress() throws Exception {
        login();
        AddressListActivity a = open(AddressListActivity.class, new Intent().putExtra("isSelect", true));
        rows(a, R.id.address_list).get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // In select mode a row tap sets RESULT_OK with the AddressModel, instead of opening the
        // editor.
        assertEquals("1", ((AddressModel) shadowOf(a).getResultIntent().getSerializableExtra("addressModel"))._addressid);
    }

    @Test
    public void citySelectDrillsDownStepsBackAndReturnsTheDistrict() throws Exception {
        login();
        CitySelectActivity a = open(CitySelectActivity.class);
        // Taps on row 0: the first picks the first province and the second its first city, after
        // which the list shows areas.
        rows(a, R.id.cityselect_list).get(0).performClick();
        settle();
        rows(a, R.id.cityselect_list).get(0).performClick();
        settle();
        List<View> areas = rows(a, R.id.cityselect_list);
        assertEquals("南山区|福田区", text(areas.get(0), R.id.cityitem_name) + "|" + text(areas.get(1), R.id.cityitem_name));
        // Back goes up one level, from the areas to the cities, and does not close the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("深圳市", text(rows(a, R.id.cityselect_list).get(0), R.id.cityitem_name));
        // Delete clears the whole choice: the header goes back to its prompt and the list goes
        // back to provinces.
        click(a, R.id.cityselect_delete);
        assertEquals("请选择地区", text(a, R.id.cityselect_city));
        assertEquals("广东省", text(rows(a, R.id.cityselect_list).get(0), R.id.cityitem_name));
        rows(a, R.id.cityselect_list).get(0).performClick();
        rows(a, R.id.cityselect_list).get(0).performClick();
        settle();
        // Row 1 is the second area, and picking it ends the selection with its id 440304 as the
        // result.
        rows(a, R.id.cityselect_list).get(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("440304", ((CityModel) shadowOf(a).getResultIntent().getSerializableExtra("areaModel"))._city_id);
    }

    @Test
    public void newAddressIsCheckedThenSavedWithThePickedArea() throws Exception {
        login();
        AddressEditActivity a = open(AddressEditActivity.class);
        // The save checks fire in this order: contact name, phone present, phone format, area,
        // then detail; each click shows only the first failure.
        click(a, R.id.addressedit_save);
        assertEquals("请输入联系人姓名", toast());
        type(a, R.id.addressedit_contact, "小李");
        click(a, R.id.addressedit_save);
        assertEquals("请输入联系人电话", toast());
        type(a, R.id.addressedit_phone, "12345");
        click(a, R.id.addressedit_save);
        // "12345" is rejected as a phone while "13700000000" passes.
        assertEquals("请输入正确的电话", toast());
        type(a, R.id.addressedit_phone, "13700000000");
        click(a, R.id.addressedit_save);
        assertEquals("请选择区域", toast());
        click(a, R.id.addressedit_area);
        Intent pick = nextStarted(a);
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened by the test itself, since the intent the editor started is not run.
        CitySelectActivity c = open(CitySelectActivity.class);
        // Row 0 three times picks province, then city, then area, and the last pick sets the
        // result.
        for (int i = 0; i < 3; i++) {
            rows(c, R.id.cityselect_list).get(0).performClick();
            settle();
        }
        // Handing over the picker's result fills in the area as the joined names, while the codes
        // are kept for saving.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("广东省深圳市南山区", text(a, R.id.addressedit_area));
        click(a, R.id.addressedit_save);
        assertEquals("请输入详细地址", toast());
        type(a, R.id.addressedit_detail, "高新南一道3号");
        // Marking the new address as default clears the flag on address 0.
        click(a, R.id.addressedit_setdefault);
        click(a, R.id.addressedit_save);
        assertEquals("保存成功", toast());
        assertTrue(a.isFinishing());
        State.Address s = backend.state.addresses.get(1);
        // The stored record holds the codes 440000/440300/440305 from the first row at each level,
        // and isDefault 1.
        assertEquals("小李|13700000000|440000|440300|440305|高新南一道3号|1", s.contact + "|" + s.mobile + "|" + s.province + "|" + s.city
                + "|" + s.area + "|" + s.detail + "|" + s.isDefault);
        assertEquals(0, backend.state.addresses.get(0).isDefault);
    }

    @Test
    public void editingKeepsTheStoredArea() throws Exception {
        login();
        AddressModel m = new AddressModel();
        m._addressid = "1";
        m._contact = "小达";
        m._mobile = "13800000001";
        m._province = "440000";
        m._city = "440300";
        m._area = "440305";
        m._adrdetail = "科技园一路1号";
        m._isdefault = "1";
        // The passed model already holds area code 440305, so saving without using the picker must
        // keep it.
        AddressEditActivity a = open(AddressEditActivity.class, new Intent().putExtra("addressModel", m));
        assertEquals("地址编辑", text(a, R.id.titlebar_text_title));
        type(a, R.id.addressedit_detail, "科技园二路2号");
        click(a, R.id.addressedit_save);
        State.Address s = backend.state.addresses.get(0);
        assertEquals("440305|科技园二路2号|1", s.area + "|" + s.detail + "|" + s.isDefault);
    }
}
