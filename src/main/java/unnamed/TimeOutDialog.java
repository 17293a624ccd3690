/*
 * Shows timeout choices in a list, reading the lock or the unlock entries according to the
 * constructor flag and passing the same flag to the adapter. When the adapter reports a choice,
 * onTimeSaved() runs first and the dialog closes after it, so an overriding owner can refresh its
 * display.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.screenonoffpro.R;

public class TimeOutDialog extends BaseDialog {

    private Context context;
    private boolean isLock;
    /**
     * Left package-private, and null until createContentView() runs setupList().
     */
    TimeOptionAdapter adapter;

    public TimeOutDialog(Context context, boolean isLock) {
	super(context);
	this.context = context;
	this.isLock = isLock;
    }

    protected void setupList(View view) {
	String[] timeoutEntries;
	if (isLock) {
	    Log.d("TimeOutDialog", "check :true");
	    timeoutEntries = context.getResources().getStringArray(
		    R.array.timeout_lock_entries);
	} else {
	    Log.d("TimeOutDialog", "check :false");
	    timeoutEntries = context.getResources().getStringArray(
		    R.array.timeout_unlock_entries);
	}
	adapter = new TimeOptionAdapter(context, timeoutEntries, isLock);
	ListView list = (ListView) view.findViewById(R.id.list);
	list.setAdapter(adapter);

	// After a pick the dialog tells its owner through onTimeSaved() and closes.
	adapter.setOnChoiceListener(new TimeOptionAdapter.TimeSelectListener() {

	    @Override
	    public void onChoiceSelected() {
		onTimeSaved();
		dismissDialog();
	    }
	});
    }

    /**
     * Called after a pick has been saved; the owner overrides it to show the new value.
     */
    public void onTimeSaved() {
    }

    @Override
    protected View createContentView() {
	// The list is wired inside the freshly inflated view before that view is returned for display.
	View view = LayoutInflater.from(getContext()).inflate(
		R.layout.dialog_time, null);
	setupList(view);
	return view;
    }

}
