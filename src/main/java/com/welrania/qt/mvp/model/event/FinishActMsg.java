/*
 * Carries no data; only its type distinguishes this message.
 */
package com.welrania.qt.mvp.model.event;

public class FinishActMsg {
}
