package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

// Forge stand-in, with Forge's loading of a @Mod class.
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String modId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { ModConfig.CONFIGS.add(new ModConfig(type, spec, modId)); }

    /**
     * Forge has no such method; it builds the mod with a fresh mod bus, then posts only
     * registration and common setup.
     */
    public static void load(Class<?> modClass) {
        INSTANCE.modId = modClass.getAnnotation(Mod.class).value();
        var modBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
    }
}
