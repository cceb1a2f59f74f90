// Stand-in for the game's MeshDefinition: the root of a model's part tree.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), new PartPose(0, 0, 0));

    public PartDefinition getRoot() { return root; }
}
