package com.kc.openset;

import android.app.Activity;

/** The video content page that a content entry opens, with its posId and promoteId. */
public class TestContentAllianceActivity extends Activity {
}
