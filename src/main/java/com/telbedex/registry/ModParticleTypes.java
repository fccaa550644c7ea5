/*
 * Declares and registers five particle types under telbedex_fantasy: one plain spark and four
 * parameterized kinds. Their option records carry a size, a roll and, for the qi variants, a
 * direction vector. Each record supplies a map codec for text and data form and a stream codec for
 * the network, and registration passes both to the Fabric helper. Each record's getType returns
 * the matching static field, which ties an options value back to its registered type. Two
 * interfaces group the records by shape, so callers can read the shared values without knowing the
 * exact variant.
 */
package com.telbedex.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class ModParticleTypes {
    /**
     * A simple type carries no options, so spawning it needs no extra data.
     */
    public static final SimpleParticleType BLUE_SPARK = register("blue_spark");
    public static final ParticleType<SunSlashOptions> SUN_SLASH = registerSunSlash();
    public static final ParticleType<FrostQiOptions> FROST_QI = registerFrostQi();
    public static final ParticleType<FlameQiOptions> FLAME_QI = registerFlameQi();
    public static final ParticleType<IceSlashOptions> ICE_SLASH = registerIceSlash();

    private ModParticleTypes() {
    }

    /**
     * Only the option-less spark uses this; it builds the identifier from the name and registers a
     * plain Fabric particle type under it.
     */
    private static SimpleParticleType register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("telbedex_fantasy", name);
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, FabricParticleTypes.simple());
    }

    /**
     * Touching SunSlashOptions.CODEC here initializes the nested record class, so its codecs exist
     * before the type is built. SUN_SLASH itself stays null until this method returns.
     */
    private static ParticleType<SunSlashOptions> registerSunSlash() {
        Identifier id = Identifier.fromNamespaceAndPath("telbedex_fantasy", "sun_slash");
        return Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                id,
                FabricParticleTypes.complex(SunSlashOptions.CODEC, SunSlashOptions.STREAM_CODEC));
    }

    private static ParticleType<FrostQiOptions> registerFrostQi() {
        Identifier id = Identifier.fromNamespaceAndPath("telbedex_fantasy", "frost_qi");
        return Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                id,
                FabricParticleTypes.complex(FrostQiOptions.CODEC, FrostQiOptions.STREAM_CODEC));
    }

    private static ParticleType<FlameQiOptions> registerFlameQi() {
        Identifier id = Identifier.fromNamespaceAndPath("telbedex_fantasy", "flame_qi");
        return Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                id,
                FabricParticleTypes.complex(FlameQiOptions.CODEC, FlameQiOptions.STREAM_CODEC));
    }

    private static ParticleType<IceSlashOptions> registerIceSlash() {
        Identifier id = Identifier.fromNamespaceAndPath("telbedex_fantasy", "ice_slash");
        return Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                id,
                FabricParticleTypes.complex(IceSlashOptions.CODEC, IceSlashOptions.STREAM_CODEC));
    }

    /**
     * Has no body; calling it loads the class and so runs every registration in the field
     * initializers.
     */
    public static void initialize() {
    }

    /**
     * Adds a direction vector to the slash-style size and roll; both qi records implement it.
     */
    public interface QiOptions extends ParticleOptions {
        float size();

        float roll();

        float dirX();

        float dirY();

        float dirZ();
    }

    /**
     * Lets code read size and roll from either slash record through one type.
     */
    public interface SlashOptions extends ParticleOptions {
        float size();

        float roll();
    }

    public record SunSlashOptions(float size, float roll) implements SlashOptions {
        /**
         * roll is optional with a default of 0, while size must be present. For example, {"size":
         * 1.5} decodes to size 1.5 and roll 0.
         */
        public static final MapCodec<SunSlashOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("size").forGetter(SunSlashOptions::size),
                Codec.FLOAT.optionalFieldOf("roll", 0.0F).forGetter(SunSlashOptions::roll))
                .apply(instance, SunSlashOptions::new));

        /**
         * Writes size and then roll as two floats, with no default on the wire. The field order
         * here is the byte order, so both sides must use this same codec.
         */
        public static final StreamCodec<ByteBuf, SunSlashOptions> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.FLOAT, SunSlashOptions::size,
                ByteBufCodecs.FLOAT, SunSlashOptions::roll,
                SunSlashOptions::new);

        /**
         * Returns the registered type. The field is read at call time, after class initialization
         * has set it.
         */
        @Override
        public ParticleType<?> getType() {
            return SUN_SLASH;
        }
    }

    /**
     * Same shape and codec rules as SunSlashOptions, but bound to the ice slash type.
     */
    public record IceSlashOptions(float size, float roll) implements SlashOptions {
        public static final MapCodec<IceSlashOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("size").forGetter(IceSlashOptions::size),
                Codec.FLOAT.optionalFieldOf("roll", 0.0F).forGetter(IceSlashOptions::roll))
                .apply(instance, IceSlashOptions::new));

        public static final StreamCodec<ByteBuf, IceSlashOptions> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.FLOAT, IceSlashOptions::size,
                ByteBufCodecs.FLOAT, IceSlashOptions::roll,
                IceSlashOptions::new);

        @Override
        public ParticleType<?> getType() {
            return ICE_SLASH;
        }
    }

    public record FrostQiOptions(float size, float roll, float dirX, float dirY, float dirZ) implements QiOptions {
        /**
         * All three direction components are required and only roll falls back to 0, so an entry
         * missing dir_x fails to decode.
         */
        public static final MapCodec<FrostQiOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("size").forGetter(FrostQiOptions::size),
                Codec.FLOAT.optionalFieldOf("roll", 0.0F).forGetter(FrostQiOptions::roll),
                Codec.FLOAT.fieldOf("dir_x").forGetter(FrostQiOptions::dirX),
                Codec.FLOAT.fieldOf("dir_y").forGetter(FrostQiOptions::dirY),
                Codec.FLOAT.fieldOf("dir_z").forGetter(FrostQiOptions::dirZ))
                .apply(instance, FrostQiOptions::new));

        /**
         * Writes five floats in the order size, roll, dirX, dirY, dirZ. This matches the
         * constructor, so decoding rebuilds the record field for field.
         */
        public static final StreamCodec<ByteBuf, FrostQiOptions> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.FLOAT, FrostQiOptions::size,
                ByteBufCodecs.FLOAT, FrostQiOptions::roll,
                ByteBufCodecs.FLOAT, FrostQiOptions::dirX,
                ByteBufCodecs.FLOAT, FrostQiOptions::dirY,
                ByteBufCodecs.FLOAT, FrostQiOptions::dirZ,
                FrostQiOptions::new);

        @Override
        public ParticleType<?> getType() {
            return FROST_QI;
        }
    }

    /**
     * Mirrors FrostQiOptions field for field, including the optional roll and the required
     * direction, but reports the flame qi type.
     */
    public record FlameQiOptions(float size, float roll, float dirX, float dirY, float dirZ) implements QiOptions {
        public static final MapCodec<FlameQiOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("size").forGetter(FlameQiOptions::size),
                Codec.FLOAT.optionalFieldOf("roll", 0.0F).forGetter(FlameQiOptions::roll),
                Codec.FLOAT.fieldOf("dir_x").forGetter(FlameQiOptions::dirX),
                Codec.FLOAT.fieldOf("dir_y").forGetter(FlameQiOptions::dirY),
                Codec.FLOAT.fieldOf("dir_z").forGetter(FlameQiOptions::dirZ))
                .apply(instance, FlameQiOptions::new));

        public static final StreamCodec<ByteBuf, FlameQiOptions> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.FLOAT, FlameQiOptions::size,
                ByteBufCodecs.FLOAT, FlameQiOptions::roll,
                ByteBufCodecs.FLOAT, FlameQiOptions::dirX,
                ByteBufCodecs.FLOAT, FlameQiOptions::dirY,
                ByteBufCodecs.FLOAT, FlameQiOptions::dirZ,
                FlameQiOptions::new);

        @Override
        public ParticleType<?> getType() {
            return FLAME_QI;
        }
    }
}
