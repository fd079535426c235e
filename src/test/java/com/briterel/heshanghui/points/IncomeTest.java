/*
 * Robolectric tests of the income screens: the totals and log on the income page, the detail and
 * team pages it opens, the withdrawal gate, and the withdraw form itself. Each test logs in
 * against the fake backend, opens an activity, drives it through the shared click, type, rows and
 * texts helpers, and checks both the shown text and the backend state it changed. A screen is
 * followed by taking the intent its predecessor started and opening it, so the click must come
 * before nextStarted. Rows are compared as their texts joined by "|".
 */
package com.briterel.heshanghui.points;

import android.view.View;
import android.webkit.WebView;

import com.briterel.heshanghui.activity.IncomeDetailsActivty;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MyIncomeAcitvity;
import com.briterel.heshanghui.activity.ShareTeamActivity;
import com.briterel.heshanghui.activity.TakeMoneyListActivity;
import com.briterel.heshanghui.activity.TakeMyMoneyActivity;
import com.briterel.heshanghui.activity.VipSMActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IncomeTest extends PointsBase {

    /** Logs in and keeps the balance as the mine tab does after MyInfo. */
    private void loginWithBalance() throws Exception {
        login();
        // Copies the seeded user's backend amount into the "Amount" preference once, so a later
        // change to the backend amount leaves the preference unchanged, which the balance tests
        // rely on.
        LD_PreferencesUtil.saveFloatData("Amount", backend.state.user("13800000001").amount);
    }

    @Test
    public void incomeShowsTotalsAndLog() throws Exception {
        login();
        MyIncomeAcitvity a = open(MyIncomeAcitvity.class);
        // Totals are shown with a ￥ sign and two decimals; the frozen 3.20 and received 12.50
        // match the two log rows below, newest first.
        assertEquals("￥88.50", text(a, R.id.income_tv_allincome));
        assertEquals("￥3.20", text(a, R.id.income_tv_dj));
        assertEquals("￥12.50", text(a, R.id.income_tv_ydz));
        List<View> rows = rows(a, R.id.recycler_icome);
        assertEquals("小流|2026-01-09 10:00:00|冻结中|+3.2|", texts(rows.get(0)));
        assertEquals("小流|2026-01-08 10:00:00|已到账|+12.5|", texts(rows.get(1)));

        // The more link starts the detail screen, which lists the same two entries in the same
        // order.
        click(a, R.id.income_item_more);
        IncomeDetailsActivty d = open(IncomeDetailsActivty.class, nextStarted(a));
        assertEquals(2, rows(d, R.id.recycler_income_details).size());
        assertEquals("小流|2026-01-08 10:00:00|已到账|+12.5|", texts(rows(d, R.id.recycler_income_details).get(1)));
    }

    @Test
    public void incomeNeedsLogin() throws Exception {
        // No login here, so the screen toasts and starts LoginActivity instead of loading income.
        MyIncomeAcitvity a = open(MyIncomeAcitvity.class);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void teamListsReferredMembers() throws Exception {
        login();
        MyIncomeAcitvity a = open(MyIncomeAcitvity.class);
        // The title bar's right action opens the team screen.
        click(a, R.id.titlebar_tv_right);
        ShareTeamActivity t = open(ShareTeamActivity.class, nextStarted(a));
        assertEquals("累计1人", text(t, R.id.share_team_tv_pnumbers));
        assertEquals("订单0单", text(t, R.id.share_team_tv_dcounts));
        // One referred member, with zero orders and the 12.5 earned through them.
        assertEquals("小流|0|12.5元|", texts(rows(t, R.id.recycler_share).get(0)));
        // team_tv_next leads back to MainActivity.
        click(t, R.id.team_tv_next);
        assertEquals(MainActivity.class.getName(), nextStarted(t).getComponent().getClassName());
    }

    @Test
    public void withdrawIsGatedByRealNameAndWeChat() throws Exception {
        login();
        MyIncomeAcitvity a = open(MyIncomeAcitvity.class);
        // The seeded user has no real name yet, so withdrawing sends them to the real-name screen
        // first.
        click(a, R.id.income_tv_take_money);
        assertEquals(VipSMActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Only the backend record changes, with no new login, yet the next click reaches the
        // withdraw form, so the name is checked when the button is clicked.
        backend.state.user("13800000001").realName = "李四";
        click(a, R.id.income_tv_take_money);
        assertEquals(TakeMyMoneyActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // The second seeded account has a real name but no bound WeChat; confirming the dialog
        // starts nothing.
        login("13800000002", "654321");
        MyIncomeAcitvity b = open(MyIncomeAcitvity.class);
        click(b, R.id.income_tv_take_money);
        assertTrue(dialog().contains("余额提现到微信，当前账号未绑定微信，请先绑定"));
        confirm();
        assertNull(nextStarted(b));
    }

    @Test
    public void withdrawalLowersBalanceAndShowsInHistory() throws Exception {
        loginWithBalance();
        TakeMyMoneyActivity a = open(TakeMyMoneyActivity.class);
        assertEquals("￥88.5", text(a, R.id.take_tv_yue));
        // Input keeps at most two decimals, so 30.505 is cut to 30.50.
        type(a, R.id.take_edt_inputmoney, "30.505");
        assertEquals("30.50", text(a, R.id.take_edt_inputmoney));
        click(a, R.id.take_tv_take);
        assertTrue(dialog().contains("提现申请成功，工作人员会在1-2个工作日内处理"));
        // 88.5 − 30.5 = 58.0: the label drops, the input clears and the backend amount is lowered
        // to match.
        assertEquals("￥58.0", text(a, R.id.take_tv_yue));
        assertEquals("", text(a, R.id.take_edt_inputmoney));
        assertEquals(58f, backend.state.user("13800000001").amount, 0.001f);

        // The tips area is a WebView that loads the withdrawal explanation page.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.take_tv_tips)).getLastLoadedUrl().endsWith("System/WithdrawalExplain"));
        click(a, R.id.titlebar_tv_right);
        TakeMoneyListActivity list = open(TakeMoneyListActivity.class, nextStarted(a));
        // The new withdrawal heads the history as pending, shown negative with two decimals.
        assertTrue(texts(rows(list, R.id.recycler_take).get(0)).startsWith("审核中|-30.50|"));
    }

    @Test
    public void withdrawalCannotExceedTheBalance() throws Exception {
        loginWithBalance();
        TakeMyMoneyActivity a = open(TakeMyMoneyActivity.class);
        // The all button fills in the full balance as stored, 88.5, with no padding to two
        // decimals.
        click(a, R.id.take_tv_all_money);
        assertEquals("88.5", text(a, R.id.take_edt_inputmoney));
        // 100 exceeds the shown 88.5, so the screen refuses it with a toast.
        type(a, R.id.take_edt_inputmoney, "100");
        click(a, R.id.take_tv_take);
        assertEquals("输入金额超过余额", toast());

        // The backend balance drops to 10 while the screen still holds 88.5, so 50 passes the
        // screen's check but the backend refuses it and no withdrawal is stored.
        backend.state.user("13800000001").amount = 10;
        type(a, R.id.take_edt_inputmoney, "50");
        click(a, R.id.take_tv_take);
        assertEquals("余额不足", toast());
        assertTrue(backend.state.withdrawals.isEmpty());
    }
}
