// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world;

public interface InteractionResult {
    InteractionResult SUCCESS = new Result("success");
    InteractionResult PASS = new Result("pass");
    InteractionResult CONSUME = new Result("consume");

    record Result(String name) implements InteractionResult {
    }
}
