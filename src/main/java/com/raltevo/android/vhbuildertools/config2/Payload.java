/*
 * Immutable holder for a single Settings2 value, built through the nested Builder; toByteArray
 * passes the whole payload to PayloadEncoder for serialization.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.encoding.PayloadEncoder;

public final class Payload {
	private final Settings2 settings;
	/**
	 * Built from a fresh builder with nothing set, so this instance's settings are null.
	 */
	private static final Payload DEFAULT = builder().build();

	Payload(Settings2 settings) {
		this.settings = settings;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Settings2 getSettings() {
		return settings;
	}

	public byte[] toByteArray() {
		return PayloadEncoder.encode(this);
	}

	public static final class Builder {
		private Settings2 settings = null;

		Builder() {
		}

		public Payload build() {
			return new Payload(settings);
		}

		public Builder setSettings(Settings2 settings) {
			this.settings = settings;
			return this;
		}
	}
}
