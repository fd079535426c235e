/*
 * Tests of the gold-bean screens: the daily check-in and its month calendar, the reminder switch,
 * the rewarded-video entry, exchanging beans for a product, the bean log and the ad dialog. The
 * seeded user starts with 120 beans; tests read and change the fake backend directly, adding score
 * logs or reading flowScore, and check screen and backend together. An exchange runs from the
 * sign-in product list to PointExchangeActivity, through the device picker's result and a confirm
 * dialog, to a success popup that closes the screen.
 */
package com.briterel.heshanghui.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.briterel.heshanghui.activity.AdvDialogActivity;
import com.briterel.heshanghui.activity.IntegrationActivity;
import com.briterel.heshanghui.activity.LiuliangKaGLActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.PointExchangeActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends PointsBase {

    private int beans() {
        // Reads the balance from the backend record, not from any screen.
        return backend.state.user("13800000001").flowScore;
    }

    /** PointExchangeActivity as SignInActivity opens it for bean product i. */
    private PointExchangeActivity exchange(int i) throws Exception {
        SignInActivity s = open(SignInActivity.class);
        // The row's own tv_save button starts the exchange screen, carrying product i as the
        // "model" extra.
        rows(s, R.id.exchangeRecycler).get(i).findViewById(R.id.tv_save).performClick();
        return open(PointExchangeActivity.class, nextStarted(s));
    }

    /** Picks the device in the card list the screen opens, as the list hands it back. */
    private static void pickDevice(PointExchangeActivity p, String no) throws Exception {
        click(p, R.id.ll_choose_device);
        Intent pick = nextStarted(p);
        assertEquals(LiuliangKaGLActivity.class.getName(), pick.getComponent().getClassName());
        // The picker must be started in exchange mode; the chosen number is then delivered
        // straight to p as a RESULT_OK result under "device".
        assertTrue(pick.getBooleanExtra("exchange", false));
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("device", no));
    }

    @Test
    public void checkInAddsBeansOnceADay() throws Exception {
        login();
        SignInActivity a = open(SignInActivity.class);
        // Both screens are opened before checking in, so b still shows the unsigned state and its
        // later click tests the backend's once-a-day rule rather than the screen's.
        SignInActivity b = open(SignInActivity.class);
        assertEquals("点我签到", text(a, R.id.tv_sign));
        assertEquals("120金豆", text(a, R.id.sign_tv_flowscore));
        assertEquals("今天签到 +5金豆", text(a, R.id.tv_score));

        click(a, R.id.tv_sign);
        assertEquals("签到成功", toast());
        assertEquals("您已连续签到1天！", text(a, R.id.tv_sign));
        // 120 + 5 = 125.
        assertEquals("125金豆", text(a, R.id.sign_tv_flowscore));
        // Calendar cells show zero-padded day numbers, so the 7th appears as "07|".
        String day = String.format("%02d", LocalDate.now().getDayOfMonth());
        boolean marked = false;
        for (View cell : rows(a, R.id.timeRecycler)) {
            // A cell counts as marked only when its text is today's day and its img mark is
            // visible.
            marked |= texts(cell).equals(day + "|") && cell.findViewById(R.id.img).getVisibility() == View.VISIBLE;
        }
        assertTrue(marked);

        click(b, R.id.tv_sign);
        // The backend refuses a second check-in on the same day and the balance stays 125.
        assertEquals("今天已签到", toast());
        assertEquals(125, beans());
    }

    @Test
    public void calendarMovesBackAndForthAMonth() throws Exception {
        login();
        LocalDate now = LocalDate.now(), last = now.minusMonths(1);
        // Seeds a check-in log on the 15th of last month so that month's calendar has a mark to
        // find.
        State.ScoreLog log = new State.ScoreLog();
        log.userId = backend.state.user("13800000001").id;
        log.type = 1;
        log.from = "签到";
        log.date = last.withDayOfMonth(15) + " 09:00:00";
        backend.state.scoreLogs.add(log);
        SignInActivity a = open(SignInActivity.class);
        // The next-month arrow is hidden while the current month is shown and appears after moving
        // back.
        assertEquals(View.GONE, a.findViewById(R.id.tv_nextMonth).getVisibility());
        click(a, R.id.tv_backMonth);
        assertEquals(String.format("%d年%02d月", last.getYear(), last.getMonthValue()), text(a, R.id.tv_date));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nextMonth).getVisibility());
        boolean marked = false;
        for (View cell : rows(a, R.id.timeRecycler)) {
            marked |= texts(cell).equals("15|") && cell.findViewById(R.id.img).getVisibility() == View.VISIBLE;
        }
        assertTrue(marked);
        click(a, R.id.tv_nextMonth);
        assertEquals(String.format("%d年%02d月", now.getYear(), now.getMonthValue()), text(a, R.id.tv_date));
        assertEquals(View.GONE, a.findViewById(R.id.tv_nextMonth).getVisibility());
    }

    @Test
    public void reminderSwitchIsSaved() throws Exception {
        login();
        SignInActivity a = open(SignInActivity.class);
        // Each tap toggles the switch and saves isMessage on the backend: 1, then 0.
        click(a, R.id.switchButton);
        assertEquals(1, backend.state.user("13800000001").isMessage);
        click(a, R.id.switchButton);
        assertEquals(0, backend.state.user("13800000001").isMessage);
    }

    @Test
    public void rewardedVideoLoadsNoAd() throws Exception {
        login();
        SignInActivity a = open(SignInActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_ll_parent).getVisibility());
        assertEquals("可获得3次", text(a, R.id.sign_tv_look_adv));
        // No ad is available here, so loading fails with the 20001 toast; the click is still
        // counted under key 1 of adClicks, and no beans are paid.
        click(a, R.id.sign_tv_look_adv);
        assertEquals("广告加载错误错误码：20001   错误信息:no ad", toast());
        assertEquals(1, (int) backend.state.adClicks.get(1));
        assertEquals(120, beans());
    }

    @Test
    public void signInNeedsLogin() throws Exception {
        SignInActivity a = open(SignInActivity.class);
        // Without login the screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void exchangeSpendsBeans() throws Exception {
        login();
        PointExchangeActivity p = exchange(0);
        assertEquals("流量宝1G流量", ((ScoreProductModel) p.getIntent().getSerializableExtra("model"))._productname);
        assertEquals("120金豆", text(p, R.id.tv_haveScore));
        assertEquals("100金豆", text(p, R.id.tv_useScore));
        // Exchanging before a device is chosen is refused with a toast.
        click(p, R.id.tv_exchange);
        assertEquals("请选择充值的流量宝", toast());

        pickDevice(p, "14400000001");
        assertEquals("14400000001", text(p, R.id.tv_device));
        click(p, R.id.tv_exchange);
        assertTrue(dialog().contains("确定要兑换该商品吗？"));
        confirm();
        // 120 − 100 = 20 beans left, and product 0's stock drops from 50 to 49.
        assertEquals(20, beans());
        assertEquals(49, backend.state.scoreProducts.get(0).qty);
        // Success shows a popup; dismissing it finishes the exchange screen.
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(done.isShowing());
        done.dismiss();
        assertTrue(p.isFinishing());
    }

    @Test
    public void exchangeNeedsEnoughBeans() throws Exception {
        login();
        PointExchangeActivity p = exchange(1);
        pickDevice(p, "14400000001");
        click(p, R.id.tv_exchange);
        confirm();
        // Product 1 is refused by the backend after confirming, so the balance stays 120 and the
        // screen stays open.
        assertEquals("金豆不足", toast());
        assertEquals(120, beans());
        assertFalse(p.isFinishing());
    }

    @Test
    public void beanLogShowsBalanceAndChanges() throws Exception {
        login();
        PointExchangeActivity p = exchange(0);
        pickDevice(p, "14400000001");
        click(p, R.id.tv_exchange);
        confirm();
        IntegrationActivity log = open(IntegrationActivity.class);
        // The log shows the balance of 20 and both changes, newest first: the −100 exchange, then
        // the +120 sign-up reward.
        assertEquals("20", text(log, R.id.integration_jifen));
        List<View> rows = rows(log, R.id.integration_recycler);
        assertEquals(2, rows.size());
        assertTrue(texts(rows.get(0)).startsWith("流量宝1G流量|-100金豆|"));
        assertEquals("新人奖励|+120金豆|2026-01-01|", texts(rows.get(1)));
    }

    @Test
    public void adScreenWithoutAdClosesWithoutReward() throws Exception {
        login();
        // Without an advCount extra the close button finishes at once.
        AdvDialogActivity free = open(AdvDialogActivity.class);
        assertEquals("load error : 20001, no ad", toast());
        click(free, R.id.img_close);
        assertTrue(free.isFinishing());

        // With advCount set, closing asks first; confirming keeps the ad open, the negative button
        // closes it, and no beans are paid either way.
        AdvDialogActivity counted = open(AdvDialogActivity.class, new Intent().putExtra("advCount", 1));
        click(counted, R.id.img_close);
        assertTrue(dialog().contains("提前关闭广告将无法获得奖励"));
        confirm();
        assertFalse(counted.isFinishing());
        click(counted, R.id.img_close);
        tapDialog(R.id.alert_negative);
        assertTrue(counted.isFinishing());
        assertEquals(120, beans());
    }
}
