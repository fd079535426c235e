/*
 * Tests the diagnosis screens and machine-card unbinding against the backend card record for CARD.
 * Screens that start worker threads are opened through start(), which records their controllers so
 * after() can tear each one down once the test ends. Tests set fields on card(CARD) (status,
 * balance, region, unbinds, manual, yidong) before or between diagnoses. They then check both the
 * texts shown and the backend fields that the screens' actions change.
 */
package com.briterel.heshanghui.card;

import android.content.Intent;
import android.view.View;

import com.briterel.heshanghui.activity.IntelligenceZd2Activity;
import com.briterel.heshanghui.activity.IntelligenceZdActivity;
import com.briterel.heshanghui.activity.LLBAndLLKUnbindActivity;
import com.briterel.heshanghui.activity.LLKBalanceActivity;
import com.briterel.heshanghui.activity.LiuliangkaSmActivity;
import com.briterel.heshanghui.activity.OperationTipsActivity;
import com.briterel.heshanghui.activity.SuperZdActivity;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.tm.gmy.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diagnosis screens (IntelligenceZd, IntelligenceZd2, OperationTips, SuperZd) and machine-card unbinding. */
public class CardDiagnosisTest extends CardBase {
    /**
     * Controllers opened by start(), kept for teardown in after().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen whose worker threads run until it is destroyed (see after()). */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent in) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, in).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    @After
    public void after() {
        for (ActivityController<?> c : opened) {
            // The controller is taken through pause and stop before destroy, following the
            // activity lifecycle order.
            c.pause().stop().destroy();
        }
    }

    /** Zd2 with its five results shown. */
    private IntelligenceZd2Activity zd2() throws Exception {
        IntelligenceZd2Activity a = start(IntelligenceZd2Activity.class, new Intent());
        // The limit row showing "否" for the default card is the signal that the diagnosis results
        // have arrived.
        waitFor(() -> text(a, R.id.zhenduan_tv_limit).equals("否"));
        return a;
    }

    @Test
    public void diagnosisShowsCardAndRestoresService() throws Exception {
        useCard();
        // Status 2 is displayed as stopped. Confirming self-service restore sets it back to 1.
        card(CARD).status = 2;
        IntelligenceZdActivity a = start(IntelligenceZdActivity.class, new Intent());
        waitFor(() -> text(a, R.id.tv_check).equals("重新诊断"));
        assertEquals("停机", text(a, R.id.tv_status));
        assertEquals("未冻结", text(a, R.id.tv_dongjie));
        assertEquals("20.0", text(a, R.id.tv_yu_e));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_fj).getVisibility());
        click(a, R.id.ll_status);
        assertTrue(dialogText().contains("确定自助复机吗？"));
        press(true);
        assertEquals("复机成功", toast());
        assertEquals(1, card(CARD).status);
        click(a, R.id.ll_yu_e);
        Intent next = nextStarted(a);
        assertEquals(LLKBalanceActivity.class.getName(), next.getComponent().getClassName());
        // The balance row passes a LiuliangkaStatisBean to LLKBalanceActivity, which shows the
        // card as normal.
        assertTrue(next.getSerializableExtra("bean") instanceof LiuliangkaStatisBean);
        LLKBalanceActivity b = open(LLKBalanceActivity.class, next);
        assertEquals("正常", text(b, R.id.liuliangKa_state_txt));
        // Re-running switches the label to "正在诊断" at once, and it returns to "重新诊断" when the run
        // ends.
        click(a, R.id.tv_check);
        assertEquals("正在诊断", text(a, R.id.tv_check));
        waitFor(() -> text(a, R.id.tv_check).equals("重新诊断"));
    }

    @Test
    public void stoppedCardRegainsServiceFromFaultDiagnosis() throws Exception {
        useCard();
        card(CARD).status = 2;
        IntelligenceZd2Activity a = zd2();
        assertEquals("停机", text(a, R.id.zhenduan_tv_status));
        click(a, R.id.zhenduan_tv_regain);
        assertTrue(dialogText().contains("确定自助复机吗？"));
        press(true);
        assertEquals("复机成功", toast());
        assertEquals(1, card(CARD).status);
    }

    @Test
    public void faultDiagnosisAndSelfUnbind() throws Exception {
        useCard();
        IntelligenceZd2Activity a = zd2();
        assertEquals("￥20.0", text(a, R.id.zhenduan_tv_balance));
        assertEquals("正常", text(a, R.id.zhenduan_tv_status));
        assertEquals("是", text(a, R.id.zhenduan_tv_bind));
        // Below the monthly limit, self-unbinding needs no dialog and clears the card's locked
        // flag.
        click(a, R.id.zhenduan_tv_unbinding);
        assertEquals("解绑成功", toast());
        assertTrue(!card(CARD).locked);
        card(CARD).balance = 5;
        card(CARD).region = "广东";
        // After changing balance and region, a rediagnosis hides the unbind button, shows 5.0,
        // shows "not bound", and marks the card as region-limited to the new region.
        click(a, R.id.zhenduan_tv_again);
        assertEquals(View.GONE, a.findViewById(R.id.zhenduan_tv_unbinding).getVisibility());
        waitFor(() -> text(a, R.id.zhenduan_tv_balance).equals("￥5.0"));
        waitFor(() -> text(a, R.id.zhenduan_tv_bind).equals("否"));
        assertEquals(View.GONE, a.findViewById(R.id.zhenduan_tv_unbinding).getVisibility());
        waitFor(() -> text(a, R.id.zhenduan_tv_limit).equals("是"));
        assertEquals("仅限广东使用", text(a, R.id.zd_tv_quyuInfo));
    }

    @Test
    public void manualUnbindWhenSelfServiceIsUsedUp() throws Exception {
        useCard();
        // Three prior unbinds reach the self-service limit. The positive button then files a
        // manual request, setting both applied and locked.
        card(CARD).unbinds = 3;
        IntelligenceZd2Activity a = zd2();
        click(a, R.id.zhenduan_tv_unbinding);
        assertTrue(dialogText().contains("本月自助申请次数已达上限"));
        press(true);
        assertTrue(dialogText().contains("申请成功，约2个工作日处理完毕,请耐心等待"));
        assertTrue(card(CARD).applied && card(CARD).locked);
        // With manual set and applied cleared, the screen offers a manual-processing request
        // instead.
        card(CARD).manual = true;
        card(CARD).applied = false;
        IntelligenceZd2Activity b = zd2();
        click(b, R.id.zhenduan_tv_unbinding);
        assertTrue(dialogText().contains("是否申请人工处理解绑（约两个工作日）？"));
        press(true);
        assertTrue(card(CARD).applied);
    }

    @Test
    public void rechargeOnlyWhenInArrears() throws Exception {
        useCard();
        IntelligenceZd2Activity a = zd2();
        click(a, R.id.zhenduan_tv_recharge);
        // With a balance of 20 the card is not in arrears, so only a dialog appears. With a
        // balance of 0, LLKBalanceActivity opens.
        assertTrue(dialogText().contains("您的卡未欠费，余额￥20"));
        card(CARD).balance = 0;
        click(a, R.id.zhenduan_tv_recharge);
        Intent next = nextStarted(a);
        assertEquals(LLKBalanceActivity.class.getName(), next.getComponent().getClassName());
        LLKBalanceActivity b = open(LLKBalanceActivity.class, next);
        assertEquals("余额：￥0.00", text(b, R.id.liuliangKa_used));
    }

    @Test
    public void mobileCardIsReplacedNotUnbound() throws Exception {
        useCard();
        // A card with yidong set shows the thaw label and routes to LLBAndLLKUnbindActivity.
        // There, the apply button opens LiuliangkaSmActivity with type 2.
        card(CARD).yidong = true;
        IntelligenceZd2Activity z = zd2();
        assertEquals("申请解冻", text(z, R.id.zhenduan_tv_unbinding));
        click(z, R.id.zhenduan_tv_unbinding);
        Intent next = nextStarted(z);
        assertEquals(LLBAndLLKUnbindActivity.class.getName(), next.getComponent().getClassName());
        LLBAndLLKUnbindActivity a = open(LLBAndLLKUnbindActivity.class, next);
        assertEquals("您的机卡已绑定", text(a, R.id.unbind_tv_status));
        assertEquals("申请补卡", text(a, R.id.unbind_tv_apply));
        click(a, R.id.unbind_tv_apply);
        Intent sm = nextStarted(a);
        assertEquals(LiuliangkaSmActivity.class.getName(), sm.getComponent().getClassName());
        assertEquals(2, sm.getIntExtra("type", 0));

        ((LiuliangkaStatisBean) next.getSerializableExtra("bean")).isyidong = false;
        // The same intent, with the bean's isyidong cleared, gives the unbind label. After
        // unbinding, reopening shows the card as not bound, and the button becomes "返回", which
        // finishes the screen.
        a = open(LLBAndLLKUnbindActivity.class, next);
        assertEquals("申请解绑", text(a, R.id.unbind_tv_apply));
        click(a, R.id.unbind_tv_apply);
        assertEquals("解绑成功", toast());
        a = open(LLBAndLLKUnbindActivity.class, next);
        assertEquals("您的机卡未绑定", text(a, R.id.unbind_tv_status));
        assertEquals("返回", text(a, R.id.unbind_tv_apply));
        click(a, R.id.unbind_tv_apply);
        assertTrue(a.isFinishing());
    }

    @Test
    public void superDiagnosisPingsOnlyLocalHost() throws Exception {
        useCard();
        IntelligenceZd2Activity z = zd2();
        click(z, R.id.zhenduan_tv_super);
        Intent tips = nextStarted(z);
        assertEquals(OperationTipsActivity.class.getName(), tips.getComponent().getClassName());
        OperationTipsActivity t = open(OperationTipsActivity.class, tips);
        click(t, R.id.tips_tv_startzd);
        Intent next = nextStarted(t);
        assertEquals(SuperZdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(t.isFinishing());

        SuperZdActivity a = start(SuperZdActivity.class, next);
        waitFor(() -> text(a, R.id.super_tv_stop).equals("重新诊断"));
        assertEquals("89860000000000000001", text(a, R.id.super_tv_iccid));
        assertEquals("无", text(a, R.id.super_tv_localip));
        assertEquals("异常", text(a, R.id.super_tv_pingstatus1));
        assertEquals("无地址", text(a, R.id.super_tv_pinginfo1));
        assertEquals("无地址", text(a, R.id.super_tv_pinginfo2));
        assertTrue(text(a, R.id.super_tv_pinginfo3).startsWith("127.0.0.1"));
        // An empty custom address only toasts. A typed address is pinged, and the result shows in
        // pinginfo4.
        click(a, R.id.super_tv_diyping);
        assertEquals("请输入要诊断的地址", toast());
        type(a, R.id.super_edt_diy, "127.0.0.1");
        click(a, R.id.super_tv_diyping);
        waitFor(() -> text(a, R.id.super_tv_pinginfo4).contains("127.0.0.1"));
    }
}
