/*
 * Closes itself at once in onCreate, after the base class setup, and sets no layout.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;

public class RouseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
