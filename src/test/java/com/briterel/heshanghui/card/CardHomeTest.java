/*
 * Tests LiuliangKaActivity, the data-card home, against the fake backend. Most tests call
 * useCard() so card CARD is chosen, then check the status texts, the intents and extras that each
 * service button starts, and the dialogs and toasts. Card records are changed through card()
 * beforehand (owner, status, destroyed) to reach the second-card, stopped, unverified and
 * cancelled paths. The repair and real-name paths go through press(), which targets the latest
 * button dialog.
 */
package com.briterel.heshanghui.card;

import android.content.Intent;
import android.widget.PopupWindow;

import com.briterel.heshanghui.activity.CardPackageUsedActivity;
import com.briterel.heshanghui.activity.DestroyCardActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LLKBalanceActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangKaCzActivity;
import com.briterel.heshanghui.activity.LiuliangKaGLActivity;
import com.briterel.heshanghui.activity.LiuliangkaRecordActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.RealNameSubmitActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.model.CardStatusModel;
import com.briterel.heshanghui.model.MainUiModel;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.view.HPopupWindow;
import com.daimajia.slider.library.SliderLayout;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LiuliangKaActivity: the data-card home and its service buttons. */
public class CardHomeTest extends CardBase {

    @Test
    public void withoutCardOpensCardList() throws Exception {
        login();
        // With only login() and no chosen card, setup immediately starts the card list with type
        // 1. The controller is kept so the test can stop and restart the activity; on restart it
        // finishes.
        ActivityController<LiuliangKaActivity> c = Robolectric.buildActivity(LiuliangKaActivity.class).setup();
        Intent next = nextStarted(c.get());
        assertEquals(LiuliangKaGLActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        c.pause().stop().restart();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void choosingAnotherCardReloadsHome() throws Exception {
        useCard();
        // Giving the second card to user 1 lists it as row 1. Choosing that row reloads the
        // still-open home with that card's number, unverified state and zero balance.
        card("14400000002").userId = 1;
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        click(a, R.id.liuliangKa_change_LL);
        LiuliangKaGLActivity list = open(LiuliangKaGLActivity.class, nextStarted(a));
        rows(list, R.id.recycler).get(1).performClick();
        settle();
        assertEquals("14400000002", text(a, R.id.liuliangKa_ssid));
        assertEquals("未实名", text(a, R.id.liuliangKa_smTxt));
        assertEquals("余额：￥0.00", text(a, R.id.liuliangKA_usedTxt));
    }

    @Test
    public void showsCardStatus() throws Exception {
        useCard();
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        // These texts come from the seed card: normal status, verified, its package, a balance of
        // 20 and its ICCID.
        assertEquals(CARD, text(a, R.id.liuliangKa_ssid));
        assertEquals("正常", text(a, R.id.liuliangKa_stateTxt));
        assertEquals("已实名", text(a, R.id.liuliangKa_smTxt));
        assertEquals("月享30G", text(a, R.id.liuliangKa_freezeTxt));
        assertEquals("余额：￥20.00", text(a, R.id.liuliangKA_usedTxt));
        assertEquals("ICCID：89860000000000000001", text(a, R.id.liuliangKA_ICCID));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        useCard();
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        // Pairs of button id and expected activity. The loop clicks each button and reads the next
        // intent, so each assertion matches its own click.
        Object[][] cases = {{R.id.liuliangKa_account_txt, LLKBalanceActivity.class}, {R.id.liuliangKa_change_LL, LiuliangKaGLActivity.class},
                {R.id.liuliangKa_history_txt, LiuliangkaRecordActivity.class}, {R.id.liuliangKa_destroy_txt, DestroyCardActivity.class},
                {R.id.liuliangKa_problem_txt, WebActivity.class}, {R.id.liuliangKa_used_txt, CardPackageUsedActivity.class},
                {R.id.liuliangKa_flow_recharge_txt, LiuliangKaCzActivity.class}, {R.id.liuliangKa_kf_txt, KeFuActivity.class}};
        for (Object[] c : cases) {
            click(a, (Integer) c[0]);
            Intent next = nextStarted(a);
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            if (c[1] == LLKBalanceActivity.class) {
                // Four targets also get extras: a CardStatusModel as "bean" or "model", a
                // MainUiModel with addFlowNext 1, and a weburl on the backend's base URL.
                assertEquals(CARD, ((CardStatusModel) next.getSerializableExtra("bean")).card_no);
            } else if (c[1] == CardPackageUsedActivity.class) {
                assertEquals(20f, ((CardStatusModel) next.getSerializableExtra("model")).balance, 0);
            } else if (c[1] == LiuliangKaCzActivity.class) {
                assertEquals(1, ((MainUiModel) next.getSerializableExtra("uiModel")).addFlowNext);
            } else if (c[1] == KeFuActivity.class) {
                assertTrue(next.getStringExtra("weburl").startsWith(backend.url()));
            }
        }
    }

    @Test
    public void adSlideOpensItsProduct() throws Exception {
        useCard();
        // Clicking the current slide's view opens ProductDetailActivity with product id "19".
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        ((SliderLayout) a.findViewById(R.id.llkSlider)).getCurrentSlider().getView().performClick();
        Intent next = nextStarted(a);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("19", next.getStringExtra("productId"));
    }

    @Test
    public void apnGuideShowsServerPicture() throws Exception {
        useCard();
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        click(a, R.id.liuliangKa_apn_txt);
        // The APN guide is shown as an HPopupWindow rather than an activity.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p instanceof HPopupWindow && p.isShowing());
    }

    @Test
    public void repairRestoresStoppedCard() throws Exception {
        useCard();
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        // Repair on a normal card only toasts that no repair is needed. After status is set to 2,
        // repair succeeds and the status returns to 1.
        click(a, R.id.liuliangKa_buy_txt);
        press(true);
        assertEquals("卡状态正常，无需修复", toast());
        card(CARD).status = 2;
        click(a, R.id.liuliangKa_buy_txt);
        press(true);
        assertEquals("修复成功", toast());
        assertEquals(1, card(CARD).status);
    }

    @Test
    public void unverifiedCardAsksForRealName() throws Exception {
        useCard();
        // Choosing the unverified second card shows the real-name dialog on open. Confirming the
        // dialog reached from the account button opens RealNameSubmitActivity with jumpUrl
        // backend.url() + "web/realname".
        card("14400000002").userId = 1;
        LoginInfoUtil.setPhoneNum("14400000002");
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        assertEquals("未实名", text(a, R.id.liuliangKa_smTxt));
        assertTrue(dialogText().contains("您的流量卡未实名"));
        click(a, R.id.liuliangKa_account_txt);
        press(true);
        Intent next = nextStarted(a);
        assertEquals(RealNameSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.url() + "web/realname", next.getStringExtra("jumpUrl"));
    }

    @Test
    public void cancelledCardAllowsOnlyChangingCard() throws Exception {
        useCard();
        // A destroyed card toasts on open, and the account button only toasts. Changing card still
        // opens the card list.
        card(CARD).destroyed = true;
        LiuliangKaActivity a = open(LiuliangKaActivity.class);
        assertEquals("卡已销户", toast());
        click(a, R.id.liuliangKa_account_txt);
        assertEquals("当前卡已被销户，请重新选择卡", toast());
        click(a, R.id.liuliangKa_change_LL);
        assertEquals(LiuliangKaGLActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
