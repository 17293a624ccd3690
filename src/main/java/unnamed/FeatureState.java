/*
 * Holds one process-wide on/off flag per feature. Every constant starts disabled and keeps a
 * change only while the process lives.
 */
package unnamed;

public class FeatureState {

	public static enum Feature {
		DOUBLE_TAP(false), DOUBLE_TAP_ON(false), AUTO_HOME(false), AUTO_SCREEN(
				false), SLEEP_TIME(false);

		private boolean enabled;

		private Feature(boolean enabled) {
			this.enabled = enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}
}
