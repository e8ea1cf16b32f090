/*
 * Drives the compendium's observations screen end to end. The seen list is written into the
 * player's persistent data, a sneaking use of the compendium sends it to the client, and the
 * screen that opens is rendered into a recording GuiGraphics. Each render checks the single
 * background blit and returns every drawn string in order, while the one recorded fill marks the
 * selected row. Scrolling, arrow keys, page keys and clicks are then fed in to follow the
 * seven-row pages and the detail pane.
 */
package com.obvatia.mutanttaboos.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvatia.mutanttaboos.TestGame;
import com.obvatia.mutanttaboos.content.ModContent;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Launcher;

class CompendiumObservationsScreenTest {
    /** The screen's top-left corner in the 427 x 240 window. */
    private static final int X = 91, Y = -2;
    /**
     * Replaced on every render, so highlightedRow only ever reads the fills of the latest frame.
     */
    private GuiGraphics graphics;

    /** The player sneak-uses the compendium: the seen list goes to the client as a payload, which opens the screen. */
    private static Screen open(String seen) throws Exception {
        // Each call starts a new level and player, so every test opens its own screen from
        // scratch.
        ServerPlayer player = TestGame.start();
        // Ids are joined by semicolons; an empty string gives an empty list.
        player.getPersistentData().putString("MutantTaboosSeen", seen);
        player.setShiftKeyDown(true);
        new ItemStack(ModContent.COMPENDIUM.get()).use(Launcher.level, player, InteractionHand.MAIN_HAND);
        return Minecraft.getInstance().screen;
    }

    private List<String> render(Screen screen) {
        graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // Exactly one blit: the background texture is drawn once and nothing else on the screen
        // draws a texture.
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "textures/gui/compendium_observations.png")), graphics.blits);
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    private int highlightedRow() {
        assertEquals(1, graphics.fills.size());
        // Rows start 71 pixels below the screen top and are 16 tall; with Y at -2 a fill at minY
        // 101 gives (101 - 69) / 16 = row 2.
        return (graphics.fills.get(0).minY() - (Y + 71)) / 16;
    }

    @Test
    void observationsShowSevenRowsAPageAndTheSelectedDetails() throws Exception {
        // Nine ids fill page one with seven rows and put two on page two; gone_form has no loaded
        // definition.
        Screen screen = open("mutanttaboos:ashen_mercy;mutanttaboos:backward_hour;mutanttaboos:borrowed_aim;mutanttaboos:borrowed_breath;"
                + "mutanttaboos:borrowed_color;mutanttaboos:dark_lantern;mutanttaboos:debt_collectors_web;mutanttaboos:patient_fuse;mutanttaboos:gone_form");
        assertFalse(screen.isPauseScreen());
        List<String> texts = render(screen);
        // List names are cut to twelve characters, so Backward Hour shows as Backward Hou and Debt
        // Collectors Web as Debt Collect.
        assertEquals(List.of("Observations", "9 recorded", "1.", "Ashen Mercy", "2.", "Backward Hou"), texts.subList(0, 6));
        // Indexes 2 to 15 hold the seven numbered rows; after the page label and the next-page
        // arrow, the detail pane starts with the first entry, which is selected by default.
        assertEquals(List.of("7.", "Debt Collect", "Page 1 of 2", ">", "Ashen Mercy", "Form: Mob", "Category:", "Useful", "Origin: Blaze"), texts.subList(14, 23));
        // The trailing v marks that the detail text goes on below the visible part.
        assertEquals("v", texts.get(texts.size() - 1));
        assertEquals(0, highlightedRow());

        // One notch down over the detail pane, at x offset 150, scrolls its text by one line:
        // Category: moves up from index 20 to 19 while the list strings before it stay put.
        screen.mouseScrolled(X + 150, Y + 100, 0, -1);
        assertEquals("Category:", render(screen).get(19));
        // Forty more notches overshoot the end; the scroll is held at the last lines and the
        // marker turns to ^.
        for (int i = 0; i < 40; i++) screen.mouseScrolled(X + 150, Y + 100, 0, -1);
        texts = render(screen);
        // The behaviour text is wrapped to the pane's width, with empty strings as spacers between
        // sections.
        assertEquals(List.of("- The player", "gains 3", "seconds of", "regeneration.", "", "Tether", "fire", "", "Hazard: 1 / 5", "Turmoil: 1 / 5", "^"), texts.subList(texts.size() - 11, texts.size()));

        // The same scroll at 0,0, away from the detail pane, turns the page instead.
        screen.mouseScrolled(0, 0, 0, -1);
        texts = render(screen);
        // Turning the page selects its first entry, Patient Fuse, and shows < for going back.
        assertEquals(List.of("8.", "Patient Fuse", "9.", "Gone Form", "Page 2 of 2", "<", "Patient Fuse", "Form: Mob"), texts.subList(2, 10));
        assertEquals(0, highlightedRow());
        // Down moves the selection to Gone Form, whose id has no definition, so every field reads
        // Unknown.
        screen.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        texts = render(screen);
        assertEquals(List.of("Gone Form", "Form: Unknown", "Category:", "Unknown", "Origin:", "Unknown", "", "", "Behaviour", "The original"), texts.subList(8, 18));
        assertEquals(1, highlightedRow());

        // The first Up returns to Patient Fuse; the second steps past the top of page two onto the
        // last row of page one, which is why the highlight lands on row 6.
        screen.keyPressed(GLFW.GLFW_KEY_UP, 0, 0);
        screen.keyPressed(GLFW.GLFW_KEY_UP, 0, 0);
        assertTrue(render(screen).contains("Page 1 of 2"));
        assertEquals(6, highlightedRow());
        // A click 5 pixels into the third 16-pixel row, over the list at X + 50, selects entry 3
        // and reports the click as handled.
        assertTrue(screen.mouseClicked(X + 50, Y + 71 + 2 * 16 + 5, 0));
        assertEquals("Borrowed Aim", render(screen).get(18));
        assertEquals(2, highlightedRow());

        // Page Down reaches page two; the later Left and Page Up bring it back to page one, which
        // can't go further back, and the selection returns to its first row even though entry 3
        // was picked before.
        screen.keyPressed(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
        assertTrue(render(screen).contains("Page 2 of 2"));
        screen.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        screen.keyPressed(GLFW.GLFW_KEY_PAGE_UP, 0, 0);
        assertTrue(render(screen).contains("Page 1 of 2"));
        assertEquals(0, highlightedRow());
    }

    @Test
    void anEmptyListShowsItsEmptyTextAndIgnoresTheKeys() throws Exception {
        // An empty seen string opens the screen with no entries.
        Screen screen = open("");
        List<String> texts = render(screen);
        // Only five strings are drawn: no rows, no page arrows and no detail beyond its prompt.
        assertEquals(List.of("Observations", "0 recorded", "Nothing observed yet.", "Page 1 of 1", "Select an entry."), texts);
        screen.keyPressed(GLFW.GLFW_KEY_DOWN, 0, 0);
        screen.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        screen.mouseClicked(X + 50, Y + 80, 0);
        // Keys and a click on the list area change nothing, and with no selection no row is
        // highlighted.
        assertEquals(texts, render(screen));
        assertTrue(graphics.fills.isEmpty());
    }

    @Test
    void moreThan64ObservationsAllReachTheScreen() throws Exception {
        // 65 ids are sent, so the list must not be cut at 64 on its way to the client.
        List<String> texts = render(open(String.join(";", IntStream.range(0, 65).mapToObj(i -> "mutanttaboos:gone_" + i).toList())));
        assertEquals("65 recorded", texts.get(1));
        // 65 rows at seven a page need ceil(65 / 7) = 10 pages, the last holding 2.
        assertTrue(texts.contains("Page 1 of 10"));
    }
}
