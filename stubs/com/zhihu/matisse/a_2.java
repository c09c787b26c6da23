/* Stand-in for Matisse under its obfuscated name a_2 (com.zhihu.matisse, not served by any registry):
 * a(Intent) = Matisse.obtainResult(Intent). */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class a_2 {
    public static List<Uri> a(Intent data) {
        return Matisse.obtainResult(data);
    }
}
