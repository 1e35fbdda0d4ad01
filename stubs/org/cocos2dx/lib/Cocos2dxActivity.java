// Stand-in for the Cocos2d-x engine's Java activity: no engine here, a plain view stands for the
// game surface that the engine would render into.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new View(this));
    }

    public static Context getContext() {
        return sContext;
    }
}
