package xyz.daldedex.core.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config reads that never throw: each gives the fallback when the value cannot be read, as before
 * the spec is loaded, or is null.
 */
public final class SafeConfig {
    private SafeConfig() {}

    public static boolean getBool(ModConfigSpec.BooleanValue value, boolean fallback) {
        return get(value, fallback);
    }

    public static int getInt(ModConfigSpec.IntValue value, int fallback) {
        return get(value, fallback);
    }

    public static double getDouble(ModConfigSpec.DoubleValue value, double fallback) {
        return get(value, fallback);
    }

    public static <E extends Enum<E>> E getEnum(ModConfigSpec.EnumValue<E> value, E fallback) {
        return get(value, fallback);
    }

    /**
     * A null value argument throws NullPointerException inside the try, so it also yields the
     * fallback. Only RuntimeException is caught; an Error still propagates.
     */
    public static <T> T get(ModConfigSpec.ConfigValue<T> value, T fallback) {
        try {
            T current = value.get();
            return current == null ? fallback : current;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
