// Stand-in of the game for running the mod here.
package net.minecraft.core.component;

public final class DataComponents {
    /**
     * Typed Boolean here; the game's food component holds FoodProperties.
     */
    public static final DataComponentType<Boolean> FOOD = new DataComponentType<>("food");

    private DataComponents() {}
}
