/*
 * Drives the FeedBack screen under Robolectric. fill types one value per field in FIELDS order and
 * clears any error, and waitForToast polls the main looper until a toast appears. The tests cover
 * a post answered by a local FeedbackServer, a post with no server, and the order in which fields
 * are checked.
 */
package com.evlato.screenlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;

import com.dramenia.FeedBack;
import com.sun.net.httpserver.HttpServer;

import feedback.FeedbackServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
	/**
	 * The order matters: fill's values and each test's value arrays follow it.
	 */
	private static final int[] FIELDS = { R.id.name, R.id.email, R.id.feedback };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void fill(FeedBack activity, String... values) {
		for (int field = 0; field < FIELDS.length; field++) {
			EditText text = activity.findViewById(FIELDS[field]);
			text.setText(values[field]);
			text.setError(null);
		}
	}

	private static void waitForToast() throws InterruptedException {
		// Polls up to 200 rounds of 50 ms, about ten seconds. Sleeping gives work on other threads
		// time to finish, and idle runs what was posted to the main looper. On timeout it returns
		// silently, so the next assertion reports the failure.
		for (int wait = 0; wait < 200 && ShadowToast.getLatestToast() == null; wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sendPostsToTheFeedbackServerAndToastsItsReply() throws Exception {
		// feedback.example is this machine through the hosts file that the build gives the JVM, and
		// the server's certificate is the one that the build makes and the JVM trusts.
		Path entries = folder.getRoot().toPath().resolve("feedback.log");
		// Port 443 is the HTTPS port; the server writes each post it receives as one JSON line to
		// entries.
		HttpServer server = FeedbackServer.start(443, entries);
		try {
			FeedBack activity = Robolectric.setupActivity(FeedBack.class);
			fill(activity, "Ann", "ann@example.com", "Nice locks");
			activity.findViewById(R.id.send).performClick();
			assertEquals("Sending", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
			waitForToast();
			assertTrue(activity.isFinishing());
			assertEquals("Thank you, Ann, for your feedback on Screen Lock Pro", ShadowToast.getTextOfLatestToast());
			// application_name comes from the app, not from a field, and each entry ends with a
			// newline.
			assertEquals("{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"feedback\":\"Nice locks\","
					+ "\"application_name\":\"Screen Lock Pro\"}\n", Files.readString(entries));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aSendThatGetsNoReplySaysSoAndKeepsTheFeedback() throws Exception {
		// No server listens: the screen stays open with what was typed.
		FeedBack activity = Robolectric.setupActivity(FeedBack.class);
		fill(activity, "Ann", "ann@example.com", "Nice locks");
		activity.findViewById(R.id.send).performClick();
		waitForToast();
		assertEquals("Feedback not sent", ShadowToast.getTextOfLatestToast());
		// After a failed send the progress dialog is dismissed, not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		assertEquals("Nice locks", ((EditText) activity.findViewById(R.id.feedback)).getText().toString());
	}

	@Test
	public void fieldsAreCheckedInOrderAndNothingIsSentUntilAllPass() {
		FeedBack activity = Robolectric.setupActivity(FeedBack.class);
		// Step 0 flags only name, so checking stops at the first failing field. Step 2 flags
		// feedback even though "ann@example" is invalid, and step 3 then flags the email, so the
		// format check runs only once all three fields are filled.
		String[][] steps = { { "", "", "" }, { "Ann", "", "" }, { "Ann", "ann@example", "" },
				{ "Ann", "ann@example", "Nice locks" } };
		int[] failing = { R.id.name, R.id.email, R.id.feedback, R.id.email };
		String[] errors = { "Mandatory field", "Mandatory field", "Mandatory field", "Enter valid Email" };
		for (int step = 0; step < steps.length; step++) {
			fill(activity, steps[step]);
			activity.findViewById(R.id.send).performClick();
			for (int field : FIELDS) {
				CharSequence error = ((EditText) activity.findViewById(field)).getError();
				assertEquals(field == failing[step] ? errors[step] : null, error == null ? null : error.toString());
			}
		}
		// No progress dialog was ever created, so no send began.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());
	}
}
