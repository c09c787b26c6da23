/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshLayout as the screens call it. */
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;

public interface h_2 {

    ViewGroup getLayout();

    /** Ends the refresh. */
    void j();

    /** Ends the load more. */
    void c();

    /** Sets the refresh listener. */
    void a(c_2 listener);

    /** Sets the load-more listener. */
    void a(a_2 listener);

    /** Starts a refresh after delayed ms, calling the refresh listener. */
    void a(int delayed);

    /** Enables or disables load more. */
    void a(boolean enabled);

    /** Whether the content moves down below the header while refreshing (else the header covers it). */
    void c(boolean enabled);

    /** Whether a refresh is going on. */
    boolean i();
}
