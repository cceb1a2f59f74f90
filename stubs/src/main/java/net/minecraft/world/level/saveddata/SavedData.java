// Stand-in for the game's SavedData: world data that is saved when dirty.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;

    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public void setDirty() { setDirty(true); }
    public boolean isDirty() { return dirty; }
}
