/*
 * Tests two card services that end in a backend change: changing the card password and cancelling
 * the card. Local checks (empty field, mismatched new passwords, empty name) fail before any
 * request, while the current-password and real-name checks are done by the backend. A cancelled
 * card afterwards makes the card home screen show the cancelled notice.
 */
package com.briterel.heshanghui.card;

import android.widget.EditText;

import com.briterel.heshanghui.activity.DestroyCardActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangKaEditPwdActivity;
import com.tm.gmy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LiuliangKaEditPwdActivity, DestroyCardActivity and the card's later state. */
public class CardServiceTest extends CardBase {

    @Test
    public void changeCardPassword() throws Exception {
        useCard();
        LiuliangKaEditPwdActivity a = open(LiuliangKaEditPwdActivity.class);
        // An empty current password is shown as an inline error on that field.
        click(a, R.id.tv_sure);
        assertEquals("请输入您当前的密码", String.valueOf(((EditText) a.findViewById(R.id.tv_cur_pwd)).getError()));
        type(a, R.id.tv_cur_pwd, "000000");
        type(a, R.id.tv_new_pwd, "654321");
        type(a, R.id.tv_new_pwd2, "654320");
        // Mismatched new passwords are rejected with a toast before the current password is
        // checked.
        click(a, R.id.tv_sure);
        assertEquals("两次密码输入不一样", toast());
        type(a, R.id.tv_new_pwd2, "654321");
        click(a, R.id.tv_sure);
        // The wrong current password is refused by the backend, and the screen stays open for
        // another try.
        assertEquals("原密码错误", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.tv_cur_pwd, "123456");
        click(a, R.id.tv_sure);
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("654321", card(CARD).pwd);
    }

    @Test
    public void cancelCardThenQueriesShowItCancelled() throws Exception {
        useCard();
        DestroyCardActivity a = open(DestroyCardActivity.class);
        assertEquals(CARD, text(a, R.id.cardNoEdit));
        assertFalse(a.findViewById(R.id.cardNoEdit).isEnabled());
        // The name is required before the confirmation dialog, and the name match is checked only
        // after the user confirms.
        click(a, R.id.submitTv);
        assertEquals("请输入您的真实姓名", toast());
        type(a, R.id.actualNameEdit, "张三");
        click(a, R.id.submitTv);
        assertTrue(dialogText().contains("注销操作之后不可恢复，是否确认注销"));
        press(true);
        assertEquals("姓名与实名信息不一致", toast());
        type(a, R.id.actualNameEdit, "小达");
        click(a, R.id.submitTv);
        press(true);
        assertEquals("申请成功", toast());
        assertTrue(a.isFinishing());
        assertTrue(card(CARD).destroyed);
        // Opening the card home screen after cancellation shows the card-cancelled toast.
        open(LiuliangKaActivity.class);
        assertEquals("卡已销户", toast());
    }
}
