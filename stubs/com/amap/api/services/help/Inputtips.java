/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): input tips. The app
 * only implements the listener and never asks for tips, so the stand-in has nothing else.
 */
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    private Inputtips() {
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
