/*
 * Runs the Diary screen with its FeedbackActivity editor under Robolectric for adding, editing and
 * deleting entries. Each test starts from a diary that already lists one row, with id 1. submit
 * plays the editor the diary just launched, then resumes the diary so it reloads. Row checks then
 * go through the adapter and through laid-out row views.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.model.MyDiaryInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.format.TextStyle;
import java.util.Locale;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
	private ActivityController<Diary> diary;
	private ListView list;

	@Before
	public void setUp() {
		diary = Robolectric.buildActivity(Diary.class).setup();
		list = (ListView) diary.get().findViewById(android.R.id.list);
	}

	/** Submits text in the editor the diary just started, then returns to the diary. */
	private FeedbackActivity submit(String text) {
		// The editor intent is taken, and so consumed, here.
		Intent intent = shadowOf(diary.get()).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
		// The diary is paused and stopped first, as it would be behind the editor, so the restart
		// below triggers its reload.
		diary.pause().stop();
		FeedbackActivity editor = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
		((EditText) editor.findViewById(R.id.feedback_content_edit)).setText(text);
		editor.findViewById(R.id.submit_button).performClick();
		diary.restart().start().resume();
		// Runs work the diary posted on resume, so the adapter holds the new rows before the
		// caller reads them.
		shadowOf(Looper.getMainLooper()).idle();
		// The editor is returned so tests can see whether submit closed it.
		return editor;
	}

	private MyDiaryInfoModel row(int i) {
		return (MyDiaryInfoModel) list.getAdapter().getItem(i);
	}

	private View rowView(int i) {
		// Measure and layout create the row views; without them getChildAt returns null.
		list.measure(1000, 2000);
		list.layout(0, 0, 1000, 2000);
		return list.getChildAt(i);
	}

	@Test
	public void addShowsNewestFirstAfterEditorCloses() {
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("孕期日记", ((TextView) diary.get().findViewById(R.id.tvTitle)).getText().toString());
		diary.get().findViewById(R.id.iv_add_diary).performClick();
		assertTrue(submit("今天第一次胎动").isFinishing());

		assertEquals(2, list.getAdapter().getCount());
		assertEquals("今天第一次胎动", row(0).getDiaryInfo());
		// The expected weekday is today's full Chinese name, since a new entry is stamped with the
		// current date.
		String week = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
		assertEquals(week, row(0).getWeek());
		assertEquals(week, ((TextView) rowView(0).findViewById(R.id.week)).getText().toString());
	}

	@Test
	public void blankTextIsIgnored() {
		diary.get().findViewById(R.id.iv_add_diary).performClick();
		// Whitespace-only text keeps the editor open and adds no row.
		assertFalse(submit("   ").isFinishing());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void tapEditsThatRow() {
		list.performItemClick(rowView(0), 0, 0);
		// peek leaves the intent in place, so submit can still take it below.
		Intent intent = shadowOf(diary.get()).peekNextStartedActivity();
		assertEquals("edit", intent.getStringExtra("method"));
		assertEquals(1, intent.getIntExtra("id", 0));
		// A separate editor built from the same intent shows that the edit opens prefilled with
		// the row's text.
		EditText text = (EditText) Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get()
				.findViewById(R.id.feedback_content_edit);
		assertEquals(row(0).getDiaryInfo(), text.getText().toString());
		submit("改过的日记");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("改过的日记", row(0).getDiaryInfo());
	}

	private void longPressAndDelete(int i) {
		View v = rowView(i);
		// The long-press listener is called directly, with the laid-out row view so the delete
		// button inside it can be found.
		list.getOnItemLongClickListener().onItemLongClick(list, v, i, 0);
		View del = v.findViewById(R.id.btn_del);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Deletion waits for the confirm dialog's positive button; idling then lets the list
		// refresh.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteRemovesRowButKeepsRowOne() {
		diary.get().findViewById(R.id.iv_add_diary).performClick();
		submit("要删掉的日记");
		longPressAndDelete(0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, row(0).getId());
		// Row 1 cannot be removed: deleting it leaves the count at 1.
		longPressAndDelete(0);
		assertEquals(1, list.getAdapter().getCount());
	}
}
