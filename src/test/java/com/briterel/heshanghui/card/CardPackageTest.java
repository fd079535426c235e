/*
 * Covers the flow-package screens: buying a package from the card balance, the purchase records
 * with month picking and order-number copying, and the usage summary. Intents come from the real
 * buttons on LiuliangKaActivity through fromHome(), so the extras (including the serialized
 * MainUiModel) are the ones the app sends, and a test can change them before opening the target.
 * Money and data checks read the backend card after each purchase.
 */
package com.briterel.heshanghui.card;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.DatePicker;

import com.briterel.heshanghui.activity.CardPackageUsedActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangKaCzActivity;
import com.briterel.heshanghui.activity.LiuliangkaRecordActivity;
import com.briterel.heshanghui.model.MainUiModel;
import com.tm.gmy.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** LiuliangKaCzActivity (packages paid from the balance), LiuliangkaRecordActivity and CardPackageUsedActivity. */
public class CardPackageTest extends CardBase {

    /** The intent LiuliangKaActivity sends for the button. */
    private Intent fromHome(int id) throws Exception {
        // Opening the home screen fresh each time means its intent reflects the card's current
        // backend state, such as a changed balance.
        LiuliangKaActivity home = open(LiuliangKaActivity.class);
        click(home, id);
        return nextStarted(home);
    }

    @Test
    public void buyPackageFromBalanceShowsInRecords() throws Exception {
        useCard();
        LiuliangKaCzActivity a = open(LiuliangKaCzActivity.class, fromHome(R.id.liuliangKa_flow_recharge_txt));
        // There are three package tabs; tab 0 holds current-month packs and tab 1 holds next-month
        // packs.
        assertEquals(3, ((TabLayout) a.findViewById(R.id.commonTablayout)).getTabCount());
        assertTrue(texts(a.findViewById(R.id.infoGroup)).contains("1、当月包购买后立即生效"));
        click(a, R.id.liuliangKa_cz_btn);
        // Paying before choosing a package is rejected with a toast, and no dialog opens.
        assertEquals("请选择套餐", toast());
        List<View> packs = rows(a, R.id.allTcRecycler);
        assertEquals(1, packs.size());
        assertTrue(texts(packs.get(0)).contains("当月加油包5G"));
        packs.get(0).performClick();
        assertEquals("已选择套餐：当月加油包5G ￥10.00", text(a, R.id.tv_result_info));
        click(a, R.id.liuliangKa_cz_btn);
        assertTrue(dialogText().contains("充值卡号：" + CARD + ",当前套餐充值后当月立即生效,是否确认充值"));
        press(true);
        assertTrue(dialogText().contains("购买成功，当月立即生效"));
        // Buying the ￥10 current-month pack lowers the balance by 10 to 10, and the card total
        // rises from 30 to 35, since the 5G add-on takes effect at once.
        assertEquals(10f, card(CARD).balance, 0);
        assertEquals(35f, card(CARD).total, 0);
        assertEquals("余额：￥10.00", text(a, R.id.liuliangKa_used));

        // The records screen with type 1 opens on the current month, where the new purchase is the
        // only row.
        LiuliangkaRecordActivity r = open(LiuliangkaRecordActivity.class, new Intent().putExtra("type", 1));
        assertEquals("当前查询范围：当月", text(r, R.id.whatTime));
        List<View> rows = rows(r, R.id.recycler);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("当月加油包5G|"));
        assertTrue(texts(rows.get(0)).contains("￥10|"));
    }

    @Test
    public void nextMonthTabAndBalanceTooLow() throws Exception {
        useCard();
        LiuliangKaCzActivity a = open(LiuliangKaCzActivity.class, fromHome(R.id.liuliangKa_flow_recharge_txt));
        ((TabLayout) a.findViewById(R.id.commonTablayout)).getTabAt(1).select();
        settle();
        assertTrue(texts(a.findViewById(R.id.infoGroup)).contains("1、次月包下月1日生效"));
        View pack = rows(a, R.id.allTcRecycler).get(0);
        assertTrue(texts(pack).contains("次月畅享30G|"));
        assertTrue(texts(pack).contains("每月30.0G|"));
        pack.performClick();
        click(a, R.id.liuliangKa_cz_btn);
        // The starting balance is below this pack's price, so the payment is refused.
        assertEquals("余额不足，请充值或选择合适的套餐", toast());
        card(CARD).balance = 50;
        // The screen is reopened through fromHome so that it reads the raised balance of 50.
        a = open(LiuliangKaCzActivity.class, fromHome(R.id.liuliangKa_flow_recharge_txt));
        ((TabLayout) a.findViewById(R.id.commonTablayout)).getTabAt(1).select();
        settle();
        rows(a, R.id.allTcRecycler).get(0).performClick();
        click(a, R.id.liuliangKa_cz_btn);
        assertTrue(dialogText().contains("次月生效,是否确认充值"));
        press(true);
        // Balance 50 minus the price leaves 21, so the pack costs 29, and the total stays at 30
        // because next-month packs don't add to the current month.
        assertEquals(21f, card(CARD).balance, 0);
        assertEquals(30f, card(CARD).total, 0);
        card(CARD).balance = 50;
        Intent nextOnly = fromHome(R.id.liuliangKa_flow_recharge_txt);
        MainUiModel ui = (MainUiModel) nextOnly.getSerializableExtra("uiModel");
        // Setting addFlowMonth to 0 in the passed MainUiModel makes the screen open straight on
        // next-month packs, with no tab change.
        ui.addFlowMonth = 0;
        a = open(LiuliangKaCzActivity.class, nextOnly.putExtra("uiModel", ui));
        rows(a, R.id.allTcRecycler).get(0).performClick();
        click(a, R.id.liuliangKa_cz_btn);
        assertTrue(dialogText().contains("次月生效,是否确认充值"));
        press(true);
        assertEquals(30f, card(CARD).total, 0);
    }

    @Test
    public void stoppedCardPackagesCannotBeChosen() throws Exception {
        useCard();
        Intent in = fromHome(R.id.liuliangKa_flow_recharge_txt);
        // The intent is captured before the card is set to status 2, so the screen opens with the
        // stopped status and rejects the selection.
        card(CARD).status = 2;
        LiuliangKaCzActivity a = open(LiuliangKaCzActivity.class, in);
        rows(a, R.id.allTcRecycler).get(0).performClick();
        assertEquals("请选择套餐", text(a, R.id.tv_result_info));
    }

    @Test
    public void recordsOfPickedMonthAndCopy() throws Exception {
        useCard();
        LiuliangkaRecordActivity r = open(LiuliangkaRecordActivity.class, new Intent().putExtra("type", 1));
        assertEquals(0, rows(r, R.id.recycler).size());
        click(r, R.id.time_select);
        // DatePicker months start at zero, so month 11 is December and the header reads "2025-12".
        findPicker(dialog().getWindow().getDecorView()).updateDate(2025, 11, 1);
        press(true);
        assertEquals("当前查询范围：2025-12", text(r, R.id.whatTime));
        List<View> rows = rows(r, R.id.recycler);
        assertEquals(1, rows.size());
        // A record row joins its name, time, order number and price with "|", and the copy button
        // puts only the order number on the clipboard.
        assertTrue(texts(rows.get(0)).startsWith("月享30G|2025-12-01 10:00:00|订单号：T202512010001|￥30|"));
        rows.get(0).findViewById(R.id.copy).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T202512010001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A depth-first search of the view tree that returns the first DatePicker it finds, or null if
     * there is none.
     */
    private static DatePicker findPicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            DatePicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void planUsage() throws Exception {
        useCard();
        CardPackageUsedActivity a = open(CardPackageUsedActivity.class, fromHome(R.id.liuliangKa_used_txt));
        assertEquals(CARD, text(a, R.id.liuliangKa_ssid));
        assertEquals("已实名", text(a, R.id.liuliangKa_sm_txt));
        assertEquals("月享30G", text(a, R.id.packageNameTv));
        // With a 30 GB plan and 12.5 GB used, the remaining amount is 30 − 12.5 = 17.5 GB, and the
        // used share is 12.5 / 30 = 41.66…%, so only the prefix is checked.
        assertEquals("17.5 GB", text(a, R.id.surplusTv));
        assertEquals("12.5 GB", text(a, R.id.usedTv));
        assertEquals("共30.0GB", text(a, R.id.allTv));
        Calendar end = Calendar.getInstance();
        // The validity date is the last day of the current month, worked out the same way the
        // screen does.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals("流量有效期:" + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), text(a, R.id.validPeriodTv));
        assertTrue(text(a, R.id.percentageUsedTv).startsWith("已用41.6"));
        card(CARD).used = 33;
        a = open(CardPackageUsedActivity.class, fromHome(R.id.liuliangKa_used_txt));
        // Once usage reaches 33 GB, the used field shows the overage, 33 − 30 = 3.0 GB, and the
        // percentage becomes the overage share, 3 / 30 = 10%.
        assertEquals("3.0 GB", text(a, R.id.usedTv));
        assertEquals("超出10.0%", text(a, R.id.percentageUsedTv));
    }
}
