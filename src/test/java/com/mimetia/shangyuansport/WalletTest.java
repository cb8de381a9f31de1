/*
 * Tests the wallet screens against the server from Backend.server(): balance and records,
 * recharge, card binding, withdrawal, the shop and course purchase. The user helper signs in a new
 * user and sets a balance on that user's stored row. The tests then read the same JsonObject to
 * see what the server charged or left alone. Screens are built directly, or from the intent an
 * earlier screen started. Outcomes are awaited as toasts, field errors, view texts or started
 * intents, and a screen result is handed back by hand with receiveResult.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.AccountActivity;
import com.mimetia.shangyuansport.activities.BindingCardActivity;
import com.mimetia.shangyuansport.activities.GetMoneyActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.PurchaseActivity;
import com.mimetia.shangyuansport.activities.RechargeActivty;
import com.mimetia.shangyuansport.activities.ShopActivity;
import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.IPayBiz;
import com.mimetia.shangyuansport.utils.SettingValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        // Gives MyApplication's static nowContext a live Activity before the test builds any
        // screen.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Signs a new user in (login password kept as LoginActivity keeps it) and gives the account a balance. */
    private JsonObject user(String phone, double balance) throws Exception {
        // The name is "钱包" plus the digits from index 7 on: 13900030001 gives 钱包0001.
        int id = Backend.signIn(phone, "钱包" + phone.substring(7), "secret1");
        // Withdrawals and payments are checked against this kept password; one test changes it to
        // "secret2" to get a refusal.
        SettingValues.getInstance().setLoginPassword("secret1");
        // The row is looked up by userid in string form.
        JsonObject user = server.store.find("users", "userid", "" + id);
        // The balance is set on the stored row itself, so later reads of current_account on the
        // returned object show the server's changes.
        user.addProperty("current_account", balance);
        return user;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife's listeners drop clicks until it has). */
    private static void click(Activity activity, int id) {
        Screens.click(activity.findViewById(id));
    }

    private static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pullDown(View view) {
        // One timestamp serves as both the down time and the event time of every step.
        long t = SystemClock.uptimeMillis();
        // A straight downward drag at x 10: down at y 0, moves to 100 and then 600, up at 600.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // step[0] holds the action as a float and is cast back to an int.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 10, step[1], 0));
        }
    }

    @Test
    public void accountShowsBalanceAndRecordsAndReloadsOnPull() throws Exception {
        JsonObject user = user("13900030001", 100);
        int id = user.get("userid").getAsInt();
        Backend.Events events = new Backend.Events();
        // A withdrawal of 30 is made through IPayBiz before any screen exists, so the account
        // screen opens with one record.
        new IPayBiz().userGerCash("cash", id, "secret1", 30, "张三", "中国建设银行", "6227001234567890");
        // take("cash") yields the result for the tag that was passed first to userGerCash.
        assertTrue(events.take("cash").isSuccess());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tab4);
        // 100 minus 30 shows as "70.0" on the me tab.
        Backend.await(() -> "70.0".equals(text(home, R.id.tv_total_account)));
        click(home, R.id.ll_balance);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), open.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, open).setup().get();
        ListView records = (ListView) account.findViewById(R.id.lv_record);
        // Records load after the screen opens, so the adapter is awaited before it is read.
        Backend.await(() -> records.getAdapter() != null);
        assertEquals("70.0RMB", text(account, R.id.tv_balance));
        assertEquals(1, records.getAdapter().getCount());
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("提现", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Withdrawals are listed as negative amounts.
        assertEquals("-30.0", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        // A second withdrawal of 20, with "null" strings for name and bank, reaches the server
        // while the account screen stays open.
        new IPayBiz().userGerCash("cash", id, "secret1", 20, "null", "null", "6227001234567890");
        assertTrue(events.take("cash").isSuccess());
        pullDown(account.findViewById(R.id.swipyrefresh));
        // Only the pull makes the screen reload: the record count becomes 2 and the balance
        // becomes 70 − 20 = 50.0.
        Backend.await(() -> records.getAdapter().getCount() == 2);
        assertEquals("50.0RMB", text(account, R.id.tv_balance));

        click(account, R.id.ll_withdrawCashes);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw entry passes the withdrawal card number and the current balance, 50.0, on
        // to GetMoneyActivity.
        assertEquals("6227001234567890", next.getStringExtra("cardNo"));
        assertEquals(50.0, next.getDoubleExtra("balance", -1), 0);
    }

    @Test
    public void rechargeIsUnpaidAndLeavesTheBalance() throws Exception {
        JsonObject user = user("13900030002", 10);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account, R.id.ll_recharge);
        assertEquals(RechargeActivty.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // Built without extras, since only the recharge form itself is under test.
        RechargeActivty recharge = Robolectric.buildActivity(RechargeActivty.class).setup().get();
        click(recharge, R.id.btn_recharge);
        // With no amount entered, the screen refuses with a toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_recharge_money, "50");
        ((RadioButton) recharge.findViewById(R.id.rb_recharge_wei)).setChecked(true);
        click(recharge, R.id.btn_recharge);
        // 50 with the WeChat option ends in "支付未完成"; the screen stays open and the balance stays
        // at 10.
        awaitToast("支付未完成");
        assertFalse(recharge.isFinishing());
        assertEquals(10, user.get("current_account").getAsDouble(), 0);
    }

    @Test
    public void withdrawToANewlyBoundCard() throws Exception {
        JsonObject user = user("13900030003", 100);
        // Only the balance is passed, so no card is bound yet.
        GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class,
                new Intent().putExtra("balance", 100.0)).setup().get();
        click(money, R.id.ll_bind);
        Intent bind = shadowOf(money).getNextStartedActivity();
        assertEquals(BindingCardActivity.class.getName(), bind.getComponent().getClassName());

        BindingCardActivity card = Robolectric.buildActivity(BindingCardActivity.class, bind).setup().get();
        // A 19-digit number passes the card check.
        type(card, R.id.et_card, "6227001234567890123");
        type(card, R.id.et_bank, "建行北京分行");
        type(card, R.id.et_card_user, "张三");
        // The title's right icon confirms the card and finishes the screen with a result.
        click(card, R.id.title_iv_right);
        assertTrue(card.isFinishing());
        // Separately built activities are not linked under Robolectric, so the card screen's
        // result is delivered to money by hand.
        shadowOf(money).receiveResult(bind, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        // The bank shown is not the typed branch text, and it arrives after the result, so it is
        // awaited.
        Backend.await(() -> "中国建设银行".equals(text(money, R.id.tv_bank)));
        // The card line begins with the last four digits: ...0123 gives 0123.
        assertEquals("0123龙卡储蓄卡", text(money, R.id.tv_card));

        type(money, R.id.et_money, "30");
        click(money, R.id.btn_ok);
        awaitToast("提现申请已提交");
        assertTrue(money.isFinishing());
        // Withdrawing 30 from 100 leaves 70, and the newly bound card number is stored on the
        // user.
        assertEquals(70, user.get("current_account").getAsDouble(), 0);
        assertEquals("6227001234567890123", user.get("cardNo").getAsString());
    }

    @Test
    public void badCardAndWithdrawalsTheAccountCannotCoverAreRefused() throws Exception {
        JsonObject user = user("13900030004", 20);
        BindingCardActivity card = Robolectric.buildActivity(BindingCardActivity.class).setup().get();
        // A 15-digit number is refused locally, with the error on the card field.
        type(card, R.id.et_card, "622700123456789");
        type(card, R.id.et_card_user, "张三");
        click(card, R.id.title_iv_right);
        assertEquals("请输入正确的银行卡号", ((EditText) card.findViewById(R.id.et_card)).getError().toString());
        assertFalse(card.isFinishing());

        GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class,
                new Intent().putExtra("balance", 20.0).putExtra("cardNo", "6222021234567890")).setup().get();
        click(money, R.id.btn_ok);
        // With no amount, the error lands on the amount field.
        assertEquals("取现金额不正确，请重新输入", ((EditText) money.findViewById(R.id.et_money)).getError().toString());
        type(money, R.id.et_money, "25");
        click(money, R.id.btn_ok);
        // 25 exceeds the balance of 20 and is refused.
        awaitToast("余额不足");
        // Changing the kept password makes the next request carry a wrong one; 5 fits the balance,
        // so only the password check fails.
        SettingValues.getInstance().setLoginPassword("secret2");
        type(money, R.id.et_money, "5");
        click(money, R.id.btn_ok);
        awaitToast("密码错误");
        assertFalse(money.isFinishing());

        SettingValues.getInstance().setLoginPassword("secret1");
        GetMoneyActivity spaced = Robolectric.buildActivity(GetMoneyActivity.class,
                new Intent().putExtra("balance", 20.0).putExtra("cardNo", "6222 0212 345678")).setup().get();
        type(spaced, R.id.et_money, "5");
        click(spaced, R.id.btn_ok);
        // A card number containing spaces is refused with "银行卡号错误".
        awaitToast("银行卡号错误");
        // None of the refused attempts moved the balance from 20.
        assertEquals(20, user.get("current_account").getAsDouble(), 0);
    }

    private PurchaseActivity purchase(String money) {
        // as YueRenFragment and ShopActivity start it: sport card 1, lesson type 1, hour type 1
        return Robolectric.buildActivity(PurchaseActivity.class, new Intent().putExtra("class_type", 1)
                .putExtra("class_num", 1).putExtra("class_sprot", 1).putExtra("class_money", money)).setup().get();
    }

    @Test
    public void coursePackageFromTheCoachTabIsPaidFromTheBalance() throws Exception {
        JsonObject user = user("13900030005", 250);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tab2);
        click(home, R.id.tv_kecheng);
        // The package chooser opens as a popup window, found through the application's shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the first sport card, lesson type and hour type are chosen: 篮球, 班课室内, 10课时
        Backend.await(() -> "200.0".equals(((TextView) pop.findViewById(R.id.tv_money)).getText().toString()));
        // The popup's confirm button starts PurchaseActivity for the chosen package.
        pop.findViewById(R.id.btn_ok).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), open.getComponent().getClassName());

        PurchaseActivity buy = Robolectric.buildActivity(PurchaseActivity.class, open).setup().get();
        // The 200.0 priced in the popup reaches the purchase screen.
        assertEquals("应付金额：200.0元", text(buy, R.id.tv_purchase_money));
        ((RadioButton) buy.findViewById(R.id.rb_purchase_yu)).setChecked(true);
        click(buy, R.id.btn_purchase_pay);
        awaitToast("购买成功");
        assertTrue(buy.isFinishing());
        // Paying from the balance: 250 − 200 leaves 50.
        assertEquals(50, user.get("current_account").getAsDouble(), 0);
        // Exactly one class_buys row carries this user's id; the ids are compared as JSON
        // elements.
        assertEquals(1, server.store.table("class_buys").stream()
                .filter(row -> row.get("userId").equals(user.get("userid"))).count());
    }

    @Test
    public void shopPricesTheChosenPackageAndOpensPayment() throws Exception {
        user("13900030007", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tab3);
        click(home, R.id.find_rl_integral);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), open.getComponent().getClassName());

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, open).setup().get();
        RadioGroup cards = shop.findViewById(R.id.rg_shop_card), lessons = shop.findViewById(R.id.rg_shop_lesson),
                hours = shop.findViewById(R.id.rg_shop_hour);
        // The option groups fill after the server answers; lessons needs more than two buttons
        // because button 3 is tapped later, and hours needs exactly two.
        Backend.await(() -> cards.getChildCount() > 0 && lessons.getChildCount() > 2 && hours.getChildCount() == 2);
        click(shop, R.id.btn_shop_buy);
        // Buying with nothing chosen is refused locally with a toast.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        // 篮球, 班课室内, 20课时, tapped (RadioGroup.check would also report the unchecked button)
        Screens.click(cards.findViewById(1));
        // Buttons are found by the ids 1, 2 and 3 that ShopActivity gives them.
        Screens.click(lessons.findViewById(1));
        Screens.click(hours.findViewById(2));
        // 20 hours with these choices is priced at 380.0.
        Backend.await(() -> "380.0元".equals(text(shop, R.id.tv_shop_money)));
        click(shop, R.id.btn_shop_buy);
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), pay.getComponent().getClassName());
        // class_num carries the chosen hour option, 2 here, and class_money carries the price
        // without 元.
        assertEquals(2, pay.getIntExtra("class_num", 0));
        assertEquals("380.0", pay.getStringExtra("class_money"));

        Screens.click(lessons.findViewById(3));
        // Lesson option 3 with the same card and hours has no price, so "暂无该课程" replaces the
        // amount.
        Backend.await(() -> "暂无该课程".equals(text(shop, R.id.tv_shop_money)));
    }

    @Test
    public void aBalanceShortOfThePriceIsRefusedAndWeChatIsUnpaid() throws Exception {
        JsonObject user = user("13900030006", 150);
        PurchaseActivity buy = purchase("200.0");
        ((RadioButton) buy.findViewById(R.id.rb_purchase_yu)).setChecked(true);
        click(buy, R.id.btn_purchase_pay);
        // A balance of 150 cannot cover the 200.0 price.
        awaitToast("余额不足");
        View yu = buy.findViewById(R.id.rb_purchase_yu);
        ((RadioButton) ((ViewGroup) yu.getParent()).getChildAt(2)).setChecked(true);
        click(buy, R.id.btn_purchase_pay);
        awaitToast("支付未完成");
        assertFalse(buy.isFinishing());
        assertEquals(150, user.get("current_account").getAsDouble(), 0);
        // Neither attempt started a screen or changed the balance from 150.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }
}
