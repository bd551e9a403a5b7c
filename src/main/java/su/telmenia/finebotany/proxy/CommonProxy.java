package su.telmenia.finebotany.proxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.network.PacketHudData;

public class CommonProxy {

    public void init() {}

    /** Клиент принял данные для HUD. На сервере — заглушка. */
    public void onHudData(PacketHudData message) {}

    /** Экран GUI по id для тайла (клиент). На сервере — заглушка. */
    public Object createGui(int id, EntityPlayer player, TileEntity tile) {
        return null;
    }
}
