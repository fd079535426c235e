/*
 * Drives the card-management screens through Robolectric against the test backend: listing and
 * choosing the current flow card, removing it, binding cards and devices, and the QR-scan path.
 * Each test logs in or selects a card with a CardBase helper, opens an activity with an intent
 * built by type(int), acts on its views, and then checks toasts, dialogs, LoginInfoUtil and
 * backend rows. Some tests keep an earlier activity open so they can watch its list refresh after
 * another screen finishes.
 */
package com.briterel.heshanghui.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briterel.heshanghui.activity.BindCardIdActivity;
import com.briterel.heshanghui.activity.BindDeviceActivity;
import com.briterel.heshanghui.activity.LiuliangKaGLActivity;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.tm.gmy.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LiuliangKaGLActivity (my cards), BindCardIdActivity and BindDeviceActivity. */
public class CardManageTest extends CardBase {

    /**
     * Every screen here reads an int "type" extra, and the value picks its mode: 1 means a flow
     * card, and BindDeviceActivity also accepts 0 for a device ID.
     */
    private static Intent type(int type) {
        return new Intent().putExtra("type", type);
    }

    @Test
    public void listsMyCardsAndSelectsOne() throws Exception {
        login();
        // The logged-in user owns one card, so the list holds one row, and its ssid text is CARD
        // plus the "|" separator that texts() appends.
        LiuliangKaGLActivity a = open(LiuliangKaGLActivity.class, type(1));
        List<View> rows = rows(a, R.id.recycler);
        assertEquals(1, rows.size());
        assertEquals(CARD + "|", texts(rows.get(0).findViewById(R.id.ssid)));
        // Clicking a row stores its number and id in LoginInfoUtil and then finishes the screen,
        // so the choice carries back to the caller.
        rows.get(0).performClick();
        assertEquals(CARD, LoginInfoUtil.getPhoneNum());
        assertEquals("1", LoginInfoUtil.getLiuLiAngKaId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void removesSelectedCard() throws Exception {
        useCard();
        LiuliangKaGLActivity a = open(LiuliangKaGLActivity.class, type(1));
        // The right title button toggles edit mode; the button switching its label and the delete
        // icon becoming visible are the signs that edit mode is on.
        a.mTvRight.performClick();
        assertEquals("完成", a.mTvRight.getText().toString());
        View delete = rows(a, R.id.recycler).get(0).findViewById(R.id.img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertTrue(dialogText().contains("确定移除该流量卡吗？"));
        press(true);
        assertEquals("移除成功", toast());
        // Removal unbinds the card in the backend (userId 0) and clears the selected number, so no
        // card stays selected after it is gone.
        assertEquals(0, card(CARD).userId);
        assertEquals("", LoginInfoUtil.getPhoneNum());
        assertEquals(0, rows(a, R.id.recycler).size());
    }

    @Test
    public void bindCardByNumberListsIt() throws Exception {
        login();
        LiuliangKaGLActivity list = open(LiuliangKaGLActivity.class, type(1));
        click(list, R.id.add_device);
        // The add button opens the bind screen with the same type 1, which the next activity needs
        // in order to stay open.
        Intent next = nextStarted(list);
        assertEquals(1, next.getIntExtra("type", -1));
        BindCardIdActivity a = open(BindCardIdActivity.class, next);
        click(a, R.id.bind_device_btn_qr);
        assertEquals("请输入流量卡号", toast());
        // The padded input " 14400000002 " still binds, which shows the number is trimmed before
        // it is sent.
        type(a, R.id.bind_device_edit, " 14400000002 ");
        click(a, R.id.bind_device_btn_qr);
        assertEquals("绑定成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(1, card("14400000002").userId);
        // The list activity opened earlier now shows two rows, so it reloads after the bind screen
        // finishes.
        assertEquals(2, rows(list, R.id.recycler).size());
    }

    @Test
    public void bindCardRejectsUnknownOrTakenNumber() throws Exception {
        // A second user tries CARD, which user 1 already owns; the owner stays 1 and the screen
        // stays open after both errors.
        login("13800000002", "654321");
        BindCardIdActivity a = open(BindCardIdActivity.class, type(1));
        type(a, R.id.bind_device_edit, "14499999999");
        click(a, R.id.bind_device_btn_qr);
        assertEquals("卡号不存在", toast());
        type(a, R.id.bind_device_edit, CARD);
        click(a, R.id.bind_device_btn_qr);
        assertEquals("该卡已被其他账号绑定", toast());
        assertEquals(1, card(CARD).userId);
        assertFalse(a.isFinishing());
    }

    @Test
    public void bindCardNeedsType1() throws Exception {
        // With type 0 the bind screen shows an error toast and closes itself.
        BindCardIdActivity a = open(BindCardIdActivity.class, type(0));
        assertEquals("请重试", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanWithoutCameraPermissionAsksForIt() throws Exception {
        login();
        BindCardIdActivity a = open(BindCardIdActivity.class, type(1));
        click(a, R.id.bind_device_iv_scan);
        assertEquals("请添加权限后再试！", toast());
    }

    @Test
    public void scanOpensScannerWhichEndsCancelled() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BindCardIdActivity a = open(BindCardIdActivity.class, type(1));
        type(a, R.id.bind_device_edit, "144");
        click(a, R.id.bind_device_iv_scan);
        // The scan starts CaptureActivity for a result with request code 100, and the result
        // handler matches on that code.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(100, scan.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner run under Robolectric ends cancelled; feeding that cancel back leaves the
        // typed "144" unchanged, so a cancelled scan never clears the field.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("144", text(a, R.id.bind_device_edit));
    }

    @Test
    public void bindDeviceByIdOrCard() throws Exception {
        login();
        BindDeviceActivity a = open(BindDeviceActivity.class, type(0));
        assertEquals("输入设备ID", text(a, R.id.bind_info));
        click(a, R.id.bind_device_btn_qr);
        assertEquals("请输入设备id", toast());
        type(a, R.id.bind_device_edit, "WIFI9999");
        click(a, R.id.bind_device_btn_qr);
        assertEquals("设备不存在", toast());
        type(a, R.id.bind_device_edit, "WIFI0001");
        click(a, R.id.bind_device_btn_qr);
        assertEquals("绑定成功", toast());
        // "WIFI0001" is the first device in the backend list, and after binding it belongs to user
        // 1.
        assertEquals(1, backend.state.devices.get(0).userId);
        assertTrue(a.isFinishing());

        BindDeviceActivity c = open(BindDeviceActivity.class, type(1));
        assertEquals("输入流量卡卡号", text(c, R.id.bind_info));
        type(c, R.id.bind_device_edit, "14400000002");
        click(c, R.id.bind_device_btn_qr);
        assertEquals("绑定成功", toast());
        assertEquals(1, card("14400000002").userId);
    }
}
