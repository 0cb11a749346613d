// Stand-in for simple-facebook's OnLogoutListener, not served by any registry.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
    void onLogout();

    void onThinking();

    void onException(Throwable throwable);

    void onFail(String reason);
}
