/*
 * Unlike the other requests, it has getters as well as setters, so callers can read random and
 * sessionId back after setting them.
 */
package com.welrania.qt.mvp.model.entity.req;

public class VerifyCodeReq {

    private String random;
    private String sessionId;

    public String getRandom() {
        return random;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
