/*
 * Builds a config spec with a boolean, a double bounded to 0.5 through 2.0 and an enum, loads it
 * from a TOML file in a new temporary directory, and wraps each value in a saving binding. The
 * bindings drive a toggle, a slider and a segmented control on a form screen, which is opened and
 * drawn once. The toggle and then the Done button are clicked at their centres, and after waiting
 * out the save delay the bound values and the saved file are printed.
 */
package xyz.daldedex.core.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import xyz.daldedex.core.config.ConfigBinding;
import xyz.daldedex.core.ui.binding.ValueBinding;
import xyz.daldedex.core.ui.screen.FormScreen;
import xyz.daldedex.core.ui.widget.SegmentedControl;
import xyz.daldedex.core.ui.widget.SliderField;
import xyz.daldedex.core.ui.widget.ToggleField;

/** A mod's settings screen on config-backed bindings: opened, clicked, and saved to its TOML file. */
public final class ExampleMod {
    /**
     * Each constant becomes one segment, since the control's options are all of Corner.values().
     */
    enum Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT }

    private ExampleMod() {}

    public static void main(String[] args) throws Exception {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ModConfigSpec.BooleanValue showHud = builder.define("hud.show", false);
        // Default 1.0, bounded to 0.5 through 2.0; the slider below is given the same bounds.
        ModConfigSpec.DoubleValue scale = builder.defineInRange("hud.scale", 1.0, 0.5, 2.0);
        ModConfigSpec.EnumValue<Corner> corner = builder.defineEnum("hud.corner", Corner.TOP_LEFT);
        ModConfigSpec spec = builder.build();
        // The game loads a mod's config file; on the stand-in host the mod's side does it.
        Path file = Files.createTempDirectory("kwahscore-example").resolve("example-client.toml");
        spec.load(file);

        // saving makes each set reach the spec at once and schedules a write to the file; the last
        // argument of the inner doubleValue and enumValue calls is the fallback read while the
        // config cannot be read.
        ValueBinding<Boolean> show = ConfigBinding.saving(ConfigBinding.bool(Component.literal("Show HUD"), showHud), spec);
        ValueBinding<Double> size = ConfigBinding.saving(ConfigBinding.doubleValue(Component.literal("Scale"), scale, 1.0), spec);
        ValueBinding<Corner> where = ConfigBinding.saving(ConfigBinding.enumValue(Component.literal("Corner"), corner, Corner.TOP_LEFT), spec);

        // Kept in a local so the click and the label read below can target it.
        CycleButton<Boolean> toggle = ToggleField.of(show);
        FormScreen screen = FormScreen.builder("HUD settings", null)
                .form(form -> form.section("HUD")
                        .left(toggle)
                        .right(SliderField.doubleRange(size, 0.5, 2.0, "x"))
                        .nextRow()
                        .center(SegmentedControl.builder(where).options(List.of(Corner.values())).size(412, 20).build()))
                .onDone(() -> System.out.println("Done pressed"))
                .build();
        Minecraft.getInstance().setScreen(screen);
        screen.render(new GuiGraphics(screen.width, screen.height), 0, 0, 0f);

        click(screen, toggle);
        System.out.println("Toggle now reads: " + toggle.getMessage().getString());
        // Done is made by the screen itself, so it is found among the children by its label
        // matching the game's shared Done text.
        click(screen, screen.children().stream()
                .filter(child -> child instanceof AbstractWidget widget && widget.getMessage().getString().equals(CommonComponents.GUI_DONE.getString()))
                .findFirst().orElseThrow());
        System.out.println("Screen open after Done: " + Minecraft.getInstance().screen);

        Thread.sleep(500); // the save runs 200 ms after the last edit
        System.out.println(show.label().getString() + " = " + show.get() + ", "
                + size.label().getString() + " = " + size.get() + ", "
                + where.label().getString() + " = " + where.get());
        System.out.println("Saved " + file.getFileName() + ":");
        System.out.print(Files.readString(file));
    }

    /**
     * Casts to AbstractWidget and sends a left click (button 0) at the widget's centre; a widget
     * at x 100 with width 50 is clicked at x 125.
     */
    private static void click(Screen screen, GuiEventListener target) {
        AbstractWidget widget = (AbstractWidget) target;
        screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
    }
}
