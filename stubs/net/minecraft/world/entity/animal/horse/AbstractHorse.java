// Stands in for Minecraft.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

/**
 * Here mobInteract only mounts the player, and positionRider places the rider straight above the
 * horse.
 */
public class AbstractHorse extends LivingEntity {
    public float f_30514_;
    private boolean tamed;

    public boolean m_30614_() { return tamed; }
    public boolean m_30637_(Player player) { return tamed = true; }
    protected void m_6835_(Player player) { player.m_7998_(this, false); }

    public InteractionResult mobInteract(Player player, InteractionHand hand) { return player.m_7998_(this, false) ? InteractionResult.SUCCESS : InteractionResult.PASS; }
    public void positionRider(Entity passenger, Entity.MoveFunction callback) { callback.m_20372_(passenger, m_20185_(), m_20186_() + m_6048_() + passenger.m_6049_(), m_20189_()); }
}
