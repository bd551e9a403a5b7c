// Stand-in for Botania (1.7.10) vazkii.botania.client.render.entity.RenderSparkBase (FineBotany build host): a spark
// renderer that asks its subclass for the icons; nothing is drawn.
package vazkii.botania.client.render.entity;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

public abstract class RenderSparkBase<T extends Entity> extends Render {
	private static final ResourceLocation ITEM_ATLAS = new ResourceLocation("textures/atlas/items.png");

	public abstract IIcon getBaseIcon(T entity);

	public IIcon getSpinningIcon(T entity) {
		return null;
	}

	/**
	 * Only calls the two icon getters and draws nothing; Botania's renderer draws both icons.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		getBaseIcon((T) entity);
		getSpinningIcon((T) entity);
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return ITEM_ATLAS;
	}
}
