/*
 * Dialog listing apps from AppListAdapter in a four-column grid, built when BaseDialog asks for
 * its content view. Both buttons only dismiss it. onItemClick toggles a lockable app through the
 * adapter, shows a toast for the new state and shows or hides that row's lock image.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.jalnotia.screenonoffpro.R;

public class BlockAppDialog extends BaseDialog implements AdapterView.OnItemClickListener {
	private RecyclerView appList;
	private AppListAdapter adapter;

	private Toast toast;
	private Context context;

	public BlockAppDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The previous toast is cancelled first, so quick taps replace the message instead of queueing
	 * it.
	 */
	private void showToast(String string) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void showLockToast(boolean isLocked, String appName) {
		// Locked and unlocked use different string resources, each formatted with the app name.
		showToast(context.getString(
				isLocked ? R.string.apps_toast_locked_single : R.string.apps_toast_unlocked_single, appName));
	}

	@Override
	protected View createContentView() {
		// With a null parent, the root's layout attributes from the XML are not applied.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.app_block_activity, null);
		appList = (RecyclerView) ViewUtils.findView(view, R.id.recycler_app);
		Button btnHuy = (Button) ViewUtils.findView(view, R.id.btn_huy);
		Button btnOk = (Button) ViewUtils.findView(view, R.id.btn_ok);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		btnHuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		// This must come after appList is found above, because it sets that view's layout manager
		// and adapter.
		initRecyclerView();
		return view;
	}


	protected void initRecyclerView() {
		adapter = new AppListAdapter(context);
		appList.setLayoutManager(new GridLayoutManager(context, 4));
		appList.setHasFixedSize(true);
		appList.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItem item = adapter.getItem(position);
		// Items that are not lockable are ignored: no toggle, no toast and no change to the image.
		if (item.isLockable()) {
			adapter.toggleLock(item);
			// item.locked is read only after toggleLock has run.
			showLockToast(item.locked, item.name);
			// The image is looked up inside the clicked row: VISIBLE when locked, GONE otherwise.
			view.findViewById(R.id.applist_item_image).setVisibility(item.locked ? View.VISIBLE : View.GONE);
		}
	}

}
