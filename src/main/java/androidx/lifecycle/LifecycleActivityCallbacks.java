/*
 * On each activity creation, rejects a null activity through getClass() and then passes it to
 * ActivityInjector.inject.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleActivityCallbacks extends ActivityCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activity.getClass();
		int count = ProcessState.count;
		ActivityInjector.inject(activity);
	}
}
