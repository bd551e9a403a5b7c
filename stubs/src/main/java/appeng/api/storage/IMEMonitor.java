// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.storage.IMEMonitor (FineBotany build host): only what the mod calls.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.BaseActionSource;
import java.util.List;

public interface IMEMonitor<T> {
    /** Returns what did not fit, or null. */
    T injectItems(T input, Actionable type, BaseActionSource src);

    /** Returns what could be taken, or null. */
    T extractItems(T request, Actionable mode, BaseActionSource src);

    /** Plain helper: copies of everything stored. */
    List<T> getStorageList();
}
