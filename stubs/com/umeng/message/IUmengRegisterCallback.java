/* Stand-in for the Umeng push SDK (a host push service, not served by any registry). */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
