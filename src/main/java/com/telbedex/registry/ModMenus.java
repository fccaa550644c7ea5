package com.telbedex.registry;

import com.telbedex.backpack.BackpackMenu;
import com.telbedex.difficulty.RootRetreatMenu;
import com.telbedex.slate.SlateFusionMenu;
import com.telbedex.trader.TelbedexTraderMenu;
import com.telbedex.wishpool.WishPoolMenu;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * The mod's menus. Each is opened through an ExtendedMenuProvider carrying {@link Unit}, so each
 * type reads that Unit and builds the menu's client-side form.
 */
public final class ModMenus {
    public static final MenuType<RootRetreatMenu> ROOT_RETREAT =
            register("root_retreat", (id, inventory, unit) -> new RootRetreatMenu(id, inventory));
    public static final MenuType<WishPoolMenu> WISH_POOL =
            register("wish_pool", (id, inventory, unit) -> new WishPoolMenu(id, inventory));
    public static final MenuType<TelbedexTraderMenu> TRADER =
            register("trader", (id, inventory, unit) -> new TelbedexTraderMenu(id, inventory));
    public static final MenuType<SlateFusionMenu> SLATE_FUSION =
            register("slate_fusion", (id, inventory, unit) -> new SlateFusionMenu(id, inventory));
    public static final MenuType<BackpackMenu> BACKPACK =
            register("backpack", (id, inventory, unit) -> new BackpackMenu(id, inventory));

    private ModMenus() {
    }

    /**
     * Empty on purpose: calling it loads the class, so the menu types are registered.
     */
    public static void initialize() {
    }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name,
            ExtendedMenuType.ExtendedFactory<T, Unit> factory) {
        return Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("telbedex_fantasy", name),
                new ExtendedMenuType<>(factory, Unit.STREAM_CODEC));
    }
}
