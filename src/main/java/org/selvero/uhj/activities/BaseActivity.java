/*
 * Opens the screen picked by the integer extra FRAGMENT_ID and gives that fragment all of the
 * intent's extras as its arguments, so a caller puts the fragment's own keys in the same intent.
 * Any other value, or a missing one (read as 0), finishes the activity before anything is shown.
 */
package org.selvero.uhj.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.selvero.uhj.fragments.ContactUsFragment;
import org.selvero.uhj.fragments.NoteFragment;
import org.selvero.uhj.fragments.ReportFragment;
import org.selvero.uhj.fragments.TagEditFragment;
import org.selvero.uhj.fragments.TagViewFragment;

/**
 * Hosts the one fragment that the intent's FRAGMENT_ID names, with the intent's extras as its
 * arguments. The fragment sets the action bar's title and handles its up arrow.
 */
public class BaseActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a restart the fragment manager restores the earlier fragment itself; building
        // another here would place a second copy on top of it.
        if (savedInstanceState != null) {
            return;
        }
        Bundle params = getIntent().getExtras();
        Fragment fragment;
        switch (getIntent().getIntExtra("FRAGMENT_ID", 0)) {
            case 1:
                fragment = TagViewFragment.newInstance(params);
                break;
            case 2:
                fragment = TagEditFragment.newInstance(params);
                break;
            case 3:
                fragment = NoteFragment.newInstance(params);
                break;
            case 6:
                fragment = ContactUsFragment.newInstance(params);
                break;
            case 9:
                fragment = ReportFragment.newInstance(params);
                break;
            default:
                finish();
                return;
        }
        // android.R.id.content is the activity's root content view, so no layout file is needed.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
