package com.kc.openset;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The video content page that a content entry opens: it shows the content fragment of its posId. */
public class TestContentAllianceActivity extends AppCompatActivity {
    public TestContentAllianceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_content_alliance);
        fragment = new TestContentAllianceFragment();
        // The intent's extras, with posId, become the fragment's arguments, which requireArguments
        // there depends on.
        fragment.setArguments(getIntent().getExtras());
        // commitNow runs the replace before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.oset_fl_content, fragment).commitNow();
    }
}
