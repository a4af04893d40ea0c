/*
 * Shows the lock themes as a list and, when a row is tapped, starts the launch screen stored at
 * that row's position in LAUNCH_SCREENS.
 */
package apps.list;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quabetra.ids.ResourceIds;

/**
 * Lists the four lock themes; picking one opens its launch screen.
 */
public class MainActivity extends ListActivity {

	/** The launch screens, in the order of the rows of the lock_themes array. */
	private static final Class<?>[] LAUNCH_SCREENS = {
			com.evlato.footballscreeenlock.LaunchActivity.class,
			com.evlato.snookerscreenlock.LaunchActivity.class,
			com.evlato.umrellascreenlock.LaunchActivity.class,
			com.ixvidor.LaunchActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layouts.activty_main);
	}

	@Override
	protected void onListItemClick(ListView list, View row, int position, long id) {
		// The position indexes the array directly, so the list's rows must match its four entries
		// in both order and count.
		startActivity(new Intent(this, LAUNCH_SCREENS[position]));
	}
}
