package unnamed;

import android.content.Context;

/**
 * Whether the user accepted the policy on the splash screen; kept across starts.
 */
public class PolicyManager {
    private Context context;

    private PolicyManager(Context context) {
        this.context = context;
    }

    public static PolicyManager getInstance(Context context) {
        return new PolicyManager(context);
    }

    public boolean isPolicyAccepted() {
        return PrefsProvider.getPreferences(context).getBoolean("policy_accepted", false);
    }

    public void setPolicyAccepted(boolean accepted) {
        PrefsProvider.getPreferences(context).edit().putBoolean("policy_accepted", accepted).apply();
    }
}
