/*
 * Drives the messages screen under Robolectric against a local HTTP server that answers from
 * stubs/messages.json. It checks that two messages are listed, that tapping one opens its HTML
 * page and greys only that row's date, and that this holds after reopening. setUp writes the
 * server's address into the messages_url preference before MainActivity is built, and tearDown
 * stops the server. openMessages is called twice in the test, and each call builds a fresh
 * NotificationMessages activity from the intent that the menu click recorded.
 */
package com.example.futoapp200.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Host;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.MessagesServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessagesTest {
    private MessagesServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        // The relative path is resolved against the test's working directory.
        server = new MessagesServer(Paths.get("stubs/messages.json"));
        // commit finishes the write before it returns, so the address is already stored when the
        // activity below is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("messages_url", server.url()).commit();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens Messages from home and waits for the server's answer (Volley's threads run for real). */
    private RecyclerView openMessages() throws InterruptedException {
        shadowOf(home).clickMenuItem(R.id.menu_messages);
        // Robolectric only records the started intent and does not launch it, so the activity is
        // built from that intent by hand below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationMessages.class.getName(), intent.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(NotificationMessages.class, intent).setup().get()
                .findViewById(R.id.recylerview);
        // Rows arrive asynchronously; waiting for at least two and then asserting exactly two
        // means an extra row also fails the test.
        Host.waitFor(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
        return list;
    }

    private static int dateColor(RecyclerView list, int position) {
        // The row must already be laid out: for a position with no bound view holder,
        // findViewHolderForAdapterPosition returns null and this line throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.date)).getCurrentTextColor();
    }

    @Test
    public void fetchesTheMessagesAndATapShowsOneAndItAloneStaysRead() throws Exception {
        RecyclerView list = openMessages();
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Exam timetable", title.getText().toString());
        assertNotEquals(Color.GRAY, dateColor(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click posted to the main thread before the colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GRAY, dateColor(list, 0));
        assertNotEquals(Color.GRAY, dateColor(list, 1));
        Intent intent = shadowOf((NotificationMessages) list.getContext()).getNextStartedActivity();
        assertEquals(ViewNotificationMessages.class.getName(), intent.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(ViewNotificationMessages.class, intent).setup().get()
                .findViewById(R.id.linkweb);
        assertEquals("<h3>Exam timetable</h3><p>Exams start on 4 March.</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);

        // This builds a second, new NotificationMessages activity. Row 0 still being grey shows
        // that the read mark outlived the first activity, and two stored messages after both
        // openings shows that none was stored twice.
        list = openMessages();
        assertEquals(Color.GRAY, dateColor(list, 0));
        assertNotEquals(Color.GRAY, dateColor(list, 1));
        assertEquals(2, DbHelper.getInstance(home).getAllMessages().size());
    }
}
