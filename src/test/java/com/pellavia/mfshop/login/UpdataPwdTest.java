/*
 * Covers password recovery through the three UpdataPwd screens started from LoginActivity, and the
 * refusals along the way. Unlike registration, each step finishes when it starts the next, so only
 * LoginActivity is left for trying the old and new passwords. The second test builds the first
 * screen with UpdataPwdActivity.getIntent and a title. It opens the last screen directly with
 * phone and title extras, to check the refusals that happen without a verified phone.
 */
package com.pellavia.mfshop.login;

import static com.pellavia.mfshop.login.Screens.dialogButton;
import static com.pellavia.mfshop.login.Screens.dialogMessage;
import static com.pellavia.mfshop.login.Screens.next;
import static com.pellavia.mfshop.login.Screens.open;
import static com.pellavia.mfshop.login.Screens.tap;
import static com.pellavia.mfshop.login.Screens.text;
import static com.pellavia.mfshop.login.Screens.toast;
import static com.pellavia.mfshop.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.UpdataPwd2Activity;
import com.pellavia.mfshop.view.UpdataPwd3Activity;
import com.pellavia.mfshop.view.UpdataPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdataPwdTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void recoveredPasswordLogsInAndTheOldOneNoLonger() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.retrieve_password_tv);
        UpdataPwdActivity step1 = open(UpdataPwdActivity.class, next(login));
        assertEquals("找回密码", text(step1, R.id.top_title_tv));
        type(step1, R.id.phone_edt, "13800138000");
        tap(step1, R.id.next_step_btn);
        dialogButton("确定");
        UpdataPwd2Activity step2 = open(UpdataPwd2Activity.class, next(step1));
        // Starting step 2 finishes step 1 here, whereas registration keeps earlier steps open
        // until the end.
        assertTrue(step1.isFinishing());

        // The code is read from the dialog and stripped of its label line, as in registration.
        String code = dialogMessage().replace("验证码:\n", "");
        type(step2, R.id.code_edt, code);
        tap(step2, R.id.next_step_btn);
        UpdataPwd3Activity step3 = open(UpdataPwd3Activity.class, next(step2));
        assertTrue(step2.isFinishing());
        assertEquals("找回密码", text(step3, R.id.top_title_tv));

        type(step3, R.id.pwd_edt, "newpass1");
        tap(step3, R.id.over_btn);
        // A success toast and a finished step 3 leave LoginActivity as the screen to log in from.
        toast("密码修改成功");
        assertTrue(step3.isFinishing());

        // The server now refuses the old password, and the new one logs in and finishes
        // LoginActivity.
        type(login, R.id.account_edt, "test");
        type(login, R.id.password_edt, "123456");
        tap(login, R.id.login_btn);
        toast("密码错误");
        type(login, R.id.password_edt, "newpass1");
        tap(login, R.id.login_btn);
        ShopServerRule.waitFor(login::isFinishing);
    }

    @Test
    public void unknownPhoneAndAPasswordAgainstTheRuleAreRefused() {
        UpdataPwdActivity step1 = open(UpdataPwdActivity.class, UpdataPwdActivity.getIntent(RuntimeEnvironment.getApplication(), "修改密码"));
        tap(step1, R.id.next_step_btn);
        toast("请输入手机号");
        // This phone is refused after the confirmation dialog: no step 2 starts and step 1 stays
        // open.
        type(step1, R.id.phone_edt, "13700137000");
        tap(step1, R.id.next_step_btn);
        dialogButton("确定");
        toast("该手机号未注册");
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertFalse(step1.isFinishing());

        // Opening step 3 directly skips the code step, so even a password that passes the rule is
        // refused until the phone is verified.
        Intent intent = new Intent().putExtra("DATA_KEY", "13800138000").putExtra("title", "修改密码");
        UpdataPwd3Activity step3 = open(UpdataPwd3Activity.class, intent);
        // Resetting the toast log makes the rule toast match this attempt alone.
        ShadowToast.reset();
        // abcdef fails the password rule first; newpass1 passes it and reaches the verification
        // check.
        type(step3, R.id.pwd_edt, "abcdef");
        tap(step3, R.id.over_btn);
        toast("不符合密码规则");
        type(step3, R.id.pwd_edt, "newpass1");
        tap(step3, R.id.over_btn);
        toast("请先验证手机号");
        assertFalse(step3.isFinishing());
    }
}
