/*
 * Adapts NeoForge ModConfigSpec values into ValueBinding objects for UI code, and can wrap a
 * binding so that each write also schedules a save of its spec. Reads go through SafeConfig with a
 * fallback from the caller, and writes go straight to the config value's set method. The saving
 * wrapper passes every call to the inner binding except set. That call runs the write under a
 * per-spec lock and restarts a 200 ms timer on one shared daemon thread, so only the last write in
 * a burst leads to spec.save().
 */
package xyz.daldedex.core.config;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xyz.daldedex.core.ui.binding.ValidationResult;
import xyz.daldedex.core.ui.binding.ValueBinding;

public final class ConfigBinding {
    private static final Logger LOG = LoggerFactory.getLogger("KwahsCore");
    private static final long SAVE_DEBOUNCE_MS = 200L;

    /**
     * With a single thread, saves for all specs run one at a time, and as a daemon it does not
     * keep the JVM from exiting.
     */
    private static final ScheduledExecutorService SAVE_EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "KwahsCore Config Saver");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Holds one DebouncedSave per spec, created on first use, so every saving binding on the same
     * spec shares one lock and one timer.
     */
    private static final ConcurrentMap<ModConfigSpec, DebouncedSave> SAVERS = new ConcurrentHashMap<>();

    private ConfigBinding() {}

    public static ValueBinding<Boolean> bool(Component label, ModConfigSpec.BooleanValue value, boolean fallback) {
        return new Binding<>(label, () -> SafeConfig.getBool(value, fallback), value::set);
    }

    public static ValueBinding<Boolean> bool(Component label, ModConfigSpec.BooleanValue value) {
        return bool(label, value, false);
    }

    public static ValueBinding<Integer> intValue(Component label, ModConfigSpec.IntValue value, int fallback) {
        return new Binding<>(label, () -> SafeConfig.getInt(value, fallback), value::set);
    }

    public static ValueBinding<Double> doubleValue(Component label, ModConfigSpec.DoubleValue value, double fallback) {
        return new Binding<>(label, () -> SafeConfig.getDouble(value, fallback), value::set);
    }

    public static <E extends Enum<E>> ValueBinding<E> enumValue(Component label, ModConfigSpec.EnumValue<E> value, E fallback) {
        return new Binding<>(label, () -> SafeConfig.getEnum(value, fallback), value::set);
    }

    public static <T> ValueBinding<T> value(Component label, ModConfigSpec.ConfigValue<T> value, T fallback) {
        return new Binding<>(label, () -> SafeConfig.get(value, fallback), value::set);
    }

    public static <T> ValueBinding<T> saving(ValueBinding<T> binding, ModConfigSpec spec) {
        DebouncedSave saver = SAVERS.computeIfAbsent(spec, DebouncedSave::new);
        return new ValueBinding<>() {
            @Override
            public Component label() {
                return binding.label();
            }

            @Override
            public T get() {
                return binding.get();
            }

            @Override
            public void set(T value) {
                // The write happens at once on the caller's thread, and only the save is deferred.
                saver.setAndSave(() -> binding.set(value));
            }

            @Override
            public boolean isEnabled() {
                return binding.isEnabled();
            }

            @Override
            public ValidationResult validate(T value) {
                return binding.validate(value);
            }
        };
    }

    /**
     * label() comes from the record component, while isEnabled and validate are not overridden
     * here.
     */
    private record Binding<T>(Component label, Supplier<T> getter, Consumer<T> setter) implements ValueBinding<T> {
        @Override
        public T get() {
            return getter.get();
        }

        @Override
        public void set(T value) {
            setter.accept(value);
        }
    }

    private static final class DebouncedSave {
        private final ModConfigSpec spec;
        private final Object lock = new Object();
        private ScheduledFuture<?> future;

        private DebouncedSave(ModConfigSpec spec) {
            this.spec = spec;
        }

        /**
         * Example: sets at 0, 100 and 150 ms each cancel the previous schedule, so one save runs
         * near 350 ms with all three writes applied.
         */
        private void setAndSave(Runnable setter) {
            synchronized (lock) {
                setter.run();
                if (future != null) {
                    // Passing false lets a save that is already running finish rather than being
                    // interrupted.
                    future.cancel(false);
                }
                future = SAVE_EXECUTOR.schedule(this::flush, SAVE_DEBOUNCE_MS, TimeUnit.MILLISECONDS);
            }
        }

        /**
         * Clearing future under the lock lets the next set schedule a fresh save, and the save
         * itself runs outside the lock so writers are not blocked by disk I/O.
         */
        private void flush() {
            synchronized (lock) {
                future = null;
            }
            try {
                spec.save();
            } catch (RuntimeException e) {
                LOG.warn("Failed to save config", e);
            }
        }
    }
}
