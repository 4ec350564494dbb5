/*
 * Lists the modules held by the application object. A tap opens the lesson list at that module,
 * passing its position, id, name and color, and then finishes, so this screen leaves the back
 * stack. The modules must already be stored in the application before this activity is created.
 */
package com.ellavex.trainingprojectmanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.TpmApplication;
import com.ellavex.trainingprojectmanager.adapters.ModuleListAdapter;
import com.ellavex.trainingprojectmanager.model.Module;
import com.ellavex.trainingprojectmanager.utilities.Constants;

import java.util.List;

public class ModuleListActivity extends AppCompatActivity {

    private static final String TAG = "ModuleListActivity";

    private TpmApplication mTpmApplication;
    private List<Module> mModules;

    private ListView mModuleListView;

    private final AdapterView.OnItemClickListener mModuleListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes mModules directly, so the adapter's rows must keep the same order
            // as that list.
            Intent intent = new Intent(Constants.IntentActions.START_LESSON_LIST_ACTIVITY, null, ModuleListActivity.this, LessonListActivity.class);
            // LessonListActivity reads this position to choose its title and the lesson row to
            // scroll to.
            intent.putExtra(Constants.IntentContent.MODULE_POSITION, position);
            intent.putExtra(Constants.IntentContent.MODULE_ID, mModules.get(position).id);
            intent.putExtra(Constants.IntentContent.MODULE_NAME, mModules.get(position).name);
            intent.putExtra(Constants.IntentContent.MODULE_COLOR, mModules.get(position).color);
            startActivity(intent);
            // Finishing here means Back from the lesson list does not return to this screen.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_list);

        mTpmApplication = (TpmApplication) getApplication();
        mModules = mTpmApplication.getModules();

        mModuleListView = (ListView) findViewById(R.id.module_list);
        mModuleListView.setOnItemClickListener(mModuleListViewOnItemClickListener);
        // The listener is attached before the adapter, so every row is tappable from its first
        // display.
        mModuleListView.setAdapter(new ModuleListAdapter(this));
    }
}
