// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package com.geckolib.renderer.base;

import com.geckolib.constant.DataTicket;

public interface GeoRenderState {
    <D> D getGeckolibData(DataTicket<D> ticket);
}
