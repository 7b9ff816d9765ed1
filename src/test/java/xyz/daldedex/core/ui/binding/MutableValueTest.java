/*
 * MutableValue starts enabled and accepts any value in validate; set stores the value, then runs
 * the onChange callbacks in the order they were added, each with the new value. enabled(false)
 * yields a binding that reports disabled, and an error result keeps its message.
 */
package xyz.daldedex.core.ui.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class MutableValueTest {
    @Test
    void setStoresTheValueAndRunsCallbacksInOrder() {
        List<String> calls = new ArrayList<>();
        MutableValue<Integer> value = MutableValue.of(Component.literal("Size"), 1)
                .onChange(next -> calls.add("first " + next))
                .onChange(next -> calls.add("second " + next));
        assertTrue(value.isEnabled());
        assertTrue(value.validate(5).valid());

        value.set(5);
        assertEquals(5, value.get());
        assertEquals(List.of("first 5", "second 5"), calls);
        assertFalse(value.enabled(false).isEnabled());
        assertEquals("bad", ValidationResult.error(Component.literal("bad")).message().getString());
    }
}
