package appbase.studio8.checklistlib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class LauncherActivity extends AppCompatActivity {

    /**
     * This is static, so it lasts for the whole process. Only the first resume, or a later one
     * with nothing under it in the task, jumps to MainActivity; a later launch over the running
     * task just finishes.
     */
    static boolean hasJumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasJumped || isTaskRoot()) {
            Log.d("LauncherActivity", "onResume: jump to main");
            hasJumped = true;
            Intent i = new Intent();
            i.setClass(this, MainActivity.class);
            startActivity(i);

            // Finishing right after starting keeps this screen off the back stack.
            finish();
        } else {
            Log.d("LauncherActivity", "onResume: do nothing");
            finish();
        }

    }
}
