/*
 * Exercises the place search screen. A keyword is typed into searchEditText and sent with the IME
 * search action, and a tapped row returns the chosen place to the caller. The blank and no-result
 * cases are checked too.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SearchActivityTest extends AppTest {

    private static void search(SearchActivity a, String keyword) {
        EditText box = a.findViewById(R.id.searchEditText);
        box.setText(keyword);
        // Goes through the keyboard's search action, so no button is involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsAPlaceAndReturnsIt() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        search(a, "万达");
        // Rows arrive after the search returns, so the adapter count is polled. layout then gives
        // the list child views for texts and getChildAt.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout(a);
        assertTrue(texts(a).contains("盐城万达广场停车场"));
        assertTrue(texts(a).contains("亭湖区开放大道与人民路交叉口"));
        // The first row answers RESULT_OK with its lat and lng as strings and echoes the keyword
        // back as search_key.
        click(rows.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent place = shadowOf(a).getResultIntent();
        assertEquals("33.3455", place.getStringExtra("lat"));
        assertEquals("120.1702", place.getStringExtra("lng"));
        assertEquals("万达", place.getStringExtra("search_key"));
    }

    @Test
    public void sendsNoBlankSearchAndSaysWhenNothingIsFound() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(a, "");
        // No dialog appears for a blank keyword.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        search(a, "火星基地");
        waitFor(() -> texts(a).contains("暂未搜到结果"));
        // The empty-result text is shown while the adapter holds zero rows.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
