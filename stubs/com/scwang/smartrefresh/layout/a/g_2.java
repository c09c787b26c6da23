/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshKernel, what a header or footer
 * may ask of its layout. */
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface g_2 {

    /** Background colour behind the header. */
    void a(int color);

    /** Background colour behind the footer. */
    void b(int color);
}
