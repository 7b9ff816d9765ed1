/*
 * Checks that bindings over ModConfigSpec values read their given fallbacks before the spec is
 * loaded, read the file after loading and write sets straight into the config values. It also
 * checks that the saving wrapper applies every set at once, writes the file once after a burst of
 * edits, and passes label, enabled state and validation through from the binding it wraps.
 */
package xyz.daldedex.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xyz.daldedex.core.ui.binding.ValidationResult;
import xyz.daldedex.core.ui.binding.ValueBinding;

class ConfigBindingTest {
    enum Mode { FAST, SAFE }

    /**
     * JUnit gives each test a new empty directory, so one test's TOML file never meets another's.
     */
    @TempDir
    Path dir;

    @Test
    void bindingsGiveFallbacksBeforeLoadThenReadAndWriteTheConfig() throws Exception {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ModConfigSpec.BooleanValue flag = builder.define("flag", false);
        ModConfigSpec.IntValue count = builder.defineInRange("count", 3, 0, 10);
        ModConfigSpec.DoubleValue ratio = builder.defineInRange("ratio", 0.5, 0.0, 1.0);
        ModConfigSpec.EnumValue<Mode> mode = builder.defineEnum("mode", Mode.FAST);
        ModConfigSpec.ConfigValue<String> name = builder.define("name", "steve");
        ModConfigSpec spec = builder.build();

        ValueBinding<Boolean> flagBinding = ConfigBinding.bool(Component.literal("Flag"), flag);
        ValueBinding<Integer> countBinding = ConfigBinding.intValue(Component.literal("Count"), count, 7);
        ValueBinding<Double> ratioBinding = ConfigBinding.doubleValue(Component.literal("Ratio"), ratio, 0.25);
        ValueBinding<Mode> modeBinding = ConfigBinding.enumValue(Component.literal("Mode"), mode, Mode.SAFE);
        ValueBinding<String> nameBinding = ConfigBinding.value(Component.literal("Name"), name, "alex");
        // Before load each read gives the fallback passed in, not the spec default: count reads 7
        // rather than 3 and ratio 0.25 rather than 0.5.
        assertEquals(false, flagBinding.get());
        assertEquals(7, countBinding.get());
        assertEquals(0.25, ratioBinding.get());
        assertEquals(Mode.SAFE, modeBinding.get());
        assertEquals("alex", nameBinding.get());

        Path file = dir.resolve("mod.toml");
        // Most values differ from both the defaults and the fallbacks, so the reads after load can
        // only have come from the file.
        Files.writeString(file, "flag = true\ncount = 9\nratio = 0.75\nmode = \"SAFE\"\nname = \"herobrine\"\n");
        spec.load(file);
        assertEquals(true, flagBinding.get());
        assertEquals(9, countBinding.get());
        assertEquals(0.75, ratioBinding.get());
        assertEquals(Mode.SAFE, modeBinding.get());
        assertEquals("herobrine", nameBinding.get());

        // set writes through with no save step: the raw config values change at once.
        countBinding.set(2);
        modeBinding.set(Mode.FAST);
        assertEquals(2, count.get());
        assertEquals(Mode.FAST, mode.get());
    }

    @Test
    void savingAppliesEachSetAtOnceAndSavesOnceAfterTheLastQuickEdit() throws Exception {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ModConfigSpec.IntValue count = builder.defineInRange("count", 3, 0, 10);
        ModConfigSpec spec = builder.build();
        Path file = dir.resolve("saving.toml");
        spec.load(file);
        ValueBinding<Integer> inner = ConfigBinding.intValue(Component.literal("Count"), count, 0);
        // The wrapped binding reports disabled and rejects values above 5, so the checks at the
        // end show the wrapper forwards these instead of using its own.
        ValueBinding<Integer> saving = ConfigBinding.saving(new ValueBinding<>() {
            @Override
            public Component label() {
                return inner.label();
            }

            @Override
            public Integer get() {
                return inner.get();
            }

            @Override
            public void set(Integer value) {
                inner.set(value);
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public ValidationResult validate(Integer value) {
                return value > 5 ? ValidationResult.error(Component.literal("too many")) : ValidationResult.ok();
            }
        }, spec);

        // Three sets in quick succession: the last one is readable at once, even though validate
        // rejects 6, yet nothing has been saved.
        saving.set(4);
        saving.set(5);
        saving.set(6);
        assertEquals(6, saving.get());
        assertEquals(0, spec.saveCount());
        // 700 ms is well past the save delay; one save follows for all three edits and the file
        // holds the last value.
        Thread.sleep(700);
        assertEquals(1, spec.saveCount());
        assertTrue(Files.readString(file).contains("count = 6"));

        assertEquals("Count", saving.label().getString());
        assertFalse(saving.isEnabled());
        assertFalse(saving.validate(6).valid());
        assertTrue(saving.validate(5).valid());
    }
}
