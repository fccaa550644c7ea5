/*
 * Implements the wish-pool container menu. On the server it reads and changes the player's
 * WishPool save; on the client it mirrors that save through 14 int data slots. The server instance
 * gets a live ContainerData whose values are computed from WishPool on each read. The client
 * instance gets a plain SimpleContainerData that the menu sync fills in. Action methods such as
 * draw, addAnchor, clearAnchor, toggleOverflowToClover and forge change the save and then call
 * broadcastChanges so the client slots update. They do nothing when owner is null, which is the
 * case for the client-side instance. Drawn or forged items are dropped as entities above the block
 * and also sent to the player in a result payload.
 */
package com.telbedex.wishpool;

import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.network.WishPoolResultPayload;
import com.telbedex.registry.ModMenus;

import java.util.List;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * 许愿池菜单: 同步能量 / 四叶草 / 锚点数据, 并在服务端处理抽取、锚点与锻造操作.
 */
public class WishPoolMenu extends AbstractContainerMenu {

  /**
   * Screen layout in GUI pixels, measured from the top-left of the menu image.
   */
  public static final int IMAGE_WIDTH = 300;
  public static final int IMAGE_HEIGHT = 220;

  public static final int TITLE_X = 8;
  public static final int TITLE_Y = 8;

  public static final int TAB_X = 8;
  public static final int TAB_Y = 24;
  public static final int TAB_WIDTH = 64;
  public static final int TAB_HEIGHT = 24;
  public static final int TAB_GAP = 4;

  public static final int POOL_X = 82;
  public static final int POOL_Y = 10;
  public static final int POOL_WIDTH = 208;
  public static final int POOL_HEIGHT = 198;

  public static final int ANCHOR_ICON_X = 176;
  public static final int ANCHOR_ICON_Y = 24;
  public static final int POOL_BUTTON_WIDTH = 84;
  public static final int POOL_BUTTON_HEIGHT = 18;
  public static final int ANCHOR_BUTTON_X = 144;
  public static final int ANCHOR_BUTTON_Y = 50;
  public static final int FORGE_BUTTON_X = 144;
  public static final int FORGE_BUTTON_Y = 74;

  public static final int OVERFLOW_TOGGLE_X = 92;
  public static final int OVERFLOW_TOGGLE_Y = 100;
  public static final int OVERFLOW_TOGGLE_WIDTH = 188;
  public static final int OVERFLOW_TOGGLE_HEIGHT = 18;

  public static final int DRAW_BUTTON_WIDTH = 80;
  public static final int DRAW_BUTTON_HEIGHT = 18;
  public static final int DRAW_BUTTON_Y = 168;
  public static final int DRAW_BUTTON_GAP = 10;
  /**
   * 82 + 104 − (80 + 5) = 101, so the single-draw button ends 5 px left of the pool centre (186)
   * and the ten-draw button starts at 191, 5 px right of it.
   */
  public static final int SINGLE_BUTTON_X = POOL_X + (POOL_WIDTH / 2) - (DRAW_BUTTON_WIDTH + DRAW_BUTTON_GAP / 2);
  public static final int TEN_BUTTON_X = POOL_X + (POOL_WIDTH / 2) + (DRAW_BUTTON_GAP / 2);

  public static final int STATS_TEXT_Y = 194;

  /**
   * Slot layout: 0 energy, 1 clovers, 2 anchor capacity, 3–7 artifact anchors, 8–12 slate anchors,
   * 13 overflow flag. That is 14 slots, which dataSize must match.
   */
  public static final int DATA_ENERGY = 0;
  public static final int DATA_CLOVERS = 1;
  public static final int DATA_ANCHOR_CAPACITY = 2;
  public static final int DATA_ARTIFACT_ANCHORS = 3; // 3..7
  public static final int DATA_SLATE_ANCHORS = 8; // 8..12
  // 代理烧卡开关: 1 = 开, 0 = 关.
  public static final int DATA_OVERFLOW = 13;

  /**
   * Null on the client, where every action method returns early.
   */
  private final ServerPlayer owner;
  private final BlockPos pos;
  private final ContainerData data;

  /**
   * Client-side constructor: the values start at 0 and are filled in by the container sync from
   * the server.
   */
  public WishPoolMenu(int syncId, Inventory inventory) {
    this(syncId, inventory, null, BlockPos.ZERO, new SimpleContainerData(dataSize()));
  }

  public WishPoolMenu(
      int syncId,
      Inventory inventory,
      ServerPlayer owner,
      BlockPos pos,
      ContainerData data) {
    super(ModMenus.WISH_POOL, syncId);
    this.owner = owner;
    this.pos = pos;
    this.data = data;
    // Registering the slots is what lets broadcastChanges send changed values to the client.
    addDataSlots(data);
  }

  public static int dataSize() {
    return 14;
  }

  public static WishPoolMenu forPlayer(
      int syncId, Inventory inventory, ServerPlayer owner, BlockPos pos) {
    return new WishPoolMenu(syncId, inventory, owner, pos, liveData(owner));
  }

  public static MenuProvider provider(ServerPlayer owner, BlockPos pos) {
    // Unit is sent as the opening data, so the client receives nothing extra beyond the menu type.
    return new ExtendedMenuProvider<Unit>() {
          @Override
          public Unit getScreenOpeningData(ServerPlayer player) {
            return Unit.INSTANCE;
          }

          @Override
          public Component getDisplayName() {
            return WishPoolBlock.title();
          }

          @Override
          public AbstractContainerMenu createMenu(
              int syncId, Inventory inventory, Player player) {
            // Uses the owner and pos captured by provider, not the player argument.
            return WishPoolMenu.forPlayer(syncId, inventory, owner, pos);
          }
        };
  }

  private static ContainerData liveData(ServerPlayer owner) {
    // Each get recomputes from the current save, so changes made through WishPool appear on the
    // next sync. set does nothing because the save is the only source of these values.
    return new ContainerData() {
      @Override
      public int get(int index) {
        if (index == DATA_ENERGY) return WishPool.energy(owner);
        if (index == DATA_CLOVERS) return WishPool.clovers(owner);
        if (index == DATA_ANCHOR_CAPACITY) return WishPool.anchorCapacity(owner);
        // For example, index 10 is slate slot 10 − 8 = 2 once the artifact range 3..7 has been
        // ruled out.
        if (index >= DATA_ARTIFACT_ANCHORS && index < DATA_ARTIFACT_ANCHORS + WishPool.MAX_ANCHOR_SLOTS) {
          return WishPool.anchorNetworkId(owner, false, index - DATA_ARTIFACT_ANCHORS);
        }
        if (index >= DATA_SLATE_ANCHORS && index < DATA_SLATE_ANCHORS + WishPool.MAX_ANCHOR_SLOTS) {
          return WishPool.anchorNetworkId(owner, true, index - DATA_SLATE_ANCHORS);
        }
        if (index == DATA_OVERFLOW) {
          return WishPool.overflowToClover(owner) ? 1 : 0;
        }
        return 0;
      }

      @Override
      public void set(int index, int value) {}

      @Override
      public int getCount() {
        return dataSize();
      }
    };
  }

  public int energy() {
    return data.get(DATA_ENERGY);
  }

  public int clovers() {
    return data.get(DATA_CLOVERS);
  }

  public int anchorCapacity() {
    return data.get(DATA_ANCHOR_CAPACITY);
  }

  /** 该池第 {@code slot} 枚锚的 item 网络 id, 空槽 0. */
  public int anchorId(boolean slatePool, int slot) {
    // Indices outside 0..4 would fall into the other pool's range or past the end, so they are
    // answered with 0.
    if (slot < 0 || slot >= WishPool.MAX_ANCHOR_SLOTS) {
      return 0;
    }
    return data.get((slatePool ? DATA_SLATE_ANCHORS : DATA_ARTIFACT_ANCHORS) + slot);
  }

  /** 该池内某物品锚数, 重样 = 实例数. */
  public int anchorCount(boolean slatePool, Item item) {
    int n = 0;
    // Only slots below the synced capacity are counted, and ids of 0 are skipped as empty.
    for (int i = 0; i < anchorCapacity(); i++) {
      int id = anchorId(slatePool, i);
      if (id > 0 && BuiltInRegistries.ITEM.byId(id) == item) {
        n++;
      }
    }
    return n;
  }

  /** 该池已占用锚槽数(任意 item). */
  public int anchorsUsed(boolean slatePool) {
    int used = 0;
    for (int i = 0; i < anchorCapacity(); i++) {
      if (anchorId(slatePool, i) > 0) {
        used++;
      }
    }
    return used;
  }

  /** 当前是否开启代理烧卡. */
  public boolean overflowToClover() {
    return data.get(DATA_OVERFLOW) != 0;
  }

  /** 单抽/十连. 消耗四叶草, 抽取结果散落在许愿池上方, 并把结果发包给玩家. */
  public void draw(boolean slatePool, int count) {
    // Clovers (count × CLOVERS_PER_DRAW) are taken before drawing. If the player cannot pay, or
    // count <= 0, nothing changes.
    if (owner == null || count <= 0 || !WishPool.consumeClovers(owner, count * WishPool.CLOVERS_PER_DRAW)) {
      return;
    }
    // The clovers stay spent even if every draw comes back empty. Only the non-empty stacks are
    // dropped and sent.
    List<ItemStack> results = WishPool.draw(owner, slatePool, count);
    scatter(results);
    if (!results.isEmpty()) {
      ServerPlayNetworking.send(owner, new WishPoolResultPayload(results));
    }
    // Pushes the new clover and energy values to the client's data slots.
    broadcastChanges();
  }

  private void scatter(List<ItemStack> results) {
    // Does nothing unless the owner is in a ServerLevel, so no entities are spawned on the client.
    if (!(owner.level() instanceof ServerLevel level) || results.isEmpty()) {
      return;
    }
    // Drop point: one block above the centre of the block.
    Vec3 center = Vec3.atCenterOf(pos).add(0, 1.0, 0);
    for (ItemStack one : results) {
      // Each stack gets a random direction, starts 0.3 blocks out from the centre, and moves
      // 0.18–0.30 horizontally and 0.35–0.50 upward.
      double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
      double speed = 0.18 + level.getRandom().nextDouble() * 0.12;
      ItemEntity item = new ItemEntity(
          level, center.x + Math.cos(angle) * 0.3, center.y, center.z + Math.sin(angle) * 0.3, one);
      item.setDeltaMovement(Math.cos(angle) * speed, 0.35 + level.getRandom().nextDouble() * 0.15, Math.sin(angle) * speed);
      // 20 ticks before the item can be picked up.
      item.setPickUpDelay(20);
      level.addFreshEntity(item);
    }
    // One sound for the whole batch, not one per stack.
    level.playSound(
        null,
        center.x, center.y, center.z,
        SoundEvents.PLAYER_LEVELUP,
        SoundSource.BLOCKS,
        0.7f,
        1.2f);
  }

  @Override
  public ItemStack quickMoveStack(Player player, int sourceSlotIndex) {
    // The menu has no item slots, so shift-clicking moves nothing.
    return ItemStack.EMPTY;
  }

  @Override
  public boolean stillValid(Player player) {
    return true;
  }

  /** 切换代理烧卡开关. */
  public void toggleOverflowToClover() {
    if (owner == null) {
      return;
    }
    WishPool.toggleOverflowToClover(owner);
    broadcastChanges();
  }

  /** 往该池放一件锚. */
  public void addAnchor(boolean slatePool, Item item) {
    if (owner == null) {
      return;
    }
    WishPool.addAnchor(owner, slatePool, item);
    broadcastChanges();
  }

  /** 清该池锚点. */
  public void clearAnchors(boolean slatePool) {
    if (owner == null) {
      return;
    }
    WishPool.clearAnchors(owner, slatePool);
    broadcastChanges();
  }

  /** 单槽移除. */
  public void clearAnchor(boolean slatePool, int slot) {
    if (owner == null) {
      return;
    }
    WishPool.clearAnchor(owner, slatePool, slot);
    broadcastChanges();
  }

  /** 锻造指定物品: 稀有 / 传说品质扣对应能量后发放, 其余品质不可锻. */
  public void forge(Item artifact) {
    if (owner == null || artifact == null) {
      return;
    }
    // For example, with 150 energy a RARE item (cost 80) leaves 70 energy and drops the item. A
    // LEGENDARY item (cost 200) is refused, as is any rarity costing 0.
    int cost = WishPool.forgeCost(ArtifactLoot.rarityOf(artifact));
    if (cost <= 0 || WishPool.energy(owner) < cost) {
      return;
    }
    WishPool.addEnergy(owner, -cost);
    List<ItemStack> one = List.of(new ItemStack(artifact));
    scatter(one);
    ServerPlayNetworking.send(owner, new WishPoolResultPayload(one));
    broadcastChanges();
  }
}
