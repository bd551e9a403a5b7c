// Stand-in for Not Enough Items (1.7.10) codechicken.nei.event.NEIRegisterHandlerInfosEvent (FineBotany build host): only what the mod calls.
package codechicken.nei.event;

import codechicken.nei.api.API;
import codechicken.nei.recipe.HandlerInfo;
import cpw.mods.fml.common.eventhandler.Event;

public class NEIRegisterHandlerInfosEvent extends Event {
    public void registerHandlerInfo(HandlerInfo info) {
        API.handlerInfos.put(info.getHandlerName(), info);
    }
}
