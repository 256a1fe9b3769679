// Stands in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

/**
 * Here m_6048_ and m_6049_ return fixed values, and m_7998_ only adds to the passenger list.
 */
public class Entity {
    public double x, y, z;
    public float yRot;
    private final List<Entity> passengers = new ArrayList<>();

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public double m_6048_() { return 1; }
    public double m_6049_() { return 0; }
    public List<Entity> m_20197_() { return passengers; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20363_(Entity entity) { return passengers.contains(entity); }
    public boolean m_7998_(Entity vehicle, boolean force) { return (force || !vehicle.m_20160_()) && vehicle.passengers.add(this); }

    public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
