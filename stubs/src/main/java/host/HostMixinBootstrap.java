// Stand-in for Fabric Loader's Mixin service bootstrap: names HostMixinService.
package host;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HostMixinBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "Host"; }
    @Override public String getServiceClassName() { return HostMixinService.class.getName(); }
    @Override public void bootstrap() {}
}
