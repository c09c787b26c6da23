/*
 * Drives the card-buying screens under Robolectric against the in-process ParkingServer: card
 * list, select, order and pay, then the server's member and userCards records are checked. Each
 * screen is opened from the Intent the previous one started, through next. orderAndOpenPay skips
 * the list and select screens by building the order Intent itself. The tests rely on signIn and on
 * the seeded member's 200.00 wallet balance. The last test checks the date-then-time picker on
 * another screen.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.mvp.ui.activity.CardListTest.open;
import static com.welrania.qt.mvp.ui.activity.CardListTest.rows;
import static com.welrania.qt.mvp.ui.activity.CardListTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class BuyCardTest extends AppTest {

    /**
     * Polls with peek, which leaves the queued Intent in place, and then takes it with get. A
     * second call therefore returns the next start, not the same one again.
     */
    private static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The pay button ignores a second tap within half a second. */
    private static void afterDebounce() {
        // 600 ms clears the 500 ms window with 100 ms to spare. An interrupt fails the test
        // instead of being swallowed.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The start date is 40 days ahead in BASIC_ISO_DATE form, yyyyMMdd, with no dashes. Returning
     * only after the balance text shows means the wallet load has finished before any caller taps
     * pay. This needs a signed-in member who holds 200.00.
     */
    private static CardPayActivity orderAndOpenPay(String cardJson) {
        Intent i = new Intent().putExtra("item", new Gson().fromJson(cardJson, CardDto.class))
                .putExtra("car", "苏J12345").putExtra("plateColor", "0")
                .putExtra("time", LocalDate.now().plusDays(40).format(DateTimeFormatter.BASIC_ISO_DATE));
        BuyCardOrderActivity order = open(BuyCardOrderActivity.class, i);
        order.findViewById(R.id.superButton).performClick();
        CardPayActivity pay = open(CardPayActivity.class, next(order));
        waitFor(() -> shown(pay).contains("(余额：200.00)"));
        return pay;
    }

    @Test
    public void buysACardForTheSecondCarAndPaysFromTheWallet() {
        signIn();
        BuyCardActivity buy = open(BuyCardActivity.class, new Intent());
        ((RefreshLayout) buy.findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        waitFor(() -> rows(buy) == 4);
        // Measuring and laying out the window makes the RecyclerView create its row views. Without
        // it, getChildAt(0) below has no row to click.
        shown(buy);
        ((RecyclerView) buy.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvBuy).performClick();
        BuyCardSelectActivity select = open(BuyCardSelectActivity.class, next(buy));
        TextView car = select.findViewById(R.id.tv_bind_car);
        waitFor(() -> "苏J12345".equals(car.getText().toString()));
        // The select screen defaults the start date to today in the same yyyyMMdd form.
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(today, ((TextView) select.findViewById(R.id.tv_valid)).getText().toString());

        // The plate already holds this card today: the check warns about the start date.
        select.findViewById(R.id.rlyTime).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("生效时间须知", ((TextView) warn.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> "该车辆在所选时间已有此卡".equals(toast()));
        warn.findViewById(R.id.tv_sure).performClick();

        select.findViewById(R.id.sexLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog cars = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择车辆", shadowOf(cars).getTitle().toString());
        // Index 1 is the member's second bound car, so the plate label switches to it.
        shadowOf(cars).clickOnItem(1);
        assertEquals("苏J8B321", car.getText().toString());

        select.findViewById(R.id.superButton).performClick();
        BuyCardOrderActivity order = open(BuyCardOrderActivity.class, next(select));
        // The order screen must carry the card code, lot, newly chosen plate, today's date and
        // price.
        assertTrue(texts(order).containsAll(List.of("C001", "盐城万达广场停车场", "苏J8B321", today, "150.00")));
        order.findViewById(R.id.superButton).performClick();
        CardPayActivity pay = open(CardPayActivity.class, next(order));
        waitFor(() -> shown(pay).contains("(余额：200.00)"));

        pay.findViewById(R.id.bt_play).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("666666");
        waitFor(() -> "钱包支付成功".equals(toast()));
        assertTrue(shown(pay).containsAll(List.of("支付成功", "(支付150.00元)", "完　成")));
        // The wallet started at 200.00 and the card cost 150.00, so 200.00 − 150.00 = 50.00 must
        // be left.
        assertEquals("50.00", ParkingServer.member("10001").get("overagePrice").getAsString());
        // The new card is expected as the third userCards entry, after the two already held.
        JsonObject bought = ParkingServer.list("userCards").get(2).getAsJsonObject();
        assertEquals("苏J8B321|C001", bought.get("plate").getAsString() + "|" + bought.get("cardCode").getAsString());

        pay.findViewById(R.id.sure).performClick();
        // Tapping done on the pay screen must close the order and select screens with it.
        assertTrue(pay.isFinishing() && order.isFinishing() && select.isFinishing());
    }

    @Test
    public void refusesWithoutACarAPaymentWayOrEnoughMoney() {
        signIn();
        // Member 10002 has no bound car, so opening the car chooser sends the user to the car
        // manager instead.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        Intent i = new Intent().putExtra("item", new Gson().fromJson("{code:'C001'}", CardDto.class));
        BuyCardSelectActivity select = open(BuyCardSelectActivity.class, i);
        select.findViewById(R.id.sexLayout).performClick();
        waitFor(() -> "您还没有绑定车辆".equals(toast()));
        assertEquals(CarManagerActivity.class.getName(), next(select).getComponent().getClassName());

        // Signing in again restores the seeded member before the payment checks.
        signIn();
        // 1500.00 is more than the 200.00 balance, so a wallet payment is refused.
        CardPayActivity pay = orderAndOpenPay("{code:'C003',price:'1500.00',range:'宝龙广场地下停车场'}");
        pay.findViewById(R.id.bt_play).performClick();
        waitFor(() -> "余额不足,请充值".equals(toast()));
        ((com.allen.library.SuperTextView) pay.findViewById(R.id.tv_wallet)).a(false);
        // Without this wait the second tap falls inside the debounce window and no toast follows.
        afterDebounce();
        pay.findViewById(R.id.bt_play).performClick();
        waitFor(() -> "请选择支付方式".equals(toast()));
    }

    @Test
    public void paysACardByAlipayOrFailsWithWeChat() {
        // The wallet screen is kept open to prove later that its balance is untouched by the
        // Alipay payment.
        MyWallerActivity wallet = MyWallerActivityTest.open(MyWallerActivityTest.mine("200.00", "666666"));
        CardPayActivity pay = orderAndOpenPay("{code:'C002',price:'400.00',range:'盐城万达广场停车场'}");
        pay.findViewById(R.id.tv_wechat).performClick();
        pay.findViewById(R.id.bt_play).performClick();
        // The WeChat attempt is expected to fail and leave a retry button.
        waitFor(() -> shown(pay).containsAll(List.of("支付失败", "重新支付")));

        // Set before the retry so the PayTask call made by that tap returns this result.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.tv_aplay).performClick();
        // The retry button is also debounced after the failed tap.
        afterDebounce();
        pay.findViewById(R.id.sure).performClick();
        waitFor(() -> shown(pay).containsAll(List.of("支付成功", "(支付400.00元)")));
        assertFalse(shown(pay).contains("支付失败"));
        assertEquals("支付成功", toast());
        assertEquals("200.00", wallet.tvPrice.getText().toString()); // Alipay took the money, not the wallet
        // The card is only checked after the trade is completed. The result is three userCards and
        // a wallet still at 200.00.
        ParkingServer.completeTrade(ParkingServer.lastTradeNo());
        assertEquals(3, ParkingServer.list("userCards").size());
        assertEquals("200.00", ParkingServer.member("10001").get("overagePrice").getAsString());
    }

    @Test
    public void picksADateAndThenATimeWhereNotDateOnly() {
        // This screen needs no sign-in; only its picker sequence is checked.
        AddBerth2Activity a = open(AddBerth2Activity.class, new Intent());
        a.findViewById(R.id.start_time).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 2, 5);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8 and 5 are shown zero-padded as 08:05.
        time.updateTime(8, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(a).contains("2027年3月5日 08:05"));
    }
}
