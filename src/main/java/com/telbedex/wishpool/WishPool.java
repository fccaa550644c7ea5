/*
 * Keeps each player's wish-pool save (clovers, energy, two anchor lists and an overflow flag) in
 * one persistent attachment, and rolls draws from the artifact or slate pool. Every mutator reads
 * the current Saved (or EMPTY), builds a new record through with, withAnchors or withOverflow, and
 * writes it back, so the record is never edited in place. A draw rolls a rarity from the gacha
 * weights and luck. When anchors of that rarity are held, it may return one of them. Otherwise it
 * picks uniformly within that rarity. Energy from a whole batch is added once at the end.
 */
package com.telbedex.wishpool;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.artifact.ArtifactLoot;
import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.slate.SlateItem;
import com.telbedex.stats.PlayerStats;
import com.telbedex.talent.Talents;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * <b>许愿池的玩家存档与抽取逻辑</b> (server 侧).
 *
 * <p>玩家通过 {@link WishPoolBlock} 消耗四叶草抽取遗器 / 圣道碑.
 *
 * <ul>
 *   <li>抽取的品质由抽卡权重表决定, 幸运值参与加权; 品质内均匀选件.
 *   <li>独立进度条 {@link Saved#energy}: 抽到物品累加对应能量, 能量可用于锻造稀有 / 传说品质物品.
 *   <li><b>锚点系统(双池)</b>: 遗器池与圣道碑池各自存放锚点, <b>互不影响</b>. 抽中与锚点同品质时, 按
 *       {@link #anchorShare} 的概率直接给出该品质的某件锚点物品.
 * </ul>
 */
public final class WishPool {

  /** 十连次数. */
  public static final int TEN_DRAW = 10;

  /** 锚点命中基础占比. */
  public static final double ANCHOR_SHARE = 0.5;

  /** 默认锚点槽位数. */
  public static final int DEFAULT_ANCHOR_SLOTS = 1;

  /** 锚点槽位上限. */
  public static final int MAX_ANCHOR_SLOTS = 5;

  /**
   * 持久存档.
   *
   * <p><b>锚点双池</b>: 遗器池与圣道碑池各存一份锚点 registry id 列表, <b>互不影响</b>.
   *
   * <p><b>存盘兼容</b>: 旧版单锚字段 {@code artifact_anchor}/{@code slate_anchor} 仍可读入 — 该池新列表为空时,
   * {@link #anchors(boolean)} 将其作为单元素列表返回; 改动该池锚点后旧字段清空.
   *
   * @param clovers 四叶草(抽取货币)
   * @param energy 度厄能量(独立进度条累计), 可用于锻造
   * @param artifactAnchors 遗器池锚点 registry id 列表
   * @param slateAnchors 圣道碑池锚点 registry id 列表
   * @param overflowClover 代理烧卡开关
   * @param legacyArtifactAnchor 旧版遗器池单锚 id, 空串 = 无
   * @param legacySlateAnchor 旧版圣道碑池单锚 id, 空串 = 无
   */
  public record Saved(int clovers, int energy, List<String> artifactAnchors, List<String> slateAnchors,
      boolean overflowClover,
      String legacyArtifactAnchor, String legacySlateAnchor) {
    /**
     * Every key is optional with a zero, false or empty default, so a save that lacks some keys
     * still decodes and the missing values read as empty.
     */
    public static final Codec<Saved> CODEC =
        RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("clovers", 0).forGetter(Saved::clovers),
            Codec.INT.optionalFieldOf("energy", 0).forGetter(Saved::energy),
            Codec.STRING.listOf().optionalFieldOf("artifact_anchors", List.of()).forGetter(Saved::artifactAnchors),
            Codec.STRING.listOf().optionalFieldOf("slate_anchors", List.of()).forGetter(Saved::slateAnchors),
            Codec.BOOL.optionalFieldOf("overflow_clover", false)
                .forGetter(Saved::overflowClover),
            // 旧版单锚字段, 仅作兼容读入.
            Codec.STRING.optionalFieldOf("artifact_anchor", "")
                .forGetter(Saved::legacyArtifactAnchor),
            Codec.STRING.optionalFieldOf("slate_anchor", "")
                .forGetter(Saved::legacySlateAnchor))
            .apply(instance, Saved::new));

    /**
     * Returned for players with no attachment yet. Reading it does not attach anything; only the
     * setters below write a record.
     */
    static final Saved EMPTY = new Saved(0, 0, List.of(), List.of(), false, "", "");

    /** 该池的锚点列表: 新字段非空直用; 空且该池单锚字段非空 → 单元素老档列表; 否则空列表. */
    public List<String> anchors(boolean slatePool) {
      List<String> list = slatePool ? slateAnchors : artifactAnchors;
      if (!list.isEmpty()) {
        return list;
      }
      // The single-id field is only consulted while the pool's list is empty. withAnchors always
      // blanks it, so after any write, even an empty list, this fallback yields nothing.
      String legacy = slatePool ? legacySlateAnchor : legacyArtifactAnchor;
      return legacy.isEmpty() ? List.of() : List.of(legacy);
    }

    /**
     * Carries the anchors, single-id fields and flag through unchanged. Callers clamp the two
     * numbers before passing them in.
     */
    public Saved with(int newClovers, int newEnergy) {
      return new Saved(newClovers, newEnergy, artifactAnchors, slateAnchors, overflowClover,
          legacyArtifactAnchor, legacySlateAnchor);
    }

    /** 换该池的锚点列表 (该池旧单锚字段清空). */
    public Saved withAnchors(boolean slatePool, List<String> ids) {
      // List.copyOf stores an unmodifiable copy, so later changes to the caller's ArrayList cannot
      // leak into the saved record.
      return slatePool
          ? new Saved(clovers, energy, artifactAnchors, List.copyOf(ids), overflowClover,
              legacyArtifactAnchor, "")
          : new Saved(clovers, energy, List.copyOf(ids), slateAnchors, overflowClover, "",
              legacySlateAnchor);
    }

    /** 换代理烧卡开关, 其余字段不动. */
    public Saved withOverflow(boolean newOverflow) {
      return new Saved(clovers, energy, artifactAnchors, slateAnchors, newOverflow, legacyArtifactAnchor,
          legacySlateAnchor);
    }
  }

  /**
   * The codec makes the record persist with player data, and copyOnDeath carries clovers, energy
   * and anchors over to the respawned player.
   */
  private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
      .persistent(Saved.CODEC).copyOnDeath()
      .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "wish_pool"));

  private WishPool() {}

  /** 触发类静态加载(附件注册生效). */
  public static void register() {}

  /** 当前度厄能量. */
  public static int energy(ServerPlayer player) {
    // Reads without creating an attachment; a stored negative value reports as 0.
    Saved saved = player.getAttached(SAVED);
    return saved == null ? 0 : Math.max(0, saved.energy());
  }

  public static int clovers(ServerPlayer player) {
    Saved saved = player.getAttached(SAVED);
    return saved == null ? 0 : Math.max(0, saved.clovers());
  }

  /**
   * Clamped at zero, so an overdraw empties the balance rather than going negative: 3 clovers with
   * delta -5 leaves 0.
   */
  public static void addClovers(ServerPlayer player, int delta) {
    Saved s = saved(player);
    player.setAttached(SAVED, s.with(Math.max(0, s.clovers() + delta), s.energy()));
  }

  /** 代理烧卡开关. */
  public static boolean overflowToClover(ServerPlayer player) {
    return saved(player).overflowClover();
  }

  /** 切换代理烧卡开关, 返回切换后状态. */
  public static boolean toggleOverflowToClover(ServerPlayer player) {
    Saved s = saved(player);
    boolean next = !s.overflowClover();
    player.setAttached(SAVED, s.withOverflow(next));
    return next;
  }

  /**
   * Checks the balance before deducting, so a failed payment leaves the save untouched. Negative
   * amounts are refused, and 0 succeeds.
   */
  public static boolean consumeClovers(ServerPlayer player, int amount) {
    if (amount < 0 || clovers(player) < amount) {
      return false;
    }
    addClovers(player, -amount);
    return true;
  }

  /** <b>锚位配额 = 1 + 天赋加成 (最多 5)</b>. */
  public static int anchorCapacity(ServerPlayer player) {
    // With a talent bonus of 2 capacity is 3; a bonus of 7 is capped to 5.
    return Math.min(MAX_ANCHOR_SLOTS, DEFAULT_ANCHOR_SLOTS + Talents.anchorSlotBonus(player));
  }

  /** 该池锚点 ID 列表 (只保留仍在该池且在配额内的项). */
  public static List<String> anchorIds(ServerPlayer player, boolean slatePool) {
    // Drops ids that fail to parse, are not registered, or no longer belong to this pool, then
    // keeps the first entries up to capacity. With capacity 2 and stored [a, bad, b, c] this gives
    // [a, b]. The stored list itself is not rewritten here.
    List<String> raw = saved(player).anchors(slatePool);
    List<String> out = new ArrayList<>(Math.min(anchorCapacity(player), raw.size()));
    List<Item> pool = poolOf(slatePool);
    for (String id : raw) {
      if (out.size() >= anchorCapacity(player)) break;
      Item it = byId(id);
      if (it != null && pool.contains(it)) {
        out.add(id);
      }
    }
    return List.copyOf(out);
  }

  /** 该池持有锚点列表. */
  public static List<Item> anchors(ServerPlayer player, boolean slatePool) {
    // Resolves the filtered ids to items, keeping their order and duplicates.
    List<Item> list = new ArrayList<>();
    for (String id : anchorIds(player, slatePool)) {
      Item it = byId(id);
      if (it != null) {
        list.add(it);
      }
    }
    return list;
  }

  /** 该池内 {@code item} 的锚点实例数(重样会高些). */
  public static int anchorCount(ServerPlayer player, boolean slatePool, Item item) {
    // Compares by identity, so two copies of the same anchor count as 2.
    int count = 0;
    for (Item a : anchors(player, slatePool)) {
      if (a == item) count++;
    }
    return count;
  }

  /** 往该池放一件锚. */
  public static void addAnchor(ServerPlayer player, boolean slatePool, Item item) {
    // Items outside the pool, and pools already at capacity, are ignored silently. Duplicates are
    // allowed, and each adds another share.
    if (item == null || !poolOf(slatePool).contains(item)) {
      return;
    }
    // Starts from the filtered list, so writing it back also drops stored entries that were
    // invalid or over capacity.
    List<String> ids = new ArrayList<>(anchorIds(player, slatePool));
    if (ids.size() >= anchorCapacity(player)) {
      return;
    }
    ids.add(BuiltInRegistries.ITEM.getKey(item).toString());
    player.setAttached(SAVED, saved(player).withAnchors(slatePool, ids));
  }

  /** 清空该池锚点. */
  public static void clearAnchors(ServerPlayer player, boolean slatePool) {
    player.setAttached(SAVED, saved(player).withAnchors(slatePool, List.of()));
  }

  /** 单槽移除; 下标越界则不变. */
  public static void clearAnchor(ServerPlayer player, boolean slatePool, int index) {
    // The index refers to the filtered list, which is the same slot order that anchorNetworkId
    // reports to the menu.
    List<String> ids = new ArrayList<>(anchorIds(player, slatePool));
    if (index < 0 || index >= ids.size()) return;
    ids.remove(index);
    player.setAttached(SAVED, saved(player).withAnchors(slatePool, ids));
  }

  /** 该池第 {@code slot} 枚锚的 item 网络 id, 空槽 0. */
  public static int anchorNetworkId(ServerPlayer player, boolean slatePool, int slot) {
    // Converts a slot to the item's numeric registry id so it fits in an int data slot. The menu
    // treats 0 as an empty slot.
    List<String> ids = anchorIds(player, slatePool);
    if (slot < 0 || slot >= ids.size()) return 0;
    Item item = byId(ids.get(slot));
    return item == null ? 0 : BuiltInRegistries.ITEM.getId(item);
  }

  /** 锚点品质步进百分比: 品质越高, 每件锚点的加成越大. */
  public static double anchorStepPercent(ArtifactRarity rarity) {
    return switch (rarity) {
      case COMMON -> 5.0;
      case ADVANCED -> 10.0;
      case RARE -> 15.0;
      // The three top rarities share the largest step.
      case LEGENDARY, BOND, ETERNAL -> 20.0;
    };
  }

  /**
   * 锚点命中总概率 = 50% × (1 + 步进% × 同品质锚数), 上限 100%; 无锚为 0.
   */
  public static double anchorShare(ArtifactRarity rarity, int totalAnch) {
    // Worked example: RARE with 2 anchors gives 0.5 × (1 + 0.15 × 2) = 0.65, and LEGENDARY with 5
    // gives 0.5 × 2.0 = 1.0. Anything above 1.0 is capped.
    if (totalAnch <= 0) {
      return 0.0;
    }
    return Math.min(1.0, ANCHOR_SHARE * (1.0 + anchorStepPercent(rarity) / 100.0 * totalAnch));
  }

  /** 增减度厄能量, 不低于 0. */
  public static void addEnergy(ServerPlayer player, int amount) {
    Saved s = saved(player);
    // Forging passes a negative amount here, and the result is clamped at 0.
    player.setAttached(SAVED, s.with(s.clovers(), Math.max(0, s.energy() + amount)));
  }

  private static Saved saved(ServerPlayer player) {
    Saved s = player.getAttached(SAVED);
    return s == null ? Saved.EMPTY : s;
  }

  /**
   * A malformed string yields null from tryParse, and an unregistered key yields null through the
   * empty Optional.
   */
  private static Item byId(String id) {
    Identifier key = Identifier.tryParse(id);
    return key == null ? null : BuiltInRegistries.ITEM.getOptional(key).orElse(null);
  }

  // ---- 积分 ----

  /** 抽中单件所得能量: 圣道碑与遗器各按<b>品质</b>计. */
  public static int energyFor(Item item) {
    // Only the SlateItem type check chooses between the two tables; both are indexed by the rarity
    // that ArtifactLoot reports.
    return item instanceof SlateItem
        ? slateEnergyOf(ArtifactLoot.rarityOf(item))
        : artifactEnergyOf(ArtifactLoot.rarityOf(item));
  }

  /** 遗器·按品质能量: 普通2/进阶4/稀有6/传说8/羁绊·永恒10. */
  public static int artifactEnergyOf(ArtifactRarity rarity) {
    return switch (rarity) {
      case COMMON -> 2;
      case ADVANCED -> 4;
      case RARE -> 6;
      case LEGENDARY -> 8;
      case BOND, ETERNAL -> 10;
    };
  }

  /** 圣道碑·按品质能量: 普通3/进阶6/稀有9/传说12/羁绊·永恒15. */
  public static int slateEnergyOf(ArtifactRarity rarity) {
    return switch (rarity) {
      case COMMON -> 3;
      case ADVANCED -> 6;
      case RARE -> 9;
      case LEGENDARY -> 12;
      case BOND, ETERNAL -> 15;
    };
  }

  /** 锻造所需能量: 稀有80 / 传说200 / 其余0 = 不可锻. */
  public static int forgeCost(ArtifactRarity rarity) {
    // A cost of 0 marks the rarity as unforgeable; WishPoolMenu.forge rejects any cost ≤ 0.
    return switch (rarity) {
      case RARE -> 80;
      case LEGENDARY -> 200;
      default -> 0;
    };
  }

  /** 该池可抽物品集. */
  public static List<Item> poolOf(boolean slatePool) {
    // The anchor checks use contains on these lists, so an item counts for a pool only if it
    // appears in that list.
    return slatePool ? ArtifactLoot.slatePool() : ArtifactLoot.artifactPool();
  }

  // ---- 抽取 ----

  /**
   * 从该池抽一件: 先按抽卡权重表定品质, 再按锚点命中或品质内均匀选件.
   *
   * @return 抽中物品; 无可抽品质或该品质无物品时为空 stack.
   */
  public static ItemStack drawOne(RandomSource random, boolean slatePool, List<Item> anchors, double luck) {
    List<Item> pool = poolOf(slatePool);
    // 两池都按抽卡权重表定品质, 幸运值参与加权.
    ArtifactRarity rarity =
        ArtifactLoot.rollRarity(random, pool, ArtifactLoot.weightsFor(ArtifactLoot.WeightsKind.GACHA, luck));
    // rollRarity gives null when no rarity can be chosen, and the draw then yields nothing.
    if (rarity == null) {
      return ItemStack.EMPTY;
    }
    // 统计与本次品质相同的有效锚点, 重样按份数累计.
    Map<Item, Integer> portions = new LinkedHashMap<>();
    int total = 0;
    for (Item a : anchors) {
      if (a != null && pool.contains(a) && ArtifactLoot.rarityOf(a) == rarity) {
        portions.merge(a, 1, Integer::sum);
        total++;
      }
    }
    if (total > 0) {
      double anchorChance = anchorShare(rarity, total);
      // First roll: decides whether the anchor path is taken at all, with the probability from
      // anchorShare.
      if (random.nextDouble() < anchorChance) {
        // 命中锚点后按持有份数分流.
        double roll = random.nextDouble() * total;
        Item picked = null;
        for (Map.Entry<Item, Integer> e : portions.entrySet()) {
          picked = e.getKey();
          if (roll < e.getValue()) {
            return new ItemStack(picked);
          }
          roll -= e.getValue();
        }
        // Reached only if rounding leaves the roll at or above the last cumulative share, in which
        // case the last entry is returned.
        return new ItemStack(picked);  // 浮点余量兜底
      }
    }
    // 未命中锚点 → 该品质内均匀抽件; 该品质无物品则本抽落空.
    List<Item> pickPool = ArtifactLoot.ofRarity(pool, rarity);
    if (pickPool.isEmpty()) {
      return ItemStack.EMPTY;
    }
    // Every item of the rolled rarity has equal chance here, whether or not it is also an anchor.
    return new ItemStack(pickPool.get(random.nextInt(pickPool.size())));
  }

  /**
   * 连抽 {@code count} 次, 返回非空结果, 并把所得能量一次性累加给玩家.
   */
  public static List<ItemStack> draw(ServerPlayer player, boolean slatePool, int count) {
    // Anchors are resolved once for the whole batch, while luck is read again on each draw. A
    // negative count throws from the ArrayList constructor.
    RandomSource random = player.getRandom();
    List<Item> anchors = anchors(player, slatePool);
    List<ItemStack> result = new ArrayList<>(count);
    int energyGain = 0;
    for (int i = 0; i < count; i++) {
      ItemStack one = drawOne(random, slatePool, anchors, PlayerStats.luckTotal(player));
      // Empty draws are left out of the result and grant no energy.
      if (one.isEmpty()) {
        continue;
      }
      energyGain += energyFor(one.getItem());
      result.add(one);
    }
    // A single write for the batch; with count 0 this writes energy unchanged.
    addEnergy(player, energyGain);
    return result;
  }

  // ---- 兑换四叶草 ----
  /** 每抽消耗的四叶草数. */
  public static final int CLOVERS_PER_DRAW = 1;

  /**
   * Grants one draw's worth of clovers.
   */
  public static void giveClover(ServerPlayer player) {
    addClovers(player, CLOVERS_PER_DRAW);
  }
}
