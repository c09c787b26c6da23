/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshKernel, what a header or footer
 * may ask of its layout. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshKernel {

    /** Background colour behind the header. */
    void a(int color);

    /** Background colour behind the footer. */
    void b(int color);
}
