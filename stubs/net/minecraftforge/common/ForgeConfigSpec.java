// Host stand-in.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.function.*;

import net.minecraftforge.fml.config.*;

/** A missing or out-of-range value reads as its default; none can be read before the config loads. */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	private CommentedConfig config;

	public boolean isLoaded() {
		return config != null;
	}

	@Override
	public void acceptConfig(CommentedConfig data) {
		config = data;
	}

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();

		/**
		 * The text is dropped; Forge writes it into the config file.
		 */
		public Builder comment(String comment) {
			return this;
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return new IntValue(this, path, defaultValue, min, max);
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return new BooleanValue(this, path, defaultValue);
		}

		public ForgeConfigSpec build() {
			return spec;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final String path;
		private final T defaultValue;
		private final Predicate<Object> valid;
		private final ForgeConfigSpec spec;

		ConfigValue(Builder builder, String path, T defaultValue, Predicate<Object> valid) {
			this.spec = builder.spec;
			this.path = path;
			this.defaultValue = defaultValue;
			this.valid = valid;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T get() {
			Object value = spec.config.get(path);
			return valid.test(value) ? (T) value : defaultValue;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Builder builder, String path, int defaultValue, int min, int max) {
			super(builder, path, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder builder, String path, boolean defaultValue) {
			super(builder, path, defaultValue, Boolean.class::isInstance);
		}
	}
}
