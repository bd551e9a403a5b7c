// Stand-in for Botania (1.7.10) vazkii.botania.common.Botania (FineBotany build host): only its proxy.
package vazkii.botania.common;

import vazkii.botania.common.core.proxy.CommonProxy;

public class Botania {
	public static CommonProxy proxy = new CommonProxy();
}
