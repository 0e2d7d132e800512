/*
 * Sets up the mod when it is loaded. One item and one entity type are registered through deferred
 * registers tied to the mod event bus, along with setup and creative-tab listeners. It also
 * registers the client HUD config, prepares the network channel and puts three handler objects on
 * the Forge event bus.
 */
package com.ixraren.chaotastrophe;

import com.ixraren.chaotastrophe.entity.Whirlwind;
import com.ixraren.chaotastrophe.item.GoldenApplePotion;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Chaotastrophe.ID)
public final class Chaotastrophe {
    public static final String ID = "chaotastrophe";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final RegistryObject<Item> POTION = ITEMS.register("golden_apple_potion", () -> new GoldenApplePotion(new Item.Properties().m_41487_(1)));
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    /**
     * The entity type is built under the id ID + ":whirlwind", matching the registry name given to
     * register.
     */
    public static final RegistryObject<EntityType<Whirlwind>> WHIRLWIND = ENTITIES.register("whirlwind", () -> EntityType.Builder.<Whirlwind>m_20704_(Whirlwind::new, MobCategory.MISC).m_20699_(8.0F, 18.0F).m_20702_(8).m_20717_(2).m_20719_().m_20712_(ID + ":whirlwind"));

    public Chaotastrophe() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // The deferred registers must be attached to the mod bus here, in the constructor;
        // registry objects such as POTION and WHIRLWIND only resolve after that registration has
        // run.
        ITEMS.register(bus);
        ENTITIES.register(bus);
        bus.addListener(this::setup);
        bus.addListener(this::creative);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HudConfig.SPEC);
        // The channel message is registered while the mod is constructed, so it exists before any
        // login handler calls Network.sync.
        Network.register();
        MinecraftForge.EVENT_BUS.register(new ChaosManager());
        MinecraftForge.EVENT_BUS.register(new MobControl());
        MinecraftForge.EVENT_BUS.register(new Brewing());
    }

    /**
     * The recipe is added through enqueueWork, which runs it on the main thread after the parallel
     * setup phase rather than on the setup event's thread.
     */
    private void setup(FMLCommonSetupEvent event) { event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new Brewing.Recipe())); }

    private void creative(BuildCreativeModeTabContentsEvent event) {
        // The potion is placed only into the tab whose key is CreativeModeTabs.f_256839_.
        if (event.getTabKey() == CreativeModeTabs.f_256839_) event.m_246326_(POTION.get());
    }
}
