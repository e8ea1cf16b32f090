/*
 * Shows a book-style screen with a paged list of observation names on the left and the selected
 * entry's details on the right, wrapped and scrollable. Rendering reads three pieces of state:
 * page, selectedIndex and detailScroll. Mouse and key handlers change that state only through
 * changePage, select and scrollDetails. select keeps page in step with the selected index and
 * resets the scroll. render clamps the scroll again because the detail lines are rebuilt from the
 * entry on every call.
 */
package com.obvatia.mutanttaboos.client;

import com.obvatia.mutanttaboos.MutantTaboos;
import com.obvatia.mutanttaboos.network.CompendiumObservationsPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.lwjgl.glfw.GLFW;

public final class CompendiumObservationsScreen extends Screen {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            MutantTaboos.MOD_ID,
            "textures/gui/compendium_observations.png");
    /**
     * The 256-pixel square art is drawn scaled down to 244 pixels, centred on screen.
     */
    private static final int ART_SIZE = 256;
    private static final int DISPLAY_SIZE = 244;
    /**
     * Seven list rows, 16 pixels apart; mouseClicked's hit box and row arithmetic assume the same
     * spacing.
     */
    private static final int ITEMS_PER_PAGE = 7;
    /**
     * Details wrap at 86 pixels, and 14 lines of 9 pixels each are shown at once.
     */
    private static final int DETAIL_WIDTH = 86;
    private static final int DETAIL_LINES_VISIBLE = 14;

    private final List<CompendiumObservationsPayload.ObservationEntry> observations;
    /**
     * page is zero-based, and selectedIndex is -1 only when there are no entries. detailScroll is
     * the index of the first visible detail line.
     */
    private int page;
    private int selectedIndex;
    private int detailScroll;

    public CompendiumObservationsScreen(List<CompendiumObservationsPayload.ObservationEntry> observations) {
        super(Component.translatable("gui.mutanttaboos.compendium.title"));
        // Stores an unmodifiable copy, so the screen's list stays as it was when the screen was
        // created.
        this.observations = List.copyOf(observations);
        this.selectedIndex = observations.isEmpty() ? -1 : 0;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int x = (width - DISPLAY_SIZE) / 2;
        int y = (height - DISPLAY_SIZE) / 2;
        graphics.blit(TEXTURE, x, y, DISPLAY_SIZE, DISPLAY_SIZE, 0.0F, 0.0F, ART_SIZE, ART_SIZE, ART_SIZE, ART_SIZE);

        int leftPageCenter = x + 70;
        int rightPageCenter = x + 174;

        drawCenteredAt(graphics, title, leftPageCenter, y + 45, 0x4A183E);
        drawCenteredAt(
                graphics,
                Component.translatable("gui.mutanttaboos.compendium.count", observations.size()),
                leftPageCenter,
                y + 57,
                0x6B4A27);

        if (observations.isEmpty()) {
            drawCenteredAt(
                    graphics,
                    Component.translatable("gui.mutanttaboos.compendium.empty"),
                    leftPageCenter,
                    y + 116,
                    0x5D4630);
        } else {
            // Example: with 10 entries on page 1, start is 7 and end is 10, so rows 0 to 2 are
            // drawn.
            int start = page * ITEMS_PER_PAGE;
            int end = Math.min(start + ITEMS_PER_PAGE, observations.size());
            for (int index = start; index < end; index++) {
                int row = index - start;
                int textY = y + 74 + row * 16;
                if (index == selectedIndex) {
                    // The highlight spans the same x range, 26 to 116, that mouseClicked accepts;
                    // its colour carries a 0x30 alpha.
                    graphics.fill(x + 26, textY - 3, x + 116, textY + 11, 0x306B274F);
                }
                // Names are cut to 75 pixels so they fit beside the number column.
                String name = font.plainSubstrByWidth(observations.get(index).name(), 75);
                graphics.drawString(font, (index + 1) + ".", x + 29, textY, 0x6B274F, false);
                graphics.drawString(font, name, x + 43, textY, index == selectedIndex ? 0x4A183E : 0x34251A, false);
            }
        }

        int pages = pageCount();
        drawCenteredAt(
                graphics,
                Component.translatable("gui.mutanttaboos.compendium.page", page + 1, pages),
                leftPageCenter,
                y + 195,
                0x4A183E);
        // These arrows only show that another page exists; paging is done with the wheel or keys,
        // since mouseClicked here handles only list rows.
        if (page > 0) {
            graphics.drawString(font, "<", x + 29, y + 195, 0x4A183E, false);
        }
        if (page + 1 < pages) {
            graphics.drawString(font, ">", x + 109, y + 195, 0x4A183E, false);
        }

        renderDetails(graphics, x, y, rightPageCenter);
    }

    private void renderDetails(GuiGraphics graphics, int x, int y, int rightPageCenter) {
        // This also covers the empty list, where selectedIndex is -1.
        if (selectedIndex < 0 || selectedIndex >= observations.size()) {
            drawCenteredAt(
                    graphics,
                    Component.translatable("gui.mutanttaboos.compendium.select"),
                    rightPageCenter,
                    y + 116,
                    0x5D4630);
            return;
        }

        CompendiumObservationsPayload.ObservationEntry entry = observations.get(selectedIndex);
        String titleText = font.plainSubstrByWidth(entry.name(), DETAIL_WIDTH + 2);
        drawCenteredAt(graphics, Component.literal(titleText), rightPageCenter, y + 45, 0x4A183E);

        List<DetailLine> lines = detailLines(entry);
        // The stored scroll may exceed the current maximum, so it is clamped to lines minus 14, or
        // 0. Example: 20 lines allow a scroll of at most 6.
        detailScroll = Math.min(detailScroll, Math.max(0, lines.size() - DETAIL_LINES_VISIBLE));
        int end = Math.min(lines.size(), detailScroll + DETAIL_LINES_VISIBLE);
        for (int lineIndex = detailScroll; lineIndex < end; lineIndex++) {
            DetailLine line = lines.get(lineIndex);
            graphics.drawString(font, line.text(), x + 131, y + 61 + (lineIndex - detailScroll) * 9, line.color(), false);
        }

        if (lines.size() > DETAIL_LINES_VISIBLE) {
            // The marker shows which directions can scroll. With 20 lines, scroll 0 gives "v",
            // scroll 6 reaches the end (6 + 14 >= 20) and gives "^", and anything between gives
            // both.
            String marker = detailScroll == 0
                    ? "v"
                    : detailScroll + DETAIL_LINES_VISIBLE >= lines.size() ? "^" : "^ v";
            drawCenteredAt(graphics, Component.literal(marker), rightPageCenter, y + 190, 0x6B274F);
        }
    }

    /**
     * Builds the full detail text as pre-wrapped lines. It is called on every render and by
     * scrollDetails, so both see the same line count.
     */
    private List<DetailLine> detailLines(CompendiumObservationsPayload.ObservationEntry entry) {
        List<DetailLine> lines = new ArrayList<>();
        addLabelValue(lines, "gui.mutanttaboos.compendium.form", display(entry.sourceType()), 0x6B274F);
        addLabelValue(lines, "gui.mutanttaboos.compendium.category", display(entry.category()), 0x6B274F);
        addLabelValue(lines, "gui.mutanttaboos.compendium.origin", displaySource(entry.source()), 0x6B274F);
        addSpacer(lines);
        addSection(lines, "gui.mutanttaboos.compendium.behavior", entry.behavioralWrongness());
        addSection(lines, "gui.mutanttaboos.compendium.appearance", entry.appearance());
        addSection(lines, "gui.mutanttaboos.compendium.primary", entry.mainMechanic());
        // The side-effects heading appears only when there is at least one side mechanic; each
        // mechanic becomes its own bulleted, wrapped item.
        if (!entry.sideMechanics().isEmpty()) {
            addHeading(lines, "gui.mutanttaboos.compendium.side_effects");
            for (String mechanic : entry.sideMechanics()) {
                addWrapped(lines, Component.literal("- " + mechanic), 0x34251A);
            }
        }
        addSection(lines, "gui.mutanttaboos.compendium.tether", entry.elementalTether());
        addSpacer(lines);
        addLabelValue(
                lines,
                "gui.mutanttaboos.compendium.hazard",
                degree(entry.hazardDegree()),
                0x8B253F);
        addLabelValue(
                lines,
                "gui.mutanttaboos.compendium.turmoil",
                degree(entry.turmoilDegree()),
                0x6B274F);
        return lines;
    }

    /**
     * Each section starts with a blank line, then its heading, then the wrapped value.
     */
    private void addSection(List<DetailLine> lines, String headingKey, String value) {
        addSpacer(lines);
        addHeading(lines, headingKey);
        addWrapped(lines, Component.literal(value), 0x34251A);
    }

    private void addHeading(List<DetailLine> lines, String translationKey) {
        addWrapped(lines, Component.translatable(translationKey), 0x6B274F);
    }

    private void addLabelValue(List<DetailLine> lines, String translationKey, String value, int color) {
        addWrapped(lines, Component.translatable(translationKey, value), color);
    }

    private void addWrapped(List<DetailLine> lines, Component component, int color) {
        // Each wrapped row becomes one DetailLine, so scrolling and the 14-line window count
        // wrapped rows, not entries.
        for (FormattedCharSequence sequence : font.split(component, DETAIL_WIDTH)) {
            lines.add(new DetailLine(sequence, color));
        }
    }

    private void addSpacer(List<DetailLine> lines) {
        lines.add(new DetailLine(FormattedCharSequence.EMPTY, 0x34251A));
    }

    private static String display(String value) {
        // Null or blank values show as "Unknown". Otherwise only the first character is
        // upper-cased and underscores become spaces, e.g. "fire_walker" becomes "Fire walker".
        if (value == null || value.isBlank()) return "Unknown";
        return Character.toUpperCase(value.charAt(0)) + value.substring(1).replace('_', ' ');
    }

    private static String displaySource(String source) {
        // Drops everything up to the first colon, e.g. "minecraft:zombie" becomes "Zombie"; a
        // string without a colon is used whole.
        int separator = source.indexOf(':');
        return display(separator >= 0 ? source.substring(separator + 1) : source);
    }

    private static String degree(int value) {
        // The value is shown as given, e.g. 3 becomes "3 / 5", without clamping.
        return value + " / 5";
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int x = (width - DISPLAY_SIZE) / 2;
        int y = (height - DISPLAY_SIZE) / 2;
        // Inside the details box the wheel scrolls one line, downward for a negative scrollY;
        // anywhere else it turns the page. The event is always reported as handled.
        if (mouseX >= x + 124 && mouseX <= x + 222 && mouseY >= y + 55 && mouseY <= y + 191) {
            scrollDetails(scrollY < 0 ? 1 : -1);
        } else {
            if (scrollY < 0) changePage(1);
            if (scrollY > 0) changePage(-1);
        }
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int x = (width - DISPLAY_SIZE) / 2;
            int y = (height - DISPLAY_SIZE) / 2;
            if (mouseX >= x + 26 && mouseX <= x + 116 && mouseY >= y + 70 && mouseY <= y + 185) {
                // Rows are measured from y + 71. Example: mouseY = y + 90 gives 19 / 16, which
                // truncates to row 1. The box reaches y + 185, which yields row 7, and the row
                // check below rejects it.
                int row = (int) ((mouseY - (y + 71)) / 16.0D);
                int index = page * ITEMS_PER_PAGE + row;
                if (row >= 0 && row < ITEMS_PER_PAGE && index < observations.size()) {
                    select(index);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_PAGE_DOWN) {
            changePage(1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_PAGE_UP) {
            changePage(-1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            // On an empty list this asks for index -1 (or 0 via Up below), which select ignores.
            select(Math.min(observations.size() - 1, selectedIndex + 1));
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_UP) {
            select(Math.max(0, selectedIndex - 1));
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void changePage(int difference) {
        // The page is clamped to the valid range, and the first entry of the resulting page is
        // selected. Example: 10 entries, page 0 plus 1 selects index 7. Paging at either end still
        // re-selects that page's first entry and resets the scroll.
        page = Math.max(0, Math.min(pageCount() - 1, page + difference));
        if (!observations.isEmpty()) select(Math.min(observations.size() - 1, page * ITEMS_PER_PAGE));
    }

    private void select(int index) {
        // Out-of-range indices leave all state unchanged, which keeps the empty-list state intact.
        if (index < 0 || index >= observations.size()) return;
        selectedIndex = index;
        // The page follows the selection, so pressing Down from index 6 to 7 flips to page 1.
        page = index / ITEMS_PER_PAGE;
        detailScroll = 0;
    }

    private void scrollDetails(int difference) {
        if (selectedIndex < 0) return;
        // The maximum is computed by rebuilding the detail lines, the same way render does.
        int maximum = Math.max(
                0,
                detailLines(observations.get(selectedIndex)).size() - DETAIL_LINES_VISIBLE);
        detailScroll = Math.max(0, Math.min(maximum, detailScroll + difference));
    }

    private int pageCount() {
        // This is ceiling division with a minimum of one page, so an empty list still shows "1 /
        // 1". Example: 15 entries give (15 + 6) / 7 = 3 pages.
        return Math.max(1, (observations.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
    }

    private void drawCenteredAt(GuiGraphics graphics, Component text, int centerX, int y, int color) {
        // Centres the text by subtracting half its pixel width; integer division can shift odd
        // widths left by one pixel.
        graphics.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the compendium is open.
        return false;
    }

    /**
     * One already-wrapped row of detail text with its colour.
     */
    private record DetailLine(FormattedCharSequence text, int color) {
    }
}
