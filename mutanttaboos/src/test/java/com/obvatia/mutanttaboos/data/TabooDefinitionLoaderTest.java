/*
 * Checks how taboo definitions are read from data/<namespace>/taboos JSON on each reload, starting
 * from the mod's own fifteen. A temporary pack directory is added to the reload, and its files are
 * written from one JSON template with one field changed to make them valid or broken. The tests
 * cover lookup by id, by source and by variant, per-file error logging, and a whole reload being
 * refused when one source has too many forms. After each test the reload runs with no extra packs,
 * so the next test starts from the mod's data only.
 */
package com.obvatia.mutanttaboos.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvatia.mutanttaboos.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class TabooDefinitionLoaderTest {
    /**
     * JUnit makes a fresh directory for each test, so pack files from one test can't leak into the
     * next.
     */
    @TempDir
    Path pack;

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    @AfterEach
    void reloadModDataOnly() {
        Launcher.reload(List.of());
    }

    @Test
    void theModsDefinitionsLoadWhole() {
        // The mod ships fifteen definitions.
        assertEquals(15, TabooDefinitionLoader.all().size());
        TabooDefinition fuse = TabooDefinitionLoader.get(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "patient_fuse"));
        assertEquals(ResourceLocation.fromNamespaceAndPath("minecraft", "creeper"), fuse.source());
        assertEquals("mob", fuse.sourceType());
        assertEquals("Patient Fuse", fuse.name());
        assertEquals("harmful", fuse.category());
        assertEquals(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "mob/patient_fuse"), fuse.texturalWrongness().texture());
        assertEquals(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "watched_fuse"), fuse.mainMechanic().type());
        assertEquals(1, fuse.sideMechanics().size());
        assertEquals(3, fuse.hazardDegree());
        assertEquals(2, fuse.turmoilDegree());
        assertEquals("fire", fuse.elementalTether());
        // The file names no weight.
        assertEquals(1.0D, fuse.weight());
        // forSource matches both the source id and the source type, which gives the single creeper
        // mob form.
        assertEquals(List.of(fuse), TabooDefinitionLoader.forSource(fuse.source(), "mob"));
        // forVariant with the block type returns the same instance get gives.
        assertSame(TabooDefinitionLoader.get(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "struck_chord")),
                TabooDefinitionLoader.forVariant(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "struck_chord"), "block"));
    }

    @Test
    void aBadDataPackFileIsLoggedAndSkippedWhileTheRestLoad() throws Exception {
        // Weight 3 is valid; hazard 9 falls outside 0..5 and fluid is refused as a source type.
        write("good", "minecraft:pig", "\"weight\": 3");
        write("bad_hazard", "minecraft:pig", "\"hazard_degree\": 9");
        write("bad_type", "minecraft:pig", "\"source_type\": \"fluid\"");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Errors are written to System.err, so it is swapped for a buffer and put back in finally
        // even if the reload throws.
        System.setErr(new PrintStream(log, true));
        try {
            Launcher.reload(List.of(pack));
        } finally {
            System.setErr(err);
        }
        Map<ResourceLocation, TabooDefinition> all = TabooDefinitionLoader.all();
        // Fifteen from the mod plus the one good file: a bad file drops only itself.
        assertEquals(16, all.size());
        assertEquals(3.0D, all.get(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "good")).weight());
        assertFalse(all.containsKey(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "bad_hazard")));
        // The message names the full id and the rule that was broken; passing the log as the
        // assertion message shows it on failure.
        assertTrue(log.toString().contains("Invalid Taboo definition mutanttaboos:bad_hazard: hazard_degree must be 0..5"), log.toString());
        assertTrue(log.toString().contains("Invalid Taboo definition mutanttaboos:bad_type"));
    }

    @Test
    void fiveFormsForOneSourceLeaveThePreviousSetLoaded() throws Exception {
        // Keeps the map object itself so the refused reload can be checked by identity.
        Map<ResourceLocation, TabooDefinition> before = TabooDefinitionLoader.all();
        // The mod already has one cow form; four more make five.
        for (int i = 0; i < 4; i++) write("cow_" + i, "minecraft:cow", "\"weight\": 1");
        // Five cow forms break the limit, so the reload is refused whole and all() still returns
        // the previous map object.
        Launcher.reload(List.of(pack));
        assertSame(before, TabooDefinitionLoader.all());

        Files.delete(pack.resolve("data/mutanttaboos/taboos/cow_0.json"));
        // With cow_0 gone four cow forms remain, which loads: 15 + 3 = 18.
        Launcher.reload(List.of(pack));
        assertEquals(18, TabooDefinitionLoader.all().size());
    }

    /**
     * The id is the file name in the mutanttaboos namespace; override is placed last in the
     * object, so it must be exactly one JSON member with no trailing comma.
     */
    private void write(String name, String source, String override) throws Exception {
        String json = """
                {"name": "N", "source": "%s", "source_type": "mob", "category": "novelty", "behavioral_wrongness": "B",
                 "textural_wrongness": {"tier": 1, "description": "D", "texture": "mutanttaboos:mob/%s"},
                 "main_mechanic": {"type": "mutanttaboos:m", "description": "M", "tether": "t"},
                 "side_mechanics": [{"type": "mutanttaboos:s", "description": "S", "tether": "t"}],
                 "hazard_degree": 1, "turmoil_degree": 1, "elemental_tether": "E", %s}
                """.formatted(source, name, override);
        // The path inside the pack decides the id: data/mutanttaboos/taboos/good.json becomes
        // mutanttaboos:good.
        Path file = pack.resolve("data/mutanttaboos/taboos/" + name + ".json");
        // createDirectories doesn't fail when the folders exist, so every write can call it.
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }
}
