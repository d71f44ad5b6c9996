/*
 * Runs on the main thread when playback completes and calls onVideoEnd with an empty string;
 * nothing is tracked.
 */
package com.kc.openset.adapter;

public class FullVideoEndTask implements Runnable {
    private final FullVideoListener owner;

    public FullVideoEndTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onVideoEnd("");
        }
    }
}
