/*
 * Covers phone registration in three activities: RegisterActivity takes the phone and the
 * agreement, Register2Activity checks the SMS code, and Register3Activity takes a user name and
 * password. Tests move between steps by taking the started intent with next and building the next
 * activity from it. The code is read from the dialog that shows it, after stripping its label
 * line. The last step is also opened directly, with the phone in DATA_KEY, to test its password
 * rule alone.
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
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.Register2Activity;
import com.pellavia.mfshop.view.Register3Activity;
import com.pellavia.mfshop.view.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Test
    public void registerInThreeStepsCreatesTheUserAndLogsIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.phone_register_tv);
        RegisterActivity step1 = open(RegisterActivity.class, next(login));
        assertEquals("注册", text(step1, R.id.top_title_tv));
        type(step1, R.id.phone_edt, "13700137000");
        // The next tap asks for confirmation first; only after ok is the code sent and
        // Register2Activity started.
        tap(step1, R.id.next_step_btn);
        dialogButton("确定");
        Register2Activity step2 = open(Register2Activity.class, next(step1));
        toast("验证码已发送");

        assertEquals("请输入13700137000收到的短信验证码:", text(step2, R.id.phone_tv));
        // The dialog's message is a label line followed by the code; removing the label leaves
        // just the code to type.
        String code = dialogMessage().replace("验证码:\n", "");
        type(step2, R.id.code_edt, code);
        tap(step2, R.id.next_step_btn);
        Register3Activity step3 = open(Register3Activity.class, next(step2));

        type(step3, R.id.username_edt, "wangwu");
        type(step3, R.id.pwd_edt, "abc123");
        tap(step3, R.id.over_btn);

        // Finishing registration closes step 3, the earlier steps and LoginActivity, and leaves
        // the new user logged in.
        ShopServerRule.waitFor(step3::isFinishing);
        assertTrue(step1.isFinishing() && step2.isFinishing() && login.isFinishing());
        assertEquals("wangwu", UserInfoHelper.getInstance().getUserInfo().user_name);
        assertEquals("13700137000", SystemConfig.getInstance().getAccount());
        // A direct login with the new phone and password returns code 1, so the account exists on
        // the server.
        assertEquals(1, ApiHelper.login("13700137000", "abc123").toBlocking().first().getCode());
    }

    @Test
    public void phoneStepNeedsPhoneAndAgreementAndAnUnregisteredPhone() {
        RegisterActivity step1 = open(RegisterActivity.class, new Intent());
        // With no phone typed, the tap is refused with a toast and nothing starts.
        tap(step1, R.id.next_step_btn);
        toast("请输入手机号");

        type(step1, R.id.phone_edt, "13800138000");
        assertTrue(step1.findViewById(R.id.next_step_btn).isEnabled());
        // xieyi_img toggles the agreement: the first tap unticks it and disables next, and the
        // second ticks it again.
        tap(step1, R.id.xieyi_img);
        assertFalse(step1.findViewById(R.id.next_step_btn).isEnabled());
        tap(step1, R.id.xieyi_img);

        // This phone is refused after the dialog, so no step 2 is started.
        tap(step1, R.id.next_step_btn);
        dialogButton("确定");
        toast("该手机号已注册");
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void codeStepChecksTheCodeAndResendRestartsTheCountdown() {
        RegisterActivity step1 = open(RegisterActivity.class, new Intent());
        type(step1, R.id.phone_edt, "13700137000");
        tap(step1, R.id.next_step_btn);
        dialogButton("确定");
        Register2Activity step2 = open(Register2Activity.class, next(step1));
        String code = dialogMessage().replace("验证码:\n", "");

        tap(step2, R.id.next_step_btn);
        toast("请输入验证码");
        // Chooses a code that cannot match the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(step2, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        tap(step2, R.id.next_step_btn);
        toast("验证码错误");
        assertNull(shadowOf(step2).getNextStartedActivity());

        // The resend button stays disabled during the countdown. Advancing the main looper 121
        // seconds lets the countdown end and restores the button's text.
        assertFalse(step2.findViewById(R.id.getcode_btn).isEnabled());
        Screens.later(Duration.ofSeconds(121));
        assertEquals("获取验证码", text(step2, R.id.getcode_btn));
        // Clearing the toast log makes the wait below match the resend's toast, not the first
        // send's.
        ShadowToast.reset();
        tap(step2, R.id.getcode_btn);
        toast("验证码已发送");
        String resent = dialogMessage().replace("验证码:\n", "");
        assertTrue(text(step2, R.id.getcode_btn).startsWith("重新发送("));
        assertFalse(step2.findViewById(R.id.getcode_btn).isEnabled());

        // The newest code is accepted and starts step 3.
        type(step2, R.id.code_edt, resent);
        tap(step2, R.id.next_step_btn);
        assertEquals(Register3Activity.class.getName(), next(step2).getComponent().getClassName());
    }

    @Test
    public void accountStepRefusesAPasswordAgainstTheRule() {
        Intent intent = new Intent().putExtra("DATA_KEY", "13700137000");
        Register3Activity step3 = open(Register3Activity.class, intent);
        type(step3, R.id.username_edt, "wangwu");
        // Digits only, letters only and a four-character mix are each refused. The toast log is
        // reset every time, so each refusal is seen on its own.
        for (String pwd : new String[]{"123456", "abcdef", "a1b2"}) {
            ShadowToast.reset();
            type(step3, R.id.pwd_edt, pwd);
            tap(step3, R.id.over_btn);
            toast("不符合密码规则");
        }
        assertFalse(step3.isFinishing());
        assertFalse(LoginConfig.getInstance().isLogin());
    }
}
