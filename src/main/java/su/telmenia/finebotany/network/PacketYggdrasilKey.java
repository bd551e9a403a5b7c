/*
 * Handles a Yggdrasil hotkey press on the server. The action byte picks one handler. That handler
 * finds the matching worn armour piece through ItemYggdrasilArmor.worn and changes its setting
 * through YggdrasilSettings. It also tells the player the new state with a translated chat
 * message. After any action, the inventory container pushes changed stacks to the client so the
 * client sees the new NBT.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;

import su.telmenia.finebotany.equipment.ItemYggdrasilArmor;
import su.telmenia.finebotany.equipment.YggdrasilSettings;

/**
 * Нажатие хоткея Иггдрасиля. Сервер переключает настройку в NBT надетой части брони:
 * ночное зрение у шлема, ступень скорости у поножей или ступень прыжка у ботинок.
 */
public class PacketYggdrasilKey implements IMessage, IMessageHandler<PacketYggdrasilKey, IMessage> {

    /**
     * Sent as one byte; any other value changes nothing but still triggers the inventory sync.
     */
    public static final byte ACTION_NIGHT_VISION = 0;
    public static final byte ACTION_SPEED = 1;
    public static final byte ACTION_JUMP = 2;

    private byte action;

    public PacketYggdrasilKey() {}

    public PacketYggdrasilKey(byte action) {
        this.action = action;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        action = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(action);
    }

    @Override
    public IMessage onMessage(PacketYggdrasilKey message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null) return null;

        switch (message.action) {
            case ACTION_NIGHT_VISION:
                toggleNightVision(player);
                break;
            case ACTION_SPEED:
                cycleSpeed(player);
                break;
            case ACTION_JUMP:
                cycleJump(player);
                break;
            default:
                break;
        }
        // отправить клиенту изменённые предметы инвентаря
        player.field_71069_bz.func_75142_b();
        return null;
    }

    private static void toggleNightVision(EntityPlayerMP player) {
        // Each handler returns early when worn gives null, so a missing piece sends no chat
        // message.
        ItemStack helm = ItemYggdrasilArmor.worn(player, 0);
        if (helm == null) return;
        // The new value is the inverse of the stored one, so each press flips the setting.
        boolean on = !YggdrasilSettings.hasNightVision(helm);
        YggdrasilSettings.setNightVision(helm, on);
        player.func_145747_a(new ChatComponentTranslation(
                "finebotany.yggdrasil.nightVision" + (on ? "On" : "Off")));
    }

    private static void cycleSpeed(EntityPlayerMP player) {
        ItemStack legs = ItemYggdrasilArmor.worn(player, 2);
        if (legs == null) return;
        // cycleSpeed returns the new level, which is then used as an index into SPEED_STEPS for
        // the message.
        int level = YggdrasilSettings.cycleSpeed(legs);
        // The step factor becomes a whole percent, for example a factor of 0.5 is shown as 50.
        int percent = (int) Math.round(YggdrasilSettings.SPEED_STEPS[level] * 100.0);
        player.func_145747_a(new ChatComponentTranslation("finebotany.yggdrasil.speedSet", percent));
    }

    private static void cycleJump(EntityPlayerMP player) {
        ItemStack boots = ItemYggdrasilArmor.worn(player, 3);
        if (boots == null) return;
        // As with speed, the returned level indexes JUMP_STEPS to describe the new jump height.
        int level = YggdrasilSettings.cycleJump(boots);
        // высота прыжка в блоках
        String blocks = String.format(Locale.ROOT, "%.2f",
                YggdrasilSettings.JUMP_STEPS[level]);
        player.func_145747_a(new ChatComponentTranslation("finebotany.yggdrasil.jumpSet", blocks));
    }
}
