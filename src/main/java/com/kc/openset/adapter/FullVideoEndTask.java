package com.kc.openset.adapter;

import com.kc.openset.OSETVideoListener;

public class FullVideoEndTask implements Runnable {
    private final FullVideoListener owner;

    public FullVideoEndTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Completion sends no tracking event. It only forwards onVideoEnd with an empty string.
        OSETVideoListener end = owner.listener;
        if (end != null) {
            end.onVideoEnd("");
        }
    }
}
