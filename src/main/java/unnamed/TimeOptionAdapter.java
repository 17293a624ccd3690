/*
 * Feeds a single-choice list of timeout options for either locking or unlocking, chosen by
 * lockMode. Each row shows a label, and the value at the same index in the lock or unlock values
 * array is what gets stored. A tap saves that value and label into AppSettings and notifies the
 * listener. The checked radio button reflects the timeouts read when the adapter was built.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;

public class TimeOptionAdapter extends BaseAdapter {
    Context context;
    String[] labels;
    LayoutInflater inflater;
    private AppSettings settings;
    private TimeSelectListener listener;
    String[] lockValues;
    String[] unlockValues;
    /**
     * Captured once in the constructor; getView compares rows against these, not against values a
     * later tap writes.
     */
    int savedLockTimeout, savedUnlockTimeout;
    boolean lockMode;

    public TimeOptionAdapter(Context context, String[] labels, boolean lockMode) {
        savedLockTimeout = AppSettings.getInstance(context).getLockTimeout();
        savedUnlockTimeout = AppSettings.getInstance(context).getUnlockTimeout();
        this.lockMode = lockMode;
        this.context = context;
        this.labels = labels;

        settings = AppSettings.getInstance(context);

        lockValues = context.getResources().getStringArray(R.array.timeout_lock_values);
        unlockValues = context.getResources().getStringArray(R.array.timeout_unlock_values);
        inflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnChoiceListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Row count follows labels, so both value arrays need at least as many entries as there
        // are labels.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return (lockMode) ? lockValues[position] : unlockValues[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_choice_items, parent, false);
        }

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout_choose_time);
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.check_time);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Value and display label are saved together so the stored name matches the stored
                // timeout.
                if (lockMode) {
                    settings.setLockTimeout((String) getItem(position));
                    settings.setLockTimeoutName(labels[position]);
                } else {
                    settings.setUnlockTimeout((String) getItem(position));
                    settings.setUnlockTimeoutName(labels[position]);
                }
                if (listener != null)
                    listener.onChoiceSelected();
            }
        });
        // A recycled row may still be checked from an earlier position, so the button is cleared
        // before the comparison below.
        radioButton.setChecked(false);
        TextView view = (TextView) convertView.findViewById(R.id.singleitemId);
        view.setText(labels[position]);

        // Select the default values according to user preferences
        int optionValue = Integer.parseInt(String.valueOf(getItem(position)));
        // The parse above needs every value to be an integer string, or getView throws
        // NumberFormatException; e.g. value "30" in lock mode checks its row when savedLockTimeout
        // is 30.
        if (lockMode) {
            if (optionValue == savedLockTimeout)
                radioButton.setChecked(true);
        } else {
            if (optionValue == savedUnlockTimeout)
                radioButton.setChecked(true);
        }
        return convertView;
    }

    public interface TimeSelectListener {
        void onChoiceSelected();
    }
}
