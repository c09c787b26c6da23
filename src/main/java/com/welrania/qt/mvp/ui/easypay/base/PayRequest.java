/*
 * Empty marker type that lets payment code accept any payment request, such as WeChatPayRequest.
 */
package com.welrania.qt.mvp.ui.easypay.base;

public interface PayRequest {
}
