/*
 * Checks the three invoice screens as a signed-in user: the application screen shows its
 * nothing-to-apply message, the confirmation screen stays open after its button is pressed, and
 * the history screen's list has no adapter set.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class BillApplyActivityTest extends AppTest {

    @Test
    public void theInvoiceApplicationSaysThereIsNothingToApplyFor() {
        signIn();
        BillApplyActivity a = Robolectric.buildActivity(BillApplyActivity.class).setup().get();
        assertTrue(texts(a).contains("暂没有可以申领的发票"));
    }

    @Test
    public void theInvoiceConfirmationShowsItsFormAndStays() {
        signIn();
        BillApply2Activity a = Robolectric.buildActivity(BillApply2Activity.class).setup().get();
        a.findViewById(R.id.superButton).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void theInvoiceHistoryIsAnEmptyList() {
        signIn();
        BillHistoryActivity a = Robolectric.buildActivity(BillHistoryActivity.class).setup().get();
        // A null adapter is what the empty history looks like here, not an adapter with zero
        // items.
        assertEquals(null, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter());
    }
}
