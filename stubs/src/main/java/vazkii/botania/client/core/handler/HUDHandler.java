// Stand-in for Botania (1.7.10) vazkii.botania.client.core.handler.HUDHandler (FineBotany build host): drawing only.
package vazkii.botania.client.core.handler;

public final class HUDHandler {
	private HUDHandler() {
	}

	/**
	 * Empty in this stub; Botania's version draws the mana bar.
	 */
	public static void renderManaBar(int x, int y, int color, float alpha, int mana, int maxMana) {
		// drawing: nothing in the host
	}
}
