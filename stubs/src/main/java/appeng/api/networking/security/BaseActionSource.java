// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.security.BaseActionSource (FineBotany build host): only what the mod calls.
package appeng.api.networking.security;

public class BaseActionSource {
}
