/*
 * Posted by FullScreenMediaListener when playback completes; calls the app's onVideoEnd with an
 * empty string.
 */
package com.kc.openset.adapter;

class FullScreenCompleteTask implements Runnable {
    final FullScreenMediaListener outer;

    public FullScreenCompleteTask(FullScreenMediaListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.listener.onVideoEnd("");
    }
}
