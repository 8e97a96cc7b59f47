/*
 * Robolectric test that follows home's activation menu to the buy-PIN screen, then checks every
 * contact button of both seller cards and the online payment choice. Each card's phone number is
 * taken from the screen's own names and phone arrays, so the test follows whichever seller a card
 * shows.
 */
package com.example.futoapp200.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import com.example.futoapp200.Host;
import com.example.futoapp200.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BuyPinActivityTest {

    @Test
    public void agentsCanBeReachedAndAPlanOpensThePaymentPage() throws Exception {
        Host.startProcess();
        // ACTION_CALL needs CALL_PHONE, so it is granted before any call button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_activation);
        Course_Activation activation = Robolectric.buildActivity(Course_Activation.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        activation.findViewById(R.id.getpinbutton).performClick();
        Intent intent = shadowOf(activation).getNextStartedActivity();
        assertEquals(BuyPinActivity.class.getName(), intent.getComponent().getClassName());
        BuyPinActivity screen = Robolectric.buildActivity(BuyPinActivity.class, intent).setup().get();

        // Each row holds one card's ids in the order name, call, message, chat.
        int[][] cards = {{R.id.sellername1, R.id.call1, R.id.message1, R.id.whatsapp1},
                {R.id.sellername2, R.id.call2, R.id.message2, R.id.whatsapp2}};
        for (int[] card : cards) {
            String name = ((TextView) screen.findViewById(card[0])).getText().toString();
            // names and phone are parallel arrays: the index of the shown name in names picks the
            // phone at the same index.
            String phone = screen.phone[Arrays.asList(screen.names).indexOf(name)];
            screen.findViewById(card[1]).performClick();
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + phone, call.getDataString());
            screen.findViewById(card[2]).performClick();
            Intent sms = shadowOf(screen).getNextStartedActivity();
            assertEquals("smsto:" + phone, sms.getDataString());
            assertEquals("I Want to Buy Pin", sms.getStringExtra("sms_body"));
            screen.findViewById(card[3]).performClick();
            assertEquals("https://api.whatsapp.com/send?phone=" + phone + "&text=I_want_to_buy_pin",
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }

        screen.findViewById(R.id.pay_online).performClick();
        AlertDialog plans = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three plans are offered; performItemClick on position 1 chooses the second.
        assertEquals(3, plans.getListView().getCount());
        plans.getListView().performItemClick(null, 1, 1);
        // Idling runs the work the click posted, so the payment intent has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://pay.example/general-courses", tab.getDataString());
        // The session extra shows the page opens as a Custom Tabs intent rather than a plain
        // browser view.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
