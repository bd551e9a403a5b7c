package su.telmenia.finebotany.proxy;

import su.telmenia.finebotany.network.PacketHudData;

public class CommonProxy {

    public void init() {}

    /** Клиент принял данные для HUD. На сервере — заглушка. */
    public void onHudData(PacketHudData message) {}
}
