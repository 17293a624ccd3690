package unnamed;

public class ScreenSettings {

	/**
	 * Setting flags; each starts disabled and the value lives in the enum constant, so it is
	 * process-wide and not persisted.
	 */
	public static enum SettingKey {
		DOUBLE_TAP(false), DOUBLE_TAP_ON(false), AUTO_HOME(false), AUTO_SCREEN(
				false), SLEEP_TIME(false);

		private boolean enabled;

		private SettingKey(boolean enabled) {
			this.enabled = enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}
}
