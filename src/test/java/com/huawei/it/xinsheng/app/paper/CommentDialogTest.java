/*
 * Robolectric tests of the comment dialog on the paper detail screen, built on PaperDetailTest's
 * helpers that open the detail, take its first page fragment and finish loading it. openDialog
 * taps the page's comment bar and returns the dialog of the "commentDialog" fragment; send types
 * text, taps send and settles. A sent comment reaches the page as a javascript addComment URL,
 * read back with url, and the page's reply is fed in with js. Drafts are PaperDraftResult rows in
 * XsDBManager, read back for uid 10001.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.PaperDetailTest.finish;
import static com.huawei.it.xinsheng.app.paper.PaperDetailTest.js;
import static com.huawei.it.xinsheng.app.paper.PaperDetailTest.open;
import static com.huawei.it.xinsheng.app.paper.PaperDetailTest.page;
import static com.huawei.it.xinsheng.app.paper.PaperDetailTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.fragment.PaperDetailFragment;
import com.huawei.it.xinsheng.lib.publics.paper.bean.PaperDraftResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database.XsDBManager;
import com.huawei.it.xinsheng.lib.widget.switchbutton.SlipButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 10: the comment dialog opened from the detail screen's comment bar, sending into the page
 * and keeping drafts.
 */
public class CommentDialogTest extends PaperTestBase {

    @Test
    public void commentGoesIntoThePage() {
        // A nickname with a quote and a backslash shows whether the dialog displays it unchanged
        // while the page URL escapes it.
        RuntimeEnvironment.getApplication().getSharedPreferences("xs_user", Context.MODE_PRIVATE).edit()
                .putString("maskName", "O'Neil \\ Co").commit();
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        finish(f);
        Dialog d = openDialog(a, f);
        assertEquals("O'Neil \\ Co", ((TextView) d.findViewById(R.id.xs_keyboard_nick)).getText().toString());
        // The URL is kept so the test can show that a blank comment loads nothing.
        String before = url(f);
        // Spaces and a newline alone count as empty: a toast shows and the page URL stays the
        // same.
        send(d, " \n ");
        assertEquals(a.getString(R.string.comment_content_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(before, url(f));

        send(d, "It's\nfine");
        // Worked example of the escaping: It's plus a newline becomes It\'s\nfine, and O'Neil \ Co
        // becomes O\'Neil \\ Co, so neither string can end the quoted JavaScript argument early.
        assertEquals("javascript:addComment('It\\'s\\nfine','501','O\\'Neil \\\\ Co','','Sample Reader')", url(f));
        // Sending shows a progress dialog that stays up until the page answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A success reply through backcallApp closes both dialogs and shows a toast; the detail
        // stays open because it was not opened from a draft.
        js(f, "backcallApp", "addCommentCall", 1);
        assertEquals(a.getString(2047148266), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertFalse(progress.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backSavesDraftThatReopensWithItsTextAndSwitches() {
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        finish(f);
        Dialog d = openDialog(a, f);
        ((EditText) d.findViewById(R.id.et_comment_content)).setText("kept for later");
        // Turns on the switch that hides the user, so the test can check that the draft keeps it.
        d.findViewById(R.id.cbx_hide_user).performClick();
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back opens a list dialog, and its second item (index 1) is the one that saves the draft,
        // as the count of one draft shows.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(d.isShowing());
        List<PaperDraftResult> drafts = drafts();
        assertEquals(1, drafts.size());

        // The extras match the ones the first detail was opened with, plus draftId, so the new
        // dialog is filled from the saved row.
        Intent reopen = new Intent(a, PaperDetailActivityNew.class).putExtra("sortId", "1").putExtra("infoId", 10101)
                .putExtra("cateId", 101).putExtra("fromWhere", 2).putExtra("draftId", 1); // the first row of the table
        a = open(reopen);
        f = page(a, 0);
        finish(f);
        d = openDialog(a, f);
        EditText text = (EditText) d.findViewById(R.id.et_comment_content);
        assertEquals("kept for later", text.getText().toString());
        // Both switches are restored: the hide-user switch on and the other one still off.
        assertTrue(((SlipButton) d.findViewById(R.id.cbx_hide_user)).getChangeState());
        assertFalse(((SlipButton) d.findViewById(R.id.cbx_hide)).getChangeState());
        text.setText("kept, changed");
        // A tap on the background, down and up, prompts once.
        int dialogs = ShadowDialog.getShownDialogs().size();
        d.findViewById(R.id.bg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        d.findViewById(R.id.bg).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Saving again updates the same row rather than adding one, so there is still one draft
        // and it has the changed text.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        drafts = drafts();
        assertEquals(1, drafts.size());
        assertEquals("kept, changed", drafts.get(0).getComment());

        // Sent from a reopened draft, the detail closes with RESULT_OK.
        d = openDialog(a, f);
        send(d, "sent");
        js(f, "backcallApp", "addCommentCall", 1);
        // A comment sent from a reopened draft closes the detail with RESULT_OK once the page
        // reports success.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void draftPastTheCapReplacesTheBoardsEarliest() {
        XsDBManager db = XsDBManager.create(RuntimeEnvironment.getApplication());
        // Seeds 51 drafts for uid 10001: i = 0 on board 2 and i = 1 to 50 on board 1, with
        // creation times 1 ms apart, so "old 1" is the earliest on board 1.
        for (int i = 0; i <= 50; i++) {
            PaperDraftResult r = new PaperDraftResult();
            r.setUid(10001);
            r.setSortId(i == 0 ? 2 : 1);
            r.setComment("old " + i);
            r.setCreateDate(String.valueOf(1700000000000L + i));
            db.save(r);
        }
        // Skin mode 4 gives the dialog root the background colour comment_border_scrollview_fen,
        // which the assertion compares.
        ModeInfo.setPaperSkinMode(4);
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        finish(f);
        Dialog d = openDialog(a, f);
        assertEquals(a.getResources().getColor(R.color.comment_border_scrollview_fen),
                ((ColorDrawable) d.findViewById(R.id.ll_root).getBackground()).getColor());
        ((EditText) d.findViewById(R.id.et_comment_content)).setText("newest");
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Saving "newest" with 50 drafts already on board 1 keeps the total at 51: "old 1", board
        // 1's earliest, is removed, and "old 0" on board 2 stays.
        assertEquals(51, drafts().size());
        assertTrue(db.findAllByWhere(PaperDraftResult.class, "comment = 'old 1'").isEmpty());
        assertEquals(1, db.findAllByWhere(PaperDraftResult.class, "comment = 'old 0'").size());
        assertEquals(1, db.findAllByWhere(PaperDraftResult.class, "comment = 'newest'").size());
    }

    @Test
    public void guestIsSentToSignIn() {
        // A userId of 0 marks a guest, so the tap on the comment bar starts the LOGIN action and
        // adds no dialog fragment.
        RuntimeEnvironment.getApplication().getSharedPreferences("xs_user", Context.MODE_PRIVATE).edit()
                .putInt("userId", 0).commit();
        PaperDetailActivityNew a = open("1", 10101, false);
        a.findViewById(R.id.paper_detail_comment_bar).performClick();
        Intent login = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.huawei.it.xinsheng.action.LOGIN", login.getAction());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }

    private static Dialog openDialog(FragmentActivity a, PaperDetailFragment f) {
        f.getView().findViewById(R.id.paper_detail_comment_bar).performClick();
        // Runs the fragment transaction at once, so the DialogFragment and its dialog exist before
        // they are looked up by tag.
        a.getSupportFragmentManager().executePendingTransactions();
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void send(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.et_comment_content)).setText(text);
        d.findViewById(R.id.xs_keyboard_send).performClick();
        // Runs pending work, so the URL, the toasts and the dialogs are up to date when the test
        // checks them.
        PaperTestBase.settle();
    }

    private static List<PaperDraftResult> drafts() {
        Application app = RuntimeEnvironment.getApplication();
        // Only rows of uid 10001 are read, which is the uid the seeded drafts use and the one the
        // saved drafts are counted under.
        return XsDBManager.create(app).findAllByWhere(PaperDraftResult.class, "uid = 10001");
    }
}
