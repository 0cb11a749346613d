// Stand-in for simple-facebook's OnPublishListener, not served by any registry. Its callers call super,
// so it is a class whose callbacks do nothing by default.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener {
    public void onComplete(String response) {
    }

    public void onThinking() {
    }

    public void onException(Throwable throwable) {
    }

    public void onFail(String reason) {
    }
}
