package net.minecraft.world.item;

// Minecraft stand-in: its name is its translation key.
public class Item {
    private final String descriptionId;

    public Item(String descriptionId) { this.descriptionId = descriptionId; }
    public String getDescriptionId() { return descriptionId; }
}
