// Stand-in for the Tapjoy SDK (not served): a placement. requestContent reports request success and content
// ready (with the "tapjoy" network set to no fill: success with no content); showContent reports shown, video
// start and complete, and dismissed. No activity is started. Callbacks come on the main thread.
package com.tapjoy;

import standin.AdNetworks;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentAvailable;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            contentAvailable = AdNetworks.fills("tapjoy");
            if (listener == null) return;
            listener.onRequestSuccess(this);
            if (contentAvailable) listener.onContentReady(this);
        });
    }

    public void showContent() {
        if (!contentAvailable) return;
        contentAvailable = false;
        Tapjoy.post(() -> {
            if (listener != null) listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
            if (listener != null) listener.onContentDismiss(this);
        });
    }
}
