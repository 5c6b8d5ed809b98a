package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// Minecraft stand-in: a translatable text and its style.
public class Component {
    private final String key;
    private ChatFormatting style;

    private Component(String key) { this.key = key; }

    public static Component m_237115_(String key) { return new Component(key); }

    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    /**
     * The key itself here; Minecraft gives the loaded translation.
     */
    public String getString() { return key; }
}
