/*
 * Immutable records for one parsed Taboo definition, holding its textural wrongness tier and
 * texture plus its main and side mechanics.
 */
package com.obvatia.mutanttaboos.data;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record TabooDefinition(ResourceLocation id, ResourceLocation source, String sourceType, String name,
        String behavioralWrongness, TexturalWrongness texturalWrongness, Mechanic mainMechanic,
        List<Mechanic> sideMechanics, String category, int hazardDegree, int turmoilDegree,
        String elementalTether, double weight) {
    /**
     * The loader accepts tier only in 1..5.
     */
    public record TexturalWrongness(int tier, String description, ResourceLocation texture) {}
    public record Mechanic(ResourceLocation type, String description, String tether) {}
}
