// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE(0), FIXED(8);

    private final byte id;

    ItemDisplayContext(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }
}
