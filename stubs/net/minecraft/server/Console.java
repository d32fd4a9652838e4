// Stand-in for the Minecraft server's command console: reads the example's commands and runs them
// against the stand-in world, printing one line for each thing a player would see or hear.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import software.bernie.geckolib.util.GeckoLibUtil;
import top.ribs.scguns.common.BoundingBoxManager;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class Console {
    public interface Command {
        void run(String[] args);
    }

    public static PrintStream out = System.out;
    private static final EquipmentSlot[] ARMOUR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final HumanoidModel<LivingEntity> ARMOUR_MODEL = new HumanoidModel<>();

    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    /** The client's copy of the level, where the player's items tick on the client; it prints into the level's record. */
    private final ClientLevel clientLevel = new ClientLevel(0L) {
        @Override
        public void log(String line) {
            level.log(line);
        }
    };

    public Console() {
        // The vanilla effects enter their registry when MobEffects loads.
        Objects.requireNonNull(MobEffects.f_19596_);
        this.server = new MinecraftServer(0L);
        this.level = server.m_129783_();
        this.player = new ServerPlayer(level);
        player.m_7678_(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        level.m_7967_(player);

        commands.put("summon", this::summon);
        commands.put("tp", args -> entity(args[0]).m_6027_(number(args[1]), number(args[2]), number(args[3])));
        commands.put("kill", args -> entity(args[0]).m_6074_());
        commands.put("setblock", args -> level.m_46597_(pos(args, 0), block(args[3]).m_49966_()));
        commands.put("fill", this::fill);
        // Unlike the game's give command, which adds the items to a target player's inventory,
        // this always puts a new stack in the one player's main hand and replaces whatever was
        // held there.
        commands.put("give", args -> {
            ItemStack stack = new ItemStack(item(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
            player.m_21008_(InteractionHand.MAIN_HAND, stack);
            out.println("gave " + stack + " to " + player);
        });
        commands.put("item", this::item);
        // Unlike the game's effect command, which defaults the duration to 30 seconds, the
        // duration in seconds is required here; it is turned into ticks at 20 per tick-second, as
        // in the game.
        commands.put("effect", args -> living(args[0]).m_7292_(new MobEffectInstance(effect(args[1]),
                Integer.parseInt(args[2]) * 20, args.length > 3 ? Integer.parseInt(args[3]) : 0)));
        commands.put("damage", this::damage);
        commands.put("attack", this::attack);
        commands.put("use", this::use);
        commands.put("tick", args -> {
            int n = args.length > 0 ? Integer.parseInt(args[0]) : 1;
            for (int i = 0; i < n; i++) {
                tick();
            }
            out.println("ticked " + n + " (game time " + level.m_46467_() + ")");
        });
        commands.put("data", args -> data(entity(args[0])));
    }

    public ServerLevel level() {
        return level;
    }

    public ServerPlayer player() {
        return player;
    }

    /** Prints what the mod with this id put in each registry. */
    public void reportRegistered(String modId) {
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            String names = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId))
                    .map(ResourceLocation::m_135815_).collect(Collectors.joining(", "));
            long count = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).count();
            out.println("registered " + count + " " + registry.getRegistryName().m_135815_() + (count > 0 ? ": " + names : ""));
        }
        out.println("attributes for " + DefaultAttributes.SUPPLIERS.size() + " entity types, spawn rules for "
                + SpawnPlacements.DATA_BY_TYPE.size() + ", headshot boxes for " + BoundingBoxManager.headshotBoxCount()
                + ", renderers built for " + ModLoader.get().renderers.size() + ", client extensions for "
                + ForgeRegistries.ITEMS.getValues().stream().filter(item -> item.getRenderPropertiesInternal() != null).count() + " items");
    }

    /** Runs one command line; an unknown command or a bad argument prints an error line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        Command command = commands.get(words[0]);
        if (command == null) {
            out.println("unknown command: " + words[0]);
            return;
        }
        try {
            command.run(Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            out.println("error: " + words[0] + ": " + e);
        }
    }

    public void runAll(BufferedReader reader) throws IOException {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            out.println("> " + line);
            run(line);
        }
    }

    /**
     * One game tick: the server ticks the level, each entity's animations advance, and on a client
     * the client tick events are posted around the client's part.
     */
    public void tick() {
        server.tick();
        for (Entity entity : level.m_6249_(null, new AABB(-3.0E7D, -3.0E7D, -3.0E7D, 3.0E7D, 3.0E7D, 3.0E7D), e -> true)) {
            GeckoLibUtil.tickAnimations(entity);
        }
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            player.tickInventory(clientLevel);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // A frame: the armour layer asks each worn piece for the model it is drawn with, as the game's does.
            for (Entity entity : level.m_6249_(null, new AABB(-3.0E7D, -3.0E7D, -3.0E7D, 3.0E7D, 3.0E7D, 3.0E7D), e -> e instanceof LivingEntity)) {
                for (EquipmentSlot slot : ARMOUR_SLOTS) {
                    ItemStack stack = ((LivingEntity) entity).m_6844_(slot);
                    IClientItemExtensions.of(stack).getHumanoidArmorModel((LivingEntity) entity, stack, slot, ARMOUR_MODEL);
                }
            }
        }
    }

    // ---- commands

    /** summon <id> [x y z]: at the player when no position is given; mobs are finalized as spawned by command. */
    private void summon(String[] args) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(args[0]));
        if (type == null) {
            throw new IllegalArgumentException("unknown entity " + args[0]);
        }
        Entity entity = type.m_20615_(level);
        if (entity == null) {
            throw new IllegalArgumentException("cannot summon " + args[0]);
        }
        double x = args.length > 3 ? number(args[1]) : player.m_20185_();
        double y = args.length > 3 ? number(args[2]) : player.m_20186_();
        double z = args.length > 3 ? number(args[3]) : player.m_20189_();
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
        }
        level.m_7967_(entity);
        out.println("summoned " + entity.m_19879_() + " (" + entity + ")");
    }

    /** fill x1 y1 z1 x2 y2 z2 <block> */
    private void fill(String[] args) {
        Block block = block(args[6]);
        BlockPos from = pos(args, 0);
        BlockPos to = pos(args, 3);
        int count = 0;
        for (BlockPos pos : BlockPos.m_121976_(from.m_123341_(), from.m_123342_(), from.m_123343_(),
                to.m_123341_(), to.m_123342_(), to.m_123343_())) {
            level.m_46597_(pos, block.m_49966_());
            count++;
        }
        out.println("filled " + count + " blocks with " + block);
    }

    /**
     * item <e> <slot> <item>: an equipment slot, or a curios group as curios:<group>; a curios group
     * takes only an item it admits.
     */
    private void item(String[] args) {
        LivingEntity entity = living(args[0]);
        ItemStack stack = new ItemStack(item(args[2]));
        if (args[1].startsWith("curios:")) {
            String group = args[1].substring("curios:".length());
            ICurioStacksHandler[] handler = new ICurioStacksHandler[1];
            CuriosApi.getCuriosInventory(entity).ifPresent(h -> handler[0] = h.getCurios().get(group));
            if (handler[0] == null) {
                throw new IllegalArgumentException(entity + " has no curios slot " + group);
            }
            if (!CuriosApi.isStackValid(new SlotContext(group, entity, 0, false, true), stack)) {
                out.println(args[1] + " of " + entity + " does not admit " + stack);
                return;
            }
            handler[0].getStacks().setStackInSlot(0, stack);
        } else {
            entity.m_8061_(EquipmentSlot.m_20747_(args[1]), stack);
        }
        out.println("put " + stack + " in " + args[1] + " of " + entity);
    }

    /** damage <e> <amount> [<damage type>] [by <e>] */
    private void damage(String[] args) {
        Entity target = entity(args[0]);
        float amount = Float.parseFloat(args[1]);
        List<String> rest = Arrays.asList(args).subList(2, args.length);
        Entity attacker = null;
        int by = rest.indexOf("by");
        if (by >= 0) {
            attacker = entity(rest.get(by + 1));
            rest = rest.subList(0, by);
        }
        ResourceKey<DamageType> type = rest.isEmpty() ? DamageTypes.f_268433_ : DamageTypes.byName(rest.get(0));
        if (type == null) {
            throw new IllegalArgumentException("unknown damage type " + rest.get(0));
        }
        if (!target.m_6469_(new DamageSource(type, attacker), amount)) {
            out.println("no damage to " + target);
        }
    }

    /** attack <e>: the player hits the entity with the main-hand item, if it is within reach. */
    private void attack(String[] args) {
        Entity target = entity(args[0]);
        if (!player.canReach(target, 0.0D)) {
            out.println(target + " is out of reach");
            return;
        }
        player.m_5706_(target);
    }

    /**
     * use [on <e>]: on an entity, the main-hand item interacts with it; otherwise the item is used,
     * and if that starts a use, the game ticks until the use ends (or the item is let go after 200
     * ticks, for items used until released).
     */
    private void use(String[] args) {
        ItemStack stack = player.m_21205_();
        if (args.length > 1 && args[0].equals("on")) {
            out.println("use " + stack + " on " + living(args[1]) + ": "
                    + stack.m_41647_(player, living(args[1]), InteractionHand.MAIN_HAND));
            return;
        }
        out.println("use " + stack + ": " + stack.m_41682_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        int ticks = 0;
        while (player.m_6117_() && ticks < 200) {
            tick();
            ticks++;
        }
        if (player.m_6117_()) {
            player.m_21253_();
        }
        if (ticks > 0) {
            out.println("used for " + ticks + " ticks");
        }
    }

    /** data <e>: health, position, effects, memories, activity, animations, equipment. */
    private void data(Entity entity) {
        out.println(entity + " at " + fmt(entity.m_20185_()) + " " + fmt(entity.m_20186_()) + " " + fmt(entity.m_20189_())
                + (entity.m_213877_() ? " (removed)" : ""));
        if (entity instanceof LivingEntity living) {
            out.println("  health " + fmt(living.m_21223_()) + "/" + fmt(living.m_21233_()));
            out.println("  effects: " + living.m_21220_().stream().map(MobEffectInstance::toString).collect(Collectors.joining("; ")));
            StringBuilder memories = new StringBuilder();
            living.m_6274_().getMemories().forEach((type, value) -> value.ifPresent(v -> memories.append(memories.length() > 0 ? "; " : "")
                    .append(ForgeRegistries.MEMORY_MODULE_TYPES.getKey(type)).append("=").append(v)));
            out.println("  memories: " + memories);
            out.println("  activity: " + living.m_6274_().m_21968_().map(Object::toString).orElse("-"));
            StringBuilder equipment = new StringBuilder();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!living.m_6844_(slot).m_41619_()) {
                    equipment.append(equipment.length() > 0 ? ", " : "").append(slot.m_20751_()).append("=").append(living.m_6844_(slot));
                }
            }
            out.println("  equipment: " + equipment);
        }
        out.println("  animations: " + GeckoLibUtil.currentAnimations(entity).entrySet().stream()
                .map(e -> e.getKey() + "=" + (e.getValue() == null ? "-" : e.getValue())).collect(Collectors.joining(", ")));
    }

    // ---- arguments

    private static ResourceLocation id(String id) {
        return id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
    }

    private Entity entity(String ref) {
        Entity entity = ref.equals("@p") ? player : level.m_6815_(Integer.parseInt(ref));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + ref);
        }
        return entity;
    }

    private LivingEntity living(String ref) {
        if (entity(ref) instanceof LivingEntity living) {
            return living;
        }
        throw new IllegalArgumentException(ref + " is not a living entity");
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(id(id));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    private static Block block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(id(id));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        return block;
    }

    private static MobEffect effect(String id) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id(id));
        if (effect == null) {
            throw new IllegalArgumentException("unknown effect " + id);
        }
        return effect;
    }

    private static BlockPos pos(String[] args, int from) {
        return BlockPos.m_274561_(number(args[from]), number(args[from + 1]), number(args[from + 2]));
    }

    private static double number(String value) {
        return Double.parseDouble(value);
    }

    private static String fmt(double value) {
        return net.minecraft.world.level.Level.fmt(value);
    }
}
